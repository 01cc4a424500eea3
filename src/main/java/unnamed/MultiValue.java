package unnamed;

import java.util.LinkedHashSet;

/**
 * The set of values kept under one key once a key holds more than one value.
 */
public final class MultiValue extends LinkedHashSet<Object> {
}
