package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the request fields sent as "*_enc" / "*_key" / "key": AES-128/CBC/PKCS5 with the
 * key the app holds and a random IV. The result is the IV followed by the cipher text, in URL-safe
 * Base64 without padding or line breaks (so it may go into a query string as is). Hashes are
 * lowercase hex SHA-256.
 */
public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "brm0ves-aes-k3y!".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /** Encrypts the text; null gives "". */
    public static String encrypt(String plain) {
        if (plain == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, BASE64_FLAGS);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Reverses {@link #encrypt}; throws on text that is not one of its results. */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encrypted, BASE64_FLAGS);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    /** Like {@link #encrypt}, but null or empty text gives null. */
    public static String encryptOrNull(String plain) {
        return TextUtils.isEmpty(plain) ? null : encrypt(plain);
    }

    public static String decryptAesCbc(String encrypted) {
        return decrypt(encrypted);
    }

    /** Encrypts "value,millis": the value with the time it was sent. */
    public static String encryptTimestamped(String value) {
        return encrypt(value + "," + System.currentTimeMillis());
    }

    public static String encryptMsg(String message) {
        return encrypt(message);
    }

    public static String encode(String value) {
        return encrypt(value);
    }

    public static String encryptParam(String value) {
        return encrypt(value);
    }

    public static String encryptKey(String value) {
        return encrypt(value);
    }

    public static String encryptDeviceId(String deviceId) {
        return encrypt(deviceId);
    }

    public static String nicknameKey(String nickname) {
        return encrypt(nickname);
    }

    public static String toKey(String value) {
        return encrypt(value);
    }

    public static String key(String value) {
        return encrypt(value);
    }

    public static String hashKey(String nickname) {
        return encrypt(nickname);
    }

    /** Lowercase hex SHA-256 of the text; null gives "". */
    public static String hash(String text) {
        return text == null ? "" : HashUtils.sha256(text);
    }

    public static String hashNickname(String nickname) {
        return hash(nickname);
    }

    public static String digest(String text) {
        return hash(text);
    }

    /** The "key" of the signed-in user: the encrypted user id ("" when signed out). */
    public static String getKey() {
        return encrypt(AdIdManager.getNickname());
    }

    public static String getNicknameKey() {
        return getKey();
    }

    public static String generateKey() {
        return getKey();
    }

    /** "ad_key": the encrypted "userId_adId" pair. */
    public static String getAdKey(Context context, int adId) {
        return encrypt(AdIdManager.getNickname() + "_" + adId);
    }

    /** "app_key": the encrypted package name with the time it was sent. */
    public static String getAppKey() {
        Context context = AppContextHolder.context;
        return encryptTimestamped(context != null ? context.getPackageName() : "");
    }
}
