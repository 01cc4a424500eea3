/*
 * Resolves a reflective Type to the class it erases to, once, in the constructor, so a generic
 * type travels together with its raw class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/** A generic type together with its raw class, e.g. {@code List<String>} and {@code List}. */
public class TypeInfo<T> {
    public final Type type;
    public final Class<? super T> rawType;

    @SuppressWarnings("unchecked")
    public TypeInfo(Type type) {
        this.type = type;
        this.rawType = (Class<? super T>) rawTypeOf(type);
    }

    private static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            // A generic array's raw class is found by making an empty array of its component's raw
            // class, so T[] with T a type variable gives Object[].
            return Array.newInstance(rawTypeOf(component), 0).getClass();
        } else if (type instanceof TypeVariable) {
            // A type variable can stand for anything, so its erasure is Object.
            return Object.class;
        } else if (type instanceof WildcardType) {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            // A wildcard erases to its first upper bound, and ? super X has Object as its upper
            // bound.
            return rawTypeOf(upperBounds[0]);
        }
        // Any other Type implementation, and null, is rejected here.
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <"
                + type + "> is of type " + (type == null ? "null" : type.getClass().getName()));
    }
}
