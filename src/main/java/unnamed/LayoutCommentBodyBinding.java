/*
 * Binds a comment's content into the comment_body text view of the given layout root. Setters mark
 * bits in mDirtyFlags and ask for a rebind. executeBindings clears the flags and copies the
 * model's content to the view, showing nothing when no model is set. The handler passed to setView
 * is only stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout layout_comment_body (a comment's text; model = Comment, view = the comment screen) (written to stand for the generated class). */
public class LayoutCommentBodyBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentBody;
    @Nullable
    private Comment model;
    public long mDirtyFlags = -1L;
    @Nullable
    private CommentActionHandler view;

    public LayoutCommentBodyBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        // find throws NullPointerException naming the id when the layout lacks that view, so a
        // mismatched layout fails at bind time.
        this.commentBody = (TextView) find(root, com.braroto.moves.R.id.comment_body, "comment_body");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public static LayoutCommentBodyBinding bind(@NonNull View view) {
        return new LayoutCommentBodyBinding(null, view);
    }

    public void setModel(@Nullable Comment model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x1 marks the model as changed, and hasPendingBindings stays true until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setView(@Nullable CommentActionHandler view) {
        this.view = view;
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
            // This sets the flags rather than ORing them, so any pending model bit is replaced by
            // 0x2. Either way, the next executeBindings rewrites the text from model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        Comment current = model;
        commentBody.setText(current != null ? current.getContent() : null);
    }
}
