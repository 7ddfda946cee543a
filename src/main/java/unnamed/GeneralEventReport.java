package unnamed;

import org.json.JSONObject;

/**
 * Report for a general event carrying a single message.
 */
public class GeneralEventReport extends EventPayload {

    public static final String TAG = "c15";
    public final String message;

    /**
     * @param message Message to report.
     */
    public GeneralEventReport(String message) {
        super();
        this.message = message;
    }

    /**
     * Returns the event type for this report.
     *
     * @return Event type string.
     */
    @Override
    public String getEventType() {
        return "GeneralEvent";
    }

    /**
     * Builds the JSON payload for this report.
     *
     * @return JSONObject containing the payload, or an empty one on failure.
     */
    @Override
    public JSONObject buildPayload() {
        try {
            // Adds generalMessage to the base payload. Any exception, including one from the base,
            // drops all fields, not just the message.
            JSONObject basicBody = super.buildPayload();
            basicBody.put("generalMessage", JsonUtils.toJsonValue(message));
            return basicBody;
        } catch (Exception ex) {
            Logger4.error(TAG,
                    "GlobalMessageReport | getJsonBody | Failed to extract Json from object.");
            return new JSONObject();
        }
    }
}
