// Part of the stand-in for the app's servers (see StubServer): the auth ("signin") API of
// com.braroto.network.service.AuthService under /api/auth. Tokens travel as the headers accessToken / refreshToken
// that AuthRepository's interceptors read and send; errors are {"code", "message"} as ErrorResponse reads them.
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the auth handlers on the stub server: sign-up, e-mail, nickname, social and device
 * sign-in, token refresh, account edits, withdrawal, find-account, dormant-account checks and SMS
 * verification. Handlers read params and headers through Call and look up or change users in the
 * server's shared Accounts. Side effects such as mails, SMS codes and withdrawals are recorded as
 * rows in the server's named tables. Every successful sign-in path ends in signedIn, which adds
 * fresh token headers. An SMS code must be requested with auth_request before auth_valid can
 * accept it for the same transaction_id.
 */
final class AuthEndpoints {
    /**
     * Used only for the six-digit SMS codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("POST", "/api/auth/users", AuthEndpoints::signUp);
        s.route("POST", "/api/auth/users/sso", AuthEndpoints::signUp);
        s.route("POST", "/api/auth/tokens", AuthEndpoints::signIn);
        s.route("POST", "/api/auth/socials", AuthEndpoints::socialSignIn);
        s.route("POST", "/api/auth/users/lookup", AuthEndpoints::lookup);
        s.route("GET", "/api/auth/me", c -> {
            User u = c.tokenUser();
            return u == null ? Reply.error(401, 401, "인증이 만료되었습니다.") : Reply.ok(u.toAuthJson());
        });
        // Refresh tokens are never removed or expired by Accounts, so one refresh token can be
        // traded for new access tokens any number of times. Only a new access token is issued
        // here.
        s.route("POST", "/api/auth/token/regeneration", c -> {
            User u = c.server.accounts.byRefreshToken(c.header("refreshToken"));
            if (u == null) return Reply.error(401, 401, "다시 로그인해 주세요.");
            return Reply.ok(ok()).header("accessToken", c.server.accounts.newAccessToken(u));
        });
        s.route("PUT", "/api/auth/users/{nickname_enc}", AuthEndpoints::updateAuthInfo);
        s.route("DELETE", "/api/auth/users/{nickname_enc}", c -> {
            User u = c.tokenUser();
            // The token's user must be the very account named in the path, so a valid token cannot
            // delete another account.
            if (u == null || u != c.server.accounts.byNickname(c.param("nickname_enc"))) return Reply.error(401, 401, "인증이 만료되었습니다.");
            // 400, not 401: a 401 makes AuthRepository.retryTransformer refresh the token twice before the error arrives
            if (u.passwordEnc != null && !c.server.accounts.passwordMatches(u, c.param("password_enc"))) {
                return Reply.error(400, 401, "비밀번호가 일치하지 않습니다.");
            }
            c.server.accounts.remove(u);
            // Map.of rejects null values, hence the "" defaults for the optional survey fields.
            c.server.table("withdrawals").add(new LinkedHashMap<>(Map.of("nickname", u.nickname,
                    "survey_id", c.param("survey_id", ""), "reason_msg", c.param("reason_msg", ""))));
            return Reply.ok(ok());
        });
        // The survey shown before withdrawal (table "withdrawal_reasons": id, question).
        s.route("GET", "/api/auth/withdrawal_reason", c -> Reply.ok(Map.of("items", c.server.table("withdrawal_reasons"))));
        s.route("GET", "/api/auth/users/{email_enc}/nickname", c -> {
            User u = c.server.accounts.byEmail(c.param("email_enc"));
            return u == null ? Reply.error(404, 1103, "가입된 계정이 없습니다.") : Reply.ok(u.toAuthJson());
        });
        s.route("GET", "/api/auth/recommend_display_name", c -> {
            String base = c.param("display_name", "user");
            List<String> names = new ArrayList<>();
            // Tries base+1, base+2, … and keeps the first three free ones. For example, with
            // "user1" taken it answers user2, user3 and user4. The loop ends because only finitely
            // many users exist.
            for (int i = 1; names.size() < 3; i++) {
                if (!displayNameTaken(c.server, base + i)) names.add(base + i);
            }
            return Reply.ok(Map.of("names", names));
        });
        s.route("GET", "/api/auth/duplicate", c -> {
            String name = c.param("display_name");
            // An empty display name only tests the e-mail. byEmail gives null for a missing
            // e-mail, so a request with neither field is usable.
            boolean taken = (name != null && !name.isEmpty() && displayNameTaken(c.server, name))
                    || c.server.accounts.byEmail(c.param("email_enc")) != null;
            return Reply.ok(Map.of("usable", !taken));
        });
        // The temporary password mail (table "password_mails": email), the stand-in for sending it.
        s.route("POST", "/api/auth/users/{email_enc}/new_password", c -> {
            User u = c.server.accounts.byEmail(c.param("email_enc"));
            if (u == null) return Reply.error(404, 1103, "가입된 계정이 없습니다.");
            // String.valueOf stores "null" for a user without an e-mail, because Map.of would
            // throw on a null value.
            c.server.table("password_mails").add(new LinkedHashMap<>(Map.of("email", String.valueOf(u.email))));
            return Reply.ok(ok());
        });
        // The address-confirmation mail (table "auth_mails": email), the stand-in for sending it.
        s.route("POST", "/api/auth/users/{nickname_enc}/email/confirm", c -> {
            User u = c.namedUser();
            if (u == null) return Reply.error(404, 1103, "가입된 계정이 없습니다.");
            c.server.table("auth_mails").add(new LinkedHashMap<>(Map.of("email", String.valueOf(u.email))));
            return Reply.ok(ok());
        });
        s.route("GET", "/api/auth/users/search", AuthEndpoints::search);
        s.route("GET", "/api/auth/users/{nickname_enc}/confirm_sleeping_user", AuthEndpoints::confirmSleeping);
        s.route("POST", "/api/auth/users/{nickname_enc}/update_sleeping_user", c -> {
            User u = c.namedUser();
            if (u == null) return Reply.error(404, 1103, "가입된 계정이 없습니다.");
            // Only non-empty params overwrite the stored e-mail or password. Dropping "sleeping"
            // lets signIn pass its dormant check afterwards.
            if (!c.param("email_enc", "").isEmpty()) {
                u.emailEnc = c.param("email_enc");
                u.email = c.server.accounts.plain(u.emailEnc);
            }
            if (!c.param("password_enc", "").isEmpty()) u.passwordEnc = c.param("password_enc");
            u.state.remove("sleeping");
            return Reply.ok(ok());
        });
        s.route("POST", "/api/auth/auth_request", c -> {
            // A uniform number from 0 to 999999, zero-padded to six digits; 4217 becomes "004217".
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            c.server.table("sms").add(new LinkedHashMap<>(Map.of("transaction_id", c.param("transaction_id", ""), "code", code)));
            Map<String, Object> m = ok();
            m.put("remain_time", 180);
            return Reply.ok(m);
        });
        s.route("POST", "/api/auth/auth_valid", c -> {
            Map<String, Object> sent = smsSent(c.server, c.param("transaction_id", ""));
            // Only the latest code for the transaction counts. A missing transaction or a null or
            // wrong auth_code gives 472.
            if (sent == null || !sent.get("code").equals(c.param("auth_code"))) return Reply.error(400, 472, "인증번호가 일치하지 않습니다.");
            // signing up (a social account's sign-up) with a number an account already has
            String phone = c.server.accounts.plain(c.param("phone_num_enc"));
            // The duplicate-number check runs only for the referrers SOCIAL_SIGN_UP or
            // SOCIAL_START. matches needs the whole string to equal one of them.
            if (c.param("referrer", "").matches("SOCIAL_SIGN_UP|SOCIAL_START") && phone != null && !phone.isEmpty()
                    && c.server.accounts.all().stream().anyMatch(u -> phone.equals(c.server.accounts.plain(u.phoneNumEnc)))) {
                return Reply.error(400, 1703, "이미 가입된 휴대폰 번호입니다.");
            }
            // The row is a mutable LinkedHashMap, so the code is marked as verified in place.
            sent.put("valid", true);
            return Reply.ok(ok());
        });
    }

    /** The last SMS code sent for a transaction (table "sms": transaction_id, code; the stand-in for the message). */
    static Map<String, Object> smsSent(StubServer s, String transactionId) {
        Map<String, Object> last = null;
        // Later rows overwrite earlier ones, so after two requests for one transaction only the
        // second code is accepted.
        for (Map<String, Object> m : s.table("sms")) if (transactionId.equals(m.get("transaction_id"))) last = m;
        return last;
    }

