/*
 * Binds the web_view_fragment layout for code that shows the lock-screen web view. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the web view by its id and
 * stores it, with the root frame, in an immutable holder. Callers then read webView and getRoot. A
 * layout without that view fails inside bind, when the binding is created, rather than later at
 * first use.
 */
package com.quatavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;
import com.quatavo.ui.webview.QuatavoWebView;

/** View binding of web_view_fragment: a frame holding the lock-screen page's web view. */
public final class WebViewFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QuatavoWebView webView;

    private WebViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull QuatavoWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the returned view is the layout's own root,
        // which bind casts to a frame. Attaching is handled separately below.
        View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        QuatavoWebView webView = rootView.findViewById(R.id.web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.web_view));
        }
        // The cast holds only while the layout's root element is a FrameLayout.
        return new WebViewFragmentBinding((FrameLayout) rootView, webView);
    }
}
