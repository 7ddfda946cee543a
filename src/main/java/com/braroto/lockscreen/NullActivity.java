/*
 * Sets a transparent layout and shows the lock screen when
 * NbtLockScreenReceiver.shouldShowLockScreen allows it. It then finishes within the same onCreate,
 * so the activity never stays on screen.
 */
package com.braroto.lockscreen;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.moves.R;

import unnamed.LockScreenSettings;

public class NullActivity extends AppCompatActivity {

    public NullActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_transparent_layout);
        if (NbtLockScreenReceiver.shouldShowLockScreen(this)) LockScreenSettings.showLockScreen();
        finish();
    }

}
