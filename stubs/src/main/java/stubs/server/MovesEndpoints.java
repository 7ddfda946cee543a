// Part of the stand-in for the app's servers (see StubServer): the step-up ("Moves") calls. Uploaded walks
// (UPLOAD_STEP_COUNT) are kept per user (the nickname_hash in the path) and day; the step reward is computed from
// today's steps at the EXCHANGE_RATE_STEP_TO_CASH app config (default 0.01 cash a step, one cash per 100 steps) and
// paid into the signed-in user's balance; the goal bonus (point/additional) is paid once a day; the profile
// (height, weight, mate) is stored as sent; a share gets the invitation link of the sharing user's referral code.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MovesEndpoints {
    static final int ADDITIONAL_REWARD = 10;

    static void register(StubServer s) {
        s.route("POST", "/api/v2/stepup/users/{nickname_hash}/steps", MovesEndpoints::uploadSteps);
        s.route("POST", "/api/v2/stepup/users/{nickname_hash}/point/additional", MovesEndpoints::additionalReward);
        s.route("GET", "/api/v2/stepup/users/{nickname_hash}/profile", MovesEndpoints::profile);
        s.route("POST", "/api/v2/stepup/users/{nickname_hash}/profile", MovesEndpoints::saveProfile);
        s.route("GET", "/api/v2/stepup/users/{nickname_hash}/statistics/all", MovesEndpoints::statistics);
        s.route("GET", "/api/v2/shares/get_share_link", MovesEndpoints::shareLink);
    }

    /** The state of one step-up user (table "stepup_users", one record per nickname_hash). */
    static Map<String, Object> user(StubServer s, String hash) {
        List<Map<String, Object>> users = s.table("stepup_users");
        synchronized (users) {
            for (Map<String, Object> u : users) {
                if (hash.equals(u.get("nickname_hash"))) return u;
            }
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("nickname_hash", hash);
            u.put("day", today());
            u.put("today_steps", 0);
            u.put("today_reward", 0);
            u.put("today_additional_reward_count", 0);
            u.put("cash", 0);
            users.add(u);
            return u;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** Starts a new day's counts when the stored day is not today. */
    private static void rollDay(Map<String, Object> u) {
        if (!today().equals(u.get("day"))) {
            u.put("day", today());
            u.put("today_steps", 0);
            u.put("today_reward", 0);
            u.put("today_additional_reward_count", 0);
        }
    }

    private static JsonArray eventLogs(Call c) {
        if (c.json != null && c.json.has("event_logs") && c.json.get("event_logs").isJsonArray()) {
            return c.json.getAsJsonArray("event_logs");
        }
        String text = c.param("event_logs");
        if (text != null && text.trim().startsWith("[")) return JsonParser.parseString(text).getAsJsonArray();
        return new JsonArray();
    }

    private static double rate(StubServer s) {
        try {
            return Double.parseDouble(s.appConfigs.getOrDefault("EXCHANGE_RATE_STEP_TO_CASH", "0.01"));
        } catch (NumberFormatException e) {
            return 0.01;
        }
    }

    /** Adds the reward to the signed-in user's balance (or this step-up user's own) and returns the balance. */
    private static int pay(Call c, Map<String, Object> u, int reward) {
        Accounts.User account = c.namedUser();
        if (account != null) {
            account.currentSave += reward;
            return account.currentSave;
        }
        int cash = (Integer) u.get("cash") + reward;
        u.put("cash", cash);
        return cash;
    }

    private static Reply uploadSteps(Call c) {
        Map<String, Object> u = user(c.server, c.param("nickname_hash", ""));
        synchronized (u) {
            rollDay(u);
            int steps = 0;
            for (JsonElement e : eventLogs(c)) {
                JsonObject log = e.getAsJsonObject();
                if (log.has("steps")) steps += Math.max(0, log.get("steps").getAsInt());
            }
            int todaySteps = (Integer) u.get("today_steps") + steps;
            int todayReward = (int) Math.floor(todaySteps * rate(c.server));
            int reward = Math.max(0, todayReward - (Integer) u.get("today_reward"));
            u.put("today_steps", todaySteps);
            u.put("today_reward", todayReward);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("reward", reward);
            body.put("today_reward", todayReward);
            body.put("today_steps", todaySteps);
            body.put("current_save", pay(c, u, reward));
            return Reply.envelope(200, List.of(body));
        }
    }

    private static Reply additionalReward(Call c) {
        Map<String, Object> u = user(c.server, c.param("nickname_hash", ""));
        synchronized (u) {
            rollDay(u);
            String day = today();
            for (JsonElement e : eventLogs(c)) {
                JsonObject log = e.getAsJsonObject();
                if (log.has("day")) day = log.get("day").getAsString();
            }
            LocalDate date = LocalDate.parse(day);
            if (date.isBefore(LocalDate.now().minusDays(1))) return errorEnvelope(482, "보상 기간이 지났어요.");
            String key = "additional_" + day;
            if (u.containsKey(key)) return errorEnvelope(481, "이미 보상을 받았어요.");
            u.put(key, ADDITIONAL_REWARD);
            if (date.equals(LocalDate.now())) {
                u.put("today_additional_reward_count", (Integer) u.get("today_additional_reward_count") + 1);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("reward", ADDITIONAL_REWARD);
            body.put("current_save", pay(c, u, ADDITIONAL_REWARD));
            return Reply.envelope(200, List.of(body));
        }
    }

    private static Reply profile(Call c) {
        Map<String, Object> u = user(c.server, c.param("nickname_hash", ""));
        synchronized (u) {
            rollDay(u);
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("status_code", 200);
            options.put("today_steps", u.get("today_steps"));
            options.put("today_reward", u.get("today_reward"));
            options.put("today_additional_reward_count", u.get("today_additional_reward_count"));
            options.put("today", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
            Map<String, Object> body = new LinkedHashMap<>();
            for (String k : new String[] {"height", "weight", "stepup_mate_id"}) {
                if (u.containsKey(k)) body.put(k, u.get(k));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("options", options);
            m.put("body", body);
            return Reply.json(200, m);
        }
    }

    private static Reply saveProfile(Call c) {
        Map<String, Object> u = user(c.server, c.param("nickname_hash", ""));
        synchronized (u) {
            int height = c.intParam("height", 0);
            int weight = c.intParam("weight", 0);
            if (height <= 0 || weight <= 0) return errorEnvelope(400, "키와 몸무게를 확인해 주세요.");
            u.put("height", height);
            u.put("weight", weight);
            int mate = c.intParam("mate_id", 0);
            if (mate > 0) u.put("stepup_mate_id", mate);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("height", height);
            body.put("weight", weight);
            body.put("stepup_mate_id", u.get("stepup_mate_id"));
            return Reply.envelope(200, body);
        }
    }

    /**
     * The link a step-up share carries (GET_SHARE_CONTENT_URL): the server's invitation page with the sharing user's
     * referral code and the channel / campaign / step count the app sends, in body[0].share_link.
     */
    private static Reply shareLink(Call c) {
        String referrer = c.param("referrer", "");
        if (referrer.isEmpty()) return errorEnvelope(400, "추천 코드가 없어요.");
        String link = c.server.baseUrl() + "/invite?referral_code=" + URLEncoder.encode(referrer, StandardCharsets.UTF_8)
                + "&service_type=" + URLEncoder.encode(c.param("service_type", ""), StandardCharsets.UTF_8)
                + "&utm_source=" + URLEncoder.encode(c.param("share_type", ""), StandardCharsets.UTF_8)
                + "&utm_campaign=" + URLEncoder.encode(c.param("utm_campaign", ""), StandardCharsets.UTF_8)
                + "&step_count=" + c.intParam("step_count", 0);
        return Reply.envelope(200, List.of(Map.of("share_link", link)));
    }

    /** An error the Volley callers read from a 200 answer: options.status_code and errors[0].code/message. */
    private static Reply errorEnvelope(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("options", Map.of("status_code", code));
        m.put("body", List.of());
        m.put("errors", List.of(Map.of("code", code, "message", message)));
        return Reply.json(200, m);
    }

    /**
     * The statistics boards of the step-up screen (GET_STATISTICS_DATA): body[0] is a JSON string (StatisticsResult:
     * today's steps of all users and how many walked, this week's / month's averages), options.expired_at when the
     * app should ask again ("yyyy-MM-dd HH:mm:ss Z").
     */
    private static Reply statistics(Call c) {
        long steps = 0;
        long walkers = 0;
        List<Map<String, Object>> users = c.server.table("stepup_users");
        synchronized (users) {
            for (Map<String, Object> u : users) {
                rollDay(u);
                int s = (Integer) u.get("today_steps");
                steps += s;
                if (s > 0) walkers++;
            }
        }
        long average = walkers == 0 ? 0 : steps / walkers;
        JsonObject result = new JsonObject();
        result.addProperty("base_date", LocalDate.now().toString());
        JsonObject today = new JsonObject();
        today.addProperty("step_count", steps);
        today.addProperty("user_count", walkers);
        result.add("today", today);
        for (String period : new String[] {"weekly", "monthly"}) {
            JsonObject p = new JsonObject();
            p.addProperty("step_count_average", average);
            p.addProperty("prev_step_count_average", 0);
            p.addProperty("achievement_count", 0);
            p.addProperty("prev_achievement_count", 0);
            result.add(period, p);
        }
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("status_code", 200);
        options.put("expired_at", java.time.ZonedDateTime.now().plusHours(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("options", options);
        m.put("body", List.of(result.toString()));
        return Reply.json(200, m);
    }
}
