/*
 * Loads the image at BaseApplication.imgUrl into the dialog's one ImageView with Glide. A tap on
 * that image starts an ACTION_VIEW intent for BaseApplication.linkUrl and then closes the dialog.
 */
package com.dravenia.app.ptkuaid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows BaseApplication.imgUrl; a tap opens BaseApplication.linkUrl and closes the dialog.
 */
public class AdvertDialog extends Dialog {

    public AdvertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advert);
        ImageView mIvAdvert = findViewById(R.id.mIvAdvert);
        // imgUrl is read once here, when the dialog is created.
        Glide.with(getContext()).load(BaseApplication.imgUrl).into(mIvAdvert);
        mIvAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // linkUrl is read when the image is tapped, so the current value of the static
                // field is the one that is opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseApplication.linkUrl));
                getContext().startActivity(intent);
                // Closes the dialog after the link has been passed to startActivity.
                dismiss();
            }
        });
    }
}
