/*
 * Creates objects without arguments for an InstanceFactory caller, choosing the way by kind. It
 * either invokes a held no-argument constructor, or allocates a held class through sun.misc.Unsafe
 * so that no constructor runs and every field keeps its default value. Either way, a failure
 * becomes a RuntimeException naming the constructor or the class.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds instances by reflection. Kind 1 calls the no-arg constructor it holds; kind 2 holds a
 * class without one and allocates it without running any constructor (through sun.misc.Unsafe).
 */
public class ReflectiveFactory implements InstanceFactory {
    public final int kind;
    /**
     * A Constructor when kind is 1, otherwise a Class; construct casts it without checking, so the
     * two must match.
     */
    public final Object target;

    public ReflectiveFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 1: {
                Constructor<?> constructor = (Constructor<?>) target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + Reflection.describe(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor itself threw, so its own exception, not the reflective
                    // wrapper, becomes the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + Reflection.describe(constructor)
                            + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    // The constructor was made accessible before this factory was built.
                    throw new RuntimeException("Unexpected IllegalAccessException occurred", e);
                }
            }
            // Every kind other than 1 lands here, not just 2.
            default: {
                Class<?> type = (Class<?>) target;
                try {
                    Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                    Field field = unsafeClass.getDeclaredField("theUnsafe");
                    field.setAccessible(true);
                    // theUnsafe is a static field, so no receiver is passed.
                    Object unsafe = field.get(null);
                    Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
                    return allocateInstance.invoke(unsafe, type);
                } catch (Exception e) {
                    // Catches any lookup or invocation failure, including the class being absent
                    // on the running platform.
                    throw new RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }
}
