// Part of the stand-in for the app's servers (see StubServer): the offerwall SDK's servers (ServerUrls' logic, list and
// postback hosts, all on this server) — LogicService (api/ads, api/ads/{id}, impression, participate, optout, tags,
// placements, pub_app_configs, uids/agreement) and PostbackService (api/postbacks/sdk). Ads are rows of the table
// "ofw_ads"; each user (uid / user_id parameter) has its own participations, opt-outs and completions, and a
// postback for a click key completes that participation once and credits the ad's reward to the user (the account
// whose id or nickname is the uid, and the uid's offerwall points). An ad's view_url is its detail screen
// (vellezo://offerwall/ads/{id}); joining it lands on the ad's page here (/ofw/landing/{id}). The help request form
// (/help_requests/new, OfwSupportActivity) keeps what is sent. Also the app's own offerwall lists
// of the main server (/get_offer_wall_list, /api/v2/ads/cpe_offerwall_list_and_history) over the lock screen's ad
// table, a CPE mission's join (joinCpe, from /api/v2/ad/action_complete) and its history page (/cpe/participate/{id}).
package stubs.server;

import com.google.gson.JsonElement;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OfferwallEndpoints {
    /** Rows: the Ad fields (id, title, reward, package_name, view_url, ad_type_code, tab_id, tag_ids, start_at, ...). */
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
    /** Rows: email, message, at (what the help request form sent). */
    static final String HELP_REQUESTS = "ofw_help_requests";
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
            s.table(ADS).add(ad(101, "앱 설치하고 포인트 받기", 300, "com.example.game", "cpi", 1, "2026-01-10 09:00:00"));
            s.table(ADS).add(ad(102, "회원가입하고 포인트 받기", 500, "", "cpa", 2, "2026-01-20 09:00:00"));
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
        s.route("GET", "/ofw/landing/{id}", c -> {
            Map<String, Object> ad = find(c, c.param("id"));
            if (ad == null) return new Reply(404, page("종료된 광고", "<p>종료된 광고입니다.</p>"), "text/html; charset=utf-8");
            String todo = "cpi".equals(ad.get("ad_type_code")) ? "앱을 설치하고 실행하면" : "미션을 마치면";
            return Reply.html(page(String.valueOf(ad.get("title")), "<h1>" + ad.get("title") + "</h1><p>" + todo + " "
                    + ad.get("reward_text") + "가 적립됩니다.</p>"));
        });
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
        s.route("GET", "/help_requests/new", c -> Reply.html(page("이용문의",
                "<form method=\"post\" action=\"/help_requests\"><input type=\"email\" name=\"email\" placeholder=\"이메일\">"
                        + "<textarea name=\"message\" placeholder=\"문의 내용\"></textarea><button type=\"submit\">보내기</button></form>")));
        s.route("POST", "/help_requests", c -> {
            if (c.param("message", "").isBlank()) return new Reply(400, page("이용문의", "<p>문의 내용을 적어 주세요.</p>"), "text/html; charset=utf-8");
            c.server.table(HELP_REQUESTS).add(GramEndpoints.row("email", c.param("email", ""), "message", c.param("message"), "at", now()));
            return Reply.html(page("이용문의", "<p>문의가 접수되었습니다.</p>"));
        });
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
        s.route("GET", "/cpe/participate/{id}", OfferwallEndpoints::cpeHistory);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** The user's reports of a CPE mission (nickname parameter): when it was joined and what it has credited. */
    private static Reply cpeHistory(Call c) {
        User u = c.namedUser();
        Map<String, Object> ad = null;
        for (Map<String, Object> m : c.server.table(LockEndpoints.ADS)) if (LockEndpoints.num(m.get("id"), -2) == c.intParam("id", -1)) ad = m;
        if (u == null || ad == null) return new Reply(404, page("참여 내역", "<p>참여 내역을 찾을 수 없습니다.</p>"), "text/html; charset=utf-8");
        StringBuilder rows = new StringBuilder();
        for (Map<String, Object> r : c.server.table(LockEndpoints.REPORTS)) {
            if (!u.nickname.equals(r.get("user")) || LockEndpoints.num(r.get("ad_id"), -2) != LockEndpoints.num(ad.get("id"), -1)) continue;
            int reward = LockEndpoints.num(r.get("reward"), 0);
            rows.append("<li>").append(r.get("time")).append(reward > 0 ? " 적립 " + reward + "캐시" : " 참여").append("</li>");
        }
        return Reply.html(page("참여 내역", "<h1>" + ad.get("title") + "</h1><ul>"
                + (rows.length() == 0 ? "<li>참여 내역이 없습니다.</li>" : rows) + "</ul>"));
    }

    /**
     * A CPE mission joined on its offer screen (OfferwallActivity -> /api/v2/ad/action_complete with its ad_type): kept
     * as a "click" of no reward, which cpeList shows as joined (진행 중); its reward comes once the mission is done.
     */
    static Reply joinCpe(Call c, String user, int adId) {
        synchronized (c.server.table(LockEndpoints.REPORTS)) {
            boolean joined = false;
            for (Map<String, Object> r : c.server.table(LockEndpoints.REPORTS)) {
                joined |= user.equals(r.get("user")) && LockEndpoints.num(r.get("ad_id"), -2) == adId && "click".equals(r.get("kind"));
            }
            if (!joined) {
                c.server.table(LockEndpoints.REPORTS).add(GramEndpoints.row("user", user, "ad_id", adId, "key", 0, "reward", 0,
                        "day", LocalDate.now().toString(), "kind", "click", "time", LockEndpoints.now()));
            }
        }
        return Reply.envelope(200, List.of(GramEndpoints.row("reward", 0)));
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

    private static Map<String, Object> ad(int id, String title, int reward, String pkg, String type, int tagId, String startAt) {
        return GramEndpoints.row("id", id, "campaign_id", id, "title", title, "subtitle", "", "reward", reward,
                "reward_text", reward + "P", "thumb_image", "", "icon_image", "", "show_status", 0,
                "tag_ids", List.of(tagId), "tab_id", 1, "priority", 1, "ad_type_code", type,
                "reward_type_id", 1, "view_url", "vellezo://offerwall/ads/" + id, "start_at", startAt,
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
        return Reply.ok(GramEndpoints.row("click_key", p.get("click_key"), "landing_url", c.server.baseUrl() + "/ofw/landing/" + ad.get("id"),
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
