package unnamed;

import java.lang.reflect.Constructor;

/** Reflection helpers for the error messages of findObjectConstructor. */
public final class Reflection {
    private Reflection() {
    }

    /**
     * Describes a constructor as its declaring class name followed by the simple names of its
     * parameter types, e.g. {@code java.util.ArrayList(int)} or {@code a.B()}.
     */
    public static String describe(Constructor<?> constructor) {
        // The declaring class uses its full name and the parameters use simple names, e.g.
        // a.B(int, String).
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName());
        builder.append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            // The separator goes only between parameters, so there is no trailing comma.
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameters[i].getSimpleName());
        }
        return builder.append(')').toString();
    }

    /**
     * A pointer to the troubleshooting guide when the failure is the module system refusing access
     * (InaccessibleObjectException, compared by name because Android lacks the class), otherwise
     * the empty string.
     */
    public static String troubleshootingNote(Exception e) {
        // Matched by name, because referencing the class directly would fail where it does not
        // exist.
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
