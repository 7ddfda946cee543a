/*
 * Builds and binds a RenderedRewardButton from the component's JSON and keeps a process-wide
 * record of claimed rewards, keyed by the click_ref query parameter. markRewardClaimed adds a ref,
 * isRewardClaimed looks one up from a button's action Uri, and clearAll empties the record.
 */
package com.braroto.renderer.model;

import android.content.Context;
import android.net.Uri;

import com.braroto.renderer.ui.Renderable;
import com.braroto.renderer.ui.RenderedRewardButton;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewComponent;

/**
 * A reward button of a rendered ad ("action_uri" carries its click_ref). The rewards claimed in this
 * process are remembered by click_ref, so a claimed button stays hidden when the ad shows again.
 */
public class RewardButtonComponent extends ViewComponent {
    /**
     * Static and synchronized: it is shared by every component and thread, and kept until clearAll
     * runs or the process ends.
     */
    private static final Set<String> claimedRefs = Collections.synchronizedSet(new HashSet<>());

    public RewardButtonComponent(JSONObject json) throws JSONException {
        super(json);
    }

    public static void markRewardClaimed(String clickRef) {
        if (clickRef != null) {
            claimedRefs.add(clickRef);
        }
    }

    public static boolean isRewardClaimed(Uri actionUri) {
        String clickRef = actionUri.getQueryParameter("click_ref");
        // A Uri without a click_ref counts as unclaimed.
        return clickRef != null && claimedRefs.contains(clickRef);
    }

    public static void clearAll() {
        claimedRefs.clear();
    }

    @Override
    public Renderable createView(Context context) throws JSONException {
        RenderedRewardButton button = new RenderedRewardButton(context);
        apply(context, button);
        return button;
    }

    @Override
    public void apply(Context context, Renderable renderable) throws JSONException {
        super.apply(context, renderable);
        RenderedRewardButton button = (RenderedRewardButton) renderable;
        button.component = this;
        button.setText(json.optString("text", ""));
        String actionUri = json.optString("action_uri", "");
        // Without an action_uri the button gets no action Uri.
        if (!actionUri.isEmpty()) {
            button.setActionUri(Uri.parse(actionUri));
        }
    }
}
