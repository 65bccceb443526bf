// Stand-in for the Bmob SDK sign-in service: users live in the in-process store, the current user in memory.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

public class BmobUser extends BmobObject {
    private static BmobUser current;

    private String mobilePhoneNumber;

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public static boolean isLogin() {
        return current != null;
    }

    public static <T> T getCurrentUser(Class<T> cls) {
        return cls.isInstance(current) ? cls.cast(current) : null;
    }

    public static void logOut() {
        current = null;
    }

    /** Signs in the user with this phone, creating one of the listener's type when the phone is new. */
    @SuppressWarnings("unchecked")
    public static <T> void signOrLoginByMobilePhone(String phone, String smsCode, final LogInListener<T> listener) {
        if (smsCode == null || !BmobSMS.CODES.remove(phone, smsCode)) {
            post(() -> listener.done(null, new BmobException("验证码错误")));
            return;
        }
        Class<?> cls = typeArg(listener);
        BmobUser user = null;
        synchronized (STORE) {
            for (BmobObject o : table(cls).values()) {
                if (phone.equals(((BmobUser) o).mobilePhoneNumber)) {
                    user = (BmobUser) copy(o);
                }
            }
        }
        if (user == null) {
            user = (BmobUser) newInstance(cls);
            user.mobilePhoneNumber = phone;
            user.create();
        }
        current = user;
        final T result = (T) user;
        post(() -> listener.done(result, null));
    }
}
