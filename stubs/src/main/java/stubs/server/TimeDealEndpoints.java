// Part of the stand-in for the app's servers (see StubServer): the time deals ("time picks") of MainApiService's
// GET /api/v2/time_deal (TimeDealSync): the table "time_deals" holds each deal with TimeDeal's fields (time_deal_id,
// store_item_id, product_name, cost = price in points only, sales_cost, consumer_cost, max_reward, image_path, option
// = [{store_item_option_id, option_name, order_count, order_target_count}]) and its sale window as ISO instants
// (start_at, end_at). The answer's current_deal is the first deal not yet ended (on sale now or next), past_deal the
// ended ones, newest first; the dates go out in the app's date form (GsonUtils: yyyy-MM-dd'T'HH:mm:ss+SS). A purchase
// of a deal's option (StoreEndpoints) counts against order_target_count.
package stubs.server;

import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TimeDealEndpoints {
    static final String TIME_DEALS = "time_deals";
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00'")
            .withZone(ZoneId.of("UTC"));

    static void register(StubServer s) {
        s.route("GET", "/api/v2/time_deal", c -> {
            Instant now = Instant.now();
            List<Map<String, Object>> deals = new ArrayList<>(c.server.table(TIME_DEALS));
            deals.sort((a, b) -> start(a).compareTo(start(b)));
            Map<String, Object> current = null;
            List<Object> past = new ArrayList<>();
            for (Map<String, Object> d : deals) {
                if (end(d).isAfter(now)) {
                    if (current == null && !Boolean.FALSE.equals(d.get("enable"))) current = forApp(d);
                } else {
                    past.add(0, forApp(d));
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("current_deal", current);
            body.put("past_deal", past);
            return Reply.envelope(200, List.of(body));
        });
    }

    private static Instant start(Map<String, Object> d) {
        return Instant.parse(String.valueOf(d.get("start_at")));
    }

    private static Instant end(Map<String, Object> d) {
        return Instant.parse(String.valueOf(d.get("end_at")));
    }

    private static Map<String, Object> forApp(Map<String, Object> d) {
        Map<String, Object> m = new LinkedHashMap<>(d);
        m.remove("start_at");
        m.remove("end_at");
        m.put("live_start_date", APP_DATE.format(start(d)));
        m.put("live_end_date", APP_DATE.format(end(d)));
        return m;
    }

    static Map<String, Object> deal(StubServer.Call c, int timeDealId) {
        for (Map<String, Object> d : c.server.table(TIME_DEALS)) {
            if (((Number) d.get("time_deal_id")).intValue() == timeDealId) return d;
        }
        return null;
    }

    static boolean isLive(Map<String, Object> d) {
        Instant now = Instant.now();
        return !now.isBefore(start(d)) && now.isBefore(end(d)) && !Boolean.FALSE.equals(d.get("enable"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> option(Map<String, Object> d, int optionId) {
        for (Map<String, Object> o : (List<Map<String, Object>>) d.getOrDefault("option", List.of())) {
            if (((Number) o.get("store_item_option_id")).intValue() == optionId) return o;
        }
        return null;
    }

    /** Counts one order of the option; false when it is sold out. */
    static boolean order(Map<String, Object> option) {
        synchronized (option) {
            int ordered = ((Number) option.getOrDefault("order_count", 0)).intValue();
            if (ordered >= ((Number) option.getOrDefault("order_target_count", 0)).intValue()) return false;
            option.put("order_count", ordered + 1);
            return true;
        }
    }
}
