/*
 * Configures a RenderedWebView from this component's JSON. createView builds the view and passes
 * it to apply. apply first runs the superclass apply, then copies the url, clickable, scrollable,
 * zoomable and javascriptable keys onto the view and its WebSettings. A static map shared by every
 * instance collects bridge classes by tag through registerJavascriptInterface. Each apply call
 * creates fresh bridge instances from that map and attaches them under their tags, so a class
 * registered after a view was configured does not reach that view.
 */
package com.braroto.renderer.model;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.braroto.renderer.ui.RenderedWebView;
import com.braroto.renderer.ui.Renderable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JavascriptBridge;
import unnamed.ViewComponent;

/**
 * WebView component
 */

public class WebViewComponent extends ViewComponent {
    /**
     * Keyed by the JavaScript name each bridge is exposed under; registering a second class with
     * the same tag replaces the first.
     */
    public static final Map<String, Class<? extends JavascriptBridge>> javascriptInterfaces = new HashMap<>();

    @Override
    public void apply(final Context context, final Renderable renderable) throws JSONException
    {
        super.apply(context, renderable);
        final RenderedWebView view = (RenderedWebView) renderable;
        final WebSettings settings = view.getSettings();
        view.setUrl(json.optString("url", null));

        boolean clickable = json.optBoolean("clickable", true);
        if (!clickable) {
            view.setClickable(clickable);
            // Returning true consumes every touch, so the page receives no taps or drags.
            view.setOnTouchListener((v, event) -> consumeTouchEvent(v, event));
        }
        boolean scrollable = json.optBoolean("scrollable", true);
        if (!scrollable) {
            view.setHorizontalScrollBarEnabled(scrollable);
            view.setVerticalScrollBarEnabled(scrollable);
            // A view holds one touch listener, so this replaces the one set above. When clickable
            // is also false the expression is true for every event; otherwise only move events are
            // swallowed, so taps still reach the page.
            view.setOnTouchListener((v, event) -> !clickable || isActionMove(v, event));
        }
        boolean zoomable = json.optBoolean("zoomable", false);
        settings.setSupportZoom(zoomable);
        settings.setBuiltInZoomControls(zoomable);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptEnabled(json.optBoolean("javascriptable", true));

        // Add javascript interfaces
        for (Map.Entry<String, Class<? extends JavascriptBridge>> entry: javascriptInterfaces.entrySet()) {
            Class<? extends JavascriptBridge> clazz = entry.getValue();
            try {
                // Each bridge class needs a no-argument constructor that reflection can call. A
                // class that fails to construct, or whose setters throw, is logged and skipped,
                // and the loop continues with the remaining entries.
                JavascriptBridge interfaz = clazz.getDeclaredConstructor().newInstance();
                interfaz.setContext(context);
                interfaz.setWebView(view);
                view.addJavascriptInterface(interfaz, entry.getKey());
            }
            catch (Exception e)
            {
                Log.w("WebViewComponent", "Could not install javascript interface " + entry.getKey(), e);
            }
        }

        view.setComponent(this);
    }

    public WebViewComponent(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    public Renderable createView(Context context) throws JSONException
    {
        final RenderedWebView view = new RenderedWebView(context);
        apply(context, view);
        return view;
    }

    public static void registerJavascriptInterface(Class<? extends JavascriptBridge> interfaz, String tag) {
        javascriptInterfaces.put(tag, interfaz);
    }
    public static boolean consumeTouchEvent(final View v, final MotionEvent event) {
        return true;
    }

    public static boolean isActionMove(final View v, final MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

}
