/*
 * A lock-screen widget inflates its tutorial layout into itself and hides on any tap on it. Hiding
 * first records in the app preferences that the menu tutorial was shown. The widget reports itself
 * as modal.
 */
package com.quatavo.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

import unnamed.AppPrefs;

/** First-run hint over the lock screen pointing at the menu; a tap closes it for good. */
public class MenuTutorialWidget extends NbtLockScreenWidget {

    public MenuTutorialWidget(Context context, LockScreenActivity activity) {
        super(context, activity);
        LayoutInflater.from(context).inflate(R.layout.layout_menu_tutorial_widget, this, true);
        setOnClickListener(v -> dismiss());
    }

    public void dismiss() {
        // The flag is stored first because hiding lasts only as long as this view instance.
        AppPrefs.setShownMenuTutorial(true);
        setVisibility(View.GONE);
    }

    @Override
    public boolean isModal() {
        return true;
    }
}
