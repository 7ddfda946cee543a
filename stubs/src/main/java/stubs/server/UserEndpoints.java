// Part of the stand-in for the app's servers (see StubServer): per-user settings of MainApiService — push tokens
// and alarm switches, live shows and their alarms, device permissions, the third-party agreement, the bank account
// (BankAccount fields) and the cash-out that takes points (current_save) to it. Each is kept with the user
// (Accounts.User.state).
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserEndpoints {
    interface UserHandler {
        Reply handle(Call c, User u) throws Exception;
    }

    /** Runs the handler for the user the request names, or answers as for an unknown user. */
    static StubServer.Handler forUser(UserHandler h) {
        return c -> {
            User u = SessionEndpoints.sessionUser(c);
            return u == null ? SessionEndpoints.unknownUser(c) : h.handle(c, u);
        };
    }

    static void register(StubServer s) {
        // AccountRefresher (Volley GET_ACCOUNT, form field nickname_enc): the account as a plain object -- SaveInfo's
        // user_id, created_at/updated_at (UTC, "yyyy-MM-dd'T'HH:mm:ss+00"), current_save, whole_save, the user's referral
        // code (the app's own invitation code) and the user's profile for UserInfoParser.
        s.route("POST", "/get_user_account", forUser((c, u) -> {
            Map<String, Object> account = new LinkedHashMap<>(u.toMainJson());
            String at = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) + "+00";
            account.put("user_id", u.id);
            account.put("created_at", at);
            account.put("updated_at", at);
            account.put("current_save", u.currentSave);
            account.put("whole_save", u.currentSave);
            account.put("referral_code", u.referralCode);
            account.putAll(RewardGroupEndpoints.accountGroups(c.server, u));
            return Reply.ok(account);
        }));
        s.route("POST", "/api/v2/users/{nickname}/gcm/tokens", forUser((c, u) -> {
            u.state.put("gcm_token", c.param("token", ""));
            return synced(u);
        }));
        s.route("POST", "/api/v2/users/{nickname}/gcm/alarm/set", forUser((c, u) -> {
            u.state.put("alarm_" + c.param("type"), Boolean.parseBoolean(c.param("enable")));
            return synced(u);
        }));
        // LiveAlarmStatus: whether the live alarm is on, as the alarm set call (type "live") keeps it, and the
        // question or confirmation shown with it.
        s.route("GET", "/api/v2/users/{nickname_enc}/gcm/live/status", forUser((c, u) -> {
            boolean on = Boolean.TRUE.equals(u.state.get("alarm_live"));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", on);
            status.put("message", on ? "방송을 시작할 때 알려드릴게요." : "방송을 시작할 때 알려드릴까요?");
            return Reply.envelope(200, List.of(status));
        }));
        // Live shows: rows of the table "live_channels" (channel_id, start_at / end_at ISO instants and LiveSheet
        // fields); live_status follows the clock (1 before, 2 on air, 3 ended).
        s.route("GET", "/api/v2/live/channel/{channel_id}/info", c -> {
            for (Map<String, Object> ch : c.server.table("live_channels")) {
                if (!String.valueOf(ch.get("channel_id")).equals(c.param("channel_id"))) continue;
                Map<String, Object> sheet = new LinkedHashMap<>(ch);
                Instant now = Instant.now();
                Object start = ch.get("start_at"), end = ch.get("end_at");
                boolean before = start != null && now.isBefore(Instant.parse(start.toString()));
                boolean ended = end != null && !now.isBefore(Instant.parse(end.toString()));
                sheet.put("live_status", before ? "1" : ended ? "3" : "2");
                return Reply.envelope(200, List.of(sheet));
            }
            return Reply.envelopeError(404, "방송을 찾을 수 없습니다.");
        });
        s.route("POST", "/api/v2/users/{nickname}/device_permissions", forUser((c, u) -> {
            Map<String, Object> permissions = new LinkedHashMap<>(c.params);
            permissions.remove("nickname");
            u.state.put("device_permissions", permissions);
            return Reply.envelope(200, Map.of());
        }));
        s.route("POST", "/api/v2/users/{nickname}/provide_agree", forUser((c, u) -> {
            u.state.put("is_providable", c.intParam("is_providable", 0));
            return Reply.envelope(200, Map.of());
        }));
        s.route("GET", "/api/v2/bank/accounts/{nickname_enc}", forUser((c, u) -> {
            Object account = u.state.get("bank_account");
            Map<String, Object> body = account == null ? Map.of("is_bank_account", false, "bank_code", "", "bank_name", "")
                    : (Map<String, Object>) account;
            return Reply.envelope(200, List.of(body));
        }));
        s.route("POST", "/api/v2/bank/accounts/{nickname_enc}", forUser((c, u) -> {
            Map<String, Object> account = new LinkedHashMap<>();
            // WithdrawActivity sends BankAccountRequest as JSON: account_name_enc, account_number_enc, bank_code_enc.
            account.put("account_name", c.param("account_name", c.server.accounts.plain(c.param("account_name_enc", ""))));
            account.put("account_number", c.param("account_number", c.server.accounts.plain(c.param("account_number_enc", ""))));
            account.put("bank_code", c.param("bank_code", c.server.accounts.plain(c.param("bank_code_enc", ""))));
            account.put("bank_name", c.param("bank_name", ""));
            account.put("is_bank_account", true);
            u.state.put("bank_account", account);
            return Reply.envelope(200, account);
        }));
        s.route("POST", "/api/v2/stores/items/{item_id}/cashout", forUser((c, u) -> {
            int amount = c.intParam("amount", 0);
            if (amount <= 0) return Reply.envelopeError(400, "출금할 금액을 입력해 주세요.");
            synchronized (u) {
                // 1270: the app's FAILED_LACK_OF_CASH (CashOutViewModel).
                if (u.currentSave < amount) return Reply.envelopeError(400, 1270, "캐시가 부족합니다.");
                u.currentSave -= amount;
            }
            c.server.table("cashouts").add(new LinkedHashMap<>(Map.of("owner", u.id, "amount", amount,
                    "bank_code", c.param("bank_code", ""), "item_id", c.param("item_id"))));
            return Reply.envelope(200, Map.of("current_save", u.currentSave));
        }));
    }

    private static Reply synced(User u) {
        // SyncResult.topics: the user's alarm switches (the app stores them locally from this answer).
        List<Map<String, Object>> topics = new java.util.ArrayList<>();
        for (String topic : new String[] {"notice", "event", "reward", "benefit", "live"}) {
            Object enabled = u.state.get("alarm_" + topic);
            topics.add(Map.of("topic", topic, "enabled", enabled == null || Boolean.TRUE.equals(enabled)));
        }
        return Reply.envelope(200, List.of(Map.of("nickname", u.nickname, "result", true, "topics", topics)));
    }
}
