package unnamed;

import org.json.JSONObject;

/** One window of the floating-interaction toast setting: between startHour and endHour, at most maxCount toasts. */
public class ToastSchedule {
    public final int startHour;
    public final int endHour;
    public final int maxCount;

    public ToastSchedule(int startHour, int endHour, int maxCount) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.maxCount = maxCount;
    }

    public static ToastSchedule fromJson(JSONObject json) {
        return new ToastSchedule(json.optInt("start_hour", 0), json.optInt("end_hour", 24), json.optInt("max_count", 0));
    }
}
