/*
 * Reflection-based JSON-to-object mapper. fromJson chooses array or object parsing from the first
 * non-space character. parseObject creates the target type and fills its fields from matching
 * keys, while parseList and parseMap handle generic collections. Each field is set by a base-class
 * type converter if one exists, otherwise as a nested list when its text starts with "[", or as a
 * nested object when it starts with "{". Registered custom deserializers run on an object after
 * its fields are filled. Failures are logged and returned as null or false rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDeserializer extends BaseParser {
    /**
     * Debugging TAG
     */
    @NonNull
    public static final String TAG = "hv";

    /**
     * Keyed by exact Type and created lazily on first registration, so it stays null until
     * something is registered.
     */
    public HashMap<Type, CustomDeserializer> deserializers;

    public interface CustomDeserializer {
        /**
         * Registered through {@link #registerDeserializer(Type, CustomDeserializer)}.
         * This method is invoked after an object of the registered type has been populated.
         *
         * @param fromJson   the json object
         * @param targetType the populated instance of the type
         */
        void deserialize(JSONObject fromJson, @NonNull Object targetType);
    }

    public JsonDeserializer(boolean considerSuperClassFields) {
        super(considerSuperClassFields);
    }

    /**
     * This is the method that initiates the parsing.
     *
     * @param input the json string
     * @return The object on success else null.
     */
    @Nullable
    public <T> T fromJson(@Nullable String input, @NonNull Type targetType) {
        // A null input returns null before any parsing; malformed JSON also ends in null through
        // the catch below.
        if (input == null)
            return null;
        try {
            // e.g. "  [{...}]" is parsed as a list, which requires targetType to be a
            // ParameterizedType such as List<Foo>.
            if (input.trim().startsWith("["))
                return (T) parseArray(new JSONArray(input), targetType);
            else
                return (T) parseObject(new JSONObject(input), targetType);
        } catch (Exception e) {
            Logger4.error(TAG, String.format("Failed to convert json to class type = %s, exception = %s", targetType.toString(), e.getLocalizedMessage()));
            return null;
        }
    }

    @Nullable
    public <T> T parseNullableObject(@Nullable JSONObject jsonObject, Type targetType){
        // Lets an absent nested object map to null instead of throwing.
        if (jsonObject == null) return null;
        return (T) parseObject(jsonObject, targetType);
    }

    public final Object parseObject(@NonNull JSONObject jsonObject, Type targetType) {
        try {
            // When the base class cannot create an instance, the type is tried as a HashMap
            // instead.
            Object targetObject = createInstance(targetType);
            if (targetObject != null) {
                if(!populateObject(jsonObject, targetObject))
                    return null; //failed in populating
                // Runs only after every key was populated without error, so the custom
                // deserializer sees all fields already set.
                invokeCustomDeserializer(jsonObject, targetType, targetObject);
                return targetObject;
            } else
                return parseMap(targetType, jsonObject);
        } catch (Exception e) {
            Logger4.error(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonObject.toString(), e.getLocalizedMessage()));
            return null;
        }
    }

    public final void invokeCustomDeserializer(@NonNull JSONObject fromJson, Type targetType, @NonNull Object targetObject) {
        // A type registered with a null deserializer passes containsKey but is skipped by the null
        // check.
        if (deserializers != null && deserializers.containsKey(targetType)) {
            CustomDeserializer customDeserializer = deserializers.get(targetType);
            if (customDeserializer != null) {
                customDeserializer.deserialize(fromJson, targetObject);
            }
        }
    }

    public void registerDeserializer(@NonNull Type targetType, @Nullable CustomDeserializer customDeserializer) {
        if (deserializers == null) {
            deserializers = new HashMap<>();
        }
        // Registering again for the same type replaces the earlier entry.
        deserializers.put(targetType, customDeserializer);
    }

    /**
     * Parses a json object into a HashMap with String keys.
     *
     * @param type must be specified as a ParametrizedType e.g is typeOf(HashMap<String, Foo>.class)
     */
    @Nullable
    public final Object parseMap(Type type, @NonNull JSONObject jsonObject) throws Exception {
        // Only types whose raw class accepts a HashMap qualify, e.g. Map<String, Foo>; any other
        // type returns null.
        if (TypeUtils.getRawType(type).isAssignableFrom(HashMap.class)) {
            TypeUtils.ParameterizedTypeRef ptr = (TypeUtils.ParameterizedTypeRef) TypeUtils.resolve(type);
            Type[] types = ptr.getActualTypeArguments();
            // Both the key type and the value type must be instantiable, otherwise no map is built
            // and null is returned.
            Object key = createInstance(types[0]);
            Object valueObject = createInstance(types[1]);
            if (key != null && valueObject != null) {
                Class<?> valueClass = valueObject.getClass();
                @SuppressWarnings("unchecked")
                HashMap<Object, Object> hashMap = createMap(key.getClass(), valueClass);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String strKey = iterator.next();
                    // A converter for the value class is tried first. Otherwise the entry must be
                    // a JSON object: a non-object value throws, which parseObject catches, and an
                    // object that fails to parse aborts the whole map with null.
                    Object value = parseWithConverter(valueClass, strKey, jsonObject);
                    if (value != null) {
                        hashMap.put(strKey, value);
                    } else {
                        Object item = parseNullableObject(jsonObject.getJSONObject(strKey), valueClass);
                        if (item == null)
                            return null; //failed in instantiating
                        hashMap.put(strKey, item);
                    }
                }
                return hashMap;
            }
        }
        return null;
    }

    public final ArrayList parseList(JSONArray jsonArray, ParameterizedType targetType) throws JSONException {
        Type listType = targetType.getActualTypeArguments()[0];// the <element type> e.g List<element type>.
        ArrayList array = createList(listType.getClass()); //no matter. erasure will do its thing. Clear type is not required for us here
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element throws JSONException out of this method, while an object that
            // fails to parse is dropped, so the list can be shorter than the array.
            Object item = parseNullableObject(jsonArray.getJSONObject(i), listType);
            if (item != null)
                array.add(item);
        }
        return array;
    }

    public final Object parseArray(@NonNull JSONArray jsonArray, Type targetType) {
        try {
            // A target type that is not parameterized fails this cast; the exception is caught and
            // logged like a parse error.
            return parseList(jsonArray, (ParameterizedType) targetType);
        } catch (Exception e) {
            Logger4.error(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonArray.toString(), e.getLocalizedMessage()));
            return null;
        }
    }

    /**
     * Tries to convert the value to a field
     */
    public final void parseField(@NonNull JSONObject jsonObject, @NonNull Object targetObject, @NonNull String jsonKey, @NonNull Field field)
            throws JSONException {
        // A converter takes priority over array and object handling.
        if(setFieldFromConverter(field, jsonKey, targetObject, jsonObject))
            return;
	
        // A value that is neither an array nor an object and has no converter leaves the field
        // untouched.
        String strValue = jsonObject.getString(jsonKey);
        Type genericType = field.getGenericType();
        if (parseJsonArrayField(field, genericType, strValue, targetObject)) {
            //good.
        } else if (strValue.trim().startsWith("{")) {
            Object item = parseNullableObject(jsonObject.getJSONObject(jsonKey), genericType);
            setFieldValue(field, targetObject, item); //This will allow handling null objects
        }
    }

    @Nullable
    public final Object parseWithConverter(Class<?> targetType, String jsonKey, @Nullable JSONObject jsonObject) {
        // Returns null both when no converter exists and when the converter yields null, so
        // callers cannot tell the two apart.
        if (jsonKey != null && jsonObject != null){
            TypeConverters2.TypeConverter2 converter = getConverter(targetType);
            if (converter != null)
                return converter.convert(jsonKey, jsonObject);
        }
        return null;
    }

    public final boolean setFieldFromConverter(@NonNull Field field, String jsonKey, @NonNull Object targetObject, @NonNull JSONObject jsonObject) {
        // A null conversion counts as having no converter, so parsing falls through to the array
        // and object checks.
        if(parseWithConverter(field.getType(), jsonKey, jsonObject) == null)
            return false; //no converter for this type
    
        return setFieldValue(field, targetObject, parseWithConverter(field.getType(), jsonKey, jsonObject));
    }

    public final boolean parseJsonArrayField(@NonNull Field field, Type genericType, @NonNull String value, @NonNull Object targetObject) {
        if (value.trim().startsWith("[")) { //just a quick guess that this may be a json array string.
            try {
                // A field whose generic type is not parameterized throws here. The exception is
                // logged and false is returned; parseField then tries the object branch, which a
                // "[" value does not enter.
                ParameterizedType parameterizedType = (ParameterizedType) genericType;
                setFieldValue(field, targetObject, parseList(new JSONArray(value), parameterizedType));
                return true;
            } catch (Exception e) {
                Logger4.error(TAG, "Failed to parse value to JSONArray error message " + e.getLocalizedMessage() );
            }
        }
        return false;
    }

    @Nullable
    public final Field findField(@NonNull Field[] fields, String key) {
        for (Field field : fields) {
            // Fields excluded by shouldParseField are never matched, even when their name equals
            // the key.
            if ((field == null) || !shouldParseField(field)) {
                continue;
            }
            // The first match in array order wins; e.g. a field annotated @JsonName("id") and a
            // field named id both match the key "id".
            if (matchesField(field, key)) {
                return field;
            }
        }
        return null;
    }

    public final boolean matchesField(@NonNull Field field, @NonNull String key) {
        // The annotation is checked first, but the plain field name still matches when the
        // annotation names a different key.
        JsonName jsonName = field.getAnnotation(JsonName.class);
        if (jsonName != null) {
            if (jsonName.value().equals(key)) {
                return true;
            }
        }
        if (TextUtils.isEmpty(field.getName())) return false;
        return field.getName().equals(key);
    }

    /**
     * Tries to populate the targetObject with the keys found in jsonObject.
     *
     * @return true on success else false
     */
    public final boolean populateObject(@NonNull JSONObject jsonObject, @NonNull Object targetObject) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            Field[] fields = getFieldsOfClass(targetObject);
            if(fields == null)
                continue;
            String key = iterator.next();
            try {
                Field field = findField(fields, key);
                if (field != null) {
                    parseField(jsonObject, targetObject, key, field);
                } else if (targetObject instanceof Map) {
                    String value = jsonObject.getString(key);
                    Map map = (Map) targetObject;
                    map.put(key, value);
                }
            } catch (Exception e) {
                // One failing key stops population and returns false, which parseObject turns into
                // a null result.
                Logger4.error(TAG, "Failed parsing " + key);
                return false;
            }
        }
        return true;
    }

   public static boolean setFieldValue(@NonNull Field field, @NonNull Object targetObject, @Nullable Object valueObject) {
        try {
            // Accessibility is restored after the write, so a non-public field is left as it was
            // found.
            if (field.isAccessible()){
	            field.set(targetObject, valueObject);
		    }else{
			    field.setAccessible(true);
                field.set(targetObject, valueObject);
                field.setAccessible(false);
		    }
            return true;
        } catch (Exception e) {
            Logger4.error(TAG, "Failed to set data to class object");
            return false;
        }
    }
}
