// Stand-in for the Bmob SDK cloud database: objects are kept in this process as copies, per class.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {
    /** Stored copies: class -> objectId -> object, in insertion order. */
    static final Map<Class<?>, Map<String, BmobObject>> STORE = new HashMap<>();

    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void save(final SaveListener<String> listener) {
        create();
        final String id = objectId;
        post(() -> listener.done(id, null));
    }

    /** Gives this object a new id and creation time and stores a copy. */
    void create() {
        // This stub makes the objectId locally from a random UUID, while the Bmob SDK receives it
        // from the Bmob cloud when the save completes.
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        put(this);
    }

    public void update(final UpdateListener listener) {
        final BmobException e = stored() ? null : new BmobException("object not found");
        if (e == null) {
            put(this);
        }
        post(() -> listener.done(e));
    }

    public void delete(final UpdateListener listener) {
        final BmobException e = stored() ? null : new BmobException("object not found");
        synchronized (STORE) {
            table(getClass()).remove(objectId);
        }
        post(() -> listener.done(e));
    }

    private boolean stored() {
        synchronized (STORE) {
            return objectId != null && table(getClass()).containsKey(objectId);
        }
    }

    static Map<String, BmobObject> table(Class<?> cls) {
        Map<String, BmobObject> t = STORE.get(cls);
        if (t == null) {
            t = new LinkedHashMap<>();
            STORE.put(cls, t);
        }
        return t;
    }

    static void put(BmobObject o) {
        synchronized (STORE) {
            table(o.getClass()).put(o.objectId, copy(o));
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The class a listener subclass names as its type argument. */
    static Class<?> typeArg(Object listener) {
        return (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A field copy of o, fields of all its classes included. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        T c = (T) newInstance(o.getClass());
        try {
            for (Class<?> k = o.getClass(); k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(c, f.get(o));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return c;
    }

    /** The value of the named field, looked up through the class hierarchy; null when absent. */
    static Object field(Object o, String name) {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
