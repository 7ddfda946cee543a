package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Converters that read a plain JSON value (string, number, boolean) under a key as the Java type of
 * the target; JSON null gives null.
 */
public final class TypeConverters2 {

    public interface TypeConverter2 {
        Object convert(String jsonKey, JSONObject jsonObject);
    }

    public static final Map<Class<?>, TypeConverter2> CONVERTERS = new HashMap<>();

    static {
        TypeConverter2 string = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : jsonObject.optString(jsonKey);
            }
        };
        TypeConverter2 integer = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : jsonObject.optInt(jsonKey);
            }
        };
        TypeConverter2 longValue = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : jsonObject.optLong(jsonKey);
            }
        };
        TypeConverter2 doubleValue = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : jsonObject.optDouble(jsonKey);
            }
        };
        TypeConverter2 floatValue = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : (float) jsonObject.optDouble(jsonKey);
            }
        };
        TypeConverter2 booleanValue = new TypeConverter2() {
            @Override
            public Object convert(String jsonKey, JSONObject jsonObject) {
                return jsonObject.isNull(jsonKey) ? null : jsonObject.optBoolean(jsonKey);
            }
        };
        CONVERTERS.put(String.class, string);
        CONVERTERS.put(Integer.class, integer);
        CONVERTERS.put(int.class, integer);
        CONVERTERS.put(Long.class, longValue);
        CONVERTERS.put(long.class, longValue);
        CONVERTERS.put(Double.class, doubleValue);
        CONVERTERS.put(double.class, doubleValue);
        CONVERTERS.put(Float.class, floatValue);
        CONVERTERS.put(float.class, floatValue);
        CONVERTERS.put(Boolean.class, booleanValue);
        CONVERTERS.put(boolean.class, booleanValue);
    }

    private TypeConverters2() {
    }
}
