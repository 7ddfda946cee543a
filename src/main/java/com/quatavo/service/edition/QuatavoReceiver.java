package com.quatavo.service.edition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.QuatavoServiceConnector;
import unnamed.Logger2;

/**
 * 브로드 캐스트 리시버 클래스(서비스 정보 전달용).
 */
public class QuatavoReceiver extends BroadcastReceiver {

    public static final String TAG = Logger2.tagOf(QuatavoReceiver.class);

    /**
     * Keyed by package name. Holds this app's own entry plus the entries reported by other
     * editions. Iterating it requires synchronizing on the map itself, as sendUpdateStatus does.
     */
    @NonNull
    public static final Map<String, ServiceInfo> serviceInfos = Collections.synchronizedMap(new HashMap<>());
    /**
     * Set only by registerPackageReceiver. That method unregisters the previous instance first, so
     * package events are never delivered twice.
     */
    @Nullable
    public static QuatavoReceiver instance = null;


    /**
     * 브로드 캐스트 초기화
     *
     * @param context Context
     */
    public static void initialize(@NonNull Context context) {
        try {
            registerPackageReceiver(context);
            serviceInfos.put(context.getPackageName(), ServiceInfo.fromContext(context));
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 서비스 삭제시 처리
     *
     * @param context Context
     * @param intent  Intent
     */
    public static void onPackageRemoved(@NonNull Context context, @NonNull Intent intent) {
        // A missing data Uri throws here, and the catch in onReceive logs it when called from
        // there. For package broadcasts the scheme-specific part is the package name.
        Uri uri = intent.getData();
        String packageName = uri.getSchemeSpecificPart();

        // Removal of com.braroto.moves is ignored, and its map entry is kept.
        if ("com.braroto.moves".equals(packageName)) {
            return;
        }

        ServiceInfo serviceInfo = serviceInfos.remove(packageName);

        if (serviceInfo == null) {
            return;
        }

        int status = serviceInfo.getStatus();
        // Only a removed package that last reported status 2 triggers onForegroundChanged(false).
        // Packages never stored are ignored.
        if (status == 2) {
            MainApplication.getInstance().onForegroundChanged(false);
        }
    }


    /**
     * 서비스 변경시 처리
     *
     * @param context Context
     * @param intent  Intent
     */
    public static void onPackageChanged(@NonNull Context context, @NonNull Intent intent) {
        Uri uri = intent.getData();
        String packageName = uri.getSchemeSpecificPart();
        // Only changes to com.quatavo reach the edition monitor.
        if (!"com.quatavo".equals(packageName)) {
            return;
        }

        QuatavoServiceConnector.getInstance(context).connectService();
    }


    /**
     * 상태정보 전달 처리
     *
     * @param context     Context
     * @param serviceInfo 상태정보
     */
    public static void handleServiceStatus(@NonNull Context context, @NonNull ServiceInfo serviceInfo) {
        Logger2.info(TAG, "onUpdateServiceStatus(): %s", serviceInfo);
        try {
            // 내 서비스 정보 획득
            final String myPackageName = context.getPackageName();

            // 내 STATUS 변경해야 하나?
            if (serviceInfo.getPackageName().equals(myPackageName)) {
                // A report carrying this app's own package name is dropped before any state
                // changes, so the monitor is not notified.
                Logger2.info(TAG, "ignore my event.");
                return;
            }

            // 내 서비스정보 다시 획득
            ServiceInfo myServiceInfo = ServiceInfo.fromContext(context);

            // 인액 서비스가 있다.
            if (serviceInfo.getStatus() == 2
                    && myServiceInfo.getStatus() == 2
                    && !MainApplication.getInstance().foreground) {

                Logger2.info(TAG, "Set active -> inactive '%s' service", myPackageName);

                MainApplication.getInstance().onForegroundChanged(true);

                // Reached only when both the sender and this app report status 2 and this app has
                // not stepped back already, so the other edition's answer to the announcement is
                // not answered again. Re-announcing also resets every other stored status to 0.
                sendUpdateStatus(context);
            }

            // Runs for every foreign report, whether or not a status changed.
            QuatavoServiceConnector.getInstance(context).connectService();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 에디션에서 보내온 관련 정보 획득.
     *
     * @param context Context
     * @param intent  Intent
     */
    public static void handleServiceInfo(@NonNull Context context, @NonNull Intent intent) {
        try {
            // A missing extra yields null, so the next line throws; the exception is logged and
            // recorded.
            ServiceInfo serviceInfo = intent.getParcelableExtra("EXTRA_SERVICE_INFO");

            // Stored before handling, so the map already holds the sender's latest status when the
            // monitor is notified.
            serviceInfos.put(serviceInfo.getPackageName(), serviceInfo);
            handleServiceStatus(context, serviceInfo);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 리시버 등록
     *
     * @param context Context
     */
    public static synchronized void registerPackageReceiver(@NonNull Context context) {
        if (instance != null) {
            // Unregistering needs the exact instance that was registered, hence the static
            // reference.
            context.unregisterReceiver(instance);
            instance = null;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: Uri, and without this scheme the filter would match
        // none of them. The filter covers only the three package actions.
        filter.addDataScheme("package");

        instance = new QuatavoReceiver();
        context.registerReceiver(instance, filter);
    }


    /**
     * Quatavo Edition 에 이벤트 전송.
     *
     * @param context Context
     * @param intent  Intent
     */
    public static void broadcastToEdition(@NonNull Context context, @NonNull Intent intent) {
        try {
            // Only receivers holding the com.quatavo.edition permission get this broadcast.
            context.sendBroadcast(intent, "com.quatavo.edition");
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 핑 전송.
     *
     * @param context Context
     */
    public static void sendPing(@NonNull Context context) {
        Logger2.info(TAG, "sendPing()");
        try {
            broadcastToEdition(context, new Intent("com.quatavo.edition.ACTION_PING"));
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 퐁 전송.
     *
     * @param context Context
     */
    public static void sendPong(@NonNull Context context) {
        Logger2.info(TAG, "sendPong()");
        try {
            Intent intent = new Intent("com.quatavo.edition.ACTION_PONG");
            intent.putExtra("EXTRA_SERVICE_INFO", ServiceInfo.fromContext(context));
            broadcastToEdition(context, intent);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * 상태 변경 이벤트 전송.
     *
     * @param context Context
     */
    public static void sendUpdateStatus(@NonNull Context context) {
        Logger2.info(TAG, "sendUpdateStatus()");
        try {
            ServiceInfo serviceInfo = ServiceInfo.fromContext(context);

            synchronized (serviceInfos) {
                // Every stored status is cleared before this app's entry is written, so afterwards
                // only this app keeps a non-zero status.
                for (Map.Entry<String, ServiceInfo> entry : serviceInfos.entrySet()) {
                    ServiceInfo tempInfo = entry.getValue();
                    tempInfo.setStatus(0);
                }
            }

            // Written after the reset, so the status from fromContext survives it.
            serviceInfos.put(context.getPackageName(), serviceInfo);

            Intent intent = new Intent("com.quatavo.edition.ACTION_UPDATE_STATUS");
            intent.putExtra("EXTRA_SERVICE_INFO", serviceInfo);

            broadcastToEdition(context, intent);

            // The ping is answered by other editions with a pong carrying their current info.
            sendPing(context);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.info(TAG, "onReceive(): %s", intent);
        try {
            // A null action makes the String switch throw; the catch below logs it.
            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:      // fall through
                case Intent.ACTION_PACKAGE_REPLACED:
                    onPackageChanged(context, intent);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    onPackageRemoved(context, intent);
                    break;
                case "com.quatavo.edition.ACTION_PING":
                    // A ping is answered with this app's current info.
                    sendPong(context);
                    break;
                case "com.quatavo.edition.ACTION_PONG":
                // Both actions carry EXTRA_SERVICE_INFO and are handled the same way.
                case "com.quatavo.edition.ACTION_UPDATE_STATUS":
                    handleServiceInfo(context, intent);
                    break;
                default:
                    Logger2.error(TAG, "Unknown action: %s", intent.getAction());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public static Map<String, ServiceInfo> getServiceInfos() {
        // Returns the live map, not a copy.
        return serviceInfos;
    }
}
