/*
 * Single-method callback interface that is handed one float per call.
 */
package unnamed;

public interface FloatCallback {
    void onFloatChanged(float value);
}
