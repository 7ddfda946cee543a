/*
 * Turns accelerometer events into shake callbacks and also holds step-based distance and calorie
 * formulas. isShake keeps a rolling 50-sample window per axis, whose means give a gravity
 * estimate. It projects each new reading onto that gravity direction and sums the last 10
 * projections. A shake fires when the sum rises above THRESHOLD after being at or below it, and
 * events within INTERVAL of the last shake are ignored. All of this state is static, so every
 * instance shares it, and the method is synchronized. An instance registers its listener on the
 * default accelerometer through setEnabled and runs onShake whenever isShake returns true.
 */
package unnamed;

import android.hardware.SensorEvent;

public class ShakeDetector {

	public static final String TAG = Logger2.getTag(ShakeDetector.class);
	private static final float THRESHOLD = 13;
	/**
	 * Nanoseconds, the unit of SensorEvent.timestamp.
	 */
	private static final long INTERVAL = 250000000; // 250ms
	public static long lastShakeTime = 0;
	public static float lastResult = 0.0f;
	public static int sampleCount = 0;
	public static int resultCount = 0;
	public static float[] xSamples = new float[50];
	public static float[] ySamples = new float[50];
	public static float[] zSamples = new float[50];
	public static float[] result = new float[10];

	public static synchronized boolean isShake(SensorEvent event) {
		long currentTime = event.timestamp;
		// This return comes before the try, so samples in this span never enter the windows and
		// lastResult is left as it was.
		if ((currentTime - lastShakeTime) < INTERVAL) {
			return false; // too frequent
		}
		float mean = 0.0f;
		try {
			float[] values = new float[3];
			values[0] = event.values[0];
			values[1] = event.values[1];
			values[2] = event.values[2];

			// The counter is incremented before indexing, so the first sample lands in slot 1; the
			// modulo keeps every write inside the 50 slots.
			sampleCount++;
			xSamples[sampleCount % xSamples.length] = values[0];
			ySamples[sampleCount % ySamples.length] = values[1];
			zSamples[sampleCount % zSamples.length] = values[2];

			float[] gravitySamples = new float[3];
			// Dividing by min(count, 50) averages only the filled slots while the window warms up:
			// after 3 samples, a sum of 3 values is divided by 3, and the unfilled zero slots add
			// nothing.
			gravitySamples[0] = sum(xSamples) / Math.min(sampleCount, xSamples.length);
			gravitySamples[1] = sum(ySamples) / Math.min(sampleCount, ySamples.length);
			gravitySamples[2] = sum(zSamples) / Math.min(sampleCount, zSamples.length);
			float gravity = magnitude(gravitySamples);
			// Turns the gravity estimate into a unit vector so the dot product below measures
			// acceleration along it.
			gravitySamples[0] = gravitySamples[0] / gravity;
			gravitySamples[1] = gravitySamples[1] / gravity;
			gravitySamples[2] = gravitySamples[2] / gravity;

			// The reading's component along gravity minus the gravity magnitude, which is near 0
			// when the device is at rest.
			float x = dotProduct(gravitySamples, values) - gravity;
			resultCount++;
			result[resultCount % result.length] = x;
			// mean holds the sum of the 10 stored projections, not their average, so THRESHOLD 13
			// applies to that sum.
			mean = sum(result);

			// Rising-edge test: a sustained shake fires once and can fire again only after the sum
			// has dropped to THRESHOLD or below.
			if (mean > THRESHOLD && lastResult <= THRESHOLD) {
				lastShakeTime = currentTime;
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			// Runs on every path past the interval check, including exceptions, in which case mean
			// is still 0.
			lastResult = mean;
			// Resetting 100 to 50 bounds the counters without moving any index (100 % 50 == 50 %
			// 50 == 0 and 100 % 10 == 50 % 10) and keeps min(count, 50) at 50.
			if (sampleCount > 99)
				sampleCount = 50;
			if (resultCount > 99)
				resultCount = 50;
		}
		return false;
	}

	public static float sum(float[] array) {
		float retval = 0;
		for (int i = 0; i < array.length; i++) {
			retval += array[i];
		}
		return retval;
	}

	public static float magnitude(float[] array) {
		float retval = 0;
		for (int i = 0; i < array.length; i++) {
			retval += array[i] * array[i];
		}
		return (float) Math.sqrt(retval);
	}

	public static float dotProduct(float[] a, float[] b) {
		float retval = 0;
		for (int i = 0; i < a.length; i++) {
			retval += a[i] * b[i];
		}
		return retval;
	}

	/**
	 * d is in milliseconds: d / 1000 / 60 gives minutes, so 120000 becomes 2. The product is
	 * scaled by 5 and rounded to 5 decimals with round(x * 100000) / 100000.
	 */
	public static float calculateCalories(float totalDistance, float weight, int stepCount, long d){
		float time_in_minutes = (d / 1000.0F);
		time_in_minutes = (time_in_minutes / 60);
		float speed = calculateSpeedFactor(totalDistance, stepCount, d);
		float cal = (weight * 3.5F * time_in_minutes * getMetValue(speed)) / 1000;
		cal = cal * 5;
		cal = Math.round(cal*100000);
		cal = cal /100000;
		return cal;
	}

	public static float calculateDistance(float totalDistance, int stepCount){
		float distance_miles = toMiles(totalDistance);
		// Example: totalDistance 100 gives toMiles 45.5; with 2000 steps, 45.5 × 2000 / 100 / 1000
		// = 0.91.
		float distance = (distance_miles * stepCount) / 100;
		distance = distance/1000;
		distance = Math.round(distance*100000);
		distance = distance/100000;
		return distance;
	}

	public static float calculateSpeedFactor(float totalDistance, int stepCount, long d) {
		float distance_miles = toMiles(totalDistance);
		// d / 1000L is integer division, so whole seconds only: any d under 1000 gives a zero
		// divisor and the float result becomes Infinity, or NaN with 0 steps.
		float factor = ((float)stepCount / (float)(d / 1000L)) * 60.0F * 60.0F * distance_miles / 100.0F / 1000.0F;
		return factor;
	}

	public static float toMiles(float distance) {
		return 0.455F * distance;
	}

	public static float getMetValue(float speed) {
		double MAX_MET = 8.0D;
		// Returns the value for the first bracket the speed reaches: at least 8 gives 8, at least
		// 5.5 gives 3.6, at least 4.8 gives 3.3, at least 4.0 gives 2.9, and anything else gives
		// 2.3. NaN fails every test and lands on 2.3.
		return speed >= 8.0D ? (float)MAX_MET : (speed >= 5.5D ? 3.6F : (speed >= 4.8D ? 3.3F : (speed >= 4.0D ? 2.9F : 2.3F)));
	}

	private android.hardware.SensorManager sensorManager;
	private java.util.concurrent.Callable<?> onShake;
	private boolean enabled;

	private final android.hardware.SensorEventListener sensorListener = new android.hardware.SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (isShake(event)) {
				try {
					// Exceptions from the callback are logged rather than rethrown, so event
					// delivery continues.
					onShake.call();
				} catch (Exception e) {
					Logger2.error(TAG, "error=%s", e.getMessage());
				}
			}
		}

		@Override
		public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
		}
	};

	/** A detector that calls onShake when the phone is shaken, while it is enabled (setEnabled). */
	public ShakeDetector(android.content.Context context, java.util.concurrent.Callable<?> onShake) {
		this.sensorManager = (android.hardware.SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void setEnabled(boolean enable) {
		// Setting the current state again does nothing, and so does any call when no sensor
		// service exists. On a device without an accelerometer, enabled still becomes true even
		// though nothing is registered.
		if (enable == enabled || sensorManager == null) {
			return;
		}
		enabled = enable;
		if (enable) {
			android.hardware.Sensor accelerometer = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				sensorManager.registerListener(sensorListener, accelerometer, android.hardware.SensorManager.SENSOR_DELAY_GAME);
			}
		} else {
			sensorManager.unregisterListener(sensorListener);
		}
	}
}
