// Part of the stand-in for the app's servers (see StubServer): the accounts and sessions it holds in memory.
package stubs.server;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.Year;
import java.util.Collection;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

public final class Accounts {
    /** How long an access token is good for; a refresh token then gets a new one. */
    public volatile long accessTokenTtlMillis = 60 * 60 * 1000L;

    /**
     * Turns a *_enc field into its plain text: the app's own decrypt (unnamed.Crypto / CryptoUtils) when it is on the
     * class path, else the value as sent (then equal values compare equal as long as the app's encrypt is
     * deterministic).
     */
    public volatile UnaryOperator<String> decoder = appDecoder();

    public static final class User {
        public final long id;
        public final String nickname;
        public String email;
        public String emailEnc;
        public String passwordEnc;
        public String displayName;
        public String provider;
        public final String createdAt = Instant.now().toString();
        public int currentSave;
        public boolean emailAuth;
        public boolean serviceRegistered;
        public String deviceIdEnc;
        public String adIdEnc;
        public String phoneNumEnc;
        /** provider:socialAccessToken of a user signed up through a social account. */
        public String socialKey;
        /** Profile fields of the main-logic user info (age, sex, marriage, location1, location2, ...). */
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        /** What the server keeps about the user besides (push token, alarms, bank account, puzzle pieces, ...). */
        public final Map<String, Object> state = new ConcurrentHashMap<>();

        /** The code a friend enters when signing up (the sign-up's referrer_code). */
        public final String referralCode;

        User(long id, String nickname) {
            this.id = id;
            this.nickname = nickname;
            this.referralCode = "RC" + (1000 + id);
        }

        /** The NBTUser shape of the auth API. */
        public Map<String, Object> toAuthJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("email", email);
            m.put("current_save", currentSave);
            m.put("created_at", createdAt);
            m.put("is_auth", emailAuth);
            m.put("is_certified", phoneNumEnc != null && !phoneNumEnc.isEmpty());
            m.put("provider", provider);
            m.put("nickname", nickname);
            m.put("display_name", displayName);
            m.put("email_auth", emailAuth);
            return m;
        }

