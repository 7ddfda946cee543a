/*
 * Binds the stream layout. The constructor finds the post list, loading spinner and error text by
 * id, and setView stores the StreamView and asks for a rebind. executeBindings reads that view's
 * ErrorViewType to decide whether the spinner and the error text show. The stored view is only
 * read during a binding pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout view_stream (written for the build: views found by id).
 */
public class ViewStreamBinding extends DirtyFlagBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postList;
    @NonNull
    public final android.widget.ProgressBar streamLoading;
    @NonNull
    public final android.widget.TextView streamErrorText;
    /**
     * Null until setView is called; a binding pass then treats the state as NONE.
     */
    @Nullable
    protected com.braroto.cashstagram.ui.stream.StreamView mView;

    public ViewStreamBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.postList = root.findViewById(R.id.post_list);
        this.streamLoading = root.findViewById(R.id.stream_loading);
        this.streamErrorText = root.findViewById(R.id.stream_error_text);
    }

    @NonNull
    public static ViewStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_stream, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ViewStreamBinding(null, view);
    }

    @NonNull
    public static ViewStreamBinding bind(@NonNull View view) {
        return new ViewStreamBinding(null, view);
    }

    public void setView(@Nullable com.braroto.cashstagram.ui.stream.StreamView view) {
        this.mView = view;
        // Requests a new pass so the visibility follows the new view's state.
        invalidateAll();
    }

    @Nullable
    public com.braroto.cashstagram.ui.stream.StreamView getView() {
        return mView;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        final com.braroto.cashstagram.ui.stream.StreamView view = mView;
        // A missing view counts as NONE, which hides both the spinner and the error text.
        ErrorViewType type = view != null ? view.getErrorViewType() : ErrorViewType.NONE;
        streamLoading.setVisibility(type == ErrorViewType.LOADING ? View.VISIBLE : View.GONE);
        // EMPTY_VIEW and NETWORK_ERROR both show the text, each with its own message. Any other
        // type, LOADING included, hides it.
        if (type == ErrorViewType.EMPTY_VIEW || type == ErrorViewType.NETWORK_ERROR) {
            streamErrorText.setVisibility(View.VISIBLE);
            streamErrorText.setText(type == ErrorViewType.EMPTY_VIEW ? "게시물이 없습니다" : "네트워크 오류가 발생했습니다. 눌러서 다시 시도해 주세요");
            // Only a network error gets a tap-to-retry listener. The lambda captures the local
            // view, so it retries on the view bound at this pass even if setView changes it later.
            streamErrorText.setOnClickListener(type == ErrorViewType.NETWORK_ERROR && view != null ? v -> view.retry() : null);
        } else {
            streamErrorText.setVisibility(View.GONE);
            // Clearing the listener keeps a hidden text from retrying on the previous state's
            // view.
            streamErrorText.setOnClickListener(null);
        }
    }
}
