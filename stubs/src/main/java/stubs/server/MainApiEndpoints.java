// Part of the stand-in for the app's servers (see StubServer): main-logic calls of the main screen from
// com.quatavo.network.retrofit.service (MainApiService, PopupApiService): store items, live tiles, micro
// interactions, popup notices. It answers from the catalog it holds (filled by the operator or a test through the
// public lists), in the ApiResult envelope {"options": {"status_code"}, "body": [...], "meta": {...}}.
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MainApiEndpoints {
    /** Store items: id, type, slug, name, price, image_url, ... (ItemModel). */
    public static final List<Map<String, Object>> STORE_ITEMS = new CopyOnWriteArrayList<>();
    /** Live tiles (LiveTileResult fields) with a "tab_name" each. */
    public static final List<Map<String, Object>> LIVE_TILES = new CopyOnWriteArrayList<>();
    /** Micro interactions (MicroInteraction: id, landing_url, lottie, frame_type). */
    public static final List<Map<String, Object>> INTERACTIONS = new CopyOnWriteArrayList<>();
    /** Popup notices (id, name, url, display_type, start_at / end_at as ISO instants). */
    public static final List<Map<String, Object>> POPUP_NOTICES = new CopyOnWriteArrayList<>();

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

    static Reply list(Call c, List<Map<String, Object>> items, Filter f) {
        List<Object> body = new ArrayList<>();
        for (Map<String, Object> m : items) if (f.test(m)) body.add(m);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("options", Map.of("status_code", 200));
        r.put("body", body);
        r.put("meta", Map.of("total_count", body.size()));
        return Reply.ok(r);
    }
}
