// Part of the stand-in for the app's servers (see StubServer): the offerwall SDK's servers (ServerUrls' logic, list and
// postback hosts, all on this server) — LogicService (api/ads, api/ads/{id}, impression, participate, optout, tags,
// placements, pub_app_configs, uids/agreement) and PostbackService (api/postbacks/sdk). Ads are rows of the table
// "ofw_ads"; each user (uid / user_id parameter) has its own participations, opt-outs and completions, and a
// postback for a click key completes that participation once and credits the ad's reward to the user (the account
// whose id or nickname is the uid, and the uid's offerwall points). Also the app's own offerwall lists of the main server
// (/get_offer_wall_list, /api/v2/ads/cpe_offerwall_list_and_history) over the lock screen's ad table.
package stubs.server;

import com.google.gson.JsonElement;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OfferwallEndpoints {
    /** Rows: the Ad fields (id, title, reward, package_name, view_url, ad_type_code, tab_id, tag_ids, ...). */
    static final String ADS = "ofw_ads";
    /** Rows: click_key, uid, ad_id, reward, completed. */
    static final String PARTICIPATIONS = "ofw_participations";
    static final String OPTOUTS = "ofw_optouts";
    static final String IMPRESSIONS = "ofw_impressions";
    static final String AGREEMENTS = "ofw_agreements";
    /** Rows: uid, points (rewards credited by postbacks). */
    static final String POINTS = "ofw_points";
    /** Rows: id, name, slug. */
    static final String TAGS = "ofw_tags";
    /** Rows: id, name, slug, tags. */
    static final String TABS = "ofw_tabs";
    /** Rows: name, value, type. */
    static final String CONFIGS = "ofw_pub_app_configs";
    /** How long the app may keep the ad list (X-Expired-At). */
    static final long LIST_TTL_MILLIS = 10 * 60 * 1000;
    /** When the tags and publisher configs were last changed (sent as their last_updated_at). */
    static final String TABLES_UPDATED_AT = "2026-01-01T00:00:00+0000";

    /** The reward kinds (RewardRepository reads them from the ad list; the lists show the top one's name). */
    static final List<Map<String, Object>> REWARD_TYPES =
            List.of(GramEndpoints.row("id", 1, "name", "캐시", "priority", 1, "unit", "원"));

    static void register(StubServer s) {
        if (s.table(TAGS).isEmpty()) {
            s.table(TAGS).add(GramEndpoints.row("id", 1, "name", "설치형", "slug", "install"));
            s.table(TAGS).add(GramEndpoints.row("id", 2, "name", "참여형", "slug", "action"));
        }
        if (s.table(TABS).isEmpty()) {
            s.table(TABS).add(GramEndpoints.row("id", 1, "name", "전체", "slug", "all", "tags", new ArrayList<>(s.table(TAGS))));
        }
        if (s.table(ADS).isEmpty()) {
            s.table(ADS).add(ad(101, "앱 설치하고 포인트 받기", 300, "com.example.game", "cpi", 1));
            s.table(ADS).add(ad(102, "회원가입하고 포인트 받기", 500, "", "cpa", 2));
        }
        s.route("POST", "/api/uids/agreement", c -> {
            String uid = uid(c);
            if (uid == null) return Reply.error(400, 400, "uid is required");
            c.server.table(AGREEMENTS).add(GramEndpoints.row("uid", uid, "at", now()));
            return new Reply(204, "", "application/json");
        });
        s.route("GET", "/api/ads", OfferwallEndpoints::adList);
        s.route("GET", "/api/ads/{id}", c -> {
            Map<String, Object> ad = find(c, c.param("id"));
            return ad == null ? Reply.error(404, 404, "종료된 광고입니다.") : Reply.ok(adJson(c, ad, uid(c)));
        });
        s.route("POST", "/api/ads/impression", c -> {
            String uid = uid(c);
            JsonElement ads = c.json == null ? null : c.json.get("ads");
            int n = 0;
            if (ads != null && ads.isJsonArray()) {
                for (JsonElement e : ads.getAsJsonArray()) {
                    c.server.table(IMPRESSIONS).add(GramEndpoints.row("uid", uid, "ad", StubServer.GSON.fromJson(e, Object.class)));
                    n++;
                }
            }
            return Reply.ok(GramEndpoints.row("count", n));
        });
        s.route("POST", "/api/ads/{id}/participate", OfferwallEndpoints::participate);
        s.route("POST", "/api/ads/{id}/optout", c -> {
            String uid = uid(c);
            if (uid == null) return Reply.error(400, 400, "uid is required");
            if (find(c, c.param("id")) == null) return Reply.error(404, 404, "종료된 광고입니다.");
            c.server.table(OPTOUTS).add(GramEndpoints.row("uid", uid, "ad_id", c.param("id")));
            return new Reply(204, "", "application/json");
        });
        s.route("GET", "/api/tags", c -> Reply.ok(GramEndpoints.row("tags", c.server.table(TAGS), "last_updated_at", TABLES_UPDATED_AT)));
        s.route("GET", "/api/placements", c -> {
            List<Map<String, Object>> ads = visibleAds(c, uid(c));
            return Reply.ok(GramEndpoints.row("placements",
                    List.of(GramEndpoints.row("name", "main", "slug", "main", "ads", ads))));
        });
        s.route("GET", "/api/pub_app_configs", c -> Reply.ok(GramEndpoints.row("configs", c.server.table(CONFIGS),
                "last_updated_at", TABLES_UPDATED_AT)));
        s.route("POST", "/api/postbacks/sdk", OfferwallEndpoints::postback);
        // The app's own offerwall on the main server (OfferwallListActivity's instant tab: a plain array of ads;
        // OfferwallCpeTabFragment: the CPE missions in an envelope, each with the user's state), both taken from the
        // lock screen's ad table.
        s.route("*", "/get_offer_wall_list", c -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : c.server.table(LockEndpoints.ADS)) {
                if (INSTANT_TYPES.contains(LockEndpoints.num(ad.get("ad_type"), -1))) ads.add(ad);
            }
            return Reply.ok(ads);
        });
        s.route("GET", "/api/v2/ads/cpe_offerwall_list_and_history", OfferwallEndpoints::cpeList);
    }

    /** The install and action kinds of AdCategory (CPI_START, CPI_TSTORE, CPA_START, CPA_STS, CPA_CONDITION). */
    static final List<Integer> INSTANT_TYPES = List.of(6, 7, 12, 8, 17, 9, 14, 18, 20, 32);
    static final int CPE_TYPE = 35;

    /** event_status 0 open, 1 joined (the user clicked it), 2 ended (past end_date); event_complete 1 once its reward was credited. */
    private static Reply cpeList(Call c) {
        User u = c.namedUser();
        String now = LockEndpoints.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ad : c.server.table(LockEndpoints.ADS)) {
            if (LockEndpoints.num(ad.get("ad_type"), -1) != CPE_TYPE) continue;
            boolean joined = false;
            boolean credited = false;
            for (Map<String, Object> r : c.server.table(LockEndpoints.REPORTS)) {
                if (u == null || !u.nickname.equals(r.get("user")) || !"click".equals(r.get("kind"))) continue;
                if (LockEndpoints.num(r.get("ad_id"), -2) != LockEndpoints.num(ad.get("id"), -1)) continue;
                joined = true;
                credited |= LockEndpoints.num(r.get("reward"), 0) > 0;
            }
            Object end = ad.get("end_date");
            boolean ended = end != null && String.valueOf(end).compareTo(now) < 0;
            Map<String, Object> m = new LinkedHashMap<>(ad);
            m.put("event_status", ended ? 2 : joined ? 1 : 0);
            m.put("event_complete", credited ? 1 : 0);
            out.add(m);
        }
        return Reply.envelope(200, out);
    }

    private static Map<String, Object> ad(int id, String title, int reward, String pkg, String type, int tagId) {
        return GramEndpoints.row("id", id, "campaign_id", id, "title", title, "subtitle", "", "reward", reward,
                "reward_text", reward + "P", "thumb_image", "", "icon_image", "", "show_status", 0,
                "tag_ids", List.of(tagId), "tab_id", 1, "priority", 1, "ad_type_code", type,
                "reward_type_id", 1, "view_url", pkg.isEmpty() ? "https://ads.example/missions/" + id : "https://play.google.com/store/apps/details?id=" + pkg,
                "package_name", pkg,
                "call_to_action", "참여하기", "call_to_action_enabled", true,
                "view_items", GramEndpoints.row("title", title, "subtitle", "", "image", "", "title_bar", title,
                        "call_to_action", "참여하기", "call_to_action_enabled", true, "event_notice", reward + "P",
                        "notice_detail", "", "auto_participate", false));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
    }

    private static String uid(Call c) {
        String uid = c.param("uid", c.param("user_id"));
        return uid == null || uid.isEmpty() ? null : uid;
    }

    private static Map<String, Object> find(Call c, String id) {
        for (Map<String, Object> ad : c.server.table(ADS)) if (String.valueOf(ad.get("id")).equals(id)) return ad;
        return null;
    }

    private static Map<String, Object> participation(Call c, String uid, Object adId) {
        for (Map<String, Object> p : c.server.table(PARTICIPATIONS)) {
            if (p.get("uid").equals(uid) && String.valueOf(p.get("ad_id")).equals(String.valueOf(adId))) return p;
        }
        return null;
    }

    /** The ad as this user sees it: completed (1) once its postback came, ad_status 1 while a participation waits. */
    private static Map<String, Object> adJson(Call c, Map<String, Object> ad, String uid) {
        Map<String, Object> m = new LinkedHashMap<>(ad);
        Map<String, Object> p = uid == null ? null : participation(c, uid, ad.get("id"));
        boolean completed = p != null && Boolean.TRUE.equals(p.get("completed"));
        m.put("completed", completed ? 1 : 0);
        m.put("ad_status", p == null ? 0 : completed ? 2 : 1);
        return m;
    }

    private static List<Map<String, Object>> visibleAds(Call c, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ad : c.server.table(ADS)) {
            boolean optedOut = false;
            for (Map<String, Object> o : c.server.table(OPTOUTS)) {
                if (o.get("uid").equals(uid) && String.valueOf(ad.get("id")).equals(o.get("ad_id"))) optedOut = true;
            }
            if (!optedOut) out.add(adJson(c, ad, uid));
        }
        return out;
    }

    private static Reply adList(Call c) {
        String uid = uid(c);
        Map<String, Object> body = GramEndpoints.row("ads", visibleAds(c, uid), "tabs", c.server.table(TABS),
                "tags", c.server.table(TAGS), "reward_types", REWARD_TYPES);
        String expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(System.currentTimeMillis() + LIST_TTL_MILLIS));
        return Reply.ok(body)
                .header("X-Expired-At", expiry)
                .header("X-Tooltip-Expired-At", expiry)
                .header("X-Tag-Last-Updated-At", TABLES_UPDATED_AT)
                .header("X-Config-Last-Updated-At", TABLES_UPDATED_AT)
                .header("X-Server-Time", now());
    }

    private static Reply participate(Call c) {
        String uid = uid(c);
        if (uid == null) return Reply.error(400, 400, "uid is required");
        Map<String, Object> ad = find(c, c.param("id"));
        if (ad == null) return Reply.error(404, 404, "종료된 광고입니다.");
        Map<String, Object> p = participation(c, uid, ad.get("id"));
        if (p != null && Boolean.TRUE.equals(p.get("completed"))) return Reply.error(409, 409, "이미 참여한 광고입니다.");
        if (p == null) {
            p = GramEndpoints.row("click_key", UUID.randomUUID().toString(), "uid", uid, "ad_id", ad.get("id"),
                    "reward", ad.get("reward"), "completed", false);
            c.server.table(PARTICIPATIONS).add(p);
        }
        return Reply.ok(GramEndpoints.row("click_key", p.get("click_key"), "landing_url", ad.get("view_url"),
                "complete_delay_time", null));
    }

    /** The install / action postback: completes the click key's participation and credits its reward once. */
    private static Reply postback(Call c) {
        String clickKey = c.param("click_key");
        if (clickKey == null) return Reply.error(400, 400, "click_key is required");
        for (Map<String, Object> p : c.server.table(PARTICIPATIONS)) {
            if (!clickKey.equals(p.get("click_key"))) continue;
            synchronized (p) {
                if (Boolean.TRUE.equals(p.get("completed"))) return Reply.error(409, 409, "already completed");
                p.put("completed", true);
            }
            int reward = ((Number) p.get("reward")).intValue();
            String uid = (String) p.get("uid");
            credit(c, uid, reward);
            return Reply.ok(GramEndpoints.row("click_key", clickKey, "reward", reward));
        }
        return Reply.error(404, 404, "unknown click_key");
    }

    private static void credit(Call c, String uid, int reward) {
        synchronized (c.server.table(POINTS)) {
            Map<String, Object> row = null;
            for (Map<String, Object> r : c.server.table(POINTS)) if (uid.equals(r.get("uid"))) row = r;
            if (row == null) {
                row = GramEndpoints.row("uid", uid, "points", 0);
                c.server.table(POINTS).add(row);
            }
            row.put("points", ((Number) row.get("points")).intValue() + reward);
        }
        User u = c.server.accounts.byNickname(uid);
        if (u == null) {
            try {
                u = c.server.accounts.byId(Long.parseLong(uid));
            } catch (NumberFormatException ignored) {
            }
        }
        if (u != null) {
            synchronized (u) {
                u.currentSave += reward;
            }
        }
    }
}
