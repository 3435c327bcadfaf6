// Stand-in for the host library's per-request store.
package jp.co.sjts.util.struts;

import java.util.HashMap;
import java.util.Map;

public class RequestLocal {
    private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

    public static void put(String key, Object value) {
        VALUES.get().put(key, value);
    }

    public static Object remove(String key) {
        return VALUES.get().remove(key);
    }
}
