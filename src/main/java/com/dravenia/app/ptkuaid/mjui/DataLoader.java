/*
 * Declares one callback, getData, which takes a single string named regonNO.
 */
package com.dravenia.app.ptkuaid.mjui;

public interface DataLoader {
    void getData(String regonNO);
}
