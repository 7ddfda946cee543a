// Part of the stand-in for the app's servers (see StubServer): main-logic calls of the main screen from
// com.quatavo.network.retrofit.service (MainApiService, PopupApiService): store items, live tiles, micro
// interactions, popup notices (and their pages' re-activation recommendations). It answers from the catalog it holds (tables of StubServer, filled by the operator
// or a test), in the ApiResult envelope {"options": {"status_code"}, "body": [...], "meta": {...}}.
package stubs.server;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainApiEndpoints {
    /** Tables of the held catalog: store items (ItemModel: id, type, slug, name, price, image_url, ...), live tiles
     *  (LiveTileResult fields and a "tab_name"), micro interactions (id, landing_url, lottie, frame_type) and popup
     *  notices (id, name, url, display_type, start_at / end_at as ISO instants). */
    static final String STORE_ITEMS = "store_items", LIVE_TILES = "live_tiles", INTERACTIONS = "interactions",
            POPUP_NOTICES = "popup_notices", LOTTIES = "lotties", INACTIVE_RECOMMENDS = "inactive_recommends";

    static void register(StubServer s) {
        s.route("POST", "/api/v2/stores/{type}/{slug}/items", c -> list(c, STORE_ITEMS,
                m -> c.param("type").equals(m.get("type")) && c.param("slug").equals(m.get("slug"))));
        s.route("GET", "/api/v2/stores/items/{itemId}", c -> list(c, STORE_ITEMS,
                m -> String.valueOf(m.get("id")).equals(c.param("itemId"))));
        s.route("POST", "/api/v2/ui_parts/{tab_name}/live_tiles", c -> list(c, LIVE_TILES,
                m -> c.param("tab_name").equals(m.get("tab_name")) && !Boolean.FALSE.equals(m.get("enable"))));
        s.route("GET", "/api/v2/interactions/{nickname_enc}", c -> {
            if (c.namedUser() == null) return SessionEndpoints.unknownUser(c);
            return list(c, INTERACTIONS, m -> true);
        });
        // The micro interactions' animations (Lottie JSON) as the CDN their "lottie" URLs name serves them: records
        // {name, json} of the held table "lotties".
        s.route("GET", "/lottie/{name}", c -> {
            for (Map<String, Object> m : c.server.table(LOTTIES)) {
                if (c.param("name").equals(m.get("name"))) return new Reply(200, String.valueOf(m.get("json")), "application/json");
            }
            return Reply.error(404, 404, "no such animation: " + c.param("name"));
        });
        // A popup notice page's re-activation recommendation (NbtNoticeWebViewDialog.inactiveRecommend): the device
        // names the member who recommended it; it counts once per device and only for a member the server knows
        // ({"status_code": 0}, else 1). Kept in the table "inactive_recommends" {device_id, recommender, created_at}.
        s.route("POST", "/inactive_user_recommends", c -> {
            Accounts.User recommender = c.server.accounts.byNickname(c.param("recommender"));
            String device = c.param("device_id", "");
            boolean again = c.server.table(INACTIVE_RECOMMENDS).stream().anyMatch(m -> device.equals(m.get("device_id")));
            if (recommender == null || device.isEmpty() || again) return Reply.ok(Map.of("status_code", 1));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("device_id", device);
            r.put("recommender", recommender.nickname);
            r.put("created_at", Instant.now().toString());
            c.server.table(INACTIVE_RECOMMENDS).add(r);
            return Reply.ok(Map.of("status_code", 0));
        });
        s.route("POST", "/user_popup_notice_list", c -> {
            Instant now = Instant.now();
            return list(c, POPUP_NOTICES, m -> within(now, m.get("start_at"), m.get("end_at")));
        });
    }

    private static boolean within(Instant now, Object start, Object end) {
        return (start == null || !now.isBefore(Instant.parse(start.toString())))
                && (end == null || now.isBefore(Instant.parse(end.toString())));
    }

    interface Filter {
        boolean test(Map<String, Object> m);
    }

    /** The records of a table that pass the filter, as an ApiResult. */
    static Reply list(Call c, String table, Filter f) {
        List<Object> body = new ArrayList<>();
        for (Map<String, Object> m : c.server.table(table)) if (f.test(m)) body.add(m);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("options", Map.of("status_code", 200));
        r.put("body", body);
        r.put("meta", Map.of("total_count", body.size()));
        return Reply.ok(r);
    }
}
