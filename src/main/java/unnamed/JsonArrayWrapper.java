/*
 * Wraps an org.json JSONArray. Most accessors and the add methods lock on the array itself, so
 * wrappers sharing one JSONArray serialize through a single monitor. The add methods return this
 * for chaining. The string and object readers use org.json's opt variants, which fall back to
 * defaults instead of throwing on missing or mistyped elements.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "WeakerAccess", "UnusedReturnValue", "unused" })
public class JsonArrayWrapper {

	public final JSONArray array;


	// Rejecting null here lets every other method dereference array without checks.
	public JsonArrayWrapper(JSONArray array) throws NullPointerException {
		super();
		if(array == null) throw new NullPointerException();
		this.array = array;
	}

	public JsonArrayWrapper() {
		this(new JSONArray());
	}

	public JsonArrayWrapper(String arrayStr) throws JSONException {
		this(new JSONArray(arrayStr));
	}

	@Override
	public String toString() {
		synchronized(array) {
			return array.toString();
		}
	}

    // Unlike the opt-based readers, get, getInt and length take no lock, and get and getInt throw
    // JSONException for an out-of-range index.
    public Object get(int index) throws JSONException {
        return array.get(index);
    }
	public JsonArrayWrapper addString(String value) {
		synchronized(array) {
			array.put(value);
		}
		return this;
	}
	public JsonArrayWrapper addInt(int value) {
		synchronized(array) {
			array.put(value);
		}
		return this;
	}
    public JsonArrayWrapper add(JsonObjectWrapper object) {
        synchronized(array) {
            array.put(object.getJsonObject());
        }
        return this;
    }

	public JSONArray getJsonArray() {
		return array;
	}

	public int length() {
		return array.length();
	}
	public int getInt(int index) throws JSONException {
		return array.getInt(index);
	}
	// optString yields an empty string rather than throwing for a missing index.
	public String getString(int index) {
		synchronized(array) {
			return array.optString(index);
		}
	}
	public String[] getStrings() {
		String[] names;
		synchronized(array) {
			names = new String[array.length()];
			for(int i = 0; i < array.length(); i++) {
				// getString takes the same monitor again; Java monitors are reentrant, so the
				// nested lock does not block.
				names[i] = getString(i);
			}
		}
		return names;
	}

	// Returns null for an explicit JSON null or an out-of-range index. A non-string element is
	// converted, so a number 5 comes back as "5".
	public String getStringOrNull(int index) {
		synchronized(array) {
			if(array.isNull(index)) {
				return null;
			}
			Object o = array.opt(index);
			return o instanceof String
					? (String) o
					: o != null
					? String.valueOf(o)
					: null;
		}
	}
	public JsonObjectWrapper getObject(int index) {
		synchronized(array) {
            JSONObject obj = array.optJSONObject(index);
			// A missing or non-object element yields a new empty wrapper, so callers never receive
			// null.
			return obj != null ? new JsonObjectWrapper(obj) : new JsonObjectWrapper();
		}
	}
	public JsonObjectWrapper[] getObjects() {
		JsonObjectWrapper[] objects;
		synchronized(array) {
			objects = new JsonObjectWrapper[array.length()];
			for(int i = 0; i < array.length(); i++) {
				objects[i] = getObject(i);
			}
		}
		return objects;
	}

	public boolean contains(String name) {
		boolean contains = false;
		synchronized(array) {
			for(int i = 0; i < array.length(); i++) {
				// Compares each element's string form. A null name never matches, because
				// equals(null) is false.
				if(getString(i).equals(name)) {
					contains = true;
					break;
				}
			}
		}
		return contains;
	}
}
