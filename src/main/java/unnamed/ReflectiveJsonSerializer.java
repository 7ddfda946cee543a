/*
 * Turns an object into JSON text by reflection. Maps and lists go to their own serializers; for
 * other objects, each non-synthetic field from getFields must pass shouldSerialize, then gets a
 * key and is read even when private. The field is then written as a plain value, a JSON array, or
 * a nested object built by calling toJsonString again. Failures are logged and swallowed, so a bad
 * field is left out instead of stopping the whole object.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReflectiveJsonSerializer extends BaseParser {

    public static final String TAG = "iv";

    /**
     * Returns false instead of throwing when the put fails, for example for a NaN or infinite
     * Double, which JSONObject rejects.
     */
    public static boolean putSafely(JSONObject jsonObject, String dataKey, Object data) {

        try {
            jsonObject.put(dataKey, data);
            return true;
        } catch (Exception e) {
            Log2.e(TAG, String.format("Failed to set data to jsonObject, data with key - %s, Exception= %s", dataKey, e.getLocalizedMessage()));
        }

        return false;
    }

    /**
     * A JsonName value wins over the field name; if that value is empty, serializeField skips the
     * field.
     */
    public final String getSerializedName(Field field) {
        JsonName name = field.getAnnotation(JsonName.class);
        if (name != null) {
            return name.value();
        }

        return field.getName();
    }

    public final Object readField(Field f,  Object instance) throws IllegalAccessException {

        Object fieldValue;
        // An inaccessible field is opened only for the read and closed again, so after a
        // successful read its accessible flag is back where it was.
        if (f.isAccessible()) {
            fieldValue = f.get(instance);
        } else {
            f.setAccessible(true);
            fieldValue = f.get(instance);
            f.setAccessible(false);
        }
        return fieldValue;
    }


    public final void serializeField(JSONObject jsonObject, Field f, Object instance) {
        try{
            String dataKey = getSerializedName(f);
            if (TextUtils.isEmpty(dataKey)) {
                return;
            }

            Object fieldValue = readField(f, instance);

            // The order matters: supported types are put directly, then fields declared as List or
            // ArrayList, and anything else is serialized recursively and parsed back. If putSafely
            // fails, putIfSupported returns false and the later steps still try the value.
            if(putIfSupported(dataKey, f, fieldValue, jsonObject))
                return;

            if(serializeAsList(f,fieldValue,  dataKey, jsonObject))
                return;

            // If a nested value serializes to null, for example an object with no written fields,
            // no key is written at all.
            String fieldElement = toJsonString(fieldValue);
            if (!TextUtils.isEmpty(fieldElement))
                putSafely(jsonObject, dataKey, fieldValue instanceof List ? new JSONArray(fieldElement) : new JSONObject(fieldElement));
        } catch (Exception e) {
            Log2.e(TAG, String.format("Serializing class= %s failed with exception= %s", instance.getClass(), e.getLocalizedMessage()));
        }

    }

    public final void processField(JSONObject jsonObject, Field f, Object instance) {

        try {
            Log2.d(TAG, String.format("Current field to deserialize: %s", f.getName()));
            if (!shouldSerialize(f)) {
                return;
            }

            serializeField(jsonObject, f, instance);
        } catch (Throwable th) {
            Log2.e(TAG, String.format("Serializing class= %s failed with exception= %s", instance.getClass(), th.getLocalizedMessage()));
        }
    }


    /**
     * Strings, numbers and booleans go in unchanged; other items are serialized recursively, and
     * any that come back empty are dropped, so the array can be shorter than the list. Any
     * exception turns the whole result into null.
     */
    public final String serializeList(Object instance) {
        try {
            List ls = (List) instance;
            Iterator xs = ls.iterator();
            JSONArray jsonArray = new JSONArray();

            while (xs.hasNext()) {
                Object item = xs.next();
                if (isJsonValue(item)) {
                    jsonArray.put(item);
                    continue;
                }
                String x = toJsonString(item);
                if (!TextUtils.isEmpty(x)) {
                    jsonArray.put(item instanceof List ? new JSONArray(x) : new JSONObject(x));
                }

            }
            return jsonArray.toString();
        } catch (Exception ex) {
            Log2.e(TAG, String.format("Serializing class= %s failed with exception= %s", instance.getClass(), ex.getLocalizedMessage()));
            return null;
        }
    }

    public final String serializeMap(Object instance) {
        try {
            return new JSONObject((Map) instance).toString();
        } catch (Exception ex) {
            Log2.e(TAG, String.format("Serializing class= %s failed with exception= %s", instance.getClass(), ex.getLocalizedMessage()));
            return null;
        }

    }

    public boolean serializeAsList(Field f,  Object fieldValue, String dataKey, JSONObject jsonObject){
        try {
            Class thisType = f.getType();
            // Only the exact declared types List and ArrayList match here; a LinkedList field
            // falls through to toJsonString, which still produces an array.
            if (thisType.equals(List.class) || thisType.equals(ArrayList.class)) {
                Iterator xs = ((List) fieldValue).iterator();
                JSONArray jsonArray = new JSONArray();
                while (xs.hasNext()) {
                    Object item = xs.next();
                    if (isJsonValue(item)) {
                        jsonArray.put(item);
                        continue;
                    }
                    String el = toJsonString(item);
                    if (!TextUtils.isEmpty(el)){
                        // Every non-plain item is wrapped as a JSONObject. If an item's text is an
                        // array, this constructor throws, the catch returns false, and
                        // serializeField retries the value through toJsonString.
                        jsonArray.put(new JSONObject(el));
                    }
                }

                putSafely(jsonObject, dataKey, jsonArray);
                return true;
            }
        } catch (Exception e) {
            Log2.e(TAG, String.format("Failed to save as a list with error message %s", e.getLocalizedMessage()));
        }

        return false;
    }

    public final boolean putIfSupported(String dataKey, Field f, Object fieldValue, JSONObject jsonObject){
        Class type = f.getType();

        // A null answer from the base parser sends the value on to the list or nested path.
        if(getSupportedType(type) != null) {
            return putSafely(jsonObject, dataKey, fieldValue);
        }

        return false;
    }

    @Nullable
    public String toJsonString(Object instance) {
        JSONObject jsonObject = new JSONObject();
        if (instance instanceof Map) {
            return serializeMap(instance);
        } else if (instance instanceof List) {
            return serializeList(instance);
        } else {
            Field[] fields = getFields(instance);
            if (fields != null) {
                for (Field field : fields) {
                    if (!field.isSynthetic()) { //skip compiler-made fields, e.g. the outer instance reference of non-static inner classes.
                        processField(jsonObject, field, instance);
                    }
                }
            }

            // An object with no written fields gives null rather than "{}".
            String response = jsonObject.length() == 0 ? null : jsonObject.toString();
            if (response == null) {
                Log2.e(TAG, "Failed to serialize, returning null");
            } else {
                Log2.d(TAG, String.format("Serialize succeeded, returning response: %s", response));
            }
            return response;
        }
    }

    public ReflectiveJsonSerializer(boolean walkSuper) {
        super(walkSuper);
    }

    /** Strings, numbers and booleans go into a JSON array as they are. */
    private static boolean isJsonValue(Object item) {
        return item instanceof String || item instanceof Number || item instanceof Boolean;
    }
}
