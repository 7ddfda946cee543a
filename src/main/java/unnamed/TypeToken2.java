package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Must be subclassed with a concrete type argument, as in new TypeToken2<List<String>>() {}, so
 * the argument is recorded in the generic superclass.
 */
public class TypeToken2<T> {
    public static final String TAG = "jd5";

    public Class<? super T> rawType;

    public Type type;
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     */
    @SuppressWarnings("unchecked")
    public TypeToken2() {
        Type type = null;
        try {
            // A failure is logged and rethrown.
            type = getSuperTypeArgument(getClass());
        } catch (Exception e) {
            Log2.error(TAG, String.format("Failed to get type, exception = %s", e.getLocalizedMessage()));
            throw new IllegalStateException("Failed to get type: " + e.getMessage(), e);
        }
        this.type = type;

        Class<? super T> rawType = null;
        try {
            rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        } catch (Exception e) {
            Log2.error(TAG, String.format("Failed to get rawType, exception = %s", e.getLocalizedMessage()));
        }
        this.rawType = rawType;

        // type must be non-null here; if the lookup above failed, the constructor has already
        // thrown.
        this.hash = this.type.hashCode();
    }

    /**
     * Returns the type from super class's type parameter in canonical form.
     */
    public static Type getSuperTypeArgument(Class<?> subclass) throws Exception {
        Type superClass = subclass.getGenericSuperclass();
        // A subclass written without a type argument has a plain Class as its superclass.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        // Only the first type argument is used.
        return TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares canonical types, so two separate subclasses for the same type are
        // equal.
        return o instanceof TypeToken2 && TypeUtils.typesEqual(type, ((TypeToken2<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }

    public final Type getType() {
        return type;
    }
}
