// Stand-in for the Bmob SDK SMS service: the sign-in code goes to the log instead of a phone.
package cn.bmob.v3;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.bmob.v3.listener.QueryListener;

public class BmobSMS {
    /** Last code sent per phone, taken by BmobUser.signOrLoginByMobilePhone once a sign-in matches it. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int smsId;

    public static void requestSMSCode(String phone, String template, final QueryListener<Integer> listener) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        Log.i("BmobSMS", "SMS code for " + phone + ": " + code);
        final int id = ++smsId;
        BmobObject.post(() -> listener.done(id, null));
    }
}