    static Map<String, Object> ok() {
        // A new mutable map on each call, so callers such as auth_request can add keys.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "OK");
        return m;
    }

    private static boolean displayNameTaken(StubServer s, String name) {
        // An exact, case-sensitive comparison.
        return s.accounts.all().stream().anyMatch(u -> name.equals(u.displayName));
    }

    /** A reply carrying a fresh access and refresh token, as after sign-in. */
    static Reply signedIn(Call c, User u, Object body) {
        // Each call issues new tokens. Earlier access tokens stay live until they expire or are
        // revoked.
        return Reply.ok(body)
                .header("accessToken", c.server.accounts.newAccessToken(u))
                .header("refreshToken", c.server.accounts.newRefreshToken(u));
    }

    /** Sign-up answers as SignUpViewModel.signUp reads them: 1201 a display name problem, 1202 an e-mail / account one. */
    private static Reply signUp(Call c) {
        Accounts a = c.server.accounts;
        String provider = c.param("provider", "email");
        String social = c.header("socialAccessToken");
        // Social when the path ends in /sso or the provider is anything other than email or
        // quatavo. For example, provider "x" posted to /api/auth/users is treated as social.
        boolean sso = c.path.endsWith("/sso") || (!provider.equals("email") && !provider.equals("quatavo"));
        String emailEnc = c.param("email_enc");
        if (sso) {
            if (social == null || social.isEmpty()) return Reply.error(400, 400, "소셜 인증 정보가 없습니다.");
            // A provider and token pair can be linked to one account only.
            if (bySocial(a, provider, social) != null) return Reply.error(400, 1202, "이미 가입된 계정입니다.");
        } else {
            String email = a.plain(emailEnc);
            // If decoding changed the value, it was ciphertext and its plain text must contain
            // '@'. A value the decoder left as it is passes without the '@' test.
            if (email == null || email.isEmpty() || (!email.equals(emailEnc) && !email.contains("@"))) {
                return Reply.error(400, 1202, "이메일 형식이 올바르지 않습니다.");
            }
            if (a.byEmail(emailEnc) != null) return Reply.error(400, 1202, "이미 사용 중인 이메일입니다.");
            if (c.param("password_enc", "").isEmpty()) return Reply.error(400, 1601, "비밀번호를 입력해 주세요.");
        }
        String displayName = c.param("display_name");
        // A display name is required only for e-mail sign-ups. A social sign-up may omit it, but a
        // given one must still be unique.
        if (!sso && (displayName == null || displayName.isBlank())) return Reply.error(400, 1201, "닉네임을 입력해 주세요.");
        if (displayName != null && !displayName.isBlank() && displayNameTaken(c.server, displayName)) {
            return Reply.error(400, 1201, "이미 사용 중인 닉네임입니다.");
        }
        // Social accounts get a null password, so passwordMatches is always false for them and
        // they cannot sign in through /tokens.
        User u = a.create(provider, emailEnc, sso ? null : c.param("password_enc"), displayName);
        // The key that bySocial matches on later sign-ins.
        if (sso) u.socialKey = provider + ":" + social;
        // Kept for device lookup and find-account. A non-empty phone also makes is_certified true.
        u.deviceIdEnc = c.param("device_id_enc");
        u.adIdEnc = c.param("c_ad_id_enc");
        u.phoneNumEnc = c.param("phone_num_enc");
        return signedIn(c, u, ok());
    }

