/*
 * Declares one conversion step that builds settings from JSON and a supplied time source.
 * Malformed or incomplete JSON surfaces as the checked JSONException, which every caller must
 * handle.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses {@link Settings} from a {@link JSONObject}.
 */
public interface SettingsParser {
  Settings parseSettings(CurrentTimeProvider currentTimeProvider, JSONObject json)
      throws JSONException;
}
