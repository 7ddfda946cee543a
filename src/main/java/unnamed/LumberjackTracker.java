/*
 * Collects analytics events and uploads them in batches from a background thread. track and flush
 * become Messages that AnalyticsWorkerThread.post hands to a WorkerHandler on its own low-priority
 * HandlerThread, so storage access and network posts run one at a time there. A tracked event is
 * expanded into JSON with device, app and user blocks and inserted into AnalyticsStorage. Stored
 * batches are posted to the configured endpoint when the insert result reaches the bulk upload
 * limit or when a flush message fires, and each batch is removed once its post succeeds. Failed
 * posts reschedule a flush with a growing delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.braroto.lumberjack.networks.DefaultRemoteService;
import com.braroto.lumberjack.networks.RemoteService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LumberjackTracker {
	/**
	 * Value object handed from track() to the worker thread inside Message.obj; session must be
	 * non-null because buildEventJson reads its id and creation time.
	 */
	public static class TrackingEvent {
		public final String type;
		public final String name;
		public final String parent;
		public final JSONObject data;
		public final Session session;

		public TrackingEvent(String type, String name, String parent, JSONObject data, Session session) {
			this.type = type;
			this.name = name;
			this.parent = parent;
			this.data = data;
			this.session = session;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getParent() {
			return parent;
		}

		public JSONObject getData() {
			return data;
		}

		public Session getSession() { return session; }
	}

	public class AnalyticsWorkerThread {
		public class WorkerHandler extends Handler {
			public AnalyticsStorage storage = null;
			/**
			 * These codes must match the literals 1 and 2 that track() and flush() put in
			 * Message.what.
			 */
			private int WHAT_TRACK = 1;
			private int WHAT_FLUSH = 2;
			private int WHAT_HARD_KILL = 5;
			/**
			 * Read from config once when the handler is built; it is the delay before the flush
			 * scheduled after a successful insert.
			 */
			public final long RETRY_TIME_MILLIS = config.getFlushInterval();

			public LumberjackDeviceInfo deviceInfo;

			public WorkerHandler(Looper looper) {
				super(looper);
				deviceInfo = new LumberjackDeviceInfo(context);
			}
			//region [메시지 처리]
			@Override
			public void handleMessage(Message message) {
				// result keeps -3 unless a track insert replaces it, and with -3 the delayed-flush
				// branch below never runs.
				int result = -3;
				// Storage is created lazily on the worker thread at the first message, and expired
				// events are purged once at that point using the configured data expiration.
				if (storage == null) {
					storage = createStorage(context);
					storage.purgeOlderThan(System.currentTimeMillis() - config.getDataExpiration(), AnalyticsStorage.StorageEventType.EVENTS);
				}
				try {
					if (message.what == WHAT_TRACK) {
						final TrackingEvent event = (TrackingEvent) message.obj;
						try {
							// A JSONException while building the event drops it silently and
							// leaves result at -3.
							final JSONObject json = buildEventJson(event);
							result = storage.insertEvent(json, AnalyticsStorage.StorageEventType.EVENTS);
						} catch (JSONException e) {
						}
					} else if (message.what == WHAT_FLUSH) {
						sendPendingRecords(storage);
					} else if (message.what == WHAT_HARD_KILL) {
						// Nulling handler under the lock makes post() discard every later message,
						// so nothing is queued on a looper that is quitting.
						synchronized (lock) {
							// drop all stored events and stop the worker looper
							storage.clearAll();
							handler = null;
							Looper.myLooper().quit();
						}
					} else {
						// we should never be here.
					}
					// flush once enough events are stored, unless a retry is already scheduled
					if ((result >= config.getBulkUploadLimit() || result == -2) && failureCount <= 0) {
						// Example: with a bulk upload limit of 50, the insert that reports 50
						// triggers an immediate upload, but only while failureCount is 0; during a
						// failure streak the already scheduled retry is left to run.
						sendPendingRecords(storage);
					} else {
						// Otherwise a positive insert count starts one delayed flush, and
						// hasMessages keeps repeated inserts from piling up flush messages.
						if (result > 0 && !hasMessages(WHAT_FLUSH)) {
							sendEmptyMessageDelayed(WHAT_FLUSH, RETRY_TIME_MILLIS);
						}
					}
				} catch (RuntimeException e) {
					// A RuntimeException from storage, JSON or posting stops the worker the way a
					// hard kill does, but without clearing storage; post() ignores later track and
					// flush calls.
					synchronized (lock) {
						handler = null;
						try {
							Looper.myLooper().quit();
						} catch (Exception tooBad) {
						}
					}
				}
			}
			//endregion
			public final JSONObject buildAppInfo() throws JSONException {
				// Null string values become UNKNOWN so those keys stay present in the app block;
				// the sdk version fields are constants.
				final JSONObject app = new JSONObject();
				app.put("sdk_platform", "Android");
				app.put("sdk_version_name", "1");
				app.put("sdk_version_code",  1);
				app.put("package_name", deviceInfo.getPackageName() == null ? "UNKNOWN" : deviceInfo.getPackageName());
				app.put("app_name", deviceInfo.getAppName() == null ? "UNKNOWN" : deviceInfo.getAppName());
				app.put("install_date", deviceInfo.getInstallTime());
				app.put("version_code", deviceInfo.getVersionCode());
				app.put("version_name", deviceInfo.getVersionName() == null ? "UNKNOWN" : deviceInfo.getVersionName());
				app.put("installer", deviceInfo.getInstaller() != null ? deviceInfo.getInstaller() : "UNKNOWN");
				return app;
			}

			public final JSONObject buildDeviceInfo() throws JSONException {
				// Uses the same UNKNOWN substitution; manufacturer is read from Build directly,
				// and the type key holds the SIM operator value.
				final JSONObject device = new JSONObject();
				device.put("os", "Android");
				device.put("os_version", deviceInfo.getOsVersion() == null ? "UNKNOWN" : deviceInfo.getOsVersion());
				device.put("manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
				device.put("brand", deviceInfo.getBrand() == null ? "UNKNOWN" : deviceInfo.getBrand());
				device.put("model", deviceInfo.getModel() == null ? "UNKNOWN" : deviceInfo.getModel());
				device.put("type", deviceInfo.getSimOperator() == null ? "UNKNOWN" : deviceInfo.getSimOperator());
				device.put("carrier", deviceInfo.getNetworkOperator() == null ? "UNKNOWN" : deviceInfo.getNetworkOperator());
				device.put("device_id", deviceInfo.getPhone() == null ? "UNKNOWN" : deviceInfo.getPhone());
				device.put("google_aid", deviceInfo.getAdvertisingId() == null ? "UNKNOWN" : deviceInfo.getAdvertisingId());
				device.put("google_ad_tracking", deviceInfo.getLimitAdTracking());
				device.put("mac_address", deviceInfo.getMacAddress() == null ? "UNKNOWN" : deviceInfo.getMacAddress());
				device.put("android_id", deviceInfo.getAndroidId() != null ? deviceInfo.getAndroidId() : "UNKNOWN");
				device.put("density", deviceInfo.getScreenDensity());
				device.put("width", deviceInfo.getScreenWidth());
				device.put("height", deviceInfo.getScreenHeight());
				return device;
			}

			public final JSONObject buildUserInfo() throws JSONException {
				// age, gender and is_verified_device are written as returned, without the UNKNOWN
				// fallback used for the string fields.
				final JSONObject user = new JSONObject();
				user.put("user_id", deviceInfo.getUserId() == null ? "UNKNOWN" : deviceInfo.getUserId());
				user.put("nickname", deviceInfo.getNickname() == null ? "UNKNOWN" : deviceInfo.getNickname());
				user.put("age", deviceInfo.getAge());
				user.put("gender", deviceInfo.getGender());
				user.put("email", deviceInfo.getEmail() == null ? "UNKNOWN" :  deviceInfo.getEmail());
				user.put("provider", deviceInfo.getProvider() == null ? "UNKNOWN" :  deviceInfo.getProvider());
				user.put("country_code", deviceInfo.getCountryCode() == null ? "UNKNOWN" :  deviceInfo.getCountryCode());
				user.put("user_created_at", deviceInfo.getUserCreatedAt() == null ? "UNKNOWN" :  deviceInfo.getUserCreatedAt());
				user.put("referral_type", deviceInfo.getReferralType() != null ? deviceInfo.getReferralType() : "UNKNOWN");
				user.put("is_verified_device", deviceInfo.getVerifiedDevice());
				return user;
			}
			//region [이벤트 추적]

			/**
			 * Constructs a JSONObject from a {@link TrackingEvent}.
			 */
			public final JSONObject buildEventJson(TrackingEvent event) throws JSONException {
				final JSONObject json = new JSONObject();
				final JSONObject data = event.getData();
				final JSONObject device = buildDeviceInfo();
				final JSONObject app = buildAppInfo();
				final JSONObject user = buildUserInfo();
				final Session session = event.getSession();

				json.put("session_id", session.getId());
				json.put("session_created_at", session.getCreatedAt());
				json.put("type", event.getType());
				json.put("name", event.getName());
				json.put("parent", event.getParent());

				// Copy the contents of 'data' into the container object
				if (data != null) {
					// Keys are copied after the fixed fields, so a data key such as type or
					// session_id overwrites that field; device, app and user are put afterwards
					// and override data keys with those names.
					final Iterator<String> it = data.keys();
					while (it.hasNext()) {
						final String key = it.next();
						json.put(key, data.get(key));
					}
				}
				json.put("device", device);
				json.put("app", app);
				json.put("user", user);
				return json;
			}
			//endregion
			public long retryDelay = 0;
			public int failureCount = 0;

			public final void sendPendingRecords(AnalyticsStorage storage) {
				// A one-element array; postRecords tries further entries only after an IOException
				// or a ServiceUnavailableException.
				final String[] endpoints = new String[1];
				endpoints[0] = config.getEndpoint();
				postRecords(storage, endpoints);
			}

			/**
			 * Reads pending batches from storage, posts them to the endpoints and removes them
			 * from storage once a post succeeds.
			 *
			 * @param storage   storage holding the pending events
			 * @param endpoints server endpoints; the next one is tried after an I/O failure
			 */
			public final void postRecords(final AnalyticsStorage storage, final String[] endpoints) {
				boolean sendUpdateNote;
				final RemoteService poster = createRemoteService();

				// Index 0 is the id later passed to removeBatch, index 1 is the events as a JSON
				// array string, and index 2 is the record count parsed with Integer.valueOf.
				String[] eventsData = storage.peekBatch();
				Integer recordsInBatch = 0;
				if (eventsData != null) {
					recordsInBatch = Integer.valueOf(eventsData[2]);
				}
				// Batches are sent one after another until storage returns none, a batch reports
				// zero records, or a post fails.
				while (eventsData != null && recordsInBatch > 0) {
					final String lastId = eventsData[0];
					final String rawMessage = eventsData[1];
					JSONObject originalMessage = new JSONObject();
					try {
						// Each stored event becomes a record of the form {key: session_id, value:
						// event}; a JSONException leaves originalMessage without records, and it
						// is still posted.
						JSONArray eventsArray = new JSONArray(rawMessage);
						JSONArray records = new JSONArray();
						for (int i = 0; i < eventsArray.length(); i++) {
							JSONObject eventObj = eventsArray.getJSONObject(i);
							JSONObject record = new JSONObject();
							record.put("key", eventObj.get("session_id"));
							record.put("value", eventObj);
							records.put(record);
						}
						originalMessage.put("records", records);
					} catch (JSONException e) {
					}
					// Starts true; only a null response, a ServiceUnavailableException or an
					// IOException marks the batch as not delivered.
					sendUpdateNote = true;

					for (final String endpoint : endpoints) {
						try {
							final byte[] response = poster.post(endpoint, originalMessage, config.getSslSocketFactory());
							// A null response ends the endpoint loop as a failure without trying
							// the next endpoint.
							if (null == response) {
								sendUpdateNote = false;
							} else {
								sendUpdateNote = true;
								try {
									new String(response, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									throw new RuntimeException("UTF not supported on this platform?", e);
								}

								// Success clears the server-requested delay and, after a failure
								// streak, cancels the pending retry flush because this send
								// already went through.
								retryDelay = 0;
								if (failureCount > 0) {
									failureCount = 0;
									removeMessages(WHAT_FLUSH);
								}
							}
							break;
						} catch (final OutOfMemoryError e) {
							break;
						} catch (RemoteService.ServiceUnavailableException e) {
							// Retry-After seconds are converted to milliseconds, so 120 becomes
							// 120000; the next endpoint is still tried, and the value feeds the
							// backoff below.
							retryDelay = e.getRetryAfter() * 1000;
							sendUpdateNote = false;
						} catch (final MalformedURLException e) {
							break;
						} catch (final IOException e) {
							// This can happen if the connection is flaky, we couldn't resolve the domain,
							// the connection was unexpectedly dropped, etc.
							sendUpdateNote = false;
						}
					}

					if (sendUpdateNote) {
						// The batch is deleted only after a successful post, and then the loop
						// moves on to the next one.
						storage.removeBatch(lastId, AnalyticsStorage.StorageEventType.EVENTS);
						eventsData = storage.nextBatch(AnalyticsStorage.StorageEventType.EVENTS);
						if (eventsData != null) {
							recordsInBatch = Integer.valueOf(eventsData[2]);
						}
					} else {
						// schedule another flush and cap the delay.
						removeMessages(WHAT_FLUSH);

						// Worked example: at failureCount 2 with a Retry-After of 300 seconds,
						// max(4 * 60000, 300000) gives 300000 ms.
						if (failureCount < 3) {
							// failure counts 0, 1, 2 retry with delays 1m 2m 4m
							// or longer with Retry-After if client received 503
							retryDelay = Math.max((long) Math.pow(2, failureCount) * 60000L, retryDelay);
						} else if (failureCount >= 3 && failureCount <= 9) {
							// failure counts 3 to 9 all retry with one hour delay
							retryDelay = 3600000l;
						} else if (failureCount > 9) {
							// after too many failures, drop events older than six hours
							failureCount = 0;
							retryDelay = 0;
							long timeThreshold = System.currentTimeMillis() - 21600000l;
							storage.purgeOlderThan(timeThreshold, AnalyticsStorage.StorageEventType.EVENTS);
							// Returns without scheduling a flush; uploading resumes only when a
							// later insert or flush() call triggers it.
							break;
						}

						// The delay is chosen from the count before the increment, so the first
						// failure waits one minute and the fourth waits an hour.
						sendEmptyMessageDelayed(WHAT_FLUSH, retryDelay);
						failureCount++;
						break;
					}
				}
			}
		}

		public final Object lock = new Object();
		public long lastActivity = 0;
		public long retryDelay = 0;
		public long failureCount = -1;
		/**
		 * Set to null after a hard kill or a RuntimeException on the worker; post() then drops
		 * messages.
		 */
		public Handler handler;

		public AnalyticsWorkerThread() {
			handler = createHandler();
		}

		public Handler createHandler() {
			// Each worker starts its own thread, and getLooper blocks until that thread's looper
			// is ready.
			HandlerThread thread = new HandlerThread("com.braroto.lumberjack.AnalyticsWorker", Thread.MIN_PRIORITY);
			thread.start();
			return new WorkerHandler(thread.getLooper());
		}

		public void post(Message message) {
			synchronized (lock) {
				if (handler != null){
					handler.sendMessage(message);
				}
			}
		}
	}

	/**
	 * Holds one tracker per application context, and this class never removes an entry.
	 * getInstance converts to getApplicationContext before the lookup.
	 */
	public static final Map<Context, LumberjackTracker> INSTANCES = new HashMap<Context, LumberjackTracker>();

	public final Context context;
	public final LumberjackConfig config;
	public final AnalyticsWorkerThread worker;

	/**
	 * config is assigned before the worker is created because WorkerHandler reads config and
	 * context in its field initializer and constructor.
	 */
	public LumberjackTracker(Context context) {
		this.context = context;
		this.config = createConfig(context);
		worker = createWorker();
	}

	public static LumberjackTracker getInstance(final Context ctx) {
		synchronized (INSTANCES) {
			Context context = ctx.getApplicationContext();
			final LumberjackTracker lumberjack;
			if (!INSTANCES.containsKey(context)) {
				lumberjack = new LumberjackTracker(context);
				INSTANCES.put(context, lumberjack);
			} else {
				lumberjack = INSTANCES.get(context);
			}
			return lumberjack;
		}
	}


	/**
	 * The create methods are the points where collaborators are built, so a subclass can replace
	 * any of them.
	 */
	public AnalyticsWorkerThread createWorker() {
		return new AnalyticsWorkerThread();
	}

	public LumberjackConfig createConfig(Context context) {
		return LumberjackConfig.getInstance(context);
	}

	public RemoteService createRemoteService() {
		return new DefaultRemoteService();
	}

	public AnalyticsStorage createStorage(Context context) {
		return new AnalyticsStorage(context);
	}

	//region [이벤트 추적]
	public void track(final TrackingEvent event) {
		// The event is handled later on the worker thread, not during this call.
		Message message = Message.obtain();;
		message.what = 1;
		message.obj = event;
		worker.post(message);
	}
	//endregion

	/**
	 * Asks the tracker to send all events it knows about to the configured endpoint
	 */
	public void flush() {
		// The flush runs on the worker and posts stored batches; if the worker has shut down, the
		// message is silently dropped.
		Message message = Message.obtain();;
		message.what = 2;
		worker.post(message);
	}

}
