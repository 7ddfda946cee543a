package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.byappsoft.sap.browser.Sap_MainActivity;
import com.quatavo.AbstractMainApplication;
import com.quatavo.MainApplication;
import com.quatavo.ui.AccountEditActivity;
import com.quatavo.ui.AccountInfoActivity;
import com.quatavo.ui.BaseActivity;
import com.quatavo.ui.BookmarkListActivity;
import com.quatavo.ui.CashOutActivity;
import com.quatavo.ui.ChangePasswordActivity;
import com.quatavo.ui.CompanyInfoActivity;
import com.quatavo.ui.ContentListActivity;
import com.quatavo.ui.CouponDetailActivity;
import com.quatavo.ui.EmailAuthActivity;
import com.quatavo.ui.InAppTutorialActivity;
import com.quatavo.ui.InviteFriendActivity;
import com.quatavo.ui.NotiAlarmActivity;
import com.quatavo.ui.OfferwallActivity;
import com.quatavo.ui.OfferwallListActivity;
import com.quatavo.ui.OverlayPermissionActivity;
import com.quatavo.ui.RewardGroupActivity;
import com.quatavo.ui.RewardGroupInfoActivity;
import com.quatavo.ui.RewardGroupInfoInputActivity;
import com.quatavo.ui.RewardGroupMainActivity;
import com.quatavo.ui.RewardGroupSearchActivity;
import com.quatavo.ui.TimeDealActivity;
import com.quatavo.ui.VoucherActivity;
import com.quatavo.ui.certification.TermsIdCertificationActivity;
import com.quatavo.ui.history.HistoryActivity;
import com.quatavo.ui.liveshow.LiveShowActivity;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.puzzle.list.PuzzleListActivity;
import com.quatavo.ui.quest.QuestActivity;
import com.quatavo.ui.scratch.list.ScratchListActivity;
import com.quatavo.ui.store.detail.StoreItemDetailActivity;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.quatavo.ui.withdraw.WithdrawActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.auth.ui.find.account.FindPasswordOrIdActivity;
import com.braroto.auth.ui.withdraw.AuthWithdrawActivity;
import com.braroto.quatavo.lockscreen.LockScreenAnimationSettingActivity;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;
import com.braroto.moves.R;
import com.braroto.ncenter.ui.NotificationCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static helpers and no state of its own, so each call works from its arguments and
 * app-wide singletons such as AppPrefs, UrlSettings and MovesAppHelper.
 */
public class DeepLinkHandler {
    /**
     * Log tag shared by the info and error logs in handleUri, handlePerform and postBack.
     */
    public static final String TAG = Logger2.makeTag(DeepLinkHandler.class);

    /**
     * True only when the host matches the card-list host exactly (case-sensitive) and the path is
     * exactly "/lists"; the query string plays no part. The URI must have a host, since getHost()
     * is dereferenced without a null check.
     */
    public static boolean isCardListUri(Uri uri) {
        String path = uri.getPath();
        return uri.getHost().equals("card.app.example") && !TextUtils.isEmpty(path) && path.equals("/lists");
    }

    /**
     * Opens a URI with an empty referrer and no extras; all routing happens in handleUri.
     */
    public static void openUri(Activity activity, Uri uri) {
        handleUri(activity, uri, "", null);
    }

    /**
     * Same as openUri, but the given extras are copied into whichever intent results, overriding
     * same-named extras set by the resolver.
     */
    public static void openUriWithExtras(Activity activity, Uri uri, Bundle extras) {
        handleUri(activity, uri, "", extras);
    }

