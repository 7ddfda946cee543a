/*
 * Parses carousel topics from a JSON response and forwards carousel tracking to an owned
 * EventTracker. Loaded, impression and swipe events are each sent at most once per instance, and
 * each has its own flag. Failure and render events, pending flushes, raw events and the unit are
 * passed through on every call.
 */
package unnamed;

import com.taboola.android.TBLClassicUnit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselEventTracker {
   public static final String TAG = "pw4";

   public boolean loadedSent = false;
   public boolean impressionSent = false;
   public boolean swipeSent = false;

   public final EventTracker tracker = new EventTracker();


   public ArrayList<TopicItem> parseTopics(final String responseObject) {
      ArrayList<TopicItem> list = new ArrayList<>();
      try {
         // A missing or malformed topics array is logged, and the method returns the empty list.
         JSONArray itemsArray = new JSONObject(responseObject).getJSONArray("topics");

         for (int i = 0; i < itemsArray.length(); i++) {
            try {
               // The per-item try skips a bad entry without losing the entries parsed before or
               // after it.
               JSONObject itemObject = itemsArray.getJSONObject(i);

               TopicItem item = new TopicItem(itemObject.getString("id"), itemObject.getString("title"), itemObject.getString("imageUrl"));
               list.add(item);
            } catch (Throwable e) {
               Log2.error(TAG, "Failed to get category | " + e.getMessage());
            }
         }

      } catch (Throwable e) {
         Log2.error(TAG, "getDataFromJson | " + e.getMessage());
      }

      return list;
   }

   /**
    * Always sends position 0, and only the first time; trackImpression keeps a separate flag, so
    * both can fire once.
    */
   public void trackFirstImpression() {
      if (!loadedSent) {
         loadedSent = true;
         tracker.sendPosition(0);
      }
   }

   public void trackImpression(int position) {
      if (!impressionSent) {
         impressionSent = true;
         tracker.sendPosition(position);
      }
   }

   public void trackSwipe() {
      if (!swipeSent) {
         swipeSent = true;
         tracker.sendEvent("carouselSwipe");
      }
   }

   /**
    * These events have no guard and go out on every call.
    */
   public void trackFailedToLoad() {
      tracker.sendEvent("carouselFailedToLoad");
   }

   public void trackRendered() {
      tracker.sendEvent("carouselRendered");
   }
   public void sendPending() {
      tracker.sendPending();
   }

   public void trackEvent(String event) {
      tracker.handleEvent (event);
   }
   public void trackUnit(TBLClassicUnit unit) {
      tracker.setUnit (unit);
   }
}
