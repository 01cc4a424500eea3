package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Builds empty enum collections, which have no usable no-arg constructor: kind 0 an EnumSet of
 * the element type, kind 1 an EnumMap of the key type. The enum type is the first type argument.
 */
public class EnumCollectionFactory implements InstanceFactory {
    public final Type type;
    public final int kind;

    public EnumCollectionFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        // Kind 0 gives an EnumSet; every other kind, not only 1, gives an EnumMap.
        switch (kind) {
            case 0: {
                Type elementType = enumArgument();
                if (elementType == null) {
                    // The error comes here, not in the constructor, so a bad type surfaces only
                    // when an instance is asked for.
                    throw new IllegalStateException("Invalid EnumSet type: " + type);
                }
                return EnumSet.noneOf((Class) elementType);
            }
            default: {
                Type keyType = enumArgument();
                if (keyType == null) {
                    throw new IllegalStateException("Invalid EnumMap type: " + type);
                }
                return new EnumMap((Class) keyType);
            }
        }
    }

    /** The first type argument when it is a plain class, else null. */
    private Type enumArgument() {
        // A raw type has no type argument, so it fails too.
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // Wildcards, type variables and generic arguments are rejected; EnumSet and EnumMap
            // need the Class object.
            if (argument instanceof Class) {
                return argument;
            }
        }
        return null;
    }
}
