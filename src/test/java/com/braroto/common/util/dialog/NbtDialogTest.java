/*
 * Builds NbtDialog from an Attributes object, shows it in a bare AppCompatActivity and checks the
 * views the attributes fill in. Each test sets the attributes, creates the dialog with
 * newInstance, attaches any actions, calls showIn with a tag and then idles the main looper, so
 * the fragment transaction has run before getDialog is read.
 */
package com.braroto.common.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braroto.common.R;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogStyle;

/** The app-wide attribute-driven dialog: texts from Attributes, one or two buttons, actions on click. */
@RunWith(RobolectricTestRunner.class)
public class NbtDialogTest {

    /**
     * Advances the main looper by 100 ms so posted work, such as committing the dialog fragment or
     * removing it after a click, runs before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void twoButtonDialogShowsTextsAndRunsPrimaryAction() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Attributes attributes = new Attributes();
        attributes.setButtonType(DialogStyle.TWO);
        attributes.setTitleText("Leave sign-up?");
        attributes.setBodyTextRes(R.string.app_name);
        attributes.setSecondaryButtonText("Stay");
        attributes.setPrimaryButtonText("Leave");
        // There is one flag per action, so the test can tell that only the positive action ran.
        boolean[] clicked = {false, false};
        NbtDialog nbtDialog = NbtDialog.Companion.newInstance(attributes);
        // The actions are Kotlin functions returning Unit, so each Java lambda has to return
        // Unit.INSTANCE itself.
        nbtDialog.setPositiveAction(() -> { clicked[0] = true; return Unit.INSTANCE; });
        nbtDialog.setNegativeAction(() -> { clicked[1] = true; return Unit.INSTANCE; });

        nbtDialog.showIn(activity, "dialog");
        idle();

        Dialog dialog = nbtDialog.getDialog();
        assertNotNull(dialog);
        assertEquals("Leave sign-up?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        TextView secondary = dialog.findViewById(R.id.secondary_button);
        assertEquals(View.VISIBLE, secondary.getVisibility());
        assertEquals("Stay", secondary.getText().toString());

        // The primary click runs the positive action and dismisses the dialog, so once the looper
        // has idled the fragment is no longer added.
        dialog.findViewById(R.id.primary_button).performClick();
        idle();
        assertTrue(clicked[0]);
        assertFalse(clicked[1]);
        assertFalse(nbtDialog.isAdded());
    }

    @Test
    public void oneButtonDialogHidesSecondaryButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No button type is set here, so the defaults give a single-button dialog whose secondary
        // button and icon are both gone.
        Attributes attributes = new Attributes();
        attributes.setTitleText("Saved");
        attributes.setPrimaryButtonText("OK");
        NbtDialog nbtDialog = NbtDialog.Companion.newInstance(attributes);

        nbtDialog.showIn(activity, "dialog");
        idle();

        Dialog dialog = nbtDialog.getDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.secondary_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.icon).getVisibility());
    }
}
