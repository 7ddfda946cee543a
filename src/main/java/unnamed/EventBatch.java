/*
 * A named collection of JsonPayload events that can be turned into a JSON array string and
 * cleared. Every method that touches the list is synchronized on the batch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class EventBatch {

	public static final String TAG = "cn2";
	
	public final String name;
	public ArrayList<JsonPayload> events;

	public EventBatch(String name){
		this.events = new ArrayList<>();
		this.name = name;
	}

	public synchronized void  addEvents(JsonPayload... events){
		// Events are appended in argument order, and duplicates are kept.
		this.events.addAll(Arrays.asList(events));
	}

	public synchronized void clear() {
		events.clear();
	}

	public synchronized String getEventsAsJSONString2(){
		JSONArray jsonArray = new JSONArray();
		for(JsonPayload jPayload : events){
			try {
				// An event whose toJson throws is logged and skipped, so the array can have fewer
				// entries than the batch.
				jsonArray.put(jPayload.toJson());
			} catch (Exception e) {
				Logger4.error(TAG, String.format("getEventsAsJSONString() | Issue with event (%s) | %s.", jPayload.getName(), e.getMessage()));
			}
		}

		String eventsJSONString = jsonArray.toString();
		Logger4.debug(TAG, "getEventsAsJSONString | eventsJSONString = " + eventsJSONString);

		return eventsJSONString;
	}

	public synchronized boolean hasEvents(){
		return !this.events.isEmpty();
	}

	public String getName() {
		return name;
	}
}
