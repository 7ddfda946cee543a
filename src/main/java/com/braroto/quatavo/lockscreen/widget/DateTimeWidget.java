package com.braroto.quatavo.lockscreen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The clock and date at the top of the lock screen (also shown on the splash screen, without a lock screen). */
public class DateTimeWidget extends NbtLockScreenWidget {
    public final TextView timeTextView;
    public final TextView dateTextView;

    public DateTimeWidget(Context context, LockScreenActivity activity) {
        super(context, activity);
        LayoutInflater.from(context).inflate(R.layout.view_date_time_widget, this, true);
        timeTextView = findViewById(R.id.time_text_view);
        dateTextView = findViewById(R.id.date_text_view);
        updateTime();
    }

    /** Shows the current time; the lock screen calls it on every time tick. */
    public void updateTime() {
        Date now = new Date();
        timeTextView.setText(new SimpleDateFormat("HH:mm", Locale.KOREA).format(now));
        dateTextView.setText(new SimpleDateFormat("M월 d일 EEEE", Locale.KOREA).format(now));
    }

    @Override
    public void refresh() {
        updateTime();
    }

    @Override
    public boolean isInteractive() {
        return false;
    }
}
