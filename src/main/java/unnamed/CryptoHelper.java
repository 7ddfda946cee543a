package unnamed;

/** The same encryption as {@link CryptoUtils}, under the name the String extensions use. */
public final class CryptoHelper {
    private CryptoHelper() {
    }

    public static String createKey(String value) {
        return CryptoUtils.encrypt(value);
    }

    public static String encryptMsg(String message) {
        return CryptoUtils.encrypt(message);
    }

    public static String decryptMsg(String encrypted) {
        return CryptoUtils.decrypt(encrypted);
    }
}
