/*
 * Reads facts about an installed package from PackageManager: a digest of its signing certificates
 * and the app's own version code. Neither method throws on a missing package. Both log the failure
 * and fall back, to null for the hash and 0 for the version.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppInfoUtils {
    public static final String TAG = Logger2.tagOf(AppInfoUtils.class);

    /**
     * Hashes the signatures of the calling app's own package.
     */
    public static String getSignatureHashDefault(Context context,String algorithmName){
        final String packageName=context.getPackageName();
        return getSignatureHash(context,packageName,algorithmName);
    }

    /**
     * @param packageName package name to calc hashCode(ex.getPackageName() )
     * @param algorithmName algorithm name (e.g SHA256, MD5)
     * @return hash string  .Return on null when PackageManager.NameNotFoundException || NoSuchAlgorithmException
     */
    public static String getSignatureHash(Context context,String packageName,String algorithmName){
        String result=null;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            // Each signature overwrites result, so with several signers the hash of the last one
            // is returned; with none, the result stays null.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance(algorithmName);
                md.update(signature.toByteArray());
                // URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps the text on one
                // line.
                result = Base64.encodeToString(md.digest(), Base64.NO_WRAP | Base64.URL_SAFE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return result;
    }

    //Utility
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return versionCode;
    }

}
