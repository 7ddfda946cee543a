/*
 * Keeps the user's body height, weight, selected mate and today's step and reward figures in one
 * process-wide instance. Construction reads height and weight from preferences, fills any zero
 * value with age- and gender-based defaults from a bundled asset, then resolves the mate, creating
 * one when the stored id is unknown. fetchProfile pulls the server copy synchronously and
 * saveProfile pushes the local copy; both end by telling registered listeners the height, weight
 * and mate. Failures are logged and recorded rather than thrown, except a second construction.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.model.BodyStandards;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StepProfileManager {
    public static final String tag = Logger2.makeTag(StepProfileManager.class);

    /**
     * Set by getInstance and cleared by reset; the constructor refuses to run while it is set.
     */
    public static StepProfileManager instance;

    // region base data
    public Context context;
    public int height = 0; /* Body Height */
    public int weight = 0; /* Body Weight */
    public MateData mate; /* Mate data */
    public int todaySteps = 0; /* Steps on today */
    public int todayReward = 0; /* Reward value of today */
    /**
     * Like the other today fields, fetchProfile sets it from the server options.
     */
    public int todayAdditionalRewardCount = 0;
    public Date today; /* Today */

    public Date getToday() {
        return today;
    }

    public int getTodayAdditionalRewardCount() {
        return todayAdditionalRewardCount;
    }

    public int getTodayReward() {
        return todayReward;
    }

    public int getTodaySteps() {
        return todaySteps;
    }

    // endregion

    // region static methods

    public synchronized static StepProfileManager getInstance(Context context) {

        // Synchronized so two callers can't both build an instance; the context of the first call
        // is the one kept.
        if (instance == null) {

            instance = new StepProfileManager(context);
        }

        return instance;
    }

    // endregion

    public Set<StepListener> listeners = new HashSet<>(); /* registered change event listeners */

    public StepProfileManager(Context context) {

        // Thrown outside the try below, so it reaches the caller instead of being logged.
        if (instance != null)
            throw new IllegalStateException();

        try {

            this.context = context;

            // Init data from preferences
            height = StepUpPreferences.getHeight();
            weight = StepUpPreferences.getWeight();
            // Either value being 0 triggers the defaults, which then fill only the fields still at
            // 0.
            if (height == 0 || weight == 0) loadDefaultProfile();

            int mateId = StepUpPreferences.getCurrentMateId(); // Mate id
            MateManager mm = MateManager.getInstance(this.context);
            // Mates must be loaded before the id lookup below can find one.
            if (!mm.isLoaded()) mm.loadMates();

            mate = mm.getMateById(mateId);
            // An unknown id makes createMate pick the selected mate and upload the profile.
            if (mate == null) createMate();

            notifyListeners();

        } catch (Exception ex) {

            Logger2.d(tag, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Load default weight/height value from file
     */
    public final void loadDefaultProfile() {

        try {

            String data = AssetReader.readAsset(context, "default_personal_datas.json");
            BodyStandards standards = BodyStandards.fromJson(data);
            // A null parse result or missing user leaves height and weight unchanged.
            if (standards == null) return;

            UserInfo userInfo = AppPrefs.getUser();
            if (userInfo == null) return;

            int age = userInfo.getAge();
            // A gender code of 1 maps to Male; any other value maps to Female.
            BodyStandards.Gender gender = userInfo.getGender() == 1 ? BodyStandards.Gender.Male : BodyStandards.Gender.Female;
            if (height == 0) height = (int) standards.getStandardHeight(gender, age);
            if (weight == 0) weight = (int) standards.getStandardWeight(gender, age);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetch the profile for the current user
     * this method is synchron
     */
    public void fetchProfile() {

        try {

            MainApplication app = MainApplication.getInstance();
            final String nickname = AppPrefs.getUserId();

            JSONObject json, options, body;
            Map<String, Object> params = MapBuilder.of(
                    "nickname_hash", CryptoUtils.hash(nickname),
                    "nickname_key", CryptoUtils.toKey(nickname),
                    "device_id_key", CryptoUtils.toKey(DeviceIdProvider.getDeviceId(app))
            );

            // Runs synchronously on the calling thread; a failure here or in parsing lands in the
            // outer catch.
            String jsonResult = ApiEndpoint.GET_USER_PROFILE.requestSync(context, params);
            json = new JSONObject(jsonResult);

            try {

                // A missing options object throws into the inner catch, leaving every field as it
                // was.
                options = json.getJSONObject("options");

                // Get today's steps
                if (options.has("today_steps"))
                    todaySteps = options.optInt("today_steps");

                // Each counter changes only when its key is present; optInt gives 0 for a value
                // that isn't numeric.
                if (options.has("today_reward"))
                    todayReward = options.optInt("today_reward");

                if (options.has("today_additional_reward_count"))
                    todayAdditionalRewardCount = options.optInt("today_additional_reward_count");

                // A date that fails to parse is only logged, keeping the previous value, and the
                // steps and rewards read above still stand.
                if (options.has("today")) {
                    try {
                        // Expects an eight-digit year, month and day string with no separators.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        today = format.parse(options.getString("today"));
                    } catch (Exception e) {
                        Logger2.d(tag, "error=%s", e.getMessage());
                    }
                }

                // Integer division accepts any code from 200 to 299, e.g. 204 / 100 is 2; a
                // missing status_code throws, with the counters above already set.
                if (options.getInt("status_code") / 100 == 2) {

                    body = json.getJSONObject("body");
                    int rtnHeight = 0, rtnWeight = 0;

                    // process height
                    if (body.has("height"))
                        rtnHeight = body.optInt("height");

                    // process weight
                    if (body.has("weight"))
                        rtnWeight = body.optInt("weight");

                    // A height or weight that is 0 or absent keeps the current value and its
                    // stored preference.
                    if (rtnHeight != 0) {

                        height = rtnHeight;
                        StepUpPreferences.setHeight(height);
                    }

                    if (rtnWeight != 0) {

                        weight = rtnWeight;
                        StepUpPreferences.setWeight(weight);
                    }

                    // process Mate id; after height and weight, since createMate uploads them
                    if (body.has("stepup_mate_id")) {
                        int mid = body.optInt("stepup_mate_id");

                        mate = MateManager.getInstance(context).getMateById(mid);
                        // When the server's mate id isn't known locally, the selected mate is used
                        // and uploaded instead of storing the server id.
                        if (mate == null) createMate();
                        else StepUpPreferences.setCurrentMateId(mid);
                    }

                    // Reached only for a 2xx status, and after the mate is settled.
                    notifyListeners();
                }

            } catch (Exception e) {

                Logger2.d(tag, "error = %s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        } catch (Exception ex) {

            Logger2.d(tag, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Notify listeners of the new profile
     */
    public void notifyListeners() {

        // Each listener is guarded, so one that throws doesn't stop the rest; the set gives no
        // fixed order.
        for (StepListener listener : listeners) {

            try {

                listener.onProfileChanged(height, weight, mate);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void createMate() {

        // Set mate
        mate = MateManager.getInstance(context).getSelectedMate();
        // With no selected mate the stored id is left as is; saveProfile then throws reading the
        // mate id, which its catch logs.
        if (mate != null) StepUpPreferences.setCurrentMateId(mate.getMateId());

        // Success needs no extra step, since saveProfile itself stores the values and notifies
        // listeners; errors are only recorded.
        saveProfile(new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onSuccess(ApiEndpoint apiEndpoint, JSONObject entity) {

            }

            @Override
            public void onError(ApiEndpoint apiEndpoint, VolleyError error) {

                try {

                    FirebaseCrashlytics.getInstance().recordException(error);

                } catch (Exception ex) {

                    Logger2.d(tag, "error=%s", ex.getMessage());
                }
            }
        });
    }

    /**
     * Save profile data to server
     */
    public void saveProfile(final ApiEndpoint.Callback2<JSONObject> listener) {

        try {

            MainApplication app = MainApplication.getInstance();
            final String nickname = AppPrefs.getUserId();

            // Sends the current fields, so set height, weight and mate before calling.
            Map<String, Object> params = MapBuilder.of(
                    "nickname_hash", CryptoUtils.hash(nickname),
                    "nickname_key", CryptoUtils.toKey(nickname),
                    "device_id_key", CryptoUtils.toKey(DeviceIdProvider.getDeviceId(app)),
                    "height", height,
                    "weight", weight,
                    "mate_id", mate.getMateId()
            );

            // The callbacks run later; on success the fields are read again at that time, not
            // taken from the request.
            ApiEndpoint.SAVE_USER_PROFILE.requestJsonObject(context, params, new ApiEndpoint.Callback2<JSONObject>() {
                @Override
                public void onSuccess(ApiEndpoint apiEndpoint, JSONObject entity) {

                    if (listener != null)
                        listener.onSuccess(apiEndpoint, entity);

                    // Preferences are written only after the server accepts the save, and after
                    // the caller's listener runs.
                    StepUpPreferences.setHeight(height);
                    StepUpPreferences.setWeight(weight);
                    StepUpPreferences.setCurrentMateId(mate.getMateId());

                    notifyListeners();
                }

                @Override
                public void onError(ApiEndpoint apiEndpoint, VolleyError error) {

                    // On error neither preferences nor listeners are touched.
                    if (listener != null)
                        listener.onError(apiEndpoint, error);
                }
            });

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Reset the profile manager
     */
    public void reset() {

        // Only drops the static reference; the next getInstance builds a fresh manager, while this
        // object keeps its fields and listeners.
        instance = null;
    }

    // region GETTERS AND SETTERS

    public MateData getMate() {
        return mate;
    }

    public static String getTag() {
        return tag;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public void setMate(MateData mate) {
        this.mate = mate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    // endregion

    // region ADD/REMOVE LISTENER

    public void addListener(StepListener listener) {

        if (listener == null) return;
        // A set, so adding the same listener twice registers it once; null is ignored.
        listeners.add(listener);
    }

    public void removeListener(StepListener listener) {

        if (listener == null) return;
        listeners.remove(listener);
    }

    // endregion

    /**
     * Interface definition for a listener of profile changes
     */
    public interface StepListener {

        void onProfileChanged(int height, int weight, MateData newMate);
    }
}
