/*
 * A Serializable holder for a notification's title, body, URI, icons, style fields, behaviour
 * flags and popup text. The parse method fills it from a JSON object. A missing string key becomes
 * "", a missing flag becomes false, and a missing "noti_id" becomes the current time in whole
 * seconds.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class NotificationData implements Serializable {

	public static final String TAG = Logger2.makeTag(NotificationData.class);

	public String title;
	public String body;
	public String uri;

	public String iconSmall;
	public String iconLarge;

	public String styleImage;
	public String styleText;
	public String styleTitle;
	public String styleBody;

	public boolean lights;
	public boolean sound;
	public boolean vibrate;
	public boolean wakeup;
	public boolean headup;

	public String popupTitle;
	public String popupMessage;
	public int notiId;

    /**
     * Null input returns an object with Java defaults: null strings, false flags and id 0. All
     * fields are assigned in order inside one try. The first bad value, such as "lights": "maybe",
     * logs an error and leaves that field and every later field at its default, while earlier
     * fields keep their parsed values.
     */
    public static NotificationData parse(JSONObject jsonObject) {
        NotificationData notificationData = new NotificationData();

        if (jsonObject == null) return notificationData;

        try {
            // Two notifications parsed in the same second without an id get the same id.
            notificationData.notiId     = (jsonObject.has("noti_id")    ? jsonObject.getInt("noti_id")      : (int) (System.currentTimeMillis() / 1000));
            notificationData.title      = (jsonObject.has("title")      ? jsonObject.getString("title")     : "");
            notificationData.body       = (jsonObject.has("body")       ? jsonObject.getString("body")      : "");
            notificationData.uri        = (jsonObject.has("uri")        ? jsonObject.getString("uri")       : "");

            notificationData.iconSmall  = (jsonObject.has("icon_small") ? jsonObject.getString("icon_small")  : "");
            notificationData.iconLarge  = (jsonObject.has("icon_large") ? jsonObject.getString("icon_large")  : "");

            notificationData.styleImage = (jsonObject.has("style_image") ? jsonObject.getString("style_image") : "");
            notificationData.styleText  = (jsonObject.has("style_text")  ? jsonObject.getString("style_text")  : "");
            notificationData.styleTitle = (jsonObject.has("style_title") ? jsonObject.getString("style_title") : "");
            notificationData.styleBody  = (jsonObject.has("style_body")  ? jsonObject.getString("style_body")  : "");

            // has() is checked first, so a missing flag is false rather than an exception.
            notificationData.lights     = (jsonObject.has("lights")     && jsonObject.getBoolean("lights"));
            notificationData.sound      = (jsonObject.has("sound")      && jsonObject.getBoolean("sound"));
            notificationData.vibrate    = (jsonObject.has("vibrate")    && jsonObject.getBoolean("vibrate"));
            notificationData.wakeup     = (jsonObject.has("wakeup")     && jsonObject.getBoolean("wakeup"));
            notificationData.headup     = (jsonObject.has("headup")     && jsonObject.getBoolean("headup"));

            notificationData.popupTitle     = (jsonObject.has("popup_title")     ? jsonObject.getString("popup_title")     : "");
            notificationData.popupMessage   = (jsonObject.has("popup_message")  ? jsonObject.getString("popup_message") : "");
        }

        catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }

        return notificationData;
    }

    public String getBody() {
        return body;
    }

    public int getNotiId() {
        return notiId;
    }

    public String getStyleBody() {
        return styleBody;
    }

    public String getStyleImage() {
        return styleImage;
    }

    public String getStyleText() {
        return styleText;
    }

    public String getStyleTitle() {
        return styleTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public boolean isHeadup() {
        return headup;
    }

    public boolean isLights() {
        return lights;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public boolean isWakeup() {
        return wakeup;
    }
}
