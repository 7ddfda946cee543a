// Part of the stand-in for the app's servers (see StubServer): the point store of MainApiService — purchase of a
// held store item (MainApiEndpoints.STORE_ITEMS) with the user's points (current_save), and the coupons it makes
// (/api/v2/coupons, /api/v2/coupons/{id}; CouponDetail fields).
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreEndpoints {
    /** Table of the coupons bought, each with the "owner" user id. */
    static final String COUPONS = "coupons";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("POST", "/api/v2/stores/items/{itemId}/purchase", StoreEndpoints::purchase);
        s.route("POST", "/api/v2/coupons", c -> {
            User u = c.namedUser();
            if (u == null) return SessionEndpoints.unknownUser(c);
            return MainApiEndpoints.list(c, COUPONS, m -> m.get("owner").equals(u.id));
        });
        s.route("POST", "/api/v2/coupons/{id}", c -> {
            User u = c.namedUser();
            if (u == null) return SessionEndpoints.unknownUser(c);
            for (Map<String, Object> m : c.server.table(COUPONS)) {
                if (m.get("owner").equals(u.id) && m.get("id").equals(c.param("id"))) return Reply.envelope(200, m);
            }
            return Reply.envelopeError(404, "쿠폰을 찾을 수 없습니다.");
        });
    }

    private static Reply purchase(Call c) {
        User u = c.namedUser();
        if (u == null) return SessionEndpoints.unknownUser(c);
        Map<String, Object> item = null;
        for (Map<String, Object> m : c.server.table(MainApiEndpoints.STORE_ITEMS)) {
            if (String.valueOf(m.get("id")).equals(c.param("itemId"))) item = m;
        }
        if (item == null) return Reply.envelopeError(404, "판매하지 않는 상품입니다.");
        int price = ((Number) item.getOrDefault("price", 0)).intValue();
        synchronized (u) {
            if (u.currentSave < price) return Reply.envelopeError(400, "캐시가 부족합니다.");
            u.currentSave -= price;
        }
        Map<String, Object> coupon = new LinkedHashMap<>();
        List<Map<String, Object>> coupons = c.server.table(COUPONS);
        coupon.put("id", String.valueOf(coupons.size() + 1));
        coupon.put("owner", u.id);
        coupon.put("item_id", item.get("id"));
        coupon.put("coupon_title", item.get("name"));
        coupon.put("price", price);
        coupon.put("image_url", item.get("image_url"));
        coupon.put("coupon_number", String.format("%012d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000L));
        coupon.put("status", 0);
        coupon.put("created_at", Instant.now().toString());
        coupons.add(coupon);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("paid_coupon_id", Integer.parseInt((String) coupon.get("id")));
        result.put("action_type", 0);
        result.put("current_save", u.currentSave);
        return Reply.envelope(200, new ArrayList<>(List.of(result)));
    }
}
