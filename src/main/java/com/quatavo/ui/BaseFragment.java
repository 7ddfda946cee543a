/*
 * Base for the app's fragments. On attach it stores the host, which must be a BaseActivity, and
 * its application; once the host is created it keeps the instance across configuration changes and
 * rebuilds the analytics name from host and fragment. onStart runs the onStartLoad hook, and
 * refresh runs onRefreshStart then onRefreshEnd. It owns one loading dialog per host, which
 * onDestroy closes and drops.
 */
package com.quatavo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quatavo.MainApplication;

import unnamed.AnalyticsHelper;
import unnamed.LoadingDialog;
import unnamed.Logger2;

public class BaseFragment extends Fragment {

    public static final String TAG = Logger2.getTag(BaseFragment.class);
    /**
     * Set by the cast in onAttach; a host that is not a BaseActivity throws ClassCastException
     * there.
     */
    public BaseActivity activity;

    public MainApplication application;
    public ViewGroup containerView;
    public LoadingDialog progressDialog;
    // analytics page name
    public String pageName = AnalyticsHelper.buildScreenName(this);

    /**
     * Dismisses but keeps the field, so showProgressDialog shows the same dialog again; errors are
     * logged.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void refresh() {
        onRefreshStart();
        onRefreshEnd();
    }

    public void onStartLoad() {}

    public void onRefreshStart() {}
    public void onRefreshEnd() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // keep this fragment not to be reinitialized when configuration changes
        setRetainInstance(true);

        pageName = AnalyticsHelper.buildScreenName(activity, this);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        this.application = (MainApplication) this.activity.getApplication();
        // A dialog built on a previous host activity cannot be reused.
        progressDialog = null;
    }

    /**
     * References are cleared and the dialog closed before super.onDestroy; errors are logged so
     * super still runs.
     */
    @Override
    public void onDestroy()
    {
        try {
            containerView = null;
            activity = null;
            application = null;
            hideProgressDialog();
            progressDialog = null;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartLoad();
    }

    /**
     * Builds the dialog on first use with the current host and reuses it afterwards; errors are
     * logged.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity);
            }
            progressDialog.show();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void logPage() {
        AnalyticsHelper.trackPage(pageName);
    }


    public void logEvent(@NonNull Object... args) {
        AnalyticsHelper.trackPage(pageName, args);
    }
}
