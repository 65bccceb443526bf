// Stand-in for the Bmob SDK query: matches the in-process store by field equality.
package cn.bmob.v3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    private final Map<String, Object> where = new LinkedHashMap<>();

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    /** Finds copies of the stored objects of the listener's type whose fields equal every condition. */
    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        final List<T> result = new ArrayList<>();
        synchronized (BmobObject.STORE) {
            for (BmobObject o : BmobObject.table(BmobObject.typeArg(listener)).values()) {
                boolean match = true;
                for (Map.Entry<String, Object> w : where.entrySet()) {
                    match &= Objects.equals(BmobObject.field(o, w.getKey()), w.getValue());
                }
                if (match) {
                    result.add((T) BmobObject.copy(o));
                }
            }
        }
        BmobObject.post(() -> listener.done(result, null));
    }
}
