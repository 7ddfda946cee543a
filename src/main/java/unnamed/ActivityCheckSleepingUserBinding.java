/*
 * Binds layout check_sleeping_user_activity by looking up its six views directly with findViewById
 * instead of through a mapping array. It has no variables or observable fields, so the
 * data-binding hooks accept nothing and never report pending work. inflate always inflates
 * detached and attaches by hand, then bind creates a new binding over the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout check_sleeping_user_activity (written to stand for the generated class). */
public class ActivityCheckSleepingUserBinding extends ViewDataBinding {
    /**
     * Holds the root cast to LinearLayout, so binding a layout whose root is another type fails
     * with a ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView nicknameView;
    @NonNull
    public final com.braroto.common.widget.DropdownForm genderSpinner;
    @NonNull
    public final android.widget.TextView birthYearView;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.Button checkButton;

    public ActivityCheckSleepingUserBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // The root is tagged before the lookups, and any missing view then throws from find.
        setRootTag(root);
        this.rootView = (android.widget.LinearLayout) root;
        this.toolbar = (androidx.appcompat.widget.Toolbar) find(root, com.braroto.moves.R.id.toolbar, "toolbar");
        this.nicknameView = (android.widget.TextView) find(root, com.braroto.moves.R.id.nickname_view, "nickname_view");
        this.genderSpinner = (com.braroto.common.widget.DropdownForm) find(root, com.braroto.moves.R.id.gender_spinner, "gender_spinner");
        this.birthYearView = (android.widget.TextView) find(root, com.braroto.moves.R.id.birth_year_view, "birth_year_view");
        this.errorText = (android.widget.TextView) find(root, com.braroto.moves.R.id.error_text, "error_text");
        this.checkButton = (android.widget.Button) find(root, com.braroto.moves.R.id.check_button, "check_button");
        invalidateAll();
    }

    /**
     * Fails early: a missing view throws a NullPointerException naming the id, for example
     * "Missing required view with ID: toolbar", instead of leaving a null field.
     */
    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckSleepingUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckSleepingUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view itself afterwards, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.check_sleeping_user_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityCheckSleepingUserBinding bind(@NonNull View view) {
        // Each call creates a new binding over view.
        return new ActivityCheckSleepingUserBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // There are no variables, so every value is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only requests a rebind; with executeBindings empty, that rebind changes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is no data that could need binding.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
