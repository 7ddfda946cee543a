/*
 * Collects configuration values from the app manifest's meta-data: endpoint, data expiration, bulk
 * upload limit, flush interval, database limit and two tracking switches, each with a built-in
 * default used when its key is absent. getInstance keeps one shared copy, built under LOCK from
 * the application context. create fetches the meta-data bundle and hands it to the constructor.
 * The constructor also prepares a TLS socket factory from the platform defaults, which stays null
 * if the TLS context cannot be created or initialised.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class LumberjackConfig {
    /**
     * Shared copy, assigned only inside the LOCK block of getInstance; create and the constructor
     * return new objects without touching it.
     */
    public static LumberjackConfig instance;
    public static final Object LOCK = new Object();

    public final String lumberjackName = "com.braroto.lumberjack";
    public final String endpoint;

    public final int dataExpiration;   // 데이터가 DB에 있을 수 있는 최대 기간

    public final int bulkUploadLimit;  //  대량 전송시 묶는 최대 데이터 수

    public final int flushInterval;    //  대량 전송 주기

    public final int minimumDatabaseLimit;     // DB 최대 저장 용량

    public SSLSocketFactory sslSocketFactory;

    public static boolean enabled = true;

    /**
     * The null check and the assignment both run under LOCK, so two threads racing on the first
     * call build one instance. The application context is passed so the cached object does not
     * hold the caller's own context.
     */
    public static LumberjackConfig getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = LumberjackConfig.create(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static LumberjackConfig create(Context context) {
        String packageName = context.getPackageName();
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo carries no metaData, so
            // every manifest value would be ignored.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle configBundle = app.metaData;
            // An app with no meta-data entries gets an empty Bundle, so each lookup in the
            // constructor falls back to its default.
            if (configBundle == null) {
                configBundle = new Bundle();
            }

            return new LumberjackConfig(configBundle, context);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Can't configure Lumberjack with package name " + packageName, e);
        }
    }

    public LumberjackConfig(Bundle configBundle, Context context) {

        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Callers of getSslSocketFactory must be ready for null in this case.
            sslSocketFactory = null;
        }

        String  customEndpoint = configBundle.getString("com.braroto.lumberjack.LbjkConfig.Endpoint");

        if(customEndpoint == null) customEndpoint = "https://collector.example/topics/sampleapp";
        endpoint = customEndpoint;

        // Bundle.getInt returns the supplied default when the key is missing or its value is not
        // an Integer.
        dataExpiration = configBundle.getInt("com.braroto.lumberjack.LbjkConfig.DataExpiration", DEFAULT_DATA_EXPIRATION);
        bulkUploadLimit = configBundle.getInt("com.braroto.lumberjack.LbjkConfig.BulkUploadLimit", DEFAULT_BULK_UPLOAD_LIMIT);
        flushInterval = configBundle.getInt("com.braroto.lumberjack.LbjkConfig.FlushInterval", DEFAULT_FLUSH_INTERVAL);

        minimumDatabaseLimit = configBundle.getInt("com.braroto.lumberjack.LbjkConfig.MinimumDatabaseLimit", DEFAULT_MINIMUM_DATABASE_LIMIT);

        // Both tracking switches are off unless the manifest sets them to true.
        trackDeviceId = configBundle.getBoolean("com.braroto.lumberjack.LbjkConfig.trackDeviceId", false);
        trackMacAddress = configBundle.getBoolean("com.braroto.lumberjack.LbjkConfig.trackMacAddress", false);
    }

    public synchronized SSLSocketFactory getSslSocketFactory(){
        return sslSocketFactory;
    }
    public int getBulkUploadLimit() {
        return bulkUploadLimit;
    }

    public int getDataExpiration() {
        return dataExpiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public int getMinimumDatabaseLimit() {
        return minimumDatabaseLimit;
    }

    private static final int DEFAULT_BULK_UPLOAD_LIMIT = 50;
    /**
     * 60 * 1000 = 60,000 milliseconds.
     */
    private static final int DEFAULT_FLUSH_INTERVAL = 60*1000;          //  1분
    /**
     * 1000 * 60 * 60 * 24 * 5 = 432,000,000, which still fits in an int; the same int product for
     * 25 days would be 2,160,000,000 and overflow past 2,147,483,647.
     */
    private static final int DEFAULT_DATA_EXPIRATION = 1000 * 60 * 60 * 24 * 5; // five days in ms
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private static final int DEFAULT_MINIMUM_DATABASE_LIMIT = 20 * 1024 * 1024; // 20 Megabytes



    public final boolean trackDeviceId;
    public boolean isTrackDeviceId() {
        return trackDeviceId;
    }


    public final boolean trackMacAddress;
    public boolean isTrackMacAddress() {
        return trackMacAddress;
    }
}
