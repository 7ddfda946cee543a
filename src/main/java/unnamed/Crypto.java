package unnamed;

import android.content.Context;

/** The same encryption as {@link CryptoUtils}, under the name some callers use. */
public final class Crypto {
    private Crypto() {
    }

    public static String encrypt(String plain) {
        return CryptoUtils.encrypt(plain);
    }

    public static String decrypt(String encrypted) {
        return CryptoUtils.decrypt(encrypted);
    }

    public static String getAppKey() {
        return CryptoUtils.getAppKey();
    }

    public static String getAdKey(Context context, int adId) {
        return CryptoUtils.getAdKey(context, adId);
    }
}
