/*
 * Holds a package name, an app label and an integer status, and is parcelled through
 * GlobalParcelable so edition broadcasts can carry it as an extra. fromContext builds the entry
 * this app reports about itself.
 */
package com.quatavo.service.edition;

import android.content.Context;

import androidx.annotation.Keep;

import com.braroto.quatavo.model.GlobalParcelable;

import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.Logger2;
import unnamed.PackageUtils;

/**
 * 서비스 이름, 패키지 이름과 상태정보를 가지고 있는 클래스
 */
public class ServiceInfo extends GlobalParcelable {

    public static final String TAG = Logger2.tagOf(ServiceInfo.class);

    @Keep
    private String packageName;

    @Keep
    private String appName;


    @Keep
    private int status;


    /**
     * ServiceInfo 생성
     *
     * @param context Context
     * @return 서비스 정보
     */
    public static ServiceInfo fromContext(Context context) {
        ServiceInfo serviceInfo = null;
        try {
            // The package name is fixed to com.braroto.moves whatever context is passed in; the
            // context is used only to look up the label.
            final String packageName = "com.braroto.moves";

            // The status is 2 when AppPrefs reports a stored user id and 0 otherwise.
            final int status = AppPrefs.hasUserId()
                    ? 2
                    : 0;

            serviceInfo = new ServiceInfo(
                    packageName,
                    PackageUtils.getAppLabel(context.getPackageManager(), packageName),
                    status
            );
        } catch (Exception e) {
            // If building the entry fails, for example in the label lookup, the error is logged
            // and null is returned, so callers get null rather than an exception.
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return serviceInfo;
    }


    public ServiceInfo() {
        // Empty strings and status 0 are the values for the no-argument form.
        this("", "", 0);
    }


    public ServiceInfo(String packageName, String appName, int status) {
        this.packageName = packageName;
        this.appName = appName;
        this.status = status;
    }


    public String getAppName() {
        return appName;
    }


    public String getPackageName() {
        return packageName;
    }


    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "ServiceInfo{packageName=%s, appName=%s, status=%d}",
                packageName, appName, status);
    }
}
