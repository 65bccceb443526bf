/*
 * Hosts a single DeLocListFra in the m_fa container of layout_fra. It copies the launching
 * intent's "txt" string extra into the fragment's arguments under the same key. init and initEvent
 * do nothing; initView does all of the setup.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.os.Bundle;

import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;

public class DeLisActivity extends NormalActivity {


    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.layout_fra);

        String local_txt = getIntent().getStringExtra("txt");
        Bundle bundle = new Bundle();
        bundle.putString("txt", local_txt);
        DeLocListFra deLocListFra = new DeLocListFra();
        deLocListFra.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.m_fa, deLocListFra).commit();
    }

    @Override
    public void initEvent() {

    }
}
