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
                // The won product goes to the winner's coupon box, paid with the card's cost.
                StoreEndpoints.addCoupon(c.server, u, null, String.valueOf(product.get("product_name")), 0,
                        product.getOrDefault("image_path", ""), product.getOrDefault("company_name", ""), 0,
                        ((Number) product.getOrDefault("cost", 0)).intValue());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_success", win);
            result.put("success_image_path", product.getOrDefault("success_image_path", ""));
            result.put("fail_image_path", product.getOrDefault("fail_image_path", ""));
            result.put("current_save", u.currentSave);
            return Reply.envelope(200, List.of(result));
        }));
    }

    private static Map<String, Object> product(Call c) {
        for (Map<String, Object> m : c.server.table("scratches")) {
            if (String.valueOf(m.get("id")).equals(c.param("id"))) return m;
        }
        return null;
    }
}
