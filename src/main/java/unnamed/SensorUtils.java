package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * 센서 정보와 관련된 서비스를 제공하는 클래스
 */
public class SensorUtils {

    public static final String TAG = Logger2.getTag(SensorUtils.class);

    /**
     * @param context    Context
     * @param sensorType Sensor type
     * @return 센서 지원 여부를 리턴
     */
    public static boolean hasSensor(Context context, int sensorType) {
        SensorManager sensorManager;
        Sensor sensor;
        boolean result = false;

        // Any exception, such as a missing sensor service, is logged and reported to Crashlytics,
        // and the result stays false.
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            sensor = sensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                result = true;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    /**
     * @param context          Context
     * @param sensorType       Sensor type
     * @param sensorEventListener  Sensor event listener
     * @return 리스너 등록 여부를 리턴
     */
    public static boolean registerSensorListener(Context context, int sensorType, SensorEventListener sensorEventListener) {
        try {
            // Checked first so a null listener is never passed to SensorManager.
            if (sensorEventListener == null) {
                Logger2.error(TAG, "Listener is null");
                return false;
            }

            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
            // The device has no default sensor of this type, so there is nothing to register.
            if (sensor == null) {
                return false;
            }

            // SENSOR_DELAY_UI sets the event rate. The return value is SensorManager's own success
            // flag.
            return sensorManager.registerListener(sensorEventListener, sensor,
                    SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }

    /**
     * 등록된 센서 리스너를 해제함
     * @param context Context
     * @param sensorEventListener Sensor Listener
     */
    public static void unregisterSensorListener(Context context, SensorEventListener sensorEventListener) {
        if (sensorEventListener == null) {
            return;
        }

        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(sensorEventListener);
        } catch (Exception e) {
            // Failures here are only printed. They are neither logged nor sent to Crashlytics,
            // unlike the methods above.
            e.printStackTrace();
        }
    }

    /**
     * @param context Context
     * @return 가속도 센서 지원 여부를 리턴
     */
    public static boolean hasAccelerometer(Context context) {
        return hasSensor(context, Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * @param context Context
     * @return 걸음 수 측정 센서 지원 여부를 리턴
     */
    public static boolean hasStepCounter(Context context) {
        return hasSensor(context, Sensor.TYPE_STEP_COUNTER);
    }
}
