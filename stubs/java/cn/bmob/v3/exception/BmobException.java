// Stand-in for the Bmob SDK error type.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
