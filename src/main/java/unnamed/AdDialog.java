/*
 * Builds a small overlay dialog in code, anchored to the top: a message line, a countdown line
 * hidden until its first update, and three buttons. The buttons and the dismiss listener all
 * forward to one AdDialogListener, which is read at the moment of the event. So setListener may
 * come after construction, and while it is null the events do nothing. The owner drives the rest:
 * setPlayerHeight sizes the window, updateCountdown and hideCountdown toggle the countdown, and
 * the toast methods report messages and rewards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The controls laid over a YouTube preroll ad: its message, the countdown to the reward, and the
 * landing, skip and mute buttons. Dismissing it (back) tells the listener.
 */
public class AdDialog extends Dialog {
    public interface AdDialogListener {
        void onLandingClicked();

        void onSkipClicked();

        void onMuteRequested();

        void onDismissed();
    }

    private final TextView messageText;
    private final TextView countdownText;
    private AdDialogListener listener;

    public AdDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Raw pixels, not dp.
        root.setPadding(24, 24, 24, 24);

        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        root.addView(messageText);

        countdownText = new TextView(context);
        countdownText.setTextColor(Color.WHITE);
        // GONE rather than INVISIBLE, so the hidden countdown takes no space.
        countdownText.setVisibility(View.GONE);
        root.addView(countdownText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "Learn more", v -> {
            if (listener != null) listener.onLandingClicked();
        }));
        buttons.addView(button(context, "Skip", v -> {
            if (listener != null) listener.onSkipClicked();
        }));
        buttons.addView(button(context, "Mute", v -> {
            if (listener != null) listener.onMuteRequested();
        }));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent background and cleared dimming keep whatever lies behind the dialog
            // visible around the controls.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Full width, with the height wrapping the content until setPlayerHeight replaces it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fires on every dismissal, whether from dismiss() in code or from back or cancel.
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismissed();
        });
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    public void setPrerollMessage(String message) {
        messageText.setText(message);
    }

    /** Covers only the player: the dialog is as tall as the player. */
    public void setPlayerHeight(int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    /** Seconds left until the reward. */
    public void updateCountdown(long seconds) {
        countdownText.setVisibility(View.VISIBLE);
        // Shows the bare number: 5 becomes "5". Each call makes the line visible again after
        // hideCountdown.
        countdownText.setText(String.valueOf(seconds));
    }

    public void hideCountdown() {
        countdownText.setVisibility(View.GONE);
    }

    public void showToast(String message, int reward) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showReward(int reward) {
        // The reward with a plus sign in front: 50 shows "+50".
        Toast.makeText(getContext(), "+" + reward, Toast.LENGTH_SHORT).show();
    }
}
