// Part of the stand-in for the app's servers (see StubServer): the Cashstagram API of ApiService / UploadService
// (/domains, /api/v1/posts|channel|comments|banners|categories|category|report|attachments ...). Channels belong to
// the user of the X-NBT-ACCESS-TOKEN header (made on first use); posts, comments, likes, follows, votes, reports and
// impressions are kept in the server's tables, uploaded files' bytes in its files (StubServer serves them under /files/),
// and every answer is computed from them (Post, Channel, Comment, VoteInfo fields; dates in GsonUtils'
// "yyyy-MM-dd'T'HH:mm:ss+SS").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Seeds the category and report-reason tables when they are empty, then binds each route to a
 * handler that first resolves the caller's channel with me(), answering 401 without a valid token.
 * Answers are built as copies of stored rows, with counts and flags derived at request time:
 * likes, follows and comment likes sit in the static MARKS sets keyed "kind:id", follow_status is
 * "0" to "3" from both follow directions, and each channel's single vote is kept in a "voters" map
 * inside the post row. Post, channel, comment and attachment ids come from one static counter, so
 * a given id belongs to only one row. Post and follower lists are sorted or filtered first and
 * then cut into pages of 20. Photos must first be uploaded through /api/v1/attachments, because
 * createPost rejects any attachment id that is not in the attachments table and leaves out
 * thumbnail uploads.
 */
final class GramEndpoints {
    static final String CHANNELS = "gram_channels";
    static final String POSTS = "gram_posts";
    static final String COMMENTS = "gram_comments";
    static final String ATTACHMENTS = "gram_attachments";
    /** Rows: screen, image_url, width, height, landing_url. */
    static final String BANNERS = "gram_banners";
    /** Rows: slug, name, priority, is_home_enabled, is_upload_enabled. */
    static final String CATEGORIES = "gram_categories";
    /** Rows: type (post/comment), id, description. */
    static final String REPORT_REASONS = "gram_report_reasons";
    static final String REPORTS = "gram_reports";
    static final int PAGE_SIZE = 20;