    private static User bySocial(Accounts a, String provider, String token) {
        String key = provider + ":" + token;
        return a.all().stream().filter(u -> key.equals(u.socialKey)).findFirst().orElse(null);
    }

    private static Reply signIn(Call c) {
        Accounts a = c.server.accounts;
        String provider = c.param("provider", "email");
        // The email provider looks up by e-mail. Any other provider tries the nickname first and
        // then falls back to the e-mail.
        User u = provider.equals("email") ? a.byEmail(c.param("email_enc")) : a.byNickname(c.param("nickname_enc"));
        if (u == null && !provider.equals("email")) u = a.byEmail(c.param("email_enc"));
        // The same 401 for an unknown account and a wrong password.
        if (u == null || !a.passwordMatches(u, c.param("password_enc"))) {
            return Reply.error(401, 401, "아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        // a dormant account (state "sleeping") first checks its owner (CheckSleepingUserActivity, then update_sleeping_user)
        if (u.state.containsKey("sleeping")) return Reply.error(400, 1103, "휴면 상태의 계정입니다.");
        // Updated only when sent, so later byDevice lookups see the newest ad id.
        if (c.param("c_ad_id_enc") != null) u.adIdEnc = c.param("c_ad_id_enc");
        Map<String, Object> body = u.toAuthJson();
        body.put("code", 200);
        return signedIn(c, u, body);
    }

    private static Reply socialSignIn(Call c) {
        String provider = c.param("provider", "");
        // A missing header becomes the text "null". Sign-up rejects an empty token, so no stored
        // key ends in it and such a request finds no one.
        User u = bySocial(c.server.accounts, provider, String.valueOf(c.header("socialAccessToken")));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("email", u == null || u.email == null ? "" : u.email);
        body.put("is_sign_in", u != null);
        // An unknown social account gets 200 with is_sign_in false, an empty e-mail and no token
        // headers.
        return u == null ? Reply.ok(body) : signedIn(c, u, body);
    }

    private static Reply lookup(Call c) {
        Accounts a = c.server.accounts;
        // A nickname wins when present. Otherwise the newest user with a matching device or ad id
        // is used.
        User u = c.param("nickname_enc") != null ? a.byNickname(c.param("nickname_enc"))
                : a.byDevice(c.param("device_id_enc"), c.param("c_ad_id_enc"));
        if (u == null) return Reply.error(404, 1103, "가입된 계정이 없습니다.");
        return signedIn(c, u, u.toAuthJson());
    }

    /** A user's birth year and sex (1 man, 2 woman) as the profile holds them ("birth_year" or "age", "sex"). */
    private static boolean sexAndYearMatch(User u, String sex, String birthYear, boolean[] each) {
        // getOrDefault falls back to "age" only when "birth_year" is absent. Both fields are
        // compared as text, so a stored Integer 1 matches the param "1". each receives the sex
        // result and the year result for callers that need them separately.
        Object year = u.profile.getOrDefault("birth_year", u.profile.get("age"));
        each[0] = sex != null && sex.equals(String.valueOf(u.profile.get("sex")));
        each[1] = birthYear != null && birthYear.equals(String.valueOf(year));
        return each[0] && each[1];
    }

    /** Find-account: the accounts with this e-mail or phone number whose sex and birth year fit. */
    private static Reply search(Call c) {
        Accounts a = c.server.accounts;
        String email = a.plain(c.param("email_enc"));
        String phone = a.plain(c.param("phone_num_enc"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : a.all()) {
            // The e-mail is compared case-sensitively against the stored plain text, and the phone
            // against the decoded stored number.
            boolean byMail = email != null && !email.isEmpty() && email.equals(u.email);
            boolean byPhone = phone != null && !phone.isEmpty() && phone.equals(a.plain(u.phoneNumEnc));
            // Each matching account must also fit both sex and birth year, or it is left out.
            if ((byMail || byPhone) && sexAndYearMatch(u, c.param("sex"), c.param("birth_year"), new boolean[2])) {
                found.add(u.toAuthJson());
            }
        }
        if (found.isEmpty()) return Reply.error(404, 1708, "입력하신 정보와 일치하는 계정이 없습니다.");
        return Reply.ok(Map.of("accounts", found));
    }

    /** Dormant-account check: 1502 = wrong sex, 1503 = wrong birth year, 1501 = both wrong. */
    private static Reply confirmSleeping(Call c) {
        User u = c.namedUser();
        if (u == null) return Reply.error(404, 1103, "가입된 계정이 없습니다.");
        boolean[] each = new boolean[2];
        // The "age" param is compared as the birth year.
        if (sexAndYearMatch(u, c.param("sex"), c.param("age"), each)) return Reply.ok(ok());
        // each[1] true means the year matched, so only the sex is wrong.
        if (each[1]) return Reply.error(400, 1502, "성별이 일치하지 않습니다.");
        if (each[0]) return Reply.error(400, 1503, "출생연도가 일치하지 않습니다.");
        return Reply.error(400, 1501, "성별과 출생연도가 일치하지 않습니다.");
    }

    private static Reply updateAuthInfo(Call c) {
        Accounts a = c.server.accounts;
        User u = c.tokenUser();
        String named = c.param("nickname_enc");
        // With no live token but a nickname param, the account is found by update_email_enc, and
        // its auth JSON is returned without any change.
        if (u == null && named != null) {
            // findId: no session yet, the account is named by its e-mail
            User byMail = a.byEmail(c.param("update_email_enc"));
            return byMail == null ? Reply.error(404, 1103, "가입된 계정이 없습니다.") : Reply.ok(byMail.toAuthJson());
        }
        if (u == null) return Reply.error(401, 401, "인증이 만료되었습니다.");
        String newPassword = c.param("new_password_enc", "");
        // A new password needs the current one to match first.
        if (!newPassword.isEmpty()) {
            if (!a.passwordMatches(u, c.param("password_enc"))) return Reply.error(400, 400, "비밀번호가 일치하지 않습니다.");
            u.passwordEnc = newPassword;
        }
        String newEmail = c.param("update_email_enc", "");
        // The e-mail changes only when it differs from the stored value. A clash with another
        // account gives 1201. Clearing emailAuth means the new address must be confirmed again.
        if (!newEmail.isEmpty() && !newEmail.equals(u.emailEnc)) {
            User other = a.byEmail(newEmail);
            if (other != null && other != u) return Reply.error(400, 1201, "이미 사용 중인 이메일입니다.");
            u.emailEnc = newEmail;
            u.email = a.plain(newEmail);
            u.emailAuth = false;
        }
        String displayName = c.param("display_name", "");
        // An empty display name leaves the current one unchanged.
        if (!displayName.isEmpty()) u.displayName = displayName;
        return Reply.ok(u.toAuthJson());
    }
}
