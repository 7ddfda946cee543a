/*
 * Binds the login layout, which has no binding variables, to its views. The static id table tells
 * mapBindings which views to collect into a nine-slot array. The second constructor casts each
 * slot into the superclass view fields. The dirty-flag methods only track whether a rebind is
 * pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;
import com.braroto.common.widget.InputForm;

public class LoginBinding extends LoginActivityBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Keys are view ids and values are slots in the bindings array. Slot 0 is the root, so
		// slots start at 1 and must stay below the count 9 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.content_scroll_view, 2);
		sViewsWithIds.put(R.id.banner, 3);
		sViewsWithIds.put(R.id.register_description_text_view, 4);
		sViewsWithIds.put(R.id.email_edit_text, 5);
		sViewsWithIds.put(R.id.password_edit_text, 6);
		sViewsWithIds.put(R.id.login_button, 7);
		sViewsWithIds.put(R.id.btn_find_id_or_pw, 8);
	}

	public long dirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;

	public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from argument order, and each cast must match the view type declared
		// for that id or inflation fails with ClassCastException.
		super(bindingComponent, root, 0
				, (ImageView) bindings[3]
				, (TextView) bindings[8]
				, (ScrollView) bindings[2]
				, (InputForm) bindings[5]
				, (Button) bindings[7]
				, (InputForm) bindings[6]
				, (TextView) bindings[4]
				, (Toolbar) bindings[1]
		);

		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		// Attaches this binding to the root view after the root's own tag has been cleared.
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// There are no expressions to evaluate, so clearing the flags completes the pass and makes
		// hasPendingBindings false until the next invalidateAll.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}
}
