package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Lower-case hex digests of a string's UTF-8 bytes, as Lumberjack stores ids next to their hashes; null gives null. */
public final class HashUtils {

    private HashUtils() {
    }

    public static String md5(String value) {
        return digest("MD5", value);
    }

    public static String sha1(String value) {
        return digest("SHA-1", value);
    }

    public static String sha256(String value) {
        return digest("SHA-256", value);
    }

    private static String digest(String algorithm, String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            return Md5Utils.toHexString(hash).toLowerCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
