package unnamed;

import java.lang.reflect.Constructor;

/** Finds the constructor of an optional extension class by its name, if the class is present. */
public class ExtensionLoader {
    public final String className;
    public final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /** Throws ClassNotFoundException when the extension is not on the class path. */
    public Constructor<?> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Public constructors only, with an exact parameter match, else NoSuchMethodException;
        // forName also initializes the class.
        return Class.forName(className).getConstructor(parameterTypes);
    }
}
