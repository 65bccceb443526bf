package com.dravenia.app.ptkuaid.mjui;

import android.support.v7.widget.CardView;

/**
 * What ShadowTransformer needs from a pager adapter of cards.
 */
public interface CardAdapter {
    /** The middle card is raised to this many times the base elevation. */
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
