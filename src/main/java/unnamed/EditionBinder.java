package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The binder QuatavoService hands to the sister apps: it answers with this app's version.
 */
public final class EditionBinder extends ServiceApi.ServiceStub {
    public final Context context;

    public EditionBinder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
