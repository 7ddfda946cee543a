// Stand-in for com.liaoinstan:springview (SpringView), which no registry serves: a FrameLayout
// around a list that reports "load more" when its RecyclerView child is scrolled to the end.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private final FrameLayout footerView;
    private boolean loading;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new FrameLayout(context);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public View getFooterView() {
        return footerView;
    }

    /** Ends a refresh or load-more; the next end of the list may ask again. */
    public void onFinishFreshAndLoad() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !loading && listener != null && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        listener.onLoadmore();
                    }
                }
            });
        }
    }
}
