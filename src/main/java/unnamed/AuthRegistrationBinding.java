/*
 * Binds a sign-in screen layout: it finds fifteen views, gives five buttons click listeners and
 * routes each click to the bound view model. Each ClickDispatcher carries a numeric id back into
 * onClick, where a switch picks the view model call. mDirtyFlags is state guarded by this
 * binding's lock. Bit 0x1 marks a new view model and bit 0x2 a full invalidation, and
 * executeBindings reads and clears both in one step. Listeners are attached only when bit 0x2 is
 * set, so the constructor's invalidateAll is what first wires the buttons.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;
import com.braroto.common.widget.InputForm;

public class AuthRegistrationBinding extends AuthBindingBase implements ClickDispatcher.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener submitListener;
    @Nullable
    public final View.OnClickListener startListener;
    @Nullable
    public final View.OnClickListener finishListener;
    @Nullable
    public final View.OnClickListener backListener;
    @Nullable
    public final View.OnClickListener helpListener;
    public long mDirtyFlags;

    static {
		sIncludes = null;
		// Maps layout ids to slots 6 to 14 of the bindings array; slots 0 to 5 hold the root and
		// the five buttons, which mapBindings finds by their binding tags.
		sViewsWithIds = new SparseIntArray();
		AuthRegistrationBinding.sViewsWithIds.put(R.id.toolbar, 6);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.content_scroll_view, 7);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.banner, 8);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.lbl_or, 9);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.note_registration, 10);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.id_input_layout, 11);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.id_input_editor, 12);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.auth_password_layout, 13);
		AuthRegistrationBinding.sViewsWithIds.put(R.id.password_input_editor, 14);
	}

    public AuthRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fifteen is the slot count: the root, five buttons and nine id-mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, AuthRegistrationBinding.sIncludes, AuthRegistrationBinding.sViewsWithIds));
	}

    public AuthRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot numbers must agree with sViewsWithIds, e.g. slot 12 is R.id.id_input_editor and
		// slot 13 is R.id.auth_password_layout; a mismatch gives a wrong cast.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[13], (ImageView) bindings[8], (Button) bindings[2], (TextView) bindings[5], (Button) bindings[3], (Button) bindings[1], (Button) bindings[4], (ScrollView) bindings[7], (InputForm) bindings[12], (ConstraintLayout) bindings[11], (TextView) bindings[9], (TextView) bindings[10], (InputForm) bindings[14], (Toolbar) bindings[6]);
		this.mDirtyFlags = -1L;
		// Clearing the tags removes the binding markers that mapBindings used to find these views.
		helpButton.setTag(null);
		finishButton.setTag(null);
		backButton.setTag(null);
		startButton.setTag(null);
		submitButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Each dispatcher remembers its source id for onClick: 1 start, 2 help, 3 back, 4 submit,
		// 5 finish.
		this.submitListener = new ClickDispatcher(this, 4);
		this.startListener = new ClickDispatcher(this, 1);
		this.finishListener = new ClickDispatcher(this, 5);
		this.backListener = new ClickDispatcher(this, 3);
		this.helpListener = new ClickDispatcher(this, 2);
		// Marks everything dirty so the first executeBindings attaches the listeners.
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings acts on
			// 0x2 only.
			this.mDirtyFlags = 2L;
		}
		requestRebind();
	}

    @Override
    public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true from any setViewModel or invalidateAll until executeBindings clears the
			// flags.
			if (this.mDirtyFlags != 0L) return true;
			return false;
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
		// Only the viewModel variable is accepted; any other id returns false to show it was not
		// consumed.
		if (BR.viewModel == variableId) {
			this.setViewModel((SignInView) value);
			return true;
		}
		return false;
	}

    @Override
    public void setViewModel(@Nullable SignInView viewModel) {
		// The view model is read only when a click arrives, so bit 0x1 just schedules a pass; no
		// view content here depends on it.
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

    @Override
    public void executeBindings() {
		long dirtyFlags = 0L;
		// Copying and zeroing under the lock means flags set while views update are kept for the
		// next pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Listeners are fixed objects, so they are attached only on full invalidation; a new view
		// model alone does not reattach them.
		if ((dirtyFlags & 0x2L) != 0L) {
			helpButton.setOnClickListener(this.helpListener);
			finishButton.setOnClickListener(this.finishListener);
			backButton.setOnClickListener(this.backListener);
			startButton.setOnClickListener(this.startListener);
			submitButton.setOnClickListener(this.submitListener);
		}
	}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so field changes never mark anything dirty.
		return false;
	}

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads viewModel into a local and does nothing when it is null; an id outside 1
        // to 5 matches no case.
        switch(sourceId) {
		case 4: {
			// Submit needs the view model, both editors and non-null text in each, else nothing
			// happens; empty but non-null text still passes and is sent as "".
			final BaseSignInView<?> presenter = this.viewModel;
			java.lang.Boolean cond = (presenter != null);
			if (cond) {
				InputForm idInputEditor = this.idInputEditor;
				if (idInputEditor != null) {
					idInputEditor.getText();
					if (this.idInputEditor.getText() != null) {
						this.idInputEditor.getText().toString();
						InputForm passwordInputEditor = this.passwordInputEditor;
						if (passwordInputEditor != null) {
							passwordInputEditor.getText();
							if (this.passwordInputEditor.getText() != null) {
								this.passwordInputEditor.getText().toString();

								presenter.signInWithAccount(this.idInputEditor.getText().toString(),this.passwordInputEditor.getText().toString());
							}
						}
					}
				}
			}
			break;
		}
		case 3: {
			// Back button: calls signInWithFacebook.
			final BaseSignInView<?> presenter = this.viewModel;
			java.lang.Boolean cond = (presenter != null);
			if (cond) {
				presenter.signInWithFacebook();
			}
			break;
		}
		case 5: {
			// Finish button: calls hideProgress.
			final SignInView viewModel = this.viewModel;
			Boolean cond = (viewModel != null);
			if (cond) {
				viewModel.hideProgress();
			}
			break;
		}
		case 2: {
			// Help button: calls signInWithGoogle.
			final BaseSignInView<?> presenter = this.viewModel;
			java.lang.Boolean cond = (presenter != null);
			if (cond) {
				presenter.signInWithGoogle();
			}
			break;
		}
		case 1: {
			// Start button: calls signInWithKakao.
			final BaseSignInView<?> presenter = this.viewModel;
			java.lang.Boolean cond = (presenter != null);
			if (cond) {
				presenter.signInWithKakao();
			}
			break;
		}
        }
    }
}