    /**
     * refer is used only on the perform path, where the InternalWeb card list receives it as
     * "extra_from"; the plain path ignores it. Any exception, including a missing or non-numeric
     * action_type, is logged and reported to Crashlytics instead of propagating, so a bad link
     * simply opens nothing.
     */
    public static void handleUri(Activity activity, Uri uri, String refer, @Nullable Bundle extras) {
        // A null URI, a URI without a scheme, or one with the "custom" scheme is dropped before
        // any host lookup.
        if (uri == null) return;
        try {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("custom")) return;

            if (uri.getHost().equalsIgnoreCase("perform")) {
                // Integer.parseInt throws NumberFormatException when action_type is absent or not
                // numeric, and the outer catch turns that into a logged no-op.
                int actionType = Integer.parseInt(uri.getQueryParameter("action_type"));
                String webUrl = uri.getQueryParameter("uri");
                PerformRequest request = new PerformRequest(actionType, webUrl);
                request.setSourceUri(uri);
                request.setPostBackUrl(uri.getQueryParameter("post_back_url"));
                request.setTitle(uri.getQueryParameter("title"));
                request.setTheme(uri.getQueryParameter("theme"));
                // enable_native_ad defaults to false when the parameter is missing;
                // getBooleanQueryParameter reads "false" and "0" as false and any other value as
                // true.
                request.setEnableNativeAd(uri.getBooleanQueryParameter("enable_native_ad", false));

                // handlePerform builds and starts its own intent, so nothing further happens here
                // once it returns.
                handlePerform(activity, refer, request, extras);
            }
            else {
                Logger2.info(TAG, "deep_link = %s", uri);

                // resolveIntent can return null, for example for unknown hosts that
                // DeepLinkResolver also rejects, and then nothing is started.
                Intent intent = resolveIntent(activity, uri);
                if (intent != null) {
                    // Caller extras are added last, so they replace any same-named extras that
                    // resolveIntent already put on the intent.
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs a single find() and returns group 0, the whole match, followed by each capture group;
     * an empty list means no match. Example: source "coupons/77" with regex "coupons/(\\w+)" gives
     * ["coupons/77", "77"], which is why callers read get(1) for the first capture. The pattern is
     * compiled again on every call.
     */
    public static List<String> findRegexGroups(String source, String regex) {
        Pattern stringPattern = Pattern.compile(regex);
        Matcher matcher = stringPattern.matcher(source);
        List<String> result = new ArrayList<>();
        if (matcher.find()) {
            // The bound is inclusive because groupCount() does not count group 0; with two capture
            // groups the loop reads indices 0, 1 and 2.
            for (int i = 0; i <= matcher.groupCount(); i++) {
                result.add(matcher.group(i));
            }
        }
        return result;
    }

    /**
     * Maps a URI to an intent without starting it and may return null. The csld perform branch
     * returns its intent directly; every other path, including a null URI and exceptions swallowed
     * by the empty catch, ends by handing the intent and URI to
     * MovesAppHelper.resolveDeepLinkIntent, whose result is returned.
     */
    public static Intent resolveIntent(Activity activity, Uri uri) {

        Intent intent = null;
        // Assigned only by the "browser" branch.
        String url;
        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (scheme.equalsIgnoreCase("csld") && host.equalsIgnoreCase("perform")) {
                    int actionType = Integer.parseInt(uri.getQueryParameter("action_type"));
                    switch (actionType) {
                        // Here the "uri" parameter is a relative route such as "stores/items/abc"
                        // rather than a full URI, and each pattern below is tested against that
                        // string.
                        case 2: {
                            String webUrl = uri.getQueryParameter("uri");
                            String title = uri.getQueryParameter("title");
                            String refer = uri.getQueryParameter("refer");
                            // Store item screens receive "store_collection" as their referrer when
                            // the link gives none.
                            if (TextUtils.isEmpty(refer)) {
                                refer = "store_collection";
                            }
                            // A bare "coupons" or "more" opens the main screen. None of the
                            // patterns below match those bare words, so this intent is kept.
                            if (webUrl.equals("coupons") || webUrl.equals("more")) {
                                intent = new Intent(activity, MainActivity.class);
                            }

                            // matches() needs the whole string to match and \w excludes "/", so
                            // "stores/items/abc/purchase" skips this branch and lands in the next
                            // one. Example: "stores/items/abc" gives item_id "abc".
                            if (webUrl.matches("stores/items/(\\w+)")) {
                                String itemId = findRegexGroups(webUrl, "stores/items/(\\w+)").get(1);
                                intent = new Intent(activity, StoreItemDetailActivity.class);
                                intent.putExtra("item_id", itemId);
                                intent.putExtra("extra_refer", refer);
                            } else if (webUrl.matches("stores/items/(\\w+)/purchase")) {
                                // For the purchase route only the referrer is attached.
                                intent = new Intent(activity, StoreItemDetailActivity.class);
                                intent.putExtra("extra_refer", refer);
                            } else if (webUrl.matches("coupons/(\\w+)")) {
                                // The captured id must be all digits for Long.parseLong, although
                                // \w also admits letters and underscores. A non-numeric id throws,
                                // and the empty catch below swallows the exception.
                                String couponId = findRegexGroups(webUrl, "coupons/(\\w+)").get(1);
                                intent = new Intent(activity, CouponDetailActivity.class);
                                intent.putExtra("coupon_id", Long.parseLong(couponId));
                            } else if (webUrl.matches("content/video/(\\w+)/(\\w+)")) {
                                // The first capture is the ad id and the second the post id, and
                                // both stay strings. Example: "content/video/5/9" gives ad_id "5"
                                // and post_id "9".
                                List<String> groups = findRegexGroups(webUrl, "content/video/(\\w+)/(\\w+)");
                                String adId = groups.get(1);
                                String postId = groups.get(2);
                                intent = new Intent(activity, YouTubeVideoContentActivity.class);
                                intent.putExtra("ad_id", adId);
                                intent.putExtra("post_id", postId);
                            } else if (webUrl.matches("offerwall/ads/(\\w+)")) {
                                // Unlike the video branch, the ad id is converted to int here, so
                                // it must be numeric.
                                String adId = findRegexGroups(webUrl, "offerwall/ads/(\\w+)").get(1);
                                Logger2.error("TAG", "@#@# adId=%s", adId);
                                intent = new Intent(activity, OfferwallActivity.class);
                                intent.putExtra("ad_id", Integer.parseInt(adId));
                            } else if (webUrl.startsWith("more/offer_wall/cpe")) {
                                // The route carries its own query string, so it is parsed as a Uri
                                // to read cpe_tab_type and cpe_ad_id. Each is added only when
                                // present and must be an integer. Example:
                                // "more/offer_wall/cpe?cpe_tab_type=2" opens the CPE reward tab
                                // with cpe_tab_type 2.
                                Uri cpeUri = Uri.parse(webUrl);
                                intent = new Intent(activity, OfferwallListActivity.class);
                                intent.putExtra(OfferwallListActivity.Companion.getTabModeKey(),
                                        OfferwallListActivity.TabType.CPE_REWARD);
                                String cpeTabType = cpeUri.getQueryParameter("cpe_tab_type");
                                if (!TextUtils.isEmpty(cpeTabType)) {
                                    intent.putExtra("cpe_tab_type", Integer.valueOf(cpeTabType));
                                }
                                String cpeAdId = cpeUri.getQueryParameter("cpe_ad_id");
                                if (!TextUtils.isEmpty(cpeAdId)) {
                                    intent.putExtra("cpe_ad_id", Integer.valueOf(cpeAdId));
                                }
                            } else if (webUrl.startsWith("sum/detail")) {
                                // The sum routes read their ids and search terms from the outer
                                // deep link's query, not from the route string; reward_group_id
                                // must be an integer.
                                intent = new Intent(activity, RewardGroupActivity.class);
                                intent.putExtra(RewardGroupActivity.EXTRA_GROUP_ID,
                                        Integer.parseInt(uri.getQueryParameter("reward_group_id")));
                            } else if (webUrl.startsWith("sum/main")) {
                                intent = new Intent(activity, RewardGroupMainActivity.class);
                            } else if (webUrl.startsWith("sum/search")) {
                                intent = new Intent(activity, RewardGroupSearchActivity.class);
                                intent.putExtra(RewardGroupSearchActivity.EXTRA_SEARCH_CATEGORY,
                                        uri.getQueryParameter("search_category"));
                                intent.putExtra(RewardGroupSearchActivity.EXTRA_KEYWORD,
                                        uri.getQueryParameter("keyword"));
                            } else if (webUrl.startsWith("sum/join_bridge")) {
                                // Must stay ahead of the "sum/join" test, since
                                // startsWith("sum/join") also matches "sum/join_bridge".
                                intent = new Intent(activity, RewardGroupInfoActivity.class);
                                intent.putExtra(RewardGroupInfoActivity.KEY_GROUP_ID,
                                        Integer.parseInt(uri.getQueryParameter("group_id")));
                            } else if (webUrl.startsWith("sum/join")) {
                                intent = new Intent(activity, RewardGroupInfoInputActivity.class);
                                intent.putExtra("extra_landing_flag", true);
                            }
                            // A route that matches nothing leaves the intent null, or on the main
                            // screen for a bare "coupons" or "more".
                            break;
                        }
                        case 3: {
                            // Action type 3 opens the raw "uri" value in the web view with the
                            // blank theme, without rewriting it.
                            intent = new Intent(activity, QuatavoWebViewActivity.class);
                            String webUrl = uri.getQueryParameter("uri");
                            intent.putExtra("theme", "blank");
                            intent.putExtra("url", webUrl);
                            break;
                        }
                    }
                    // This branch pins the package but, unlike the branch below, neither sets the
                    // link as data nor falls back to DeepLinkResolver.
                    if (intent != null) {
                        intent.setPackage("com.braroto.moves");
                    }
                    // Returning here skips the MovesAppHelper.resolveDeepLinkIntent call at the
                    // end of the method.
                    return intent;
                } else {
                    List<String> path = uri.getPathSegments();

                    if (scheme.equalsIgnoreCase("csld")) {
                        if (uri.getHost().equalsIgnoreCase("home")) {
                            // A missing or unknown first segment leaves the intent null, so the
                            // link falls through to the shared resolver below.
                            if (path.size() >= 1) {
                                if (path.get(0).equalsIgnoreCase("bookmark_list")) {
                                    intent = new Intent(activity, BookmarkListActivity.class); // 북마크 페이지
                                } else if (path.get(0).equalsIgnoreCase("offerwall")) {
                                    intent = new Intent(activity, OfferwallListActivity.class); // 오퍼월 페이지
                                } else if (path.get(0).equalsIgnoreCase("invite_friends")) {
                                    intent = new Intent(activity, InviteFriendActivity.class); // 친구초대 페이지
                                } else if (path.get(0).equalsIgnoreCase("history")) {
                                    intent = new Intent(activity, HistoryActivity.class); // 적립 내역 페이지
                                }
                            }
                        } else if (!uri.getHost().equalsIgnoreCase("store")) {
                            // The "store" host skips every branch of this chain, so store links
                            // are always built by DeepLinkResolver below.
                            if (uri.getHost().equalsIgnoreCase("coupons")) {
                                List<String> paths = uri.getPathSegments();
                                // The first segment is the coupon id and must be numeric; a
                                // hybrid_uri query value is forwarded when it is non-empty.
                                if (paths.size() > 0) {
                                    String couponId = paths.get(0);
                                    String hybridUri = uri.getQueryParameter("hybrid_uri");
                                    intent = new Intent(activity, CouponDetailActivity.class);
                                    long id = Long.parseLong(couponId);
                                    intent.putExtra("coupon_id", id);
                                    if (!TextUtils.isEmpty(hybridUri)) {
                                        intent.putExtra("extra_hybrid_uri", hybridUri);
                                    }
                                }
                            } else if (host.equalsIgnoreCase("contents")) {
                                // Always opens the content list tagged as entered from a deep
                                // link, even when no resource id follows.
                                intent = new Intent(activity, ContentListActivity.class)
                                    .putExtra("extra_from", "deep_link"); // deep_link로 진입

                                String resourcePath = uri.getPath();
                                if (resourcePath.matches("/resources/posts/(\\w+)")) {
                                    intent.putExtra("extra_resource_id",
                                            String.format(Locale.getDefault(), "csld:/%s", resourcePath));
                                }
                            } else if (host.equalsIgnoreCase("time_deal")) {
                                // 타임 딜 지면
                                intent = new Intent(activity, TimeDealActivity.class);
                            } else if (host.equalsIgnoreCase("puzzle")) {
                                // A non-empty first segment preselects a puzzle; without one the
                                // list opens plain.
                                intent = new Intent(activity, PuzzleListActivity.class);

                                List<String> paths = uri.getPathSegments();
                                if (paths.size() > 0) {
                                    String puzzleId = paths.get(0);
                                    if (!TextUtils.isEmpty(puzzleId)) {
                                        intent.putExtra("puzzle_id", puzzleId);
                                    }
                                }
                            } else if (host.equalsIgnoreCase("overlay_permission")) {
                                intent = new Intent(activity, OverlayPermissionActivity.class);
                            } else if (host.equalsIgnoreCase("vellezo_offerwall")) {
                                // The "tab" query is passed to the offerwall calls as their
                                // referrer, while the separate "referrer" query is passed only as
                                // a tracking value when a mission is opened.
                                String referrer = uri.getQueryParameter("tab");
                                List<String> paths = uri.getPathSegments();
                                // This branch calls VellezoOfferwall directly and sets no intent,
                                // so it falls through to DeepLinkResolver below.
                                // "detail/<missionId>" opens a mission,
                                // "detail/<missionId>/participate" or participate=true joins it,
                                // and any other shape calls participateWithReferrer.
                                if (paths.size() > 1 && paths.get(0).equals("detail")) {
                                    // missionId must be an int; a non-numeric segment throws, and
                                    // the empty catch drops the link.
                                    int missionId = Integer.parseInt(paths.get(1));
                                    boolean keepSupport = uri.getBooleanQueryParameter("keep_parent", false);
                                    boolean isParticipate = uri.getBooleanQueryParameter("participate", false);
                                    if (!isParticipate && paths.size() > 2 && paths.get(2).equalsIgnoreCase("participate")) {
                                        isParticipate = true;
                                    }
                                    if (isParticipate) {
                                        // Joining needs a network. Without one, only a
                                        // BaseActivity host shows the no-USIM dialog, and any
                                        // other activity does nothing.
                                        if (DeviceIdProvider.isNetworkAvailable(activity)) {
                                            VellezoOfferwall.INSTANCE.participate(missionId);
                                        } else {
                                            if (activity instanceof BaseActivity) {
                                                ((BaseActivity) activity).showNoUsimDialog();
                                            }
                                        }
                                    } else {
                                        String trackingReferrer = uri.getQueryParameter("referrer");
                                        VellezoOfferwall.INSTANCE.openWithParams(missionId, keepSupport, referrer, trackingReferrer);
                                    }
                                } else {
                                    VellezoOfferwall.INSTANCE.participateWithReferrer(referrer);
                                }
                            } else if (host.equalsIgnoreCase("scratch")) {
                                // 스크래치 리스트 화면
                                intent = new Intent(activity, ScratchListActivity.class);
                            } else if (host.equalsIgnoreCase("quest")) {
                                intent = new Intent(activity, QuestActivity.class);
                                // The referrer is passed even when absent, as a null string extra.
                                intent.putExtra("referrer", uri.getQueryParameter("referrer"));
                            } else if (host.equalsIgnoreCase("live")) {
                                List<String> paths = uri.getPathSegments();
                                if (paths.size() > 0) {
                                    // The channel id must be numeric; the referrer query is passed
                                    // along unchanged.
                                    int channelId = Integer.parseInt(paths.get(0));
                                    String referrer = uri.getQueryParameter("referrer");

                                    intent = new Intent(activity, LiveShowActivity.class);
                                    // With CLEAR_TOP and SINGLE_TOP, a LiveShowActivity already in
                                    // the task is brought to the top and gets this intent through
                                    // onNewIntent, instead of a new instance being stacked.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("channel_id", channelId);
                                    intent.putExtra("referrer", referrer);
                                }
                            } else if (uri.getHost().equalsIgnoreCase("withdraw")) {
                                // store_type 쿼리와 마지막 path(item id)로 교환 화면 결정
                                if (!uri.getPathSegments().isEmpty()) {
                                    String storeTypeStr = uri.getQueryParameter("store_type");
                                    int itemId = Integer.parseInt(uri.getLastPathSegment());
                                    int storeType;

                                    if (TextUtils.isEmpty(storeTypeStr)) {
                                        intent = new Intent(activity, CashOutActivity.class);
                                        intent.putExtra(CashOutActivity.EXTRA_STORE_TYPE, ItemModel.STORE_CASH_OUT);
                                        intent.putExtra(CashOutActivity.EXTRA_STORE_ITEM_ID, itemId);
                                    } else {
                                        storeType = Integer.parseInt(storeTypeStr);
                                        if (storeType == ItemModel.STORE_WITHDRAW) {
                                            intent = new Intent(activity, WithdrawActivity.class); // 환전하러 가기
                                            // The withdraw screen takes the item under "item_id",
                                            // while the cash-out screen uses EXTRA_STORE_ITEM_ID.
                                            intent.putExtra("item_id", itemId);
                                            intent.putExtra(CashOutActivity.EXTRA_STORE_TYPE, storeType);
                                        } else {
                                            intent = new Intent(activity, CashOutActivity.class);
                                            intent.putExtra(CashOutActivity.EXTRA_STORE_TYPE, storeType);
                                            intent.putExtra(CashOutActivity.EXTRA_STORE_ITEM_ID, itemId);
                                        }
                                    }
                                }
                            } else if (host.equalsIgnoreCase("certify_account")) {
                                intent = new Intent(activity, TermsIdCertificationActivity.class);
                            } else if (uri.getHost().equalsIgnoreCase("more")) {
                                // "more" links are routed by their first segment, and
                                // manage_account links also by their second; an unknown segment
                                // leaves the intent null for the shared resolver.
                                if (path.size() >= 1) {
                                    if (path.get(0).equalsIgnoreCase("manage_account")) { // 계정관리
                                        if (path.size() < 2) {
                                            intent = new Intent(activity, AccountInfoActivity.class); // 설정 메인
                                        } else if (path.get(1).equalsIgnoreCase("my_profile")) {
                                            intent = new Intent(activity, AccountEditActivity.class);// 회원정보 수정
                                        } else if (path.get(1).equalsIgnoreCase("change_password")) {
                                            intent = new Intent(activity, ChangePasswordActivity.class); // 비밀번호 수정
                                        } else if (path.get(1).equalsIgnoreCase("forgot_password")) {
                                            intent = new Intent(activity, FindPasswordOrIdActivity.class); // 비밀번호 찾기
                                            intent.putExtras(MovesAppHelper.INSTANCE.createRegisterExtras());
                                        } else if (path.get(1).equalsIgnoreCase("withdraw")) {
                                            intent = new Intent(activity, AuthWithdrawActivity.class); // 회원 탈퇴
                                        } else if (path.get(1).equalsIgnoreCase("email")) {
                                            intent = new Intent(activity, EmailAuthActivity.class);
                                        }
                                    } else if (path.get(0).equalsIgnoreCase("notice")) {
                                        // The policy pages below share one pattern: a web view
                                        // with the back-button theme, a fixed action-bar title,
                                        // and a URL from UrlSettings or a constant.
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE", "\uacf5\uc9c0\uc0ac\ud56d");
                                        intent.putExtra("url", UrlSettings.instance.getNoticeUrl());
                                    } else if (path.get(0).equalsIgnoreCase("faq")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE", "FAQ");
                                        intent.putExtra("url", UrlSettings.instance.getFaqUrl());
                                    } else if (path.get(0).equalsIgnoreCase("agreement")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE", "\uc774\uc6a9\uc57d\uad00");
                                        intent.putExtra("url", UrlSettings.instance.getTermsUrl());
                                    } else if (path.get(0).equalsIgnoreCase("privacy_policy")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE",
                                                "\uac1c\uc778\uc815\ubcf4 \ucc98\ub9ac\ubc29\uce68");
                                        intent.putExtra("url", UrlSettings.instance.getPrivacyPolicyUrl());
                                    } else if (path.get(0).equalsIgnoreCase("privacy_option")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        String policyId;
                                        if (path.size() >= 2) {
                                            policyId = path.get(1);
                                        } else {
                                            policyId = "";
                                        }
                                        if (!TextUtils.isEmpty(policyId)) {
                                            intent.putExtra("url",
                                                    ServerConfig.instance.getAuthServerUrl() + "/api/auth/policies/" + policyId);
                                        } else {
                                            intent.putExtra("url", UrlSettings.instance.getPrivacyPolicyUrl());
                                        }
                                        String title = uri.getQueryParameter("title");
                                        if (!TextUtils.isEmpty(title)) {
                                            intent.putExtra("ACTION_BAR_TITLE", title);
                                        }
                                    } else if (path.get(0).equalsIgnoreCase("business_registration_information")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE", "\ub4f1\ub85d\uc815\ubcf4\ud655\uc778");
                                        intent.putExtra("url", "http://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000");
                                    } else if (path.get(0).equalsIgnoreCase("article_arrangement")) {
                                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                                        intent.putExtra("theme", "has_left_back_button");
                                        intent.putExtra("ACTION_BAR_TITLE",
                                                "\uae30\uc0ac\ubc30\uc5f4 \uae30\ubcf8\ubc29\uce68");
                                        intent.putExtra("url",
                                                "https://api.app.example/api/v2/policies/article_arrangement");
                                    } else if (path.get(0).equalsIgnoreCase("company")) {
                                        intent = new Intent(activity, CompanyInfoActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("noti_alarm")) {
                                        intent = new Intent(activity, NotiAlarmActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("reward_coupon")) {
                                        intent = new Intent(activity, VoucherActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("invite_friends")) {
                                        intent = new Intent(activity, InviteFriendActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("tutorial")) {
                                        intent = new Intent(activity, InAppTutorialActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("lockscreen_animation_settings")) {
                                        intent = new Intent(activity, LockScreenAnimationSettingActivity.class);
                                    } else if (path.get(0).equalsIgnoreCase("contact")) {
                                        // The contact intent comes from ContactIntentFactory. Like
                                        // every other intent in this branch, it then gets the link
                                        // as data and the app package.
                                        intent = ContactIntentFactory.instance.createContactIntent(activity);
                                    }
                                }
                            } else if (uri.getHost().equalsIgnoreCase("menu")) {
                                intent = new Intent(activity, MainActivity.class);
                                // Returns to the main screen and clears any activities stacked
                                // above an existing instance of it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            } else if (uri.getHost().equalsIgnoreCase("webview")) {
                                intent = new Intent(activity, QuatavoWebViewActivity.class);
                                // 쿼리 파라미터를 모두 extra로 전달
                                Bundle bundle = new Bundle();
                                for (String key : uri.getQueryParameterNames()) {
                                    bundle.putString(key, uri.getQueryParameter(key));
                                }
                                intent.putExtras(bundle);
                            } else if (uri.getHost().equalsIgnoreCase("browser")) {
                                url = uri.getQueryParameter("url");
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }
                                intent = AbstractMainApplication.createBrowserIntent(activity.getApplicationContext(), url);
                                // Here adjustIntent receives the activity, whereas handlePerform's
                                // ExternalWeb case passes the application context.
                                intent = WindowUtil.adjustIntent(intent, activity);
                            } else if (uri.getHost().equalsIgnoreCase("notification_center")) {
                                intent = new Intent(activity, NotificationCenterActivity.class);
                            } else if (uri.getHost().equalsIgnoreCase("huvle_browser")) {
                                // Query parameters are copied as string extras after the fixed
                                // search_keyword, so a "search_keyword" query replaces it.
                                intent = new Intent(activity, Sap_MainActivity.class);
                                intent.putExtra("search_keyword", "https://huvle.com/");

                                for (String key : uri.getQueryParameterNames()) {
                                    intent.putExtra(key, uri.getQueryParameter(key));
                                }
                            }
                        }
                    } else if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                        // The card-list URL opens natively with its query passed through as
                        // "extra_uri_params"; every other http or https link opens in the in-app
                        // web view.
                        if (isCardListUri(uri)) {
                            intent = new Intent(activity, ContentListActivity.class)
                                .putExtra("extra_from", "main_application")
                                .putExtra("extra_uri_params", uri.getQuery());
                        } else {
                            String nickname = AppPrefs.getUserId();
                            // The user id and its hash are appended; for example, a URL ending in
                            // "/page" becomes "/page?nickname=N&key=H", where H is
                            // CryptoUtils.hashKey(N).
                            String url_complete = uri.toString() + "?nickname=" + nickname
                                    + "&key=" + CryptoUtils.hashKey(nickname);
                            intent = new Intent(activity, QuatavoWebViewActivity.class);
                            intent.putExtra("theme", "blank");
                            intent.putExtra("url", url_complete);
                        }
                    }

                    // 처리되지 않은 링크는 공통 resolver로 넘기고, 결과 intent는 앱 패키지로 고정
                    if (intent == null) intent = DeepLinkResolver.INSTANCE.createIntent(activity, uri);
                    // Browser intents keep their own web URL as data, and every other intent gets
                    // the deep link as data, so the target screen can read the original URI
                    // through getData().
                    if (intent != null) {
                        if (!uri.getHost().equalsIgnoreCase("browser")) {
                            intent.setData(uri);
                        }
                        intent.setPackage("com.braroto.moves");
                    }
                }
            } catch (Exception exception) {
            }
        } else {
            // A null URI only shows a toast; the null intent still goes to MovesAppHelper below.
            ToastUtils.showToast(activity, R.string.not_support_uri);
        }

        // Each non-perform path ends here, including null results and swallowed exceptions.
        return MovesAppHelper.INSTANCE.resolveDeepLinkIntent(intent, uri);
    }

    /**
     * Builds an intent for a perform request and starts it for a result with request code 0. The
     * URL is first passed through AdIdManager.resolve, and the postback is sent before any
     * routing, so it goes out even when no intent results. The routing switch has no catch of its
     * own; when handleUri is the caller, its catch covers failures here.
     */
    public static void handlePerform(Activity activity, String refer, PerformRequest request, Bundle extras) {
        Intent intent = null;
        String url = request.getUrl();
        final String resolvedUrl = AdIdManager.getInstance().resolve(url);

        // Sent whatever the type or outcome; postBack itself ignores a null or empty URL.
        postBack(request.getPostBackUrl());

        PerformRequest.PerformType type = request.getType();
        switch (type) {
            case CustomURI: {
                String deepLink;
                if (resolvedUrl.startsWith("home")) {
                    if (resolvedUrl.equals("home/current_balance")) {
                        deepLink = "csld://home/history";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.startsWith("home/invite_friends")) {
                        deepLink = "csld://home/invite_friends";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                        // Example: "home/invite_friends/banner" splits into ["home",
                        // "invite_friends", "banner"], so "banner" becomes the "from" extra.
                        String[] queries = resolvedUrl.split("/");
                        if (queries.length > 2) {
                            String fromArgument = queries[2];
                            if (fromArgument != null) {
                                intent.putExtra("from", fromArgument);
                            }
                        }
                    } else if (resolvedUrl.startsWith("home/bookmark_list")) {
                        deepLink = "csld://home/bookmark_list";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.startsWith("home/tv_condition_ad_information")) {
                        // resolveIntent has no home path of this name, so this link is built by
                        // DeepLinkResolver.
                        deepLink = "csld://home/tv_condition_ad_information";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    }
                    break;
                }

                if (resolvedUrl.startsWith("stores") || resolvedUrl.startsWith("coupons") || resolvedUrl.startsWith("more")) {
                    // These prefixes are resolved from request.getUri() unchanged instead of being
                    // rewritten to a csld link.
                    intent = resolveIntent(activity, request.getUri());
                    break;
                }

                if (resolvedUrl.startsWith("store")) {
                    String storeTypeValue = null;
                    if (resolvedUrl.equals("store/drinks")) storeTypeValue = "beverage";
                    else if (resolvedUrl.equals("store/bakery")) storeTypeValue = "cake";
                    else if (resolvedUrl.equals("store/food")) storeTypeValue = "restaurant";
                    else if (resolvedUrl.equals("store/cvs")) storeTypeValue = "cvs";
                    else if (resolvedUrl.equals("store/cosmetics")) storeTypeValue = "life";
                    else if (resolvedUrl.equals("store/etc")) storeTypeValue = "etc";
                    else if (resolvedUrl.equals("store/donate")) storeTypeValue = "donations";
                    else if (resolvedUrl.equals("store/cashout")) storeTypeValue = "cashout";
                    else if (resolvedUrl.equals("store/voucher") || resolvedUrl.equals("store/music"))
                        storeTypeValue = "music";
                    if (!TextUtils.isEmpty(storeTypeValue)) {
                        deepLink = "csld://store/" + storeTypeValue;
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                        break;
                    }
                    break;
                }

                // Routes starting with "coupon" but not "coupons" stop here with no intent, so
                // nothing is started.
                if (resolvedUrl.startsWith("coupon")) {
                    break;
                }

                if (resolvedUrl.startsWith("more")) {
                    if (resolvedUrl.equals("more/notices")) {
                        deepLink = "csld://more/notice";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.equals("more/reward_coupon")) {
                        deepLink = "csld://more/reward_coupon";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.equals("more/invite_friends")) {
                        deepLink = "csld://more/invite_friends";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.equals("more/event")) {
                        intent = new Intent(activity, QuatavoWebViewActivity.class);
                        String nickname = AppPrefs.getUserId();
                        String key = CryptoUtils.hashKey(nickname);
                        intent.putExtra("url", WebPageUrls.getEventBoardUrl() + "?nickname=" + nickname + "&key=" + key);
                        intent.putExtra("theme", "blank");
                    } else if (resolvedUrl.equals("more/offer_wall")) {
                        deepLink = "csld://home/offerwall";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.startsWith("more/offer_wall/cpe")) {
                        intent = resolveIntent(activity, request.getUri());
                    } else if (resolvedUrl.equals("more/user_conversion")) {
                        deepLink = "csld://more/user_conversion";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    } else if (resolvedUrl.equals("more/manage_subscription")) {
                        deepLink = "csld://more/manage_subscription";
                        intent = resolveIntent(activity, Uri.parse(deepLink));
                    }
                    break;
                }

                if (resolvedUrl.startsWith("offerwall")) {
                    intent = resolveIntent(activity, request.getUri());
                    break;
                }

                if (resolvedUrl.startsWith("content")) {
                    intent = resolveIntent(activity, request.getUri());
                    break;
                }

                if (resolvedUrl.startsWith("sum")) {
                    intent = resolveIntent(activity, request.getUri());
                    break;
                }

                if (!resolvedUrl.startsWith("csld")) {
                    intent = resolveIntent(activity, Uri.parse("csld://" + resolvedUrl));
                    break;
                }

                if (resolvedUrl.startsWith("menu")) {
                    intent = resolveIntent(activity, request.getUri());
                }
                break;
            }
            case InternalWebWithExt: {
                // The resolved URL is opened unchanged with the blank theme.
                intent = new Intent(activity, QuatavoWebViewActivity.class);
                intent.putExtra("theme", "blank");
                intent.putExtra("url", resolvedUrl);
                break;
            }
            case InternalWeb: {
                Uri uri = Uri.parse(resolvedUrl == null ? "" : resolvedUrl);
                if (isCardListUri(uri)) {
                    intent = new Intent(activity, ContentListActivity.class)
                        .putExtra("extra_from", refer)
                        .putExtra("extra_uri_params", uri.getQuery());
                } else {
                    intent = new Intent(activity, QuatavoWebViewActivity.class);
                    String nickname = AppPrefs.getUserId();
                    String key = CryptoUtils.hashKey(nickname);
                    String url_complete = resolvedUrl ;

                    // The separator depends on whether a query already exists, and origin is added
                    // only when the URL lacks "origin=". Example: "page" becomes
                    // "page?cs_origin=K&origin=K", and "page?origin=a" becomes
                    // "page?origin=a&cs_origin=K", where K is the hashed user id.
                    String append_char = "?";
                    if(url_complete.contains("?")){
                        append_char = "&";
                    }

                    if(url_complete.contains("origin=")){
                        url_complete = url_complete + append_char + "cs_origin=" + key ;
                    } else {
                        url_complete = url_complete + append_char + "cs_origin=" + key  + "&origin="+key ;
                    }
                    intent.putExtra("url", url_complete);
                    String theme = request.getTheme();
                    // A missing theme falls back to "blank". The native-ad flag is passed as the
                    // string "true", not as a boolean extra.
                    intent.putExtra("theme", (theme != null ? theme : "blank"));
                    intent.putExtra("title", request.getTitle());
                    if (request.isEnableNativeAd()) {
                        intent.putExtra("enable_native_ad", "true");
                    }
                }
                break;
            }
            case ExternalWeb: {
                String browserUrl = resolvedUrl;
                if (!browserUrl.startsWith("http://") && !browserUrl.startsWith("https://")) {
                    browserUrl = "http://" + browserUrl;
                }
                Context applicationContext = activity.getApplicationContext();
                intent = AbstractMainApplication.createBrowserIntent(applicationContext, browserUrl);
                // adjustIntent is applied only when an application context is available.
                if (applicationContext != null) {
                    intent = WindowUtil.adjustIntent(intent, applicationContext);
                }
                break;
            }
        }

        if (intent != null) {
            try {
                // The request URI's "access" query becomes ACCESS_FROM. Caller extras go on after
                // it, so they replace same-named extras.
                Uri uri = request.getUri();
                String access = uri.getQueryParameter("access");
                if (!TextUtils.isEmpty(access)) {
                    intent.putExtra("ACCESS_FROM", access);
                }
                if (extras != null) {
                    intent.putExtras(extras);
                }
                // A launch failure, such as no activity for the intent, is only logged here and
                // not reported to Crashlytics.
                activity.startActivityForResult(intent, 0);
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
        }
    }

    /**
     * Sends a request to the given URL with path "postback" and a single "key" parameter holding
     * the hashed user id, through the application instance; nothing reads a response here. A null
     * or empty URL does nothing, and any exception is only logged.
     */
    public static void postBack(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String nickname = AppPrefs.getUserId();
                String key = CryptoUtils.hashKey(nickname);

                Map<String, Object> params = new HashMap<>();
                params.put("key", key);
                ApiRequest req = new ApiRequest(1, url, ApiRequest.RequestPriority.None);
                req.setPath("postback").setParams(params);
                new VolleyApiClient().send(MainApplication.getInstance(), req);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Like openUri, but the given source becomes the referrer, which only the perform path's card
     * list uses.
     */
    public static void openUriFrom(Activity activity, Uri uri, String from) {
        handleUri(activity, uri, from, null);
    }
}
