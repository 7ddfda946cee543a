package unnamed;

import org.json.JSONObject;

/**
 * The Taboola SDK's remote-config manager as HomePageStatusManager uses it: listeners told when
 * the config is ready or failed, and the config itself.
 */
public interface ConfigManager {
    void addListener(ConfigListener listener);

    void removeListener(ConfigListener listener);

    JSONObject getConfig();
}
