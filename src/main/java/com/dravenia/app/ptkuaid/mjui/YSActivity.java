/*
 * Shows a bundled HTML page in a WebView. A "TYPE" extra of "1" loads the user agreement and any
 * other value loads the privacy policy; the back icon closes the screen.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dravenia.app.ptkuaid.R;

/**
 * 隐私协议
 *
 */

public class YSActivity extends Activity {

    ImageView web_back;
    WebView web_view;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ys_web);

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("TYPE");

        web_back = findViewById(R.id.web_back);
        web_view = findViewById(R.id.web_view);

        web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YSActivity.this.finish();
            }
        });

        if(stringExtra.equals("1")){//协议
            // Both pages are read from the app's assets folder rather than fetched from a server.
            web_view.loadUrl("file:///android_asset/agreement.html");
        }else{//私政
            web_view.loadUrl("file:///android_asset/private.html");
        }
        web_view.getSettings().setDefaultTextEncodingName("utf-8");
        //启用DOM存储
        web_view.getSettings().setDomStorageEnabled(true);
    }
}
