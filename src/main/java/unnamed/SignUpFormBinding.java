/*
 * Data-binding implementation for a sign-up form layout with 24 binding slots. The constructor
 * maps views into slots, passes them to the FindAccountBinding base, installs a ClickDispatcher
 * and requests a first binding pass. invalidateAll leaves only dirty bit 0x2, which makes
 * executeBindings attach that listener to the submit button. Setting the view model marks bit 0x1
 * and notifies observers. A submit click reads the email, phone, birth-year and radio-group inputs
 * and passes them to the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;
import com.braroto.common.widget.InputForm;

public class SignUpFormBinding extends FindAccountBinding implements ClickDispatcher.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 2 to 23. Slot 0 (root layout) and slot 1 (submit button)
        // are absent here, and both have their tags cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.email_editor, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.birth_year, 8);
        sViewsWithIds.put(R.id.button_group, 9);
        sViewsWithIds.put(R.id.btn_man, 10);
        sViewsWithIds.put(R.id.btn_woman, 11);
        sViewsWithIds.put(R.id.dot_1, 12);
        sViewsWithIds.put(R.id.faq_first_question, 13);
        sViewsWithIds.put(R.id.faq_first_answer, 14);
        sViewsWithIds.put(R.id.dot_2, 15);
        sViewsWithIds.put(R.id.faq_second_question, 16);
        sViewsWithIds.put(R.id.faq_second_answer, 17);
        sViewsWithIds.put(R.id.dot_3, 18);
        sViewsWithIds.put(R.id.faq_third_question, 19);
        sViewsWithIds.put(R.id.faq_third_answer, 20);
        sViewsWithIds.put(R.id.dot_4, 21);
        sViewsWithIds.put(R.id.faq_fourth_question, 22);
        sViewsWithIds.put(R.id.faq_fourth_answer, 23);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work before invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    public SignUpFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public SignUpFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Each constructor argument is cast from a fixed slot whose number comes from the table
        // above. Changing slot numbers there without changing these casts would hand the wrong
        // views to the base class.
        super(bindingComponent, root, 0
                , (com.braroto.common.widget.InputForm) bindings[8]
                , (android.widget.Button) bindings[1]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
                , (android.widget.RadioGroup) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[21]
                , (com.braroto.common.widget.InputForm) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ScrollView) bindings[3]
                , (com.braroto.common.widget.InputForm) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Called last so that the first pass it schedules finds mCallback1 already set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the view-model variable is accepted; any other id returns false and leaves the
            // binding unchanged.
            if (BR.viewModel == variableId) {
                setViewModel((AccountListView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountListView viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // executeBindings clears bit 0x1 without touching any view; the new view model is
                // read when onClick runs.
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listener, so it is wired once per full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        AccountListView viewModel = this.viewModel;
        // Reading the view model into a local keeps a concurrent setViewModel from nulling it
        // partway through the checks.
        if (viewModel != null) {
            InputForm editEmail = this.emailEditor;
            // Each guard silently drops the click if a form or its text is null. The email text is
            // captured first; the phone and birth-year text are converted only at the call.
            if (editEmail != null && editEmail.getText() != null) {
                String email = editEmail.getText().toString();
                InputForm editPhone = this.phoneNumber;
                if (editPhone != null && editPhone.getText() != null) {
                    InputForm editBirthYear = this.birthYear;
                    if (editBirthYear != null && editBirthYear.getText() != null) {
                        RadioGroup buttonGroup = this.buttonGroup;
                        if (buttonGroup != null) {
                            // The last argument is the id of the checked button in the group.
                            // RadioGroup reports -1 when nothing is checked, so the view model
                            // receives -1 in that case.
                            viewModel.showSignInRedirect(email,
                                    editPhone.getText().toString(),
                                    editBirthYear.getText().toString(),
                                    buttonGroup.getCheckedRadioButtonId());
                        }
                    }
                }
            }
        }
    }
}
