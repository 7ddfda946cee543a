// Part of the stand-in for the app's servers (see StubServer): the main-logic session of the start chain — the
// Volley users endpoints of unnamed.ApiEndpoint (/api/v2/users/lookup, sign_in_latest, switch_app, auth_login,
// users/{nickname_enc}, signup_users/{nickname_enc}), the app config list and the version check. Answers use the
// envelope {"options": {"status_code"}, "body", "errors": [{"message"}]} that the callers read.
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SessionEndpoints {
    static void register(StubServer s) {
        s.route("POST", "/api/v2/users/lookup", c -> {
            List<Object> found = new ArrayList<>();
            for (User u : c.server.accounts.all()) {
                if (onDevice(c, u)) found.add(u.toMainJson());
            }
            return Reply.envelope(200, found);
        });
        s.route("POST", "/api/v2/users/sign_in_latest", SessionEndpoints::signInUser);
        // AppSwitchActivity names the account by "nickname" (encrypted once); its "nickname_enc" is that encrypted again.
        s.route("POST", "/api/v2/users/switch_app", c -> {
            User u = c.server.accounts.byNickname(c.param("nickname"));
            return u == null ? signInUser(c) : Reply.envelope(200, List.of(u.toMainJson()));
        });
        // An account without an e-mail (such as a social sign-up that gave none) signs in only after giving one: status 308
        // hands out a payload that UpdateEmailDialog sends back with returning_user_email (309: no address / taken).
        s.route("POST", "/api/v2/users/auth_login", c -> {
            String payload = c.param("payload_data");
            if (payload != null) return returningUserEmail(c, payload);
            User u = sessionUser(c);
            if (u == null || (u.email != null && !u.email.isEmpty())) return signInUser(c);
            String token = HexFormat.of().formatHex(ByteBuffer.allocate(16).putLong(RANDOM.nextLong()).putLong(u.id).array());
            u.state.put(EMAIL_PAYLOAD, token);
            return Reply.json(200, statusEnvelope(308, List.of(Map.of("payload_data", token))));
        });
        s.route("GET", "/api/v2/users/{nickname_enc}", c -> {
            User u = sessionUser(c);
            if (u == null) return unknownUser(c);
            return Reply.envelope(200, u.toMainJson());
        });
        s.route("PUT", "/api/v2/users/{nickname_enc}", SessionEndpoints::updateUser);
        s.route("PUT", "/api/v2/signup_users/{nickname_enc}", SessionEndpoints::registerService);
        s.route("POST", "/api/v2/users/{nickname_enc}/update_referrer", c -> {
            User u = sessionUser(c);
            if (u == null) return unknownUser(c);
            u.state.put("referrer", c.param("g_referrer", c.param("referrer", "")));
            return Reply.envelope(200, List.of(u.toMainJson()));
        });
        // The lock-screen tutorial's cash: paid once per user (tutorial_rewarded tells a repeat).
        s.route("POST", "/api/v2/users/tutorial_complete/{nickname_enc}", c -> {
            User u = sessionUser(c);
            if (u == null) u = c.server.accounts.byNickname(c.param("encrypt_key"));
            if (u == null) return unknownUser(c);
            boolean rewarded;
            synchronized (u) {
                rewarded = Boolean.TRUE.equals(u.state.get("tutorial_rewarded"));
                if (!rewarded) {
                    u.currentSave += c.intParam("event_reward", 0);
                    u.state.put("tutorial_rewarded", true);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("tutorial_rewarded", rewarded);
            body.put("current_save", u.currentSave);
            return Reply.envelope(200, List.of(body));
        });
        // NetworkApi.verifyNickname: {"code": >= 0} when the nickname is a user (its ad id is kept), -1 otherwise.
        s.route("*", "/update_google_ad_id", c -> {
            User u = c.namedUser();
            if (u != null && c.param("key") != null) u.state.put("google_ad_key", c.param("key"));
            return Reply.ok(Map.of("code", u == null ? -1 : 0));
        });
        s.route("*", "/api/v2/get_app_configs", c -> {
            List<Object> list = new ArrayList<>();
            c.server.appConfigs.forEach((k, v) -> list.add(Map.of("name", k, "value", v)));
            return Reply.envelope(200, list);
        });
        // MainApiService.checkVersion / getLatestVersion: the version text VersionInfo checks ("d.d.d").
        s.route("POST", "/check_version", c -> Reply.ok(newer(c.param("service_ver", "0.0.0"), c.server.latestVersion)));
        s.route("POST", "/get_latest_version", c -> Reply.ok(c.server.latestVersion));
    }

    /** The higher of two "a.b.c" versions. */
    static String newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q ? a : b;
        }
        return b;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean onDevice(Call c, User u) {
        String device = c.param("device_id");
        if (device == null || device.isEmpty() || u.deviceIdEnc == null) return false;
        return device.equals(u.deviceIdEnc) || device.equals(c.server.accounts.plain(u.deviceIdEnc));
    }

    /**
     * The user of the request: an access token it carries must be live (else null and a 401 envelope); without one,
     * the user its nickname names.
     */
    static User sessionUser(Call c) {
        String token = c.header("accessToken");
        if (token != null && !token.isEmpty()) return c.tokenUser();
        return c.namedUser();
    }

    static Reply unknownUser(Call c) {
        String token = c.header("accessToken");
        if (token != null && !token.isEmpty() && c.tokenUser() == null) {
            return Reply.envelopeError(401, "인증이 만료되었습니다. 다시 시도해 주세요.");
        }
        return Reply.envelopeError(404, "회원 정보를 찾을 수 없습니다.");
    }

    private static final String EMAIL_PAYLOAD = "email_payload";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The main-logic envelope with the status in options only (HTTP 200, as LoginResponseHandler reads 308/309). */
    private static Map<String, Object> statusEnvelope(int statusCode, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("options", Map.of("status_code", statusCode));
        m.put("body", body);
        return m;
    }

    /** The e-mail an account without one gives at sign-in, named by the payload of its 308 answer. */
    private static Reply returningUserEmail(Call c, String payload) {
        User u = null;
        for (User o : c.server.accounts.all()) {
            if (payload.equals(o.state.get(EMAIL_PAYLOAD))) u = o;
        }
        if (u == null) return Reply.envelopeError(404, "회원 정보를 찾을 수 없습니다.");
        String email = c.param("returning_user_email", "").trim();
        User other = c.server.accounts.byEmail(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || (other != null && other != u)) {
            return Reply.json(200, statusEnvelope(309, List.of()));
        }
        u.state.remove(EMAIL_PAYLOAD);
        u.email = email;
        u.emailEnc = email;
        u.emailAuth = false;
        return Reply.envelope(200, List.of(u.toMainJson()));
    }

    private static Reply signInUser(Call c) {
        User u = sessionUser(c);
        if (u == null) return unknownUser(c);
        String device = c.param("device_id");
        if (device != null && !device.isEmpty()) u.deviceIdEnc = device;
        return Reply.envelope(200, List.of(u.toMainJson()));
    }

    /**
     * The service registration at the end of sign-up: the profile as updateUser takes it; the first one pays
     * signUpReward ("reward" in the body), with a referrer code of another account referralReward more to both.
     * An unknown (or the user's own) code is refused before anything is stored.
     */
    @SuppressWarnings("unchecked")
    private static Reply registerService(Call c) {
        User u = sessionUser(c);
        String code = c.param("referrer_code", "");
        User referrer = c.server.accounts.byReferralCode(code);
        if (u != null && !code.isEmpty() && (referrer == null || referrer == u)) {
            return Reply.envelopeError(400, "추천인 코드를 다시 확인해 주세요.");
        }
        boolean first = u != null && !u.serviceRegistered;
        Reply r = updateUser(c);
        if (u == null || r.status != 200 || r.body.contains("\"errors\"")) return r;
        u.serviceRegistered = true;
        if (!first) return r;
        int reward = c.server.signUpReward;
        if (referrer != null) {
            reward += c.server.referralReward;
            synchronized (referrer) {
                referrer.currentSave += c.server.referralReward;
            }
        }
        synchronized (u) {
            u.currentSave += reward;
        }
        Map<String, Object> m = StubServer.GSON.fromJson(r.body, Map.class);
        Map<String, Object> body = new LinkedHashMap<>(u.toMainJson());
        body.put("reward", reward);
        m.put("body", body);
        return Reply.json(200, m);
    }

    /** Takes user[name] fields (location1, location2, marriage, age, sex, display_name, ...) into the profile. */
    private static Reply updateUser(Call c) {
        User u = sessionUser(c);
        if (u == null) return unknownUser(c);
        Map<String, Object> changes = new LinkedHashMap<>();
        c.params.forEach((k, v) -> {
            if (k.startsWith("user[") && k.endsWith("]")) changes.put(k.substring(5, k.length() - 1), v);
        });
        Object name = changes.remove("display_name");
        if (name != null) {
            String n = name.toString();
            boolean taken = c.server.accounts.all().stream().anyMatch(o -> o != u && n.equals(o.displayName));
            if (taken) {
                // AccountEditActivity reads errors[0].code 1202 (name taken) from an HTTP 200 answer
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("options", Map.of("status_code", 400));
                m.put("errors", List.of(Map.of("code", 1202, "message", "이미 사용 중인 닉네임입니다.")));
                return Reply.json(200, m);
            }
            u.displayName = n;
        }
        changes.forEach((k, v) -> {
            String text = v.toString();
            u.profile.put(k, text.matches("-?\\d+") ? (Object) Integer.parseInt(text) : text);
        });
        // AccountEditActivity takes an answer without "statuses" for a failure
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("options", Map.of("status_code", 200));
        m.put("statuses", List.of(Map.of("status_code", 200, "message", "OK")));
        m.put("body", u.toMainJson());
        return Reply.json(200, m);
    }
}
