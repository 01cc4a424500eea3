package unnamed;

import java.util.function.BiFunction;

/**
 * Fold steps for Node.Options.fold: each keeps the last option of its type, or the initial value
 * when there is none. The parent and child keys of a pair look for the same type.
 */
public final class OptionKeys {
    private OptionKeys() {
    }

    public static final BiFunction<Object, Object, Object> expandKey = lastOf(Extras.class);
    /**
     * The same function object as expandKey, not just an equal one.
     */
    public static final BiFunction<Object, Object, Object> childExpandKey = expandKey;
    public static final BiFunction<Object, Object, Object> unchartedKey = lastOf(ReportRequest.class);
    public static final BiFunction<Object, Object, Object> childUnchartedKey = unchartedKey;

    private static BiFunction<Object, Object, Object> lastOf(Class<?> type) {
        // Later options replace earlier ones, so fold keeps the last match. Example: [E1, R, E2]
        // folded with expandKey gives E2.
        return (acc, option) -> type.isInstance(option) ? option : acc;
    }
}
