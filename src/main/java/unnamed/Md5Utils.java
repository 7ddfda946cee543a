/*
 * Computes MD5 digests of strings and renders bytes as upper-case hex. One MessageDigest is
 * created at class load and shared by all calls. If the algorithm is unavailable it stays null and
 * md5Hex returns an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static final MessageDigest md5Digest = createMd5Digest();

    /**
     * md5加密算法。
     * @return md5 32位加密后的值，16进制表示，全大写；摘要不可用或输入为空时返回空字符串。
     */
    public static String md5Hex(String key) {
        if (md5Digest == null || TextUtils.isEmpty(key)) {
            return "";
        }

        // The key is encoded as UTF-8, so the digest does not depend on the platform's default
        // charset.
        byte[] input = key.getBytes(Charset.forName("UTF-8"));
        byte[] bytes = null;
        // MessageDigest is not thread-safe, and digest() both finishes and resets the shared
        // instance, so the lock keeps concurrent callers from mixing their input.
        synchronized (Md5Utils.class) {
            bytes = md5Digest.digest(input);
        }
        return toHexString(bytes);
    }

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',
    };

    /**
     * 通过字符来表示字节数组数据，长度是字节数组的两倍。
     * <p>
     * 例如，
     * <pre> Md5Utils.toHexString(new byte[] { (byte) 0x01, (byte) 0x1f, (byte) 0xf2 }) = "011FF2"</pre>
     *
     * @param data 字节数组。
     * @return 通过字符来表示的字节数组数据，长度是字节数组的两倍，如果字节数组为null或空数组，返回null。
     */
    public static String toHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        final char[] result = new char[data.length << 1];
        for (int index = 0, resultIndex = 0; index < data.length; ++index) {
            final byte value = data[index];
            // Masking before shifting keeps the index in 0..15 even for negative bytes: 0xF2 is
            // -14 as a byte, yet (-14 & 0xf0) >> 4 is 15, giving 'F', and -14 & 0x0f is 2, giving
            // '2'.
            result[resultIndex++] = HEX_DIGITS[(value & 0xf0) >> 4];
            result[resultIndex++] = HEX_DIGITS[value & 0x0f];
        }
        return new String(result);
    }

    public static MessageDigest createMd5Digest() {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            messageDigest = null;
        }
        return messageDigest;
    }
}
