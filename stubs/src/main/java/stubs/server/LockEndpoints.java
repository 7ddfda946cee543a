// Part of the stand-in for the app's servers (see StubServer): the lock screen's ad and content server (NetworkApi,
// AdApiClient, ApiEndpoint's card calls, CardApiService) - the sync clock (/get_latest_time), the slot matrix
// (/api/v2/ads/meta_matrix), the ad list (the url the click reports hand out in ad_list_info), the click and showing
// reports (/click_infos2, /click_infos2_for_showing: a click credits the ad's reward, an install ad's its install, an unlock
// its view reward, once a day), the user's participation history and video ads (/api/v2/ads/participated_history,
// /api/v2/ad/action_complete, /api/v2/ad/preroll/details, start and complete), the lock
// screen's content cards and their view templates (/api/v2/contents/*), the content lists (/api/lists*), story posts
// (/series/posts/{id}/details), bookmarks per user (/api/bookmarks, /api/bookmarks/sync), likes and comments
// (/api/v2/social/counts, /api/social/*, /api/v2/resources/{hash}/comments). Ads, contents, templates and posts are rows
// of the tables below (filled by the operator or a test); each list's timestamp moves on when its rows change.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

final class LockEndpoints {
    /** Rows: the Ad fields (id, ad_type, title, reward, uri, image_path, end_date "yyyy-MM-dd HH:mm:ss", meta_types
     *  [..], ad_campaign, retargeting, ...). */
    static final String ADS = "lock_ads";
    /** One row: the MetaSlideStore (start/from/to_slot_index, meta_matrix, meta_type_infos); a default when empty. */
    static final String META = "lock_meta";
    /** Rows: the Content fields (id, view_template_id, title, landing_url, start_at / end_at, priority, ...). */
    static final String CONTENTS = "lock_contents";
    /** Rows: id, content (the template's component array). */
    static final String TEMPLATES = "lock_view_templates";
    /** Rows: the ContentPost fields (id, post_type, title, cover_image_url, group_name, landing_url, summary), its
     *  "category" (news, ent, sports, fun, living) and its "stories" (title, subtitle, image_url, source). */
    static final String POSTS = "lock_posts";
    /** Rows: user, resource_id, source_from. */
    static final String BOOKMARKS = "lock_bookmarks";
    /** Rows: user, url, comment_id (-1 for the post itself). */
    static final String LIKES = "lock_likes";
    /** Rows: id, url, parent_id, user, content, status, updated_at. */
    static final String COMMENTS = "lock_comments";
    /** Rows: user, ad_id, key (the event key), reward, day, kind ("click", "unlock", "showing"). */
    static final String REPORTS = "lock_reports";
    /** Rows: the LockscreenMenu fields (order, icon_url, landing_url, tooltips [{message, landing_url,
     *  background_color, text_color}]). */
    static final String MENUS = "lock_menus";

    /** The targeting values of an ad for anyone: any user type, sex and marriage, no residence, package, segment,
     *  device, install or OS filter. */
    static final Map<String, Object> NO_TARGETING = GramEndpoints.row("user_type", 2, "sex", 3, "marriage", 2,
            "residence1", -1, "residence2", -1, "package_check", "0", "seg_filter", "-1", "target_device", "0",
            "cpf_filter", "0", "pre_install_filter", "0", "multi_app_target", "", "registered_from", -1,
            "registered_to", -1, "target_os_ver", 0, "retargeting", 0);

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    static final int PAGE_SIZE = 20;
    static final String[] CATEGORIES = {"news", "ent", "sports", "fun", "living"};

    /** The last timestamp handed out by any server in this process (timestamps only move forward). */
    private static final AtomicLong lastStamp = new AtomicLong();
    /** Per server and list: the rows' hash and the time they were first seen so. */
    private static final Map<String, Object[]> stamps = new java.util.concurrent.ConcurrentHashMap<>();

