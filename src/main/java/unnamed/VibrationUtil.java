package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * Duration vibration helpers. Callers need the VIBRATE permission.
 */
public class VibrationUtil {

    /**
     * Make smartphone vibrate. "VIBRATE" permission must be included in the
     * AndroidManifest.
     *
     * @param time vibration duration in milliseconds
     */
    public static void vibrate(Context $context, int time)
    {
        //********************* 구글 기본, 진동 발생 ********************
        //진동을 이용하려면 AndroidManifest.xml에 VIBRATE 권한을 부여해야함
        Vibrator vibrator = (Vibrator) $context.getSystemService($context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);//time ms코드사용하면 즉시 진동발생, 진동시 미리 주어진 특정한 패턴으로 진동하게 하는 방식도 있음
    }

    /**
     * Fixed 60 ms pulse through vibrate().
     */
    public static void vibrateDefault(Context $context)
    {
            vibrate($context, 60);
    }
}
