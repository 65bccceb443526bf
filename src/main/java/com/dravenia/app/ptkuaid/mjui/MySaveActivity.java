/*
 * Hosts MineSaveFra in the fra_ss container below a back button that closes the screen.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dravenia.app.ptkuaid.R;

public class MySaveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fra);
        ImageView img_cet_back = findViewById(R.id.reg_back);
        img_cet_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // replace puts a new MineSaveFra into fra_ss on every onCreate, and the saved-station list
        // then loads through the fragment's own onResume.
        getSupportFragmentManager().beginTransaction().replace(R.id.fra_ss, new MineSaveFra()).commit();
    }

}