        /** The user object of the main-logic API (UserInfoParser: email, sex, marriage, age, location1/2, nickname, created_at). */
        public Map<String, Object> toMainJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("nickname", nickname);
            m.put("email", email);
            m.put("display_name", displayName);
            m.put("created_at", createdAt);
            m.put("current_save", currentSave);
            m.put("sex", 0);
            m.put("marriage", 0);
            m.put("age", 0);
            m.put("location1", 0);
            m.put("location2", 0);
            m.putAll(profile);
            // the sign-up registers user[birth_year]; the API reports the age in years (UserInfo: year - age)
            if (profile.get("birth_year") instanceof Integer year && !profile.containsKey("age")) {
                m.put("age", Year.now().getValue() - year);
            }
            return m;
        }
    }

    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> accessExpiry = new ConcurrentHashMap<>();
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    /**
     * The app's ciphertext is URL-safe Base64 (no padding) of a 16-byte IV and at least one AES block, so 43 or more
     * characters of that alphabet; anything else (a plain e-mail, nickname, ...) was sent as it is.
     */
    public String plain(String enc) {
        if (enc == null || !enc.matches("[A-Za-z0-9_-]{43,}")) return enc;
        try {
            String p = decoder.apply(enc);
            return p == null ? enc : p;
        } catch (RuntimeException e) {
            return enc;
        }
    }

    private static UnaryOperator<String> appDecoder() {
        for (String[] c : new String[][] {{"unnamed.CryptoUtils", "decrypt"}, {"unnamed.Crypto", "decrypt"}}) {
            try {
                Method m = Class.forName(c[0]).getMethod(c[1], String.class);
                return s -> {
                    try {
                        return (String) m.invoke(null, s);
                    } catch (Exception e) {
                        return s;
                    }
                };
            } catch (Throwable ignored) {
                // not on the class path
            }
        }
        return s -> s;
    }

    /** Makes a user; the nickname (account id) is the server's. */
    public synchronized User create(String provider, String emailEnc, String passwordEnc, String displayName) {
        long id = nextId++;
        User u = new User(id, "nbt" + (100000 + id));
        u.provider = provider == null || provider.isEmpty() ? "email" : provider;
        u.emailEnc = emailEnc;
        u.email = plain(emailEnc);
        u.passwordEnc = passwordEnc;
        u.displayName = displayName;
        users.put(id, u);
        return u;
    }

    public void remove(User u) {
        users.remove(u.id);
        accessTokens.values().removeIf(id -> id == u.id);
        refreshTokens.values().removeIf(id -> id == u.id);
    }

    public Collection<User> all() {
        return users.values();
    }

    public User byId(long id) {
        return users.get(id);
    }

    /** By e-mail, sent encrypted or plain. */
    public User byEmail(String emailEnc) {
        if (emailEnc == null || emailEnc.isEmpty()) return null;
        String plain = plain(emailEnc);
        for (User u : users.values()) {
            if (emailEnc.equals(u.emailEnc) || (u.email != null && u.email.equalsIgnoreCase(plain))) return u;
        }
        return null;
    }

    /** By nickname, sent encrypted or plain. */
    public User byNickname(String nickname) {
        if (nickname == null || nickname.isEmpty()) return null;
        String plain = plain(nickname);
        for (User u : users.values()) {
            if (u.nickname.equals(nickname) || u.nickname.equals(plain)) return u;
        }
        return null;
    }

    /** By device (device_id_enc or c_ad_id_enc sent at sign-up or sign-in): the latest such user. */
    public User byDevice(String deviceIdEnc, String adIdEnc) {
        User found = null;
        for (User u : users.values()) {
            // compared as plain text: the app's encryption takes a fresh IV each time
            boolean device = sameValue(deviceIdEnc, u.deviceIdEnc);
            boolean ad = sameValue(adIdEnc, u.adIdEnc);
            if ((device || ad) && (found == null || u.id > found.id)) found = u;
        }
        return found;
    }

    public User byReferralCode(String code) {
        if (code == null || code.isEmpty()) return null;
        return users.values().stream().filter(u -> code.equalsIgnoreCase(u.referralCode)).findFirst().orElse(null);
    }

    /** Two *_enc values of the same non-empty text. */
    private boolean sameValue(String enc, String otherEnc) {
        if (enc == null || enc.isEmpty() || otherEnc == null) return false;
        String p = plain(enc);
        return enc.equals(otherEnc) || (!p.isEmpty() && p.equals(plain(otherEnc)));
    }

    public boolean passwordMatches(User u, String passwordEnc) {
        if (u.passwordEnc == null || passwordEnc == null) return false;
        return u.passwordEnc.equals(passwordEnc) || plain(u.passwordEnc).equals(plain(passwordEnc));
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public String newAccessToken(User u) {
        String t = newToken();
        accessTokens.put(t, u.id);
        accessExpiry.put(t, System.currentTimeMillis() + accessTokenTtlMillis);
        return t;
    }

    public String newRefreshToken(User u) {
        String t = newToken();
        refreshTokens.put(t, u.id);
        return t;
    }

    /** The user of a live access token, or null for an unknown or expired one. */
    public User byAccessToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = accessTokens.get(token);
        if (id == null) return null;
        if (accessExpiry.getOrDefault(token, 0L) < System.currentTimeMillis()) {
            accessTokens.remove(token);
            accessExpiry.remove(token);
            return null;
        }
        return users.get(id);
    }

    public User byRefreshToken(String token) {
        Long id = token == null ? null : refreshTokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Ends every access token of the user (sign-out, password change). */
    public void revokeAccess(User u) {
        accessTokens.entrySet().removeIf(e -> e.getValue() == u.id);
    }
}
