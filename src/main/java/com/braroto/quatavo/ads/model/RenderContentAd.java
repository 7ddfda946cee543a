/*
 * Ad whose body is a content item pulled from AdContentManager's queue and rendered with a
 * ViewTemplate found by the content's template id. loadContent fills content, postId, postType and
 * viewTemplate. Types 38 and 39 land on the resolved uri and use the base Ad intent, type 27 opens
 * the video content screen, and other types land on landingUrl. clone supplies the copies that
 * MetaTypeInfo.peekAd hands out for meta type 11.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.quatavo.ads.model.render.template.ViewTemplate;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;

import unnamed.AdContentManager;
import unnamed.AdIdManager;
import unnamed.ApiResult;
import unnamed.EventKey;
import unnamed.Logger2;
import unnamed.ViewTemplateStore;

public class RenderContentAd extends Ad {
    public static final String logTag = Logger2.makeTag(RenderContentAd.class);

    public Content content;
    public ViewTemplate viewTemplate;
    public String landingUrl;

    public boolean loadContent(Context context) {
        // Runs only while content is null, so a loaded ad keeps its content. The result reports
        // whether content ended up set.
        if (this.content == null) {
            try {
                // The starting queue size is the stop test. The loop ends when a template is
                // found, or when the queue size after a pull equals the starting size.
                final int prevQueueSize = AdContentManager.getInstance(context).getQueueSize();
                while (true) {
                    this.content = AdContentManager.getInstance(context).nextContent(context, true);
                    int currentQueueSize = AdContentManager.getInstance(context).getQueueSize();

                    // postId and postType are set from each pulled content, even one later dropped
                    // for lacking a template. A null content throws here, and the catch clears
                    // content.
                    postId = this.content.getId();
                    postType = this.content.getPostType();
                    viewTemplate = ViewTemplateStore.getInstance().findTemplate(context, this.content.getViewTemplateId());
                    if (viewTemplate != null) {
                        break;
                    }

                    if (prevQueueSize == currentQueueSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.d(logTag, "error=%s", e.getMessage());
                this.content = null;
            }

            // Without a template the content is discarded, so the method returns false and a later
            // call tries again.
            if (viewTemplate == null) {
                this.content = null;
            }
        }

        return this.content != null;
    }

    @Override
    public EventKey getInfo() {
        if (isAdType27()) {
            return EventKey.VIDEO_CONTENT;
        } else if (isAdType38() || isAdType39()) {
            return EventKey.CPC;
        }
        return EventKey.CONTENT;
    }

    @Override
    public String getDefaultUrl() {
        if (isAdType38() || isAdType39()) {
            return AdIdManager.getService().resolveUrl(uri);
        } else {
            return AdIdManager.getService().resolveUrl(landingUrl);
        }
    }

    @Override
    public Intent createIntent(Context context, ApiResult<Object> response) {
        // Type 27 gets the video content intent, types 38 and 39 get the base Ad intent in place
        // of anything built before, and any other type gets null.
        boolean isAdType27 = isAdType27();
        Intent i = null;
        if (isAdType27) {
            try {
                i = new Intent(context, YouTubeVideoContentActivity.class);
                i.putExtra("ad_object", this);
                i.putExtra("extra_from","lock_screen_view");
            } catch (Exception e) {
                Logger2.d("TAG", "error=%s", e.getMessage());
            }
        }
        if (isAdType38() || isAdType39()) {
            i = super.createIntent(context, response);
        }
        return i;
    }

    @Override
    public RenderContentAd clone() {
        RenderContentAd cloned = null;
        try {
            // Any failure from super.clone is logged and sent to Crashlytics, and null is
            // returned.
            cloned = (RenderContentAd) super.clone();
        } catch (Exception e) {
            Logger2.d(logTag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return cloned;
    }


    @Override
    public boolean needsTracking() {
        return true;
    }

    public Content getContent() {
        return content;
    }

    public ViewTemplate getViewTemplate() {
        return viewTemplate;
    }

    @Override
    public boolean isVisibleInList() {
        return true;
    }

    /** A content slide pages through the queued contents when more than one is waiting. */
    @Override
    public boolean hasMultipleContents() {
        // Reads the static AdManager.appContext. While it is null the answer is false.
        android.content.Context context = unnamed.AdManager.appContext;
        return context != null && unnamed.AdContentManager.getInstance(context).getQueueSize() > 1;
    }
}
