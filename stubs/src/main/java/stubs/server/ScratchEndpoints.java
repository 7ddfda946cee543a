// Part of the stand-in for the app's servers (see StubServer): the scratch cards of MainApiService. Products come
// from the table "scratches" (ScratchProduct fields: id, product_name, company_name, image_path, cost, priority; and
// win_rate 0..1, success_image_path, fail_image_path). A purchase takes the cost from the user's points and draws a
// win at the product's rate; wins are kept in "scratch_wins" and shown by /api/v2/scratch/display (ScratchDisplay), and
// the won product goes to the winner's coupon box.
package stubs.server;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScratchEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("GET", "/api/v2/scratch", c -> MainApiEndpoints.list(c, "scratches", m -> true));
        s.route("GET", "/api/v2/scratch/{id}", c -> MainApiEndpoints.list(c, "scratches",
                m -> String.valueOf(m.get("id")).equals(c.param("id"))));
        s.route("GET", "/api/v2/scratch/display", c -> {
            List<Object> wins = new ArrayList<>(c.server.table("scratch_wins"));
            java.util.Collections.reverse(wins);
            return Reply.envelope(200, wins.subList(0, Math.min(20, wins.size())));
        });
        s.route("POST", "/api/v2/scratch/{id}/purchase", UserEndpoints.forUser((c, u) -> {
            Map<String, Object> product = product(c);
            if (product == null) return Reply.envelopeError(404, "판매하지 않는 상품입니다.");
            int cost = ((Number) product.getOrDefault("cost", 0)).intValue();
            synchronized (u) {
                if (u.currentSave < cost) return Reply.envelopeError(400, "캐시가 부족합니다.");
                u.currentSave -= cost;
            }
            double rate = ((Number) product.getOrDefault("win_rate", 0)).doubleValue();
            boolean win = RANDOM.nextDouble() < rate;
            if (win) {
                String name = u.displayName == null || u.displayName.isEmpty() ? u.nickname : u.displayName;
                c.server.table("scratch_wins").add(new LinkedHashMap<>(Map.of(
                        "name", name.charAt(0) + "**", "reward_item", String.valueOf(product.get("product_name")),
                        "time", System.currentTimeMillis() / 1000)));
                coupon(c, u, product);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_success", win);
            result.put("success_image_path", product.getOrDefault("success_image_path", ""));
            result.put("fail_image_path", product.getOrDefault("fail_image_path", ""));
            result.put("current_save", u.currentSave);
            return Reply.envelope(200, List.of(result));
        }));
    }

    /** A won card's product goes to the winner's coupon box (StoreEndpoints.COUPONS, CouponDetail fields). */
    private static void coupon(Call c, Accounts.User u, Map<String, Object> product) {
        List<Map<String, Object>> coupons = c.server.table(StoreEndpoints.COUPONS);
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", String.valueOf(coupons.size() + 1));
        coupon.put("owner", u.id);
        coupon.put("coupon_title", String.valueOf(product.get("product_name")));
        coupon.put("price", 0);
        coupon.put("image_url", product.getOrDefault("image_path", ""));
        coupon.put("coupon_number", String.format("%012d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000L));
        coupon.put("status", 0);
        coupon.put("created_at", java.time.Instant.now().toString());
        coupon.put("company_name", product.getOrDefault("company_name", ""));
        coupon.put("coupon_type", 0);
        coupon.put("store_type", 0);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("payment_type", 0);
        payment.put("reward", ((Number) product.getOrDefault("cost", 0)).intValue());
        payment.put("payment_amount", 0);
        payment.put("payment_date", coupon.get("created_at"));
        payment.put("payment_method", 0);
        payment.put("payment_method_name", "캐시");
        coupon.put("payment_info", payment);
        coupons.add(coupon);
    }

    private static Map<String, Object> product(Call c) {
        for (Map<String, Object> m : c.server.table("scratches")) {
            if (String.valueOf(m.get("id")).equals(c.param("id"))) return m;
        }
        return null;
    }
}
