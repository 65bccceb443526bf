/*
 * Toast wrappers for a short or a long message; when the message is null or has no characters,
 * they log an error under TAG and show nothing.
 */
package com.dravenia.app.ptkuaid.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class TextUtil {

  private static final String TAG = "TextUtil";

  //Toast的封装打印并弹出提示
  public static void showShortToast(Context context, String msg) {
    // TextUtils.isEmpty treats null and zero-length text alike, so both take the logging branch.
    if (!TextUtils.isEmpty(msg)) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    } else {
      Log.e(TAG, "msg must not be empty");
    }
  }

  public static void showLongToast(Context context, String msg) {
    if (!TextUtils.isEmpty(msg)) {
      Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    } else {
      Log.e(TAG, "msg must not be empty");
    }
  }

}