    private static final AtomicInteger IDS = new AtomicInteger(1000);
    /** "post:12" / "comment:3" / "follow:5" -> channel ids that liked / follow it. */
    private static final Map<String, Set<Integer>> MARKS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        if (s.table(CATEGORIES).isEmpty()) {
            s.table(CATEGORIES).add(category("daily", "일상", 1));
            s.table(CATEGORIES).add(category("pet", "반려동물", 2));
        }
        if (s.table(REPORT_REASONS).isEmpty()) {
            for (String type : new String[] {"post", "comment"}) {
                s.table(REPORT_REASONS).add(row("type", type, "id", 1, "description", "욕설/비방"));
                s.table(REPORT_REASONS).add(row("type", type, "id", 2, "description", "음란물"));
                s.table(REPORT_REASONS).add(row("type", type, "id", 3, "description", "광고/도배"));
            }
        }
        s.route("GET", "/domains", c -> Reply.ok(row("api_base_url", c.server.baseUrl() + "/",
                "upload_base_url", c.server.baseUrl() + "/")));
        s.route("GET", "/api/v1/categories", c -> Reply.ok(row("categories", c.server.table(CATEGORIES))));
        s.route("GET", "/api/v1/banners/{screen}", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : c.server.table(BANNERS)) if (c.param("screen").equals(b.get("screen"))) out.add(b);
            return Reply.ok(row("banners", out));
        });
        s.route("GET", "/api/v1/category/{slug}/posts", c -> postList(c, p -> "new".equals(c.param("slug"))
                || c.param("slug").equals(p.get("category_slug"))));
        s.route("POST", "/api/v1/posts", GramEndpoints::createPost);
        s.route("GET", "/api/v1/posts/vote_infos", GramEndpoints::voteInfos);
        s.route("POST", "/api/v1/posts/impression", GramEndpoints::impressions);
        s.route("GET", "/api/v1/posts/{id}", c -> withPost(c, "id", (me, p) -> Reply.ok(postJson(c, me, p))));
        s.route("DELETE", "/api/v1/posts/{id}", c -> withPost(c, "id", (me, p) -> {
            if (!p.get("channel_id").equals(me.get("id"))) return Reply.error(403, 403, "본인의 글만 삭제할 수 있습니다.");
            c.server.table(POSTS).remove(p);
            me.put("post_cnt", ((Number) me.get("post_cnt")).intValue() - 1);
            return new Reply(204, "", "application/json");
        }));
        s.route("GET", "/api/v1/posts/{id}/share", c -> withPost(c, "id", (me, p) -> Reply.ok(row("id", p.get("id"),
                "share_url", c.server.baseUrl() + "/cashstagram/post/" + p.get("id")))));
        s.route("POST", "/api/v1/posts/{id}/like", c -> withPost(c, "id", (me, p) -> mark(c, "post", p, me, true)));
        s.route("DELETE", "/api/v1/posts/{id}/like", c -> withPost(c, "id", (me, p) -> mark(c, "post", p, me, false)));
        s.route("GET", "/api/v1/posts/{post_id}/comments", c -> withPost(c, "post_id", (me, p) ->
                Reply.ok(row("comments", page(c, comments(c, me, p, false))))));
        s.route("GET", "/api/v1/posts/{post_id}/best-comments", c -> withPost(c, "post_id", (me, p) ->
                Reply.ok(row("comments", comments(c, me, p, true)))));
        s.route("POST", "/api/v1/posts/{post_id}/comments", GramEndpoints::createComment);
        s.route("DELETE", "/api/v1//comments/{comment_id}", GramEndpoints::deleteComment);
        s.route("POST", "/api/v1/comments/{comment_id}/like", c -> likeComment(c, true));
        s.route("DELETE", "/api/v1/comments/{comment_id}/like", c -> likeComment(c, false));
        s.route("GET", "/api/v1/channel/{id}", c -> withChannel(c, (me, ch) -> reply(me, channelJson(me, ch))));
        s.route("GET", "/api/v1/channel/{id}/{post_slug}", c -> withChannel(c, (me, ch) -> {
            Object id = ch.get("id");
            if ("votes".equals(c.param("post_slug"))) {
                return postList(c, p -> voters(p).containsKey(id));
            }
            return postList(c, p -> id.equals(p.get("channel_id")));
        }));
        s.route("PUT", "/api/v1/channel/me", c -> {
            Map<String, Object> me = me(c);
            if (me == null) return unauthorized();
            for (String k : new String[] {"description", "name", "display_name", "sns"}) {
                JsonElement v = c.json == null ? null : c.json.get(k);
                if (v != null && !v.isJsonNull()) me.put(k, StubServer.GSON.fromJson(v, Object.class));
            }
            return reply(me, channelJson(me, me));
        });
        s.route("PUT", "/api/v1/channel/me/{model_type}", c -> {
            Map<String, Object> me = me(c);
            if (me == null) return unauthorized();
            me.put(imageField(c.param("model_type")), c.param("url", ""));
            return reply(me, channelJson(me, me));
        });
        s.route("DELETE", "/api/v1/channel/me/{model_type}", c -> {
            Map<String, Object> me = me(c);
            if (me == null) return unauthorized();
            me.put(imageField(c.param("model_type")), "");
            return reply(me, channelJson(me, me));
        });
        s.route("POST", "/api/v1/channel/{id}/follow", c -> follow(c, true));
        s.route("DELETE", "/api/v1/channel/{id}/follow", c -> follow(c, false));
        s.route("GET", "/api/v1/channel/{id}/follower/{keyword}", c -> follows(c, true));
        s.route("GET", "/api/v1/channel/{id}/following/{keyword}", c -> follows(c, false));
        s.route("POST", "/api/v1/attachments/{id}/vote", GramEndpoints::vote);
        s.route("POST", "/api/v1/attachments", GramEndpoints::createAttachment);
        s.route("GET", "/api/v1/report/{type}/reasons", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.server.table(REPORT_REASONS)) if (c.param("type").equals(r.get("type"))) out.add(r);
            return Reply.ok(row("reasons", out));
        });
        s.route("POST", "/api/v1/report/{type}/{id}", GramEndpoints::report);
        s.route("POST", "/api/v1/admin-report/{type}/{id}", GramEndpoints::report);
    }

    interface PostHandler {
        Reply handle(Map<String, Object> me, Map<String, Object> post) throws Exception;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> category(String slug, String name, int priority) {
        return row("slug", slug, "name", name, "priority", priority, "is_home_enabled", true, "is_upload_enabled", true);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Reply unauthorized() {
        return Reply.error(401, 401, "로그인이 필요합니다.");
    }

    /** The channel of the caller (header X-NBT-ACCESS-TOKEN), made on its first call; null without a valid token. */
    static Map<String, Object> me(Call c) {
        User u = c.server.accounts.byAccessToken(c.header("X-NBT-ACCESS-TOKEN"));
        if (u == null) return null;
        synchronized (c.server.table(CHANNELS)) {
            for (Map<String, Object> ch : c.server.table(CHANNELS)) if (Long.valueOf(u.id).equals(ch.get("user_id"))) return ch;
            Map<String, Object> ch = row("id", IDS.incrementAndGet(), "user_id", u.id,
                    "display_name", u.displayName == null ? u.nickname : u.displayName, "name", u.nickname,
                    "description", "", "profile_image_url", "", "background_image_url", "", "post_cnt", 0, "sns", List.of());
            c.server.table(CHANNELS).add(ch);
            return ch;
        }
    }

    private static Map<String, Object> channel(Call c, Object id) {
        for (Map<String, Object> ch : c.server.table(CHANNELS)) if (String.valueOf(ch.get("id")).equals(String.valueOf(id))) return ch;
        return null;
    }

    /** The answer with the caller's channel id in X-CASHSTAGRAM-CHANNEL-ID, which ChannelIdInterceptor stores. */
    private static Reply reply(Map<String, Object> me, Object body) {
        return Reply.ok(body).header("X-CASHSTAGRAM-CHANNEL-ID", String.valueOf(me.get("id")));
    }

    private static Set<Integer> marks(String key) {
        return MARKS.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static int intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static Map<String, Object> channelJson(Map<String, Object> me, Map<String, Object> ch) {
        int id = intOf(ch.get("id"));
        int meId = intOf(me.get("id"));
        boolean following = marks("follow:" + id).contains(meId);
        boolean follower = marks("follow:" + meId).contains(id);
        int followingCnt = 0;
        for (Map.Entry<String, Set<Integer>> e : MARKS.entrySet()) {
            if (e.getKey().startsWith("follow:") && e.getValue().contains(id)) followingCnt++;
        }
        Map<String, Object> m = new LinkedHashMap<>(ch);
        m.remove("user_id");
        m.put("follower_cnt", marks("follow:" + id).size());
        m.put("following_cnt", followingCnt);
        m.put("follow_status", following && follower ? "3" : following ? "1" : follower ? "2" : "0");
        return m;
    }

    private static Reply withChannel(Call c, PostHandler h) throws Exception {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        Map<String, Object> ch = "me".equals(c.param("id")) ? me : channel(c, c.param("id"));
        if (ch == null) return Reply.error(404, 404, "존재하지 않는 채널입니다.");
        return h.handle(me, ch);
    }

    private static Reply withPost(Call c, String param, PostHandler h) throws Exception {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        for (Map<String, Object> p : c.server.table(POSTS)) {
            if (String.valueOf(p.get("id")).equals(c.param(param))) return h.handle(me, p);
        }
        return Reply.error(404, 404, "삭제되었거나 존재하지 않는 글입니다.");
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> voters(Map<String, Object> post) {
        return (Map<Integer, Integer>) post.computeIfAbsent("voters", k -> new ConcurrentHashMap<Integer, Integer>());
    }

    private static Map<String, Object> postJson(Call c, Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("voters");
        m.remove("channel_id");
        Map<String, Object> ch = channel(c, p.get("channel_id"));
        m.put("channel", ch == null ? null : channelJson(me, ch));
        m.put("like_cnt", marks("post:" + p.get("id")).size());
        m.put("liked", marks("post:" + p.get("id")).contains(intOf(me.get("id"))));
        int comments = 0;
        for (Map<String, Object> cm : c.server.table(COMMENTS)) if (p.get("id").equals(cm.get("post_id"))) comments++;
        m.put("comment_cnt", comments);
        m.put("comments", List.of());
        if ("2".equals(p.get("post_type"))) m.put("vote_info", voteInfo(me, p));
        return m;
    }

    private static Map<String, Object> voteInfo(Map<String, Object> me, Map<String, Object> p) {
        Map<Integer, Integer> voters = voters(p);
        List<Map<String, Object>> stats = new ArrayList<>();
        for (Object a : (List<?>) p.get("attachments")) {
            Object aid = ((Map<?, ?>) a).get("id");
            int n = 0;
            for (Integer v : voters.values()) if (String.valueOf(v).equals(String.valueOf(aid))) n++;
            stats.add(row("attachment_id", aid, "total_cnt", n));
        }
        return row("post_id", p.get("id"), "voted_id", voters.get(intOf(me.get("id"))), "stats", stats);
    }

    private static <T> List<T> page(Call c, List<T> all) {
        int page = Math.max(1, c.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Reply postList(Call c, Predicate<Map<String, Object>> filter) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> posts = new ArrayList<>(c.server.table(POSTS));
        posts.sort(Comparator.comparing((Map<String, Object> p) -> intOf(p.get("id"))).reversed());
        for (Map<String, Object> p : posts) if (filter.test(p)) all.add(postJson(c, me, p));
        return Reply.ok(row("posts", page(c, all)));
    }

    private static Reply createPost(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        JsonArray atts = body.has("attachments") && body.get("attachments").isJsonArray() ? body.getAsJsonArray("attachments") : new JsonArray();
        if (atts.size() == 0) return Reply.error(400, 400, "사진을 첨부해 주세요.");
        List<Object> attachments = new ArrayList<>();
        for (JsonElement a : atts) {
            Map<?, ?> att = StubServer.GSON.fromJson(a, Map.class);
            Map<String, Object> stored = null;
            for (Map<String, Object> s : c.server.table(ATTACHMENTS)) if (String.valueOf(s.get("id")).equals(idText(att.get("id")))) stored = s;
            if (stored == null) return Reply.error(400, 400, "업로드되지 않은 첨부 파일입니다.");
            // The thumbnail (model_info "thumbnail") is the post's picture in lists, not one of its photos.
            if ("thumbnail".equals(stored.get("model_info"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(stored);
            copy.remove("owner");
            if (att.get("order") != null) copy.put("order", att.get("order"));
            if (att.get("description") != null) copy.put("description", att.get("description"));
            copy.put("status", "1");
            attachments.add(copy);
        }
        int id = IDS.incrementAndGet();
        String type = body.has("type") ? body.get("type").getAsString() : "1";
        Map<String, Object> post = row("id", id, "attachments", attachments,
                "description", body.has("description") ? body.get("description").getAsString() : "",
                "tags", body.has("tags") ? body.get("tags").getAsString() : "",
                "channel_id", me.get("id"), "view_cnt", 0, "report_cnt", 0, "post_type", type, "status", "1",
                "category_slug", body.has("category_slug") && !body.get("category_slug").isJsonNull()
                        ? body.get("category_slug").getAsString() : null,
                "created_at", now(), "updated_at", now());
        c.server.table(POSTS).add(post);
        me.put("post_cnt", intOf(me.get("post_cnt")) + 1);
        return reply(me, row("id", id));
    }

    private static String idText(Object id) {
        return id instanceof Number ? String.valueOf(((Number) id).intValue()) : String.valueOf(id);
    }

    /** Multipart: attachment (file), type, model_type, model_info, description. The file's bytes are kept (served under /files/). */
    private static Reply createAttachment(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        if (!String.valueOf(c.header("Content-Type")).contains("boundary=")) return Reply.error(400, 400, "multipart body expected");
        Map<String, Call.Part> parts = c.multipart();
        Call.Part file = null;
        for (Call.Part part : parts.values()) if (part.fileName() != null) file = part;
        if (file == null) return Reply.error(400, 400, "파일이 없습니다.");
        int id = IDS.incrementAndGet();
        c.server.files.put(id + "_" + file.fileName(), file.bytes());
        Map<String, Object> att = row("id", id, "owner", me.get("id"), "type", text(parts, "type", "image"),
                "width", 1080, "height", 1080, "url", c.server.baseUrl() + "/files/" + id + "_" + file.fileName(),
                "order", 0, "status", "3", "description", text(parts, "description", ""),
                "model_type", text(parts, "model_type", null), "model_info", text(parts, "model_info", null));
        c.server.table(ATTACHMENTS).add(att);
        Map<String, Object> out = new LinkedHashMap<>(att);
        out.remove("owner");
        return reply(me, out);
    }

    /** A multipart field's text, or otherwise when it was not sent. */
    private static String text(Map<String, Call.Part> parts, String name, String otherwise) {
        return parts.containsKey(name) ? parts.get(name).text() : otherwise;
    }

    private static String imageField(String modelType) {
        return "channel_background".equals(modelType) ? "background_image_url" : "profile_image_url";
    }

    private static Reply mark(Call c, String kind, Map<String, Object> target, Map<String, Object> me, boolean on) {
        Set<Integer> set = marks(kind + ":" + target.get("id"));
        if (on) set.add(intOf(me.get("id")));
        else set.remove(intOf(me.get("id")));
        return new Reply(204, "", "application/json");
    }

    private static List<Map<String, Object>> comments(Call c, Map<String, Object> me, Map<String, Object> post, boolean best) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cm : c.server.table(COMMENTS)) {
            if (!post.get("id").equals(cm.get("post_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(cm);
            m.remove("channel_id");
            m.put("channel", channelJson(me, channel(c, cm.get("channel_id"))));
            Set<Integer> likes = marks("comment:" + cm.get("id"));
            m.put("like_cnt", likes.size());
            m.put("liked", likes.contains(intOf(me.get("id"))));
            m.put("type", best ? "2" : "1");
            if (!best || likes.size() > 0) out.add(m);
        }
        if (best) {
            out.sort(Comparator.comparing((Map<String, Object> m) -> intOf(m.get("like_cnt"))).reversed());
            return new ArrayList<>(out.subList(0, Math.min(3, out.size())));
        }
        return out;
    }

    private static Reply createComment(Call c) throws Exception {
        return withPost(c, "post_id", (me, p) -> {
            String content = c.param("content", "").trim();
            if (content.isEmpty()) return Reply.error(400, 400, "댓글 내용을 입력해 주세요.");
            Integer voted = voters(p).get(intOf(me.get("id")));
            c.server.table(COMMENTS).add(row("id", IDS.incrementAndGet(), "post_id", p.get("id"),
                    "channel_id", me.get("id"), "content", content, "donations", c.intParam("donations", 0),
                    "status", 1, "parent_id", c.intParam("parent_id", -1), "attachment_id", voted, "created_at", now()));
            return new Reply(204, "", "application/json");
        });
    }

    private static Reply deleteComment(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        for (Map<String, Object> cm : c.server.table(COMMENTS)) {
            if (!String.valueOf(cm.get("id")).equals(c.param("comment_id"))) continue;
            if (!String.valueOf(cm.get("post_id")).equals(c.param("post_id"))) return Reply.error(400, 400, "글이 맞지 않습니다.");
            if (!cm.get("channel_id").equals(me.get("id"))) return Reply.error(403, 403, "본인의 댓글만 삭제할 수 있습니다.");
            c.server.table(COMMENTS).remove(cm);
            return new Reply(204, "", "application/json");
        }
        return Reply.error(404, 404, "존재하지 않는 댓글입니다.");
    }

    private static Reply likeComment(Call c, boolean on) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        for (Map<String, Object> cm : c.server.table(COMMENTS)) {
            if (String.valueOf(cm.get("id")).equals(c.param("comment_id"))) return mark(c, "comment", cm, me, on);
        }
        return Reply.error(404, 404, "존재하지 않는 댓글입니다.");
    }

    private static Reply follow(Call c, boolean on) throws Exception {
        return withChannel(c, (me, ch) -> {
            if (ch == me) return Reply.error(400, 400, "내 채널은 팔로우할 수 없습니다.");
            return mark(c, "follow", ch, me, on);
        });
    }

    private static Reply follows(Call c, boolean followers) throws Exception {
        return withChannel(c, (me, ch) -> {
            int id = intOf(ch.get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> other : c.server.table(CHANNELS)) {
                int oid = intOf(other.get("id"));
                boolean match = followers ? marks("follow:" + id).contains(oid) : marks("follow:" + oid).contains(id);
                if (match) out.add(channelJson(me, other));
            }
            return Reply.ok(row("channels", page(c, out)));
        });
    }

    private static Reply vote(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        for (Map<String, Object> p : c.server.table(POSTS)) {
            for (Object a : (List<?>) p.get("attachments")) {
                if (!idText(((Map<?, ?>) a).get("id")).equals(c.param("id"))) continue;
                if (!"2".equals(p.get("post_type"))) return Reply.error(400, 400, "투표 글이 아닙니다.");
                if (voters(p).putIfAbsent(intOf(me.get("id")), Integer.parseInt(c.param("id"))) != null) {
                    return Reply.error(400, 400, "이미 투표하셨습니다.");
                }
                return new Reply(204, "", "application/json");
            }
        }
        return Reply.error(404, 404, "존재하지 않는 투표입니다.");
    }

    private static Reply voteInfos(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.param("post_id", "").split(",")) {
            for (Map<String, Object> p : c.server.table(POSTS)) {
                if (String.valueOf(p.get("id")).equals(id.trim()) && "2".equals(p.get("post_type"))) out.add(voteInfo(me, p));
            }
        }
        return Reply.ok(row("vote_infos", out));
    }

    private static Reply impressions(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        JsonArray list = c.json != null && c.json.has("impressions") ? c.json.getAsJsonArray("impressions") : new JsonArray();
        for (JsonElement e : list) {
            String postId = e.getAsJsonObject().get("post_id").getAsString();
            for (Map<String, Object> p : c.server.table(POSTS)) {
                if (String.valueOf(p.get("id")).equals(postId)) p.put("view_cnt", intOf(p.get("view_cnt")) + 1);
            }
        }
        return new Reply(204, "", "application/json");
    }

    private static Reply report(Call c) {
        Map<String, Object> me = me(c);
        if (me == null) return unauthorized();
        String type = c.param("type");
        String table = "post".equals(type) ? POSTS : COMMENTS;
        for (Map<String, Object> m : c.server.table(table)) {
            if (!String.valueOf(m.get("id")).equals(c.param("id"))) continue;
            for (Map<String, Object> r : c.server.table(REPORTS)) {
                if (r.get("type").equals(type) && r.get("id").equals(c.param("id")) && r.get("by").equals(me.get("id"))) {
                    return Reply.error(400, 400, "이미 신고하셨습니다.");
                }
            }
            c.server.table(REPORTS).add(row("type", type, "id", c.param("id"), "by", me.get("id"),
                    "reason", c.intParam("report_reason_id", 0), "admin", c.path.contains("admin-report")));
            if (m.containsKey("report_cnt")) m.put("report_cnt", intOf(m.get("report_cnt")) + 1);
            return new Reply(204, "", "application/json");
        }
        return Reply.error(404, 404, "신고할 대상이 없습니다.");
    }
}
