package com.dravenia.app.ptkuaid.mjui;

/**
 * Lists the sites for the "txt" keyword (快递 when none) through DeLisActivity's DeLocListFra.
 */
public class ExpressSiteListActivity extends DeLisActivity {

    @Override
    public void initView() {
        if (getIntent().getStringExtra("txt") == null) {
            getIntent().putExtra("txt", "快递");
        }
        super.initView();
    }
}
