/*
 * Binding for item_comment that has no variables of its own and forwards to the included comment
 * body. Invalidation, the pending check and execution each pass on to commentLayout after this
 * binding handles its own flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_comment (a comment row around the included comment body) (written to stand for the generated class). */
public class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCommentBodyBinding commentLayout;
    public long mDirtyFlags = -1L;

    public ItemCommentBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        // commentLayout must be set before invalidateAll runs, because invalidateAll calls
        // commentLayout.invalidateAll.
        this.commentLayout = LayoutCommentBodyBinding.bind(root.findViewById(com.braroto.moves.R.id.comment_layout));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        commentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when either this binding's flag is set or the included body still has work.
            if (mDirtyFlags != 0L) return true;
        }
        return commentLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clears its own flag first, then runs the included binding's pending work through the
        // base class.
        executeBindingsOn(commentLayout);
    }
}