    static void register(StubServer s) {
        if (s.table(ADS).isEmpty()) {
            s.table(ADS).add(GramEndpoints.row("id", 7001, "ad_type", 1, "title", "오늘의 특가 보러가기", "reward", 2,
                    "reward_view", 1, "uri", "https://shop.example/deal", "image_path", "", "ad_campaign", 701,
                    "end_date", "2099-12-31 23:59:59", "meta_types", List.of(0)));
        }
        // NetworkApi.fetchLatestTime: the ad list's time as text (AdApiClient wraps it as ad_list_timestamp).
        s.route("*", "/get_latest_time", c -> new Reply(200, stamp(c.server, ADS), "text/plain; charset=utf-8"));
        // NetworkApi.fetchAdMetaMatrix: ApiResult<MetaSlideStore>, one store.
        s.route("*", "/api/v2/ads/meta_matrix", c -> Reply.envelope(200, List.of(meta(c.server))));
        // ApiRepository.fetchLockscreenMenus (the lock screen's MenuWidget): ApiResult<LockscreenMenu>, the menu rows.
        s.route("GET", "/api/v2/lockscreen_menus", c -> Reply.envelope(200, new ArrayList<>(c.server.table(MENUS))));
        // The ad list (AdApiClient.getAdList -> Ad.parseList): a plain array of the ads that fit the user.
        s.route("*", "/api/v2/ads/list", c -> {
            List<Object> ads = new ArrayList<>();
            int age = c.intParam("age", -1);
            for (Map<String, Object> ad : c.server.table(ADS)) {
                if (age >= 0 && (num(ad.get("age_from"), 0) > age || age > num(ad.get("age_to"), 200))) continue;
                // A targeting field the row doesn't name is sent as "anyone" (AdManager.passesTargeting's values).
                Map<String, Object> served = new LinkedHashMap<>(NO_TARGETING);
                served.putAll(ad);
                ads.add(served);
            }
            return Reply.ok(ads);
        });
        s.route("*", "/click_infos2", LockEndpoints::report);
        s.route("*", "/click_infos2_for_showing", LockEndpoints::report);
        // AdManager.syncParticipated (GET_PARTICIPATED_AD_LIST): the ads the user's click reports name, as UserSaveEntry rows.
        s.route("GET", "/api/v2/ads/participated_history", LockEndpoints::participated);
        // YouTubeVideoAdActivity.reportAdCompletion (AD_ACTION_COMPLETE): the video ad was watched to its end; credits
        // the ad's reward once per user.
        s.route("POST", "/api/v2/ad/action_complete", LockEndpoints::actionComplete);
        // YouTubeVideoContentActivity.loadPrerollDetails (AD_PREROLL_DETAILS): the prerolls of the ad that opened the
        // video (its row's "prerolls": id, youtube_id, landing_url, message, reward_amount, reward_time, skip_time).
        s.route("GET", "/api/v2/ad/preroll/details", c -> {
            for (Map<String, Object> ad : c.server.table(ADS)) {
                if (num(ad.get("id"), -2) == c.intParam("ad_id", -1)) {
                    return Reply.envelope(200, ad.get("prerolls") != null ? ad.get("prerolls") : List.of());
                }
            }
            return Reply.envelopeError(404, "광고를 찾을 수 없습니다.");
        });
        // YouTubeVideoContentActivity.notifyPrerollStart / completePrerollReward (AD_PREROLL_START / _COMPLETE): the
        // preroll pr_ad_id of the ad began playing / was watched past its reward time; the latter credits the
        // preroll's reward_amount once per user.
        s.route("POST", "/api/v2/ad/preroll/start", c -> preroll(c, "preroll_start"));
        s.route("POST", "/api/v2/ad/preroll/complete", c -> preroll(c, "preroll"));
        // AdApiClient.getContent (NetworkApi.fetchPosts): the unexpired contents, a page of "size" (default 20).
        s.route("*", "/api/v2/contents/posts", c -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> m : c.server.table(CONTENTS)) {
                Object end = m.get("end_at");
                if (end == null || parse(end.toString(), "yyyy-MM-dd HH:mm:ss") > now) open.add(m);
            }
            open.sort(Comparator.comparingInt(m -> -num(m.get("priority"), 0)));
            int page = Math.max(1, c.intParam("page", 1)), size = c.intParam("size", PAGE_SIZE);
            if (size <= 0) size = PAGE_SIZE;
            List<Object> body = new ArrayList<>(open.subList(Math.min(open.size(), (page - 1) * size), Math.min(open.size(), page * size)));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("options", Map.of("status_code", 200));
            r.put("body", body);
            r.put("meta", Map.of("contents_timestamp", stamp(c.server, CONTENTS), "total_count", open.size()));
            return Reply.ok(r);
        });
        // AdApiClient.getViewTemplate (NetworkApi.fetchTemplates): every view template.
        s.route("*", "/api/v2/contents/templates", c -> Reply.envelope(200, new ArrayList<>(c.server.table(TEMPLATES))));
        // ApiEndpoint GET_BEST_CONTENT (most liked first) and GET_*_CONTENT (one category, newest first), paged by offset.
        s.route("GET", "/api/lists", c -> postList(c, null));
        s.route("GET", "/api/lists/{category}", c -> postList(c, c.param("category")));
        s.route("GET", "/series/posts/{post_id}/details", c -> {
            Map<String, Object> post = post(c.server, c.intParam("post_id", -1));
            if (post == null) return Reply.error(404, 404, "no such post");
            if (c.param("post_type_video") != null) return Reply.ok(videoPost(c.server, post));
            Map<String, Object> body = new LinkedHashMap<>(post);
            body.put("publisher_exists", post.get("group_name") != null);
            return Reply.ok(body);
        });
        // ApiEndpoint.GET_BOOKMARKS: the user's bookmarked posts, newest bookmark first.
        s.route("GET", "/api/bookmarks", c -> {
            String user = user(c);
            List<Object> posts = new ArrayList<>();
            List<Map<String, Object>> rows = new ArrayList<>(c.server.table(BOOKMARKS));
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, Object> b = rows.get(i);
                if (!user.equals(b.get("user"))) continue;
                Map<String, Object> post = post(c.server, postId(String.valueOf(b.get("resource_id"))));
                if (post != null) posts.add(post);
            }
            return Reply.envelope(200, Map.of("bookmarks", posts));
        });
        // ApiEndpoint.SYNC_BOOKMARKS: updates {resource_id: {save_type 1 add / 0 remove, source_from}}; answers the
        // user's bookmarked resource ids.
        s.route("POST", "/api/bookmarks/sync", c -> {
            String user = user(c);
            String raw = c.param("updates", "{}");
            JsonObject updates = JsonParser.parseString(raw).getAsJsonObject();
            List<Map<String, Object>> table = c.server.table(BOOKMARKS);
            for (Map.Entry<String, JsonElement> e : updates.entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                table.removeIf(b -> user.equals(b.get("user")) && e.getKey().equals(b.get("resource_id")));
                if (u.has("save_type") && u.get("save_type").getAsInt() == 1) {
                    table.add(GramEndpoints.row("user", user, "resource_id", e.getKey(),
                            "source_from", u.has("source_from") ? u.get("source_from").getAsInt() : -1));
                }
            }
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> b : table) if (user.equals(b.get("user"))) ids.add(b.get("resource_id"));
            return Reply.envelope(200, Map.of("bookmarks", ids));
        });
        s.route("GET", "/api/v2/social/counts", c -> {
            String url = c.param("url", "");
            return Reply.envelope(200, List.of(GramEndpoints.row("url", url, "likes_count", likes(c.server, url, -1),
                    "comments_count", comments(c.server, url, null).size(), "liked", liked(c.server, user(c), url, -1))));
        });
        // CardApiService.likePostOrComment: {key, url, comment_id, liked}.
        s.route("POST", "/api/social/like", c -> {
            String user = user(c);
            String url = c.param("url", "");
            int commentId = c.intParam("comment_id", -1);
            boolean like = Boolean.parseBoolean(c.param("liked", "false"));
            c.server.table(LIKES).removeIf(l -> user.equals(l.get("user")) && url.equals(l.get("url")) && num(l.get("comment_id"), -1) == commentId);
            if (like) c.server.table(LIKES).add(GramEndpoints.row("user", user, "url", url, "comment_id", commentId));
            return Reply.ok(GramEndpoints.row("liked", like, "result", "ok"));
        });
        s.route("GET", "/api/v2/resources/{resource_hash}/comments", c -> commentList(c, null));
        s.route("GET", "/api/v2/resources/{resource_hash}/comments/{comment_id}/replies",
                c -> commentList(c, c.intParam("comment_id", -1)));
        // CardApiService.createComment: {key, content, url, parent_id}; a reply takes its parent's url.
        s.route("POST", "/api/social/comments", c -> {
            String content = c.param("content", "");
            if (content.trim().isEmpty()) return Reply.error(400, 400, "empty comment");
            Integer parentId = c.param("parent_id") == null ? null : c.intParam("parent_id", -1);
            String url = c.param("url");
            if (parentId != null) {
                Map<String, Object> parent = comment(c.server, parentId);
                if (parent == null) return Reply.error(404, 404, "no such comment");
                url = (String) parent.get("url");
            }
            List<Map<String, Object>> table = c.server.table(COMMENTS);
            int id = 1;
            for (Map<String, Object> m : table) id = Math.max(id, num(m.get("id"), 0) + 1);
            table.add(GramEndpoints.row("id", id, "url", url, "parent_id", parentId, "user", user(c), "content", content,
                    "status", 1, "updated_at", now()));
            return Reply.ok(Map.of());
        });
        s.route("PUT", "/api/social/comments/{comment_id}", c -> {
            Map<String, Object> m = comment(c.server, c.intParam("comment_id", -1));
            if (m == null) return Reply.error(404, 404, "no such comment");
            if (!user(c).equals(m.get("user"))) return Reply.error(403, 403, "not the writer");
            m.put("content", c.param("content", ""));
            m.put("updated_at", now());
            return Reply.ok(Map.of());
        });
        s.route("DELETE", "/api/social/comments/{comment_id}", c -> {
            Map<String, Object> m = comment(c.server, c.intParam("comment_id", -1));
            if (m == null) return Reply.error(404, 404, "no such comment");
            if (!user(c).equals(m.get("user"))) return Reply.error(403, 403, "not the writer");
            c.server.table(COMMENTS).remove(m);
            return Reply.ok(Map.of());
        });
    }

    /** The time a list last changed (its rows' content first seen so), as "yyyy-MM-dd HH:mm:ss Z". */
    static String stamp(StubServer server, String table) {
        String key = System.identityHashCode(server) + "/" + table;
        int hash = String.valueOf(table.equals(META) ? meta(server) : server.table(table)).hashCode();
        Object[] seen = stamps.get(key);
        if (seen == null || (int) seen[0] != hash) {
            long now = System.currentTimeMillis() / 1000 * 1000;
            long t = lastStamp.updateAndGet(prev -> Math.max(now, prev + 1000));
            seen = new Object[] {hash, t};
            stamps.put(key, seen);
        }
        return new SimpleDateFormat(TIME_FORMAT).format(new Date((long) seen[1]));
    }

    private static Map<String, Object> meta(StubServer server) {
        if (!server.table(META).isEmpty()) return server.table(META).get(0);
        // One slot with one slide per meta type the ads name (0 when none), each type preloading one ad.
        java.util.TreeSet<Integer> types = new java.util.TreeSet<>();
        for (Map<String, Object> ad : server.table(ADS)) {
            Object t = ad.get("meta_types");
            if (t instanceof List<?> l) for (Object o : l) types.add(num(o, 0));
        }
        if (types.isEmpty()) types.add(0);
        List<Object> slides = new ArrayList<>(), infos = new ArrayList<>();
        for (int t : types) {
            slides.add(GramEndpoints.row("type", t, "filter_list", List.of()));
            infos.add(GramEndpoints.row("meta_type", t, "preload", 1, "next_meta_types", List.of(), "repeat_in_priority", true));
        }
        return GramEndpoints.row("start_slot_index", 0, "from_slot_index", 0, "to_slot_index", 0,
                "meta_matrix", List.of(Map.of("slots", List.of(Map.of("slides", slides)))), "meta_type_infos", infos);
    }

    /** A report of the lock screen (NetworkApi.sendClickInfo; click_info[ad_type] is the event key, 100000 added when
     *  the ad was on screen a while): 9999 the ad was shown, 4 the user unlocked past it (credits its reward_view), 7 the
     *  ad's app was installed, any other a click (credits its reward). Each ad credits a user once a day per kind. The answer carries the lists'
     *  timestamps and where the ad list is (AdManager.handleServerResponse). */
    private static Reply report(Call c) {
        int adId = c.intParam("adv_id", -1);
        int key = c.intParam("click_info[ad_type]", -1) % 100000;
        String kind = key == 9999 ? "showing" : key == 4 ? "unlock" : key == 7 ? "install" : "click";
        User u = c.namedUser();
        String user = u != null ? u.nickname : user(c);
        String day = LocalDate.now().toString();
        int credited = 0;
        Map<String, Object> ad = null;
        for (Map<String, Object> m : c.server.table(ADS)) if (num(m.get("id"), -2) == adId) ad = m;
        // A video ad (ad_type 26) is rewarded when it was watched to its end (/api/v2/ad/action_complete), an install
        // ad (ad_type 6, 12) when its app was installed (7, InstallReceiver), not on their click.
        int type = ad == null ? 0 : num(ad.get("ad_type"), 0);
        if (ad != null && !kind.equals("showing") && !(kind.equals("click") && (type == 26 || type == 6 || type == 12))) {
            boolean already = false;
            for (Map<String, Object> r : c.server.table(REPORTS)) {
                already |= user.equals(r.get("user")) && num(r.get("ad_id"), -2) == adId && kind.equals(r.get("kind")) && day.equals(r.get("day"));
            }
            if (!already) {
                credited = num(ad.get(kind.equals("unlock") ? "reward_view" : "reward"), 0);
                // A member whose reward account is a group earns for the group (RewardGroupEndpoints.credit).
                if (u != null && !RewardGroupEndpoints.credit(c.server, u, credited)) u.currentSave += credited;
            }
        }
        c.server.table(REPORTS).add(GramEndpoints.row("user", user, "ad_id", adId, "key", key, "reward", credited, "day", day, "kind", kind, "time", now()));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", ad == null && adId > 0 ? -1 : 0);
        r.put("reward", credited);
        r.put("ad_list_timestamp", stamp(c.server, ADS));
        r.put("meta_matrix_timestamp", stamp(c.server, META));
        r.put("contents_timestamp", stamp(c.server, CONTENTS));
        r.put("view_templates_timestamp", stamp(c.server, TEMPLATES));
        r.put("ad_list_info", Map.of("url", c.server.baseUrl() + "/api/v2/ads/list", "group", "0"));
        return Reply.ok(r);
    }

    /** The reward of a watched video ad: {"body": [{reward, complete_time}]}, or an errors list when the ad is unknown
     *  or the user had it already. */
    private static Reply actionComplete(Call c) {
        int adId = c.intParam("ad_id", -1);
        User u = c.namedUser();
        String user = u != null ? u.nickname : user(c);
        Map<String, Object> ad = null;
        for (Map<String, Object> m : c.server.table(ADS)) if (num(m.get("id"), -2) == adId) ad = m;
        if (ad == null) return Reply.envelopeError(404, "광고를 찾을 수 없습니다.");
        if (num(ad.get("ad_type"), -1) == OfferwallEndpoints.CPE_TYPE) return OfferwallEndpoints.joinCpe(c, user, adId);
        for (Map<String, Object> r : c.server.table(REPORTS)) {
            if (user.equals(r.get("user")) && num(r.get("ad_id"), -2) == adId && "complete".equals(r.get("kind"))) {
                return Reply.envelopeError(409, "이미 참여한 광고입니다.");
            }
        }
        int reward = num(ad.get("reward"), 0);
        if (u != null && !RewardGroupEndpoints.credit(c.server, u, reward)) u.currentSave += reward;
        c.server.table(REPORTS).add(GramEndpoints.row("user", user, "ad_id", adId, "key", 0, "reward", reward,
                "day", LocalDate.now().toString(), "kind", "complete", "time", now()));
        String completed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        return Reply.envelope(200, List.of(GramEndpoints.row("reward", reward, "complete_time", completed)));
    }

    /** A preroll report (kind "preroll_start" or "preroll"): {"body": [{pr_ad_id, reward}]}, the reward credited
     *  only by the first "preroll" of the user for that preroll; an errors list when the preroll is unknown or the
     *  user had its reward already. */
    private static Reply preroll(Call c, String kind) {
        User u = c.namedUser();
        String user = u != null ? u.nickname : user(c);
        int adId = c.intParam("ad_id", -1), prerollId = c.intParam("pr_ad_id", -1);
        Map<?, ?> preroll = null;
        for (Map<String, Object> ad : c.server.table(ADS)) {
            if (num(ad.get("id"), -2) != adId || !(ad.get("prerolls") instanceof List<?> l)) continue;
            for (Object p : l) if (p instanceof Map<?, ?> m && num(m.get("id"), -2) == prerollId) preroll = m;
        }
        if (preroll == null) return Reply.envelopeError(404, "광고를 찾을 수 없습니다.");
        int reward = 0;
        if (kind.equals("preroll")) {
            for (Map<String, Object> r : c.server.table(REPORTS)) {
                if (user.equals(r.get("user")) && num(r.get("ad_id"), -2) == prerollId && kind.equals(r.get("kind"))) {
                    return Reply.envelopeError(409, "이미 적립된 광고입니다.");
                }
            }
            reward = num(preroll.get("reward_amount"), 0);
            if (u != null && !RewardGroupEndpoints.credit(c.server, u, reward)) u.currentSave += reward;
        }
        c.server.table(REPORTS).add(GramEndpoints.row("user", user, "ad_id", prerollId, "key", 0, "reward", reward,
                "day", LocalDate.now().toString(), "kind", kind, "time", now()));
        return Reply.envelope(200, List.of(GramEndpoints.row("pr_ad_id", prerollId, "reward", reward)));
    }

    /** A video post as the player asks for it (ApiRepository.fetchVideoPostDetails, ResponseVideoPost): its group,
     *  its "videos" rows (id, video_id, title, description, landing_title, landing_url, live_flag, view_count) and the
     *  other video posts (post_type 1) as recommendations. */
    private static Map<String, Object> videoPost(StubServer s, Map<String, Object> post) {
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> p : s.table(POSTS)) {
            if (p == post || num(p.get("post_type"), -1) != 1) continue;
            Object videos = p.get("videos");
            Object first = videos instanceof List<?> l && !l.isEmpty() ? l.get(0) : null;
            recommended.add(GramEndpoints.row("post_id", p.get("id"), "video_id", first instanceof Map<?, ?> m ? m.get("id") : 0,
                    "title", p.get("title"), "name", p.get("group_name"), "thumb_image_url", p.get("cover_image_url"), "video_type", 0));
        }
        return GramEndpoints.row("post_id", post.get("id"),
                "group_info", GramEndpoints.row("id", num(post.get("group_id"), 0), "title", post.get("group_name"), "subtitle", post.get("summary")),
                "ad_info", null, "video", post.get("videos") != null ? post.get("videos") : List.of(), "recommend_video_list", recommended);
    }

    /** The ads the user took part in (their click reports and watched video ads), once each: "completed" those that
     *  credited a reward, "participated" the others; id, ad_campaign, title, reward, package_name, ad_type and the
     *  report's date, in an envelope. */
    private static Reply participated(Call c) {
        User u = c.namedUser();
        String user = u != null ? u.nickname : user(c);
        List<Object> completed = new ArrayList<>(), participated = new ArrayList<>();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        // Rewarded reports first, so an ad clicked and later rewarded counts as completed.
        for (boolean rewarded : new boolean[] {true, false}) {
            for (Map<String, Object> r : c.server.table(REPORTS)) {
                int adId = num(r.get("ad_id"), -2);
                boolean taken = "click".equals(r.get("kind")) || "complete".equals(r.get("kind")) || "install".equals(r.get("kind"));
                if (!user.equals(r.get("user")) || !taken || (num(r.get("reward"), 0) > 0) != rewarded) continue;
                Map<String, Object> ad = null;
                for (Map<String, Object> m : c.server.table(ADS)) if (num(m.get("id"), -2) == adId) ad = m;
                if (ad == null || !seen.add(adId)) continue;
                (rewarded ? completed : participated).add(GramEndpoints.row("id", adId, "ad_campaign", num(ad.get("ad_campaign"), 0),
                        "title", ad.get("title"), "reward", num(r.get("reward"), 0), "package_name", ad.get("package_name"),
                        "ad_type", num(ad.get("ad_type"), 0), "date", r.get("time")));
            }
        }
        return Reply.envelope(200, GramEndpoints.row("completed", completed, "participated", participated));
    }

    private static Reply postList(Call c, String category) {
        if (category != null && !List.of(CATEGORIES).contains(category)) return Reply.envelopeError(404, "no such category");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> p : c.server.table(POSTS)) if (category == null || category.equals(p.get("category"))) posts.add(p);
        if (category == null) {
            posts.sort(Comparator.comparingInt(p -> -likes(c.server, resourceId(num(p.get("id"), -1)), -1)));
        } else {
            posts.sort(Comparator.comparingInt(p -> -num(p.get("id"), 0)));
        }
        int offset = Math.max(0, c.intParam("offset", 0));
        int end = Math.min(posts.size(), offset + PAGE_SIZE);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("offset", end < posts.size() ? end : -1);
        body.put("posts", new ArrayList<>(posts.subList(Math.min(offset, posts.size()), end)));
        return Reply.envelope(200, body);
    }

    private static Reply commentList(Call c, Integer parentId) {
        String url = c.param("url", "");
        String user = user(c);
        List<Map<String, Object>> all = comments(c.server, url, parentId);
        int offset = Math.max(0, c.intParam("offset", 0));
        List<Object> body = new ArrayList<>();
        for (Map<String, Object> m : all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + PAGE_SIZE))) {
            int id = num(m.get("id"), -1);
            body.add(GramEndpoints.row("id", id, "nickname", m.get("user"), "updated_at", m.get("updated_at"),
                    "content", m.get("content"), "status", m.get("status"),
                    "children_count", parentId == null ? comments(c.server, url, id).size() : 0,
                    "is_liked", liked(c.server, user, url, id), "is_best", false, "likes_count", likes(c.server, url, id)));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("options", Map.of("status_code", 200));
        r.put("body", body);
        r.put("meta", Map.of("total_count", all.size(), "best_count", 0));
        return Reply.ok(r);
    }

    /** The comments on a url (top level when parentId is null), oldest first. */
    private static List<Map<String, Object>> comments(StubServer s, String url, Integer parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table(COMMENTS)) {
            if (url.equals(m.get("url")) && Objects.equals(parentId, m.get("parent_id"))) list.add(m);
        }
        return list;
    }

    private static Map<String, Object> comment(StubServer s, int id) {
        for (Map<String, Object> m : s.table(COMMENTS)) if (num(m.get("id"), -2) == id) return m;
        return null;
    }

    private static int likes(StubServer s, String url, int commentId) {
        int n = 0;
        for (Map<String, Object> l : s.table(LIKES)) if (url.equals(l.get("url")) && num(l.get("comment_id"), -1) == commentId) n++;
        return n;
    }

    private static boolean liked(StubServer s, String user, String url, int commentId) {
        for (Map<String, Object> l : s.table(LIKES)) {
            if (user.equals(l.get("user")) && url.equals(l.get("url")) && num(l.get("comment_id"), -1) == commentId) return true;
        }
        return false;
    }

    private static Map<String, Object> post(StubServer s, int id) {
        for (Map<String, Object> p : s.table(POSTS)) if (num(p.get("id"), -2) == id) return p;
        return null;
    }

    /** The resource id the app gives a post (CommentApi.toResourceId). */
    static String resourceId(int postId) {
        return "csld://resources/posts/" + postId;
    }

    private static int postId(String resourceId) {
        try {
            return Integer.parseInt(resourceId.substring(resourceId.lastIndexOf('/') + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Who is asking: the plain nickname (sent plain, encrypted, or as the encrypted key of the card calls). */
    private static String user(Call c) {
        String plain = c.param("nickname");
        if (plain != null && !plain.isEmpty()) return plain;
        return String.valueOf(c.server.accounts.plain(c.param("nickname_enc", c.param("key", ""))));
    }

    static int num(Object o, int fallback) {
        if (o instanceof Number n) return n.intValue();
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
