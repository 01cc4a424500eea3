package unnamed;

/**
 * The reflection accessor kept in {@link Reflection#ACCESSOR}. findObjectConstructor reads it
 * before making a constructor accessible, which it then does through setAccessible directly.
 */
public final class AccessHelper {
    AccessHelper() {
    }
}
