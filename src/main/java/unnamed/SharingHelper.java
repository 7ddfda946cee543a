/*
 * Builds invite messages and referral links, then hands content to other apps: email and messaging
 * intents, an external app's post URI, the Facebook share SDK, KakaoTalk sharing and Firebase
 * short dynamic links. The helper keeps no state of its own and reads the application context,
 * referrer and user data from MainApplication, AppPrefs and related stores on each call. Most
 * methods catch their own exceptions, log them and then return "", null or false, show an error
 * toast, or record to Crashlytics instead of throwing. shareKakaoFeed builds a template and passes
 * it to shareKakaoTalk, and native KakaoTalk results come back through handleKakaoShareResult.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.quatavo.MainApplication;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.kakao.sdk.common.util.KakaoCustomTabsClient;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.WebSharerClient;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Button;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.FeedTemplate;
import com.kakao.sdk.template.model.Link;
import com.braroto.quatavo.model.UserProfile;
import com.braroto.moves.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SharingHelper {
    public static final String LOG_TAG = Logger.getTag(SharingHelper.class);

    public SharingHelper() {
    }

    /**
     * The holder class is loaded only on first access, so the single instance is created lazily
     * and the JVM's class initialization makes that thread-safe.
     */
    public static SharingHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final SharingHelper INSTANCE = new SharingHelper();
    }

    /**
     * Selects the format arguments by referrer: with no referrer, the message gets the market URL
     * and the user id; otherwise it gets the coupon URL built from share_default_url and the
     * referrer code.
     */
    public String getInvitingMessageForMms() {
        Context context = MainApplication.getInstance();
        // Formatted even when the referrer is null, in which case this value is simply not used by
        // the first branch.
        String getCoupon = String.format(
                context.getString(R.string.share_default_url),
                AppPrefs.getMyReferrer()
        );
        String appDownloadUrl = context.getString(R.string.market_url);
        if (AppPrefs.getMyReferrer() == null) {
            return context.getResources().getString(
                    R.string.inviting_message_for_mms,
                    appDownloadUrl,
                    AppPrefs.getUserId()
            );
        } else {
            return context.getResources().getString(
                    R.string.inviting_message_for_mms,
                    getCoupon,
                    AppPrefs.getMyReferrer()
            );
        }
    }

    /**
     * Same selection as getInvitingMessageForMms, applied to the inviting_message_for_all string
     * resource.
     */
    public String getInvitingMessageForAll() {
        Context context = MainApplication.getInstance();
        String getCoupon = String.format(
                context.getString(R.string.share_default_url),
                AppPrefs.getMyReferrer()
        );
        String appDownloadUrl = context.getString(R.string.market_url);
        if (AppPrefs.getMyReferrer() == null) {
            return context.getResources().getString(
                    R.string.inviting_message_for_all,
                    appDownloadUrl,
                    AppPrefs.getUserId()
            );
        } else {
            return context.getResources().getString(
                    R.string.inviting_message_for_all,
                    getCoupon,
                    AppPrefs.getMyReferrer()
            );
        }
    }

    /**
     * Builds an invite URL for the selected reward group, or for the first group when none is
     * selected. Any failure, including having no groups, is logged and gives "" instead of a URL.
     */
    public String getReferralInviteLink(String channelCode) {
        try {
            final Context context = MainApplication.getInstance();

            AccountRefresher accountRefresher = AccountRefresher.getInstance(MainApplication.getInstance());
            // Having no groups throws here, which the catch below turns into an empty string.
            if (accountRefresher.getRewardGroupCount() == 0) {
                throw new IllegalStateException("Reward Group not found.");
            }

            SaveInfo.RewardGroup rewardGroup;
            if (accountRefresher.getSelectedRewardGroup() != null) {
                rewardGroup = accountRefresher.getSelectedRewardGroup();
            } else {
                rewardGroup = accountRefresher.getRewardGroups().get(0);
            }

            // The id that goes through CryptoUtils.encrypt fills reward_group_id_key in the outer
            // URL, while the plain id goes into the inner parameters.
            String groupId = CryptoUtils.encrypt(String.valueOf(rewardGroup.id));
            String params = String.format(
                    "%s=%s&param_invited_reward_group_id_key=%s&utm_source=%s&utm_campaign=%s",
                    "referral_code",
                    AppPrefs.getMyReferrer(),
                    rewardGroup.id,
                    channelCode,
                    "group"
            );
            // Encodes the whole inner query so it stays one referrer value. For example, with
            // referrer ABC, group 7 and channel sms, the text
            // "referral_code=ABC&param_invited_reward_group_id_key=7&utm_source=sms&utm_campaign=group"
            // becomes "referral_code%3DABC%26param_invited_reward_group_id_key%3D7%26...".
            String encodedParams = URLEncoder.encode(params, "UTF-8");

            return String.format(
                    "%s/v2/reward_groups/invite_member?id=%s&reward_group_id_key=%s&referrer=%s",
                    ApiServer.MAIN_LOGIC.getBaseUrl(),
                    context.getString(R.string.quatavo_app_id),
                    groupId,
                    encodedParams
            );
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
        }

        return "";
    }

    /**
     * Starts an asynchronous short-link request. Only errors thrown while building the request are
     * caught here; errors raised later reach onFailureListener. The complete listener is scoped to
     * the activity, so Play services drops it when that activity stops.
     */
    public void createShortDynamicLink(Activity activity,
                                       String shareLink,
                                       OnCompleteListener<ShortDynamicLink> onCompleteListener,
                                       OnFailureListener onFailureListener) {
        try {
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(shareLink))
                    .setDynamicLinkDomain(activity.getString(R.string.dynamic_link_domain))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(activity, onCompleteListener)
                    .addOnFailureListener(onFailureListener);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Appends the encoded referral query and a fixed id parameter to the dynamic-link prefix. For
     * example, referrer ABC and channel sms give prefix +
     * "referral_code%3DABC%26utm_source%3Dsms&id=2". Returns null after logging and recording the
     * exception.
     */
    public String buildReferralUrl(Activity activity, String referrer, String channelCode) {
        String params = String.format(
                "%s=%s&utm_source=%s",
                "referral_code",
                referrer,
                channelCode
        );
        String resultUrl;
        try {
            String encodedParams = URLEncoder.encode(params, "UTF-8");

            final String shareUrl = String.format(
                    "%s%s&id=%s",
                    DynamicLinkHelper.getLinkPrefix(activity),
                    encodedParams,
                    2);
            resultUrl = shareUrl;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            resultUrl = null;
        }

        return resultUrl;
    }

    /**
     * Tries the share only when the package has a launch intent, meaning it is installed. Returns
     * true once the view intent has started, and false when the package is missing or the start
     * fails.
     */
    public boolean shareToBand(Activity activity, String shareContents, String shareUrl) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.nhn.android.band");
            if (launchIntent != null) {
                // Both shareContents and shareUrl are URL-encoded so each stays a single query value.
                Uri uri = Uri.parse("bandapp://create/post?text=" + URLEncoder.encode(shareContents, "UTF-8") + "&route=" + URLEncoder.encode(shareUrl, "UTF-8"));

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the target app open in its own task, apart from this activity's
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
        }
        return false;
    }

    /**
     * Sends a generic ACTION_SEND with subject, body and optional attachment, preferring an email
     * app found in a short fixed list of package names. Any Throwable, including a missing
     * activity, is logged and recorded rather than thrown.
     */
    public void shareByEmail(Activity activity, String title, String contents, @Nullable String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, contents);
            if (filePath != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(activity.getApplicationContext(),
                                    activity.getPackageName() + ".fileprovider",
                                    new File(filePath)));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
                }
            }

            ResolveInfo gmail = null;
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(
                    intent, 0)) {
                // A resolver matches only if it looks like an email app by package suffix or
                // activity name and is also one of the two listed packages.
                if ((resolveInfo.activityInfo.packageName.endsWith(".email")
                        || resolveInfo.activityInfo.name.toLowerCase().contains("email"))
                        && (resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.android.email")
                        || resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.lge.email"))) {
                    gmail = resolveInfo;
                }
                // Once a match is found, the intent is pinned to that component and later matches
                // replace it. With no match, the system resolves the intent as usual.
                if (gmail != null) {
                    intent.setClassName(gmail.activityInfo.packageName, gmail.activityInfo.name);
                }
            }

            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A bitmap, when given, takes precedence and is shared as photo content; otherwise shareUrl is
     * shared as link content. Failures show the err_unknown toast instead of reaching
     * facebookCallback.
     */
    public void shareToFacebook(@NonNull Activity activity,
                                @Nullable Bitmap bitmap,
                                @Nullable String shareUrl,
                                @NonNull CallbackManager callbackManager,
                                @NonNull FacebookCallback<Sharer.Result> facebookCallback) {
        ShareContent shareContent;
        try {
            if (bitmap != null) {
                SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
                SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
                builder.addPhoto(sharePhoto);
                shareContent = builder.build();
            } else {
                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(shareUrl));
                shareContent = builder.build();
            }

            FacebookHelper.shareToFacebook(activity, shareContent, callbackManager,
                    facebookCallback);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            ToastUtils.show(activity, R.string.err_unknown);
        }
    }

    /**
     * Fills the share_facebook_referrer_info format with four arguments in the order key,
     * referrer, key, event name. The result is URL-encoded onto the dynamic-link prefix and then
     * shared as link content by passing a null bitmap.
     */
    public void shareFacebookReferral(@NonNull Activity activity,
                                      @NonNull CallbackManager callbackManager,
                                      @NonNull FacebookCallback<Sharer.Result> facebookCallback) {
        try {
            String params = String.format(
                    activity.getResources().getString(R.string.share_facebook_referrer_info),
                    "referral_code",
                    AppPrefs.getMyReferrer(),
                    "channel_code",
                    FacebookHelper.AnalyticsEvent.SHARE_COUPON_PURCHASE.getEventName()
            );
            String encodedParams = URLEncoder.encode(params, "UTF-8");
            String shareUrl = DynamicLinkHelper.getLinkPrefix(activity) + encodedParams;

            shareToFacebook(activity, null, shareUrl, callbackManager, facebookCallback);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            ToastUtils.show(activity, R.string.err_unknown);
        }
    }

    /**
     * Sends a PNG with message text, pinning the intent to a messaging app when one of five listed
     * packages matches; this works like the email selection in shareByEmail.
     */
    public void shareImageToMms(Activity activity, String messageBody, String imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            // Same API-24 FileProvider rule as in shareByEmail; here imagePath is required, not
            // optional.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(activity.getApplicationContext(),
                                activity.getPackageName() + ".fileprovider",
                                new File(imagePath)));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            }
            intent.putExtra(Intent.EXTRA_TEXT, messageBody);

            ResolveInfo msg = null;
            for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(
                    intent, 0)) {
                // A resolver must look like a messaging app by package suffix or activity name and
                // must also be one of the listed packages.
                if ((info.activityInfo.packageName.endsWith(".mms")
                        || info.activityInfo.name.toLowerCase().contains("mms")
                        || info.activityInfo.name.toLowerCase().contains("message"))
                        && (info.activityInfo.packageName.equalsIgnoreCase("com.android.mms")
                        || info.activityInfo.packageName.equalsIgnoreCase("com.sec.mms")
                        || info.activityInfo.packageName.equalsIgnoreCase("com.sec.android.mms.kor")
                        || info.activityInfo.packageName.equalsIgnoreCase("com.lge.message")
                        || info.activityInfo.packageName.equalsIgnoreCase("com.pantech.app.mms"))) {
                    msg = info;
                }
                if (msg != null) {
                    intent.setClassName(msg.activityInfo.packageName, msg.activityInfo.name);
                }
            }

            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens the messaging composer with the body and recipients prefilled, logging and recording
     * any failure.
     */
    public void shareTextToMms(Activity activity, String textMessage, List<String> phoneNumbers) {
        try {
            StringBuilder stringBuilder = new StringBuilder();

            // Each number is followed by ";", so ["0101", "0102"] becomes "0101;0102;"; an empty
            // list gives an empty address.
            for (String number : phoneNumbers) {
                stringBuilder.append(number);
                stringBuilder.append(";");
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("sms_body", textMessage);
            intent.putExtra("address", stringBuilder.toString());
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shared result handler for native KakaoTalk sharing. On success it starts the intent carried
     * in the result. The callback then receives the throwable, or null on success, and the method
     * returns null to satisfy the Kotlin Unit signature.
     */
    public static Unit handleKakaoShareResult(Context context,
                                              Function1<Throwable, Unit> callback,
                                              SharingResult sharingResult,
                                              Throwable throwable) {
        if (throwable != null) {
            Logger.error(LOG_TAG, "onFailure=%s", throwable);
        } else if (sharingResult != null) {
            Logger.info(LOG_TAG, "onSuccess=%s", sharingResult);

            context.startActivity(sharingResult.getIntent());
            Logger.debug(LOG_TAG, "Warning Msg: " + sharingResult.getWarningMsg());
            Logger.debug(LOG_TAG, "Argument Msg: " + sharingResult.getArgumentMsg());
        }

        if (callback != null) {
            callback.invoke(throwable);
        }
        return null;
    }

    /**
     * Shares a feed template through the KakaoTalk app when it is available, and otherwise through
     * the web sharer in a custom tab. Profile values are added to the server callback parameters
     * before either path runs.
     */
    public void shareKakaoTalk(final Context context,
                               FeedTemplate feedTemplate,
                               HashMap<String, String> serverCallbackParams,
                               final Function1<Throwable, Unit> callback) {
        try {
            // A null map is replaced, so the profile keys below always have a map to go into.
            if (serverCallbackParams == null) {
                serverCallbackParams = new HashMap<>();
            }

            UserProfile profile = AdIdManager.getUserProfile();
            // These four keys replace any values the caller put under the same names.
            serverCallbackParams.put("nickname", UserStore.INSTANCE.getNickname());
            serverCallbackParams.put("google_ad_id", AuthSdk.INSTANCE.getAdvertisingId());
            serverCallbackParams.put("age", String.valueOf(profile.getAge()));
            serverCallbackParams.put("gender", String.valueOf(profile.getGender()));

            if (!ShareClient.getInstance().isKakaoTalkSharingAvailable(context)) {
                Uri sharerUrl = WebSharerClient.getInstance().makeDefaultUrl(
                        feedTemplate,
                        serverCallbackParams);

                try {
                    // The default-browser custom tab is tried first. If it throws
                    // UnsupportedOperationException, the method falls through to the plain open
                    // below; on success it returns at once after reporting null.
                    KakaoCustomTabsClient.INSTANCE.openWithDefault(context, sharerUrl);
                    callback.invoke(null);
                    return;
                } catch (UnsupportedOperationException e) {
                    Logger.error(LOG_TAG, "onFailure=%s", e);
                }

                try {
                    KakaoCustomTabsClient.INSTANCE.open(context, sharerUrl);
                    callback.invoke(null);
                } catch (ActivityNotFoundException e) {
                    Logger.error(LOG_TAG, "onFailure=%s", e);
                    callback.invoke(e);
                }
                return;
            }
            // serverCallbackParams is reassigned above, so it is not effectively final; this copy
            // lets the anonymous callback capture it.
            final HashMap<String, String> finalServerCallbackParams = serverCallbackParams;
            ShareClient.getInstance().shareDefault(context, feedTemplate,
                    finalServerCallbackParams, new Function2<SharingResult, Throwable, Unit>() {
                        @Override
                        public Unit invoke(SharingResult sharingResult, Throwable throwable) {
                            return handleKakaoShareResult(context, callback, sharingResult, throwable);
                        }
                    });
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void shareKakaoFeed(final Context context,
                               String title,
                               String imageUrl,
                               String description,
                               String webUrl,
                               String buttonTitle,
                               String buttonUrl,
                               final Function1<Throwable, Unit> callback) {
        try {
            List<Button> buttons = null;
            // A button is added only when buttonTitle is non-empty; otherwise the template gets a
            // null button list.
            if (!TextUtils.isEmpty(buttonTitle)) {
                buttons = new ArrayList<>();
                // Uses the same URL for both slots of each Link.
                Button button = new Button(buttonTitle, new Link(buttonUrl, buttonUrl));
                buttons.add(button);
            }

            FeedTemplate template = new FeedTemplate(
                    new Content(
                            title,
                            description,
                            new Link(webUrl, webUrl),
                            imageUrl
                    ),
                    null,
                    null,
                    buttons
            );

            // Passes null server parameters, so shareKakaoTalk creates a new map holding only the
            // profile keys.
            shareKakaoTalk(context, template, null, callback);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
