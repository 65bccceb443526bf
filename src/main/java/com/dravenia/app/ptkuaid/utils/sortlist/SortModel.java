package com.dravenia.app.ptkuaid.utils.sortlist;

/**
 * One list entry: the name shown and the upper-case letter (or "#") it is grouped under.
 */
public class SortModel {
    private String name;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
