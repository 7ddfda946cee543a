package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for named objects that can be serialized to JSON.
 * */
public abstract class JsonPayload {
  public String name;

  public JsonPayload(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Subclasses must return a non-null object. They may throw JSONException when a field cannot be
   * written.
   */
  @NonNull
  abstract public JSONObject toJson() throws JSONException;
}
