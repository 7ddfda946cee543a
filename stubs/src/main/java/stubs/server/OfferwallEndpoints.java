// Part of the stand-in for the app's servers (see StubServer): the offerwall's logic and postback API
// (co.vellezo.offerwall.api.LogicService, PostbackService; snake_case fields as its Gson reads them). Ads, tabs,
// tags, placements and publisher configs come from the tables it holds (offerwall_ads, offerwall_tabs,
// offerwall_tags, offerwall_placements, offerwall_configs); participations, opt-outs, impressions and postbacks are
// recorded, and a postback for a participation pays its ad's reward to the user.
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OfferwallEndpoints {
    static void register(StubServer s) {
        s.route("GET", "/api/ads", c -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : c.server.table("offerwall_ads")) {
                Map<String, Object> a = new LinkedHashMap<>(ad);
                a.put("completed", completed(c, ad.get("id")) ? 1 : 0);
                if (!optedOut(c, ad.get("id"))) ads.add(a);
            }
            return Reply.ok(Map.of("ads", ads, "tabs", c.server.table("offerwall_tabs"), "tags", c.server.table("offerwall_tags")));
        });
        s.route("GET", "/api/ads/{id}", c -> {
            for (Map<String, Object> ad : c.server.table("offerwall_ads")) {
                if (String.valueOf(ad.get("id")).equals(c.param("id"))) return Reply.ok(ad);
            }
            return Reply.error(404, 404, "no such ad");
        });
        s.route("POST", "/api/ads/{id}/participate", c -> {
            Map<String, Object> ad = null;
            for (Map<String, Object> a : c.server.table("offerwall_ads")) {
                if (String.valueOf(a.get("id")).equals(c.param("id"))) ad = a;
            }
            if (ad == null) return Reply.error(404, 404, "no such ad");
            String clickKey = UUID.randomUUID().toString();
            record(c, "offerwall_participations", Map.of("click_key", clickKey));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("click_key", clickKey);
            body.put("landing_url", ad.getOrDefault("view_url", ""));
            body.put("complete_delay_time", ad.get("complete_delay_time"));
            return Reply.ok(body);
        });
        s.route("POST", "/api/ads/{id}/optout", c -> record(c, "offerwall_optouts", Map.of()));
        s.route("POST", "/api/ads/impression", c -> record(c, "offerwall_impressions", Map.of()));
        s.route("POST", "/api/uids/agreement", c -> record(c, "offerwall_agreements", Map.of()));
        s.route("GET", "/api/tags", c -> Reply.ok(Map.of("tags", c.server.table("offerwall_tags"), "last_updated_at", Instant.now().toString())));
        s.route("GET", "/api/placements", c -> Reply.ok(Map.of("placements", c.server.table("offerwall_placements"))));
        s.route("GET", "/api/pub_app_configs", c -> Reply.ok(Map.of("configs", c.server.table("offerwall_configs"), "last_updated_at", Instant.now().toString())));
        s.route("POST", "/api/postbacks/sdk", OfferwallEndpoints::postback);
    }

    /** Keeps the request's parameters (and the ad id of the path) in a table; answers {} . */
    private static Reply record(Call c, String table, Map<String, Object> extra) {
        Map<String, Object> r = new LinkedHashMap<>(c.params);
        r.putAll(extra);
        r.put("at", Instant.now().toString());
        c.server.table(table).add(r);
        return Reply.ok(Map.of());
    }

    private static boolean optedOut(Call c, Object adId) {
        return c.server.table("offerwall_optouts").stream().anyMatch(r -> String.valueOf(adId).equals(r.get("id")));
    }

    private static boolean completed(Call c, Object adId) {
        return c.server.table("offerwall_postbacks").stream().anyMatch(r -> String.valueOf(adId).equals(r.get("ad_id")));
    }

    /** A completion: the participation's ad (by click_key) pays its reward once to the user named by nickname. */
    private static Reply postback(Call c) {
        Map<String, Object> participation = null;
        for (Map<String, Object> p : c.server.table("offerwall_participations")) {
            if (p.get("click_key").equals(c.param("click_key"))) participation = p;
        }
        if (participation == null) return Reply.error(400, 400, "unknown click_key");
        if (participation.containsKey("completed_at")) return Reply.error(409, 409, "already completed");
        participation.put("completed_at", Instant.now().toString());
        Object adId = participation.get("id");
        c.server.table("offerwall_postbacks").add(new LinkedHashMap<>(Map.of("ad_id", String.valueOf(adId),
                "click_key", c.param("click_key"))));
        User u = c.server.accounts.byNickname(String.valueOf(participation.getOrDefault("nickname",
                participation.getOrDefault("uid", ""))));
        if (u != null) {
            for (Map<String, Object> ad : c.server.table("offerwall_ads")) {
                if (String.valueOf(ad.get("id")).equals(String.valueOf(adId))) {
                    synchronized (u) {
                        u.currentSave += ((Number) ad.getOrDefault("reward", 0)).intValue();
                    }
                }
            }
        }
        return Reply.ok(Map.of());
    }
}
