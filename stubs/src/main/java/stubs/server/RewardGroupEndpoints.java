// Part of the stand-in for the app's servers (see StubServer): reward groups ("sum") of the Volley ApiEndpoint
// (/api/v2/reward_groups/...). Groups are rows of the table "reward_groups" (id, name, description, available,
// max_count, tags, saving_goal, start_point, balance, cumulative_money) with their members (user id -> role 1 owner /
// 2 member) and what each member earned for it ("earned"); reward_group_id_key and nickname_key arrive encrypted. The group's balance (kept by the server) is cashed
// out by its owner to a bank account, each transfer kept as the group's cash-out history. The owner's picture of the group is kept
// and served among the server's files (/files/group_{id}.jpg).
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RewardGroupEndpoints {
    static final String GROUPS = "reward_groups";

    static void register(StubServer s) {
        s.route("POST", "/api/v2/reward_groups/create", UserEndpoints.forUser((c, u) -> {
            String name = c.param("group_name", "");
            if (name.isBlank()) return Reply.envelopeError(400, "그룹 이름을 입력해 주세요.");
            List<Map<String, Object>> groups = c.server.table(GROUPS);
            Map<String, Object> g = new ConcurrentHashMap<>();
            g.put("id", groups.size() + 1);
            // Seconds since the epoch, as the group screens read it (getLong).
            g.put("created_at", Instant.now().getEpochSecond());
            g.put("balance", 0);
            g.put("cumulative_money", 0);
            g.put("members", new ConcurrentHashMap<Long, Integer>(Map.of(u.id, 1)));
            edit(c, g);
            groups.add(g);
            return Reply.envelope(200, List.of(Map.of("reward_group_id", g.get("id"), "message", "그룹을 만들었습니다.")));
        }));
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (role(g, u) != 1) return Reply.envelopeError(403, "그룹장만 수정할 수 있습니다.");
            if (c.param("max_count") != null && c.intParam("max_count", 100) < members(g).size()) {
                return Reply.envelopeError(400, "최대 인원은 현재 인원보다 적을 수 없습니다.");
            }
            edit(c, g);
            return Reply.envelope(200, List.of(Map.of("reward_group_id", g.get("id"), "message", "수정했습니다.")));
        })));
        s.route("GET", "/api/v2/reward_groups/{reward_group_id_key}", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("group_info", info(g));
            detail.put("activity_rank_list", ranks(c, g));
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("role", role(g, u));
            me.put("cumulative_money", 0);
            for (Map<String, Object> r : ranks(c, g)) if (r.get("nickname").equals(u.nickname)) me.putAll(r);
            detail.put("my_info", me);
            // As the server writes it: a numeric zone offset (RewardGroupActivity parses yyyy-MM-dd'T'HH:mm:ssZ).
            detail.put("timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(new java.util.Date()));
            return Reply.envelope(200, List.of(detail));
        })));
        s.route("GET", "/api/v2/reward_groups/{reward_group_id_key}/default_info", UserEndpoints.forUser((c, u) ->
                // The group itself as body[0] (RewardGroupParticipateActivity / RewardGroupInfoActivity read its name,
                // owner_display_name, member_count, saving_goal ... there).
                withGroup(c, u, g -> Reply.envelope(200, List.of(searchRow(c, g))))));
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/participate", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            Map<Long, Integer> members = members(g);
            if (members.containsKey(u.id)) return Reply.envelopeError(400, "이미 참여한 그룹입니다.");
            if (members.size() >= ((Number) g.getOrDefault("max_count", 100)).intValue()) return Reply.envelopeError(400, "인원이 가득 찼습니다.");
            members.put(u.id, 2);
            return Reply.envelope(200, List.of(info(g)));
        })));
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/exit", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (members(g).remove(u.id) == null) return Reply.envelopeError(400, "참여하지 않은 그룹입니다.");
            if (u.state.get("reward_account") != null && u.state.get("reward_account").equals(g.get("id"))) u.state.remove("reward_account");
            return Reply.envelope(200, List.of(Map.of("message", "그룹에서 나왔습니다.")));
        })));
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/switch_reward_account", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (!members(g).containsKey(u.id)) return Reply.envelopeError(400, "참여하지 않은 그룹입니다.");
            u.state.put("reward_account", g.get("id"));
            return Reply.envelope(200, List.of(Map.of("reward_group_id", g.get("id"), "is_switched", true)));
        })));
        // The goal is one of those the app config SAVING_GOAL_CONFIG offers; a set goal changes only with "reset"
        // (the goal screen's EDIT mode), which starts the progress anew.
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/edit_saving_goal", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (role(g, u) != 1) return Reply.envelopeError(403, "그룹장만 목표를 정할 수 있습니다.");
            int goal = c.intParam("saving_goal", -1);
            if (!offeredGoals(c.server).containsKey(goal)) return Reply.envelopeError(400, "설정할 수 없는 목표캐시입니다.");
            if (((Number) g.getOrDefault("saving_goal", -1)).intValue() > 0 && !Boolean.parseBoolean(c.param("reset", "false"))) {
                return Reply.envelopeError(400, "이미 목표캐시가 설정되어 있습니다.");
            }
            g.put("saving_goal", goal);
            g.put("start_point", ((Number) g.get("cumulative_money")).intValue());
            Map<String, Object> body = info(g);
            body.put("message", "목표캐시가 설정되었습니다.");
            return Reply.envelope(200, List.of(body));
        })));
        // A reached goal pays the goal's reward (SAVING_GOAL_CONFIG) into the group's balance, once: the goal is then done.
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/finish_saving_goal", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (role(g, u) == 0) return Reply.envelopeError(403, "참여하지 않은 그룹입니다.");
            int goal = ((Number) g.getOrDefault("saving_goal", -1)).intValue();
            int saved = ((Number) g.get("cumulative_money")).intValue() - ((Number) g.getOrDefault("start_point", 0)).intValue();
            if (goal <= 0 || saved < goal) return Reply.envelopeError(400, "목표를 아직 달성하지 못했습니다.");
            int reward = offeredGoals(c.server).getOrDefault(goal, 0);
            synchronized (g) {
                g.put("saving_goal", -1);
                g.put("balance", ((Number) g.get("balance")).intValue() + reward);
            }
            return Reply.envelope(200, List.of(Map.of("reward", reward)));
        })));
        // The owner sends part of the group's balance to a bank account (bankname, bank_account, target_name); the
        // owner's own points stay. The transfer is kept as history, and the answer is the result dialog's title and message.
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/cashout", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            if (role(g, u) != 1) return Reply.envelopeError(403, "그룹장만 출금할 수 있습니다.");
            int amount = c.intParam("amount", ((Number) g.get("balance")).intValue());
            synchronized (g) {
                if (amount <= 0 || amount > ((Number) g.get("balance")).intValue()) return Reply.envelopeError(400, "잔액이 부족합니다.");
                g.put("balance", ((Number) g.get("balance")).intValue() - amount);
            }
            c.server.table("reward_group_cashouts").add(new LinkedHashMap<>(Map.of("group", g.get("id"), "reward", amount,
                    "bank_name", c.param("bankname", ""), "bank_account", c.param("bank_account", ""), "target_name", c.param("target_name", ""),
                    // RewardGroupCashOutHistoryActivity parses it with "yyyy-MM-dd'T'HH:mm:ssZ" (zone as +0000).
                    "created_at", java.time.OffsetDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")))));
            return Reply.envelope(200, List.of(StoreEndpoints.cashOutResult(c, amount)));
        })));
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/cashout_histories", UserEndpoints.forUser((c, u) -> withGroup(c, u, g -> {
            List<Object> histories = new ArrayList<>();
            for (Map<String, Object> h : c.server.table("reward_group_cashouts")) if (h.get("group").equals(g.get("id"))) histories.add(h);
            // All of them come on one page: no next page's token (null) to ask for.
            Map<String, Object> page = new LinkedHashMap<>(Map.of("reward_group", info(g), "histories", histories));
            page.put("next_page_token", null);
            return Reply.envelope(200, List.of(page));
        })));
        // RewardGroupActivity's picture upload (VolleyApiClient.upload: multipart group_image, thumbnail, nickname_key the
        // SHA-256 of the nickname): the owner's picture and thumbnail are kept and served from then on at the addresses
        // the group names (group_image, thumbnail_url).
        s.route("POST", "/api/v2/reward_groups/{reward_group_id_key}/group_image", c -> withGroup(c, null, g -> {
            Map<String, Call.Part> parts = c.multipart();
            String key = parts.containsKey("nickname_key") ? parts.get("nickname_key").text() : "";
            User owner = null;
            for (Long id : members(g).keySet()) {
                User m = c.server.accounts.byId(id);
                if (m != null && sha256(m.nickname).equals(key)) owner = m;
            }
            if (owner == null || role(g, owner) != 1) return Reply.envelopeError(403, "그룹장만 수정할 수 있습니다.");
            if (parts.get("group_image") == null) return Reply.envelopeError(400, "이미지가 없습니다.");
            String name = "group_" + g.get("id");
            byte[] image = parts.get("group_image").bytes();
            c.server.files.put(name + ".jpg", image);
            c.server.files.put(name + "_thumbnail.jpg", parts.containsKey("thumbnail") ? parts.get("thumbnail").bytes() : image);
            g.put("group_image", c.server.baseUrl() + "/files/" + name + ".jpg");
            g.put("thumbnail_url", c.server.baseUrl() + "/files/" + name + "_thumbnail.jpg");
            return Reply.envelope(200, List.of(info(g)));
        }));
        s.route("GET", "/api/v2/reward_groups/search_page_info", c -> {
            List<String> keywords = new ArrayList<>();
            for (Map<String, Object> g : c.server.table(GROUPS)) for (Object t : (List<?>) g.getOrDefault("tags", List.of())) {
                if (!keywords.contains(t.toString()) && keywords.size() < 10) keywords.add(t.toString());
            }
            return Reply.envelope(200, Map.of("hot_keywords", keywords, "main_banners", c.server.table("reward_group_banners"),
                    "sub_banners", List.of()));
        });
        s.route("GET", "/api/v2/reward_groups/search", c -> {
            String keyword = c.param("keyword", "");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> g : c.server.table(GROUPS)) {
                boolean open = !Boolean.FALSE.equals(g.get("available"));
                if (open && (keyword.isEmpty() || String.valueOf(g.get("name")).contains(keyword)
                        || ((List<?>) g.getOrDefault("tags", List.of())).contains(keyword))) found.add(searchRow(c, g));
            }
            return Reply.envelope(200, List.of(Map.of("hash_tag_list", List.of(), "reward_group_list", found, "hash_tag_list_term", 3)));
        });
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The account's groups as /get_user_account lists them (SaveInfo: reward_group_info, reward_account_group_id). */
    static Map<String, Object> accountGroups(StubServer server, User u) {
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : server.table(GROUPS)) {
            if (!members(g).containsKey(u.id)) continue;
            groups.add(Map.of("id", g.get("id"), "name", g.getOrDefault("name", ""), "balance", g.get("balance"),
                    "owner", role(g, u) == 1));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reward_group_info", groups);
        m.put("reward_account_group_id", u.state.get("reward_account"));
        return m;
    }

    /** Cash a member earns while the group is the member's reward account (switch_reward_account) goes to the group:
     *  its balance, its saved total (cumulative_money, the goal's progress) and the member's share of it (ranks).
     *  False when the member's reward account is the own one, whose points then take it. */
    static boolean credit(StubServer server, User u, int reward) {
        for (Map<String, Object> g : server.table(GROUPS)) {
            if (!g.get("id").equals(u.state.get("reward_account")) || !members(g).containsKey(u.id)) continue;
            synchronized (g) {
                g.put("balance", ((Number) g.get("balance")).intValue() + reward);
                g.put("cumulative_money", ((Number) g.get("cumulative_money")).intValue() + reward);
                earned(g).merge(u.id, reward, Integer::sum);
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, Integer> earned(Map<String, Object> g) {
        return (Map<Long, Integer>) g.computeIfAbsent("earned", k -> new ConcurrentHashMap<Long, Integer>());
    }

    /** The saving goals the app config SAVING_GOAL_CONFIG offers (a JSON list of SavingGoal), each with its reward. */
    private static Map<Integer, Integer> offeredGoals(StubServer server) {
        Map<Integer, Integer> goals = new LinkedHashMap<>();
        String config = server.appConfigs.get("SAVING_GOAL_CONFIG");
        if (config == null) return goals;
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(config).getAsJsonArray()) {
            goals.put(e.getAsJsonObject().get("saving_goal").getAsInt(), e.getAsJsonObject().get("reward").getAsInt());
        }
        return goals;
    }

    interface GroupHandler {
        Reply handle(Map<String, Object> g) throws Exception;
    }

    private static Reply withGroup(Call c, User u, GroupHandler h) throws Exception {
        String key = c.server.accounts.plain(c.param("reward_group_id_key", ""));
        // GroupJoinService sends it with the time it was sent ("id,millis", CryptoUtils.encryptTimestamped).
        if (key.contains(",")) key = key.substring(0, key.indexOf(','));
        for (Map<String, Object> g : c.server.table(GROUPS)) {
            if (String.valueOf(g.get("id")).equals(key)) return h.handle(g);
        }
        return Reply.envelopeError(404, "그룹을 찾을 수 없습니다.");
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, Integer> members(Map<String, Object> g) {
        return (Map<Long, Integer>) g.get("members");
    }

    private static int role(Map<String, Object> g, User u) {
        return members(g).getOrDefault(u.id, 0);
    }

    private static void edit(Call c, Map<String, Object> g) {
        if (c.param("group_name") != null) g.put("name", c.param("group_name"));
        if (c.param("group_description") != null) g.put("description", c.param("group_description"));
        if (c.param("available") != null) g.put("available", Boolean.parseBoolean(c.param("available")));
        if (c.param("max_count") != null) g.put("max_count", c.intParam("max_count", 100));
        if (c.param("tag_list") != null) g.put("tags", List.of(c.param("tag_list").replaceAll("[\\[\\]\"]", "").split("\\s*,\\s*")));
    }

    private static Map<String, Object> info(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>(g);
        m.remove("members");
        m.remove("earned");
        m.put("member_count", members(g).size());
        m.putIfAbsent("description", "");
        m.putIfAbsent("saving_goal", -1);
        m.putIfAbsent("start_point", -1);
        m.putIfAbsent("max_count", 100);
        // The date the group's cash next expires, as the group screen shows it (the month's last day); the stand-in
        // ages no cash, so none is due then.
        m.put("expired_reward_info", Map.of("reward", 0, "date", java.time.LocalDate.now()
                .with(java.time.temporal.TemporalAdjusters.lastDayOfMonth()).format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd"))));
        return m;
    }

    /** A row of the search list (unnamed.RewardGroup: reward_group_id, reward_group_name, owner_display_name, ...). */
    private static Map<String, Object> searchRow(Call c, Map<String, Object> g) {
        Map<String, Object> m = info(g);
        m.put("reward_group_id", g.get("id"));
        m.put("reward_group_name", g.get("name"));
        m.put("thumbnail_url", g.getOrDefault("thumbnail_url", ""));
        m.put("available", !Boolean.FALSE.equals(g.get("available")));
        members(g).forEach((id, role) -> {
            User owner = c.server.accounts.byId(id);
            if (role == 1 && owner != null) m.put("owner_display_name", owner.displayName == null ? owner.nickname : owner.displayName);
        });
        return m;
    }

    private static List<Map<String, Object>> ranks(Call c, Map<String, Object> g) {
        List<Map<String, Object>> list = new ArrayList<>();
        members(g).forEach((id, role) -> {
            User m = c.server.accounts.byId(id);
            if (m == null) return;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("nickname", m.nickname);
            r.put("display_name", m.displayName == null ? m.nickname : m.displayName);
            r.put("cumulative_money", earned(g).getOrDefault(id, 0));
            r.put("role", role);
            r.put("profile_image", "");
            list.add(r);
        });
        for (int i = 0; i < list.size(); i++) list.get(i).put("rank", i + 1);
        return list;
    }
}
