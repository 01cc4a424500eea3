package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The flags the ads code reads, and a store of their values: get returns the value set for a
 * key, or the key's own default when none was set.
 */
public final class ConfigFlags {
    /**
     * These defaults are booleans, but set can store any type, so callers cast what get returns.
     */
    public static final ConfigFlag SEND_PARAMS_SYNC = new ConfigFlag("gads:params:send_sync", false);
    public static final ConfigFlag PASS_REQUEST_TO_CLIENT = new ConfigFlag("gads:response:pass_request", false);
    public static final ConfigFlag TRACK_BINDER_CALL_START = new ConfigFlag("gads:response:binder_call_start", false);
    public static final ConfigFlag NATIVE_IMAGE_EXTRAS = new ConfigFlag("gads:native_image:load_extras", false);

    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    public Object get(Object key) {
        Object value = values.get(key);
        // A key that is not a ConfigFlag and has no value set throws ClassCastException.
        return value != null ? value : ((ConfigFlag) key).defaultValue;
    }

    public void set(Object key, Object value) {
        // ConcurrentHashMap rejects null keys and values, so a flag cannot be set to null; put
        // throws NullPointerException.
        values.put(key, value);
    }
}
