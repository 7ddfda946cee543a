package unnamed;

import android.content.Context;

import com.quatavo.service.edition.QuatavoReceiver;
import com.quatavo.service.edition.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the service must be switched to this app: another edition of the service (a
 * sister app) reports itself active (status 2) while this one is not.
 */
public final class AppSwitchManager {
    public static AppSwitchManager instance;

    public final Context appContext;

    private AppSwitchManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppSwitchManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppSwitchManager(context);
        }
        return instance;
    }

    /** The active edition other than this app, or null. */
    public ServiceInfo getActiveService() {
        String myPackage = appContext.getPackageName();
        List<ServiceInfo> infos;
        synchronized (QuatavoReceiver.serviceInfos) {
            infos = new ArrayList<>(QuatavoReceiver.serviceInfos.values());
        }
        for (ServiceInfo info : infos) {
            if (info.getStatus() == 2 && !myPackage.equals(info.getPackageName())) {
                return info;
            }
        }
        return null;
    }

    public boolean isSwitchRequired() {
        return ServiceInfo.fromContext(appContext).getStatus() != 2 && getActiveService() != null;
    }
}
