// Part of the stand-in for the app's servers (see StubServer): quests and random rewards of MainApiService. Quests
// come from the table "quests" (Quest fields: id, quest_type, title, reward, landing_url, install_url, package_name,
// active_start/active_end "HH:mm", ...); a user's status is "1" once the quest's "open" action (after "install") has
// paid its reward, which happens once. Random rewards and tarot cards draw from the table "random_rewards"
// (reward_item, reward, weight, tarot_image_url) once a day per user; wins show in /api/v2/quests/display
// (RandomRewardWin: name, reward_item, time).
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("GET", "/api/v2/quests", UserEndpoints.forUser((c, u) -> {
            List<Object> body = new ArrayList<>();
            for (Map<String, Object> q : c.server.table("quests")) {
                Map<String, Object> v = new LinkedHashMap<>(q);
                v.put("status", completed(u, q.get("id")) ? "1" : "0");
                body.add(v);
            }
            return Reply.envelope(200, body);
        }));
        s.route("GET", "/api/v2/quests/status", UserEndpoints.forUser((c, u) -> {
            // QuestStatus: today_total_reward, random_reward_text, random_reward_status (0 open, 1 drawn today),
            // tarot_status ("0" not yet, "1" drawn today), tarot_max_reward.
            int earned = 0, maxReward = 0;
            for (Map<String, Object> q : c.server.table("quests")) {
                if (completed(u, q.get("id"))) earned += reward(q);
            }
            for (Map<String, Object> r : c.server.table("random_rewards")) maxReward = Math.max(maxReward, reward(r));
            String today = LocalDate.now().toString();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("today_total_reward", earned);
            status.put("random_reward_text", "");
            status.put("random_reward_status", today.equals(u.state.get("draw_random")) ? 1 : 0);
            status.put("tarot_status", today.equals(u.state.get("draw_tarot")) ? "1" : "0");
            status.put("tarot_max_reward", maxReward);
            return Reply.envelope(200, List.of(status));
        }));
        s.route("POST", "/api/v2/quests/{id}/{action}", UserEndpoints.forUser(QuestEndpoints::action));
        s.route("POST", "/api/v2/quests/random_reward", UserEndpoints.forUser((c, u) -> draw(c, u, "random")));
        s.route("POST", "/api/v2/quests/tarot/pick", UserEndpoints.forUser((c, u) -> draw(c, u, "tarot")));
        s.route("GET", "/api/v2/quests/display", c -> {
            List<Object> wins = new ArrayList<>(c.server.table("random_reward_wins"));
            Collections.reverse(wins);
            return Reply.envelope(200, wins.subList(0, Math.min(20, wins.size())));
        });
    }

    private static boolean completed(User u, Object questId) {
        return Boolean.TRUE.equals(u.state.get("quest_done_" + questId));
    }

    private static int reward(Map<String, Object> m) {
        return ((Number) m.getOrDefault("reward", 0)).intValue();
    }

    private static Reply action(Call c, User u) {
        Map<String, Object> quest = null;
        for (Map<String, Object> q : c.server.table("quests")) {
            if (String.valueOf(q.get("id")).equals(c.param("id"))) quest = q;
        }
        if (quest == null) return Reply.envelopeError(404, "퀘스트를 찾을 수 없습니다.");
        String action = c.param("action");
        Object id = quest.get("id");
        synchronized (u) {
            switch (action) {
                case "install" -> u.state.put("quest_installed_" + id, true);
                case "open", "reopen" -> {
                    if (!completed(u, id)) {
                        if (!Boolean.TRUE.equals(u.state.get("quest_installed_" + id))) {
                            return Reply.envelopeError(400, "앱 설치 후 미션 참여 가능!");
                        }
                        u.state.put("quest_done_" + id, true);
                        u.currentSave += reward(quest);
                    }
                }
                default -> {
                    return Reply.envelopeError(404, "no such action: " + action);
                }
            }
        }
        return Reply.envelope(200, Map.of("status", completed(u, id) ? "1" : "0", "current_save", u.currentSave));
    }

    /** One draw a day per user and kind, weighted by "weight"; the reward's points go to the user. */
    private static Reply draw(Call c, User u, String kind) {
        List<Map<String, Object>> rewards = c.server.table("random_rewards");
        if (rewards.isEmpty()) return Reply.envelopeError(404, "준비된 보상이 없습니다.");
        String today = LocalDate.now().toString();
        Map<String, Object> picked;
        synchronized (u) {
            if (today.equals(u.state.get("draw_" + kind))) return Reply.envelopeError(400, "오늘은 이미 참여했습니다.");
            int sum = 0;
            for (Map<String, Object> r : rewards) sum += weight(r);
            int roll = RANDOM.nextInt(Math.max(sum, 1));
            picked = rewards.get(rewards.size() - 1);
            for (Map<String, Object> r : rewards) {
                roll -= weight(r);
                if (roll < 0) {
                    picked = r;
                    break;
                }
            }
            u.state.put("draw_" + kind, today);
            u.currentSave += reward(picked);
        }
        String name = u.displayName == null || u.displayName.isEmpty() ? u.nickname : u.displayName;
        c.server.table("random_reward_wins").add(new LinkedHashMap<>(Map.of("name", name.charAt(0) + "**",
                "reward_item", String.valueOf(picked.getOrDefault("reward_item", "")), "time", System.currentTimeMillis() / 1000)));
        Map<String, Object> body = new LinkedHashMap<>(picked);
        body.put("tarot_reward", reward(picked));
        body.put("current_save", u.currentSave);
        return Reply.envelope(200, List.of(body));
    }

    private static int weight(Map<String, Object> r) {
        return ((Number) r.getOrDefault("weight", 1)).intValue();
    }
}
