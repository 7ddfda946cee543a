/*
 * Keeps one process-wide connection to a remote service exported by another installed app. The
 * constructor registers and pings through the receiver and starts binding. The ServiceConnection
 * callbacks set or clear the service proxy, and after a disconnect a reconnect attempt is
 * scheduled. Lookups of the active service and its version report errors by logging and returning
 * null instead of throwing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quatavo.service.edition.QuatavoReceiver;
import com.quatavo.service.edition.ServiceInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

public class QuatavoServiceConnector {

	public static final String TAG = Logger3.tag(QuatavoServiceConnector.class);


	/**
	 * Created lazily by the first getInstance call. That call's application context is then kept
	 * for the lifetime of the process.
	 */
	public static QuatavoServiceConnector instance = null;

	public static QuatavoServiceConnector getInstance(@NonNull Context context) {
		if(instance==null) {
			instance = new QuatavoServiceConnector(context);
		}
		return instance;
	}

	public Context appContext;
	public ServiceApi service;
	public Handler handler;
	/**
	 * The service field is null until onServiceConnected runs asynchronously after bindService,
	 * and again after a disconnect.
	 */
	public ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Logger3.debug(TAG, "onServiceConnected() %s, %s", name, binder);
			service = ServiceApi.ServiceStub.asInterface(binder);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Logger3.debug(TAG, "onServiceDisconnected() %s", name);
			service = null;

			// The retry runs 2000 ms later on the handler's thread. If connectService then finds
			// no active service it just returns, and no further retry is scheduled.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					reconnect();
				}
			}, 2000);
		}

		private void reconnect() {
			connectService();
		}

	};

	public QuatavoServiceConnector(@NonNull Context context) {
		this.appContext = context.getApplicationContext();

		// The no-argument Handler attaches to the calling thread's Looper, so the constructor must
		// run on a thread that has one.
		handler = new Handler();
		QuatavoReceiver.initialize(context);
		QuatavoReceiver.sendPing(context);
		connectService();
	}

	/**
	 * 캐시슬라이드 서비스에 바인딩을 요청한다.
	 */
	public void connectService() {
		Logger3.debug(TAG, "connectService()");
		try {
			// This check prevents a second bind while a proxy is held. It does not cover a bind
			// request that is still pending.
			if(service!=null) {
				Logger3.warn(TAG, "Already connected.");
				return;
			}

			ServiceInfo serviceInfo = findActiveService();
			if(serviceInfo==null || TextUtils.isEmpty(serviceInfo.getPackageName())) {
				Logger3.warn(TAG, "No active service found.");
				return;
			}

			// Setting the package makes the intent explicit, targeting the app chosen by
			// findActiveService.
			Intent intent = new Intent("com.quatavo.service.edition.QuatavoService");
			intent.setPackage(serviceInfo.getPackageName());
			appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);

		} catch (Exception e) {
			Logger3.error(TAG, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}


	public boolean isServiceAvailable() {
		// When service is still null, getVersion throws, the catch returns null, and this reports
		// false.
		return findActiveService()!=null && getServiceVersion() != null;
	}

	/**
	 * 알려진 서비스 중 현재 앱이 아닌 활성 서비스를 응답한다.
	 */
	public ServiceInfo findActiveService() {
		try {
			String myPackage = appContext.getPackageName();

			for (Map.Entry<String, ServiceInfo> serviceInfoEntry : QuatavoReceiver.getServiceInfos().entrySet()) {

				ServiceInfo serviceInfo = serviceInfoEntry.getValue();
				// The status value 2 is the only one accepted. The first entry in map iteration
				// order whose package differs from this app's wins.
				if(serviceInfo.getStatus() == 2) {
					if(!myPackage.equals(serviceInfo.getPackageName())) {
						return serviceInfo;
					}
				}

			}
		} catch (Exception e) {
			Logger3.error(TAG, "error=%s", e.getMessage());
		}

		return null;
	}

	/**
	 * 연결된 캐시슬라이드 서비스의 버전을 확인한다.
	 */
	public String getServiceVersion(){
		try {
			return service.getVersion();

		} catch (Exception e) {
			Logger3.error(TAG, "error=%s", e.getMessage());
		}

		return null;
	}

	/**
	 * 서비스에서 알람을 받는다.
	 */
	public void onUpdate() {
		Logger3.debug(TAG, "onQuatavoUpdate()");
	}

	public void unregister() {
		try {
			QuatavoReceiver.sendUpdateStatus(appContext);

		} catch (Exception e) {
			Logger3.error(TAG, "error=%s", e.getMessage());
		}
	}


}
