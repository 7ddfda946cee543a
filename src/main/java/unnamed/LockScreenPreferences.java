/*
 * Opens the lock-screen preference store through SecurePreferences, with a fixed store name when
 * none is given and the constant 1 as the third argument.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 잠금화면 환경설정 정보 관리.
 *
 */
public class LockScreenPreferences extends SecurePreferences {
    public LockScreenPreferences(@NonNull Context context, @Nullable String name) {
        super(context, (name == null) ? "csld_lockscreen_preferences" : name, 1);
    }
}
