package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Reflection helpers of JsonDeserializer and ReflectiveJsonSerializer: the fields of an object's
 * class (with its superclasses' when asked), which of them take part (not static, not transient),
 * new instances and containers, and the plain value types that org.json reads and writes directly.
 */
public class BaseParser {
    public final boolean considerSuperClassFields;

    public BaseParser(boolean considerSuperClassFields) {
        this.considerSuperClassFields = considerSuperClassFields;
    }

    /** The declared fields of the instance's class, then those of its superclasses if asked; null for no instance. */
    @Nullable
    public Field[] getFields(@Nullable Object instance) {
        if (instance == null) return null;
        ArrayList<Field> fields = new ArrayList<>();
        Class<?> type = instance.getClass();
        while (type != null && type != Object.class) {
            fields.addAll(Arrays.asList(type.getDeclaredFields()));
            if (!considerSuperClassFields) break;
            type = type.getSuperclass();
        }
        return fields.toArray(new Field[0]);
    }

    public Field[] getFieldsOfClass(Object targetObject) {
        return getFields(targetObject);
    }

    public boolean shouldParseField(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    public boolean shouldSerialize(Field field) {
        return shouldParseField(field);
    }

    /**
     * A new instance of a plain class through its no-argument constructor; null for a parameterized
     * type (a map is then parsed as one), an interface, an abstract class or a class without one.
     */
    @Nullable
    public Object createInstance(Type type) {
        if (!(type instanceof Class)) return null;
        try {
            Class<?> rawType = (Class<?>) type;
            if (rawType.isInterface() || Modifier.isAbstract(rawType.getModifiers())) return null;
            Constructor<?> constructor = rawType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public HashMap createMap(Class<?> keyType, Class<?> valueType) {
        return new HashMap<>();
    }

    public ArrayList createList(Class<?> elementType) {
        return new ArrayList<>();
    }

    @Nullable
    public TypeConverters2.TypeConverter2 getConverter(Class<?> type) {
        return TypeConverters2.CONVERTERS.get(type);
    }

    /** The type itself when org.json takes its values as they are (strings, numbers, booleans), else null. */
    @Nullable
    public Class<?> getSupportedType(Class<?> type) {
        return TypeConverters2.CONVERTERS.containsKey(type) ? type : null;
    }
}
