package com.quatavo.ui;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braroto.moves.R;

/** Shared by the store, coupon and cash-out screens' tests: what their NbtDialogs show. */
public final class StoreTestSupport {
    private StoreTestSupport() {
    }

    /** The body text of the showing dialog fragment with this tag, or null when none shows. */
    public static String dialogMessage(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) return null;
        TextView body = ((DialogFragment) f).getDialog().findViewById(R.id.description);
        return body == null ? null : body.getText().toString();
    }

    /** Whether a showing dialog fragment (any tag) says this text in its body. */
    public static boolean dialogSays(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                TextView body = ((DialogFragment) f).getDialog().findViewById(R.id.description);
                if (body != null && body.getText().toString().contains(text)) return true;
            }
        }
        return false;
    }

    /** Clicks the primary button of the showing dialog fragment with this tag. */
    public static void clickPrimary(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) {
            throw new AssertionError("no dialog " + tag);
        }
        ((DialogFragment) f).getDialog().findViewById(R.id.primary_button).performClick();
    }
}
