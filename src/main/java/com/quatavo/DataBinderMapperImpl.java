/*
 * Turns an inflated layout root into its data-binding object, and answers the reverse lookups a
 * data binding mapper must provide. A layout resource id first goes through layoutCodes to a small
 * internal id from 1 to 224. getDataBinder splits that id into bands of fifty, and one of five
 * createBindings methods checks the root view's tag against a fixed string before it builds the
 * matching binding class. LayoutIdMap turns those same tag strings back into resource ids, BrIdMap
 * turns bindable-property ids into names, and collectDependencies lists the other mappers to
 * consult. All tables are static, filled once when their class initializes, and only read after
 * that.
 */
package com.quatavo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CommentBinding;
import unnamed.ProfileEditBinding2;
import unnamed.TitleSubtitleBinding2;
import unnamed.WebViewActivityBindingImpl;
import unnamed.V7ListItemDefaultHeaderBinding;
import unnamed.HolderStoreBannerBinding;
import unnamed.ViewRewardGroupActivityBottomBinding;
import unnamed.StepShoesDialogBinding;
import unnamed.StoreFragmentBinding;
import unnamed.ExpandableItemBinding;
import unnamed.EmptyLayoutBinding;
import unnamed.RadioGroupBinding;
import unnamed.UserProfileBinding;
import unnamed.PlainLayoutBinding;
import unnamed.NativeAdBinding;
import unnamed.AutoViewBinding;
import unnamed.PrivacyTermsAgreementBinding;
import unnamed.RequestPermissionBinding;
import unnamed.RewardAnimationBinding;
import unnamed.StatisticsSummaryBinding;
import unnamed.BusinessRegistrationBinding;
import unnamed.OverlayPermissionViewBinding;
import unnamed.LogoItemBinding;
import unnamed.SearchBarBinding;
import unnamed.IconItemBinding;
import unnamed.ActivityInAppTutorialBinding;
import unnamed.RewardGroupActivityBinding;
import unnamed.RollingBannerBinding;
import unnamed.ItemBinding;
import unnamed.FragmentPermissionDialogBinding;
import unnamed.PrivacyTermsAgreementViewItemBinding;
import unnamed.ViewCoviVideoBinding;
import unnamed.TwoButtonDialogBinding;
import unnamed.ActivityPermissionBinding;
import unnamed.ActivityMainSmsBinding;
import unnamed.MediaItemBinding;
import unnamed.HolderStoreCategoryBinding;
import unnamed.ViewListOfferwallBinding;
import unnamed.ViewSearchKeywordBinding;
import unnamed.BusinessRegistrationInformationViewBinding;
import unnamed.DialogBinding;
import unnamed.InviteBinding;
import unnamed.CommentItemBinding;
import unnamed.ActivityRewardGroupCashOutHistoryBinding;
import unnamed.FragmentPurchaseConfirmDialogBinding;
import unnamed.LottieTimerViewBinding;
import unnamed.HolderStoreDividerBinding;
import unnamed.ViewLockScreenScaleImageBinding;
import unnamed.ViewOverlayPermissionBinding;
import unnamed.ViewSearchResultBinding;
import unnamed.StatisticsTabIndicatorViewBinding;
import unnamed.AchievementRewardCaptionDialogFragmentBinding;
import unnamed.LikeCommentItemBinding;
import unnamed.BottomSheetCashBinding;
import unnamed.TermsAgreementBinding;
import unnamed.ListItemCommentBinding;
import unnamed.ConfirmationCodeDialogBinding;
import unnamed.ListItemInAppTutorialBinding;
import unnamed.ListItemSettingAccountInfoBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentRecommendCodeBinding;
import unnamed.CumulativeEarnedRewardDialogBinding;
import unnamed.WeatherWidgetBinding;
import unnamed.ExoPlayerBinding;
import unnamed.PickTarotBinding;
import unnamed.PurchaseFormBindingImpl;
import unnamed.CouponDetailBindingImpl;
import unnamed.ViewCompanyInformationBinding;
import unnamed.ClipItemBinding;
import unnamed.BgGradientBinding;
import unnamed.PostItemBinding;
import unnamed.SlideTutorialBinding;
import unnamed.AchievementRewardCompleteDialogFragmentBinding;
import unnamed.ActivityRewardGroupInfoBinding2;
import unnamed.ActivityTimeDealBinding;
import unnamed.ListItemSettingFooterBinding;
import unnamed.DeliveryTrackingBinding;
import unnamed.FragmentLocationBinding2;
import unnamed.HolderStoreItemSectionBinding;
import unnamed.ViewStreamBinding;
import unnamed.WebviewDialogBinding;
import unnamed.AchievementRewardShareDialogFragmentBinding;
import unnamed.ActivityRewardGroupInfoInputBinding;
import unnamed.ActivityTimeDealOptionBinding;
import unnamed.ListItemSettingHeaderBinding;
import unnamed.CounterEditBinding;
import unnamed.ProgressRecyclerBinding;
import unnamed.RewardWalletBinding;
import unnamed.TwoButtonDialogBinding2;
import unnamed.ActivityEditProfileBinding;
import unnamed.ActivityPurchaseWebViewBinding;
import unnamed.ViewLockscreenTutorialSlideselectorBinding;
import unnamed.ViewSubButtonFacebookBinding;
import unnamed.NotificationDateHolderBinding;
import unnamed.ActivityRewardGroupMainBinding;
import unnamed.ListItemCouponBinding;
import unnamed.ListItemMaxNativeAdContainerBinding;
import unnamed.ListItemSettingNextButtonBinding;
import unnamed.GuidelineRecyclerBinding;
import unnamed.ActivityEmailSettingBinding;
import unnamed.ActivityLiveShowBinding;
import unnamed.WithdrawBinding;
import unnamed.StarRatingBinding;
import unnamed.HomeFragmentSkeletonBinding;
import unnamed.IconGiftBinding;
import unnamed.ItemCarouselRecommendAdBinding;
import unnamed.NotificationAppHolderBinding;
import unnamed.ActivityRewardGroupParticipateBinding;
import unnamed.ListItemSettingSectionAccountBinding;
import unnamed.FragmentThirdPartyAgreeDialogBinding;
import unnamed.IconLabelBinding;
import unnamed.MainFragmentBinding;
import unnamed.ActivityPuzzleListBinding;
import unnamed.ViewSubButtonGrayBinding;
import unnamed.DialogLiveInfoNotiBinding;
import unnamed.SearchPanelBinding;
import unnamed.ItemIconRecommendAdBinding2;
import unnamed.ItemImageBinding;
import unnamed.CashOutBinding;
import unnamed.ViewQuickLauncherItemAddBinding;
import unnamed.NotificationPlaceHolderBinding;
import unnamed.MovesStatisticsBinding;
import unnamed.ActivityPuzzlePickBinding;
import unnamed.FragmentBirthdayBinding2;
import unnamed.ViewSuspendLockscreenBinding;
import unnamed.HolderInviteFriendContactItemViewBinding;
import unnamed.DialogMicroInteractionBinding;
import unnamed.ItemImageQuestBinding;
import unnamed.ActivityComboPurchaseInstructionBinding;
import unnamed.CashBannerBinding;
import unnamed.ListItemCouponsHeaderBinding;
import unnamed.ListItemSettingSlidingSwitchBinding;
import unnamed.ContentsFragmentBinding;
import unnamed.FragmentMaritalStatusBinding;
import unnamed.FragmentTimeDealDetailBinding;
import unnamed.MateViewHolderBinding;
import unnamed.ViewQuickLauncherItemBinding;
import unnamed.NotificationFragmentBinding;
import unnamed.ActivityNotiAlarmBinding2;
import unnamed.ActivityQuestBinding2;
import unnamed.AttributesItemBinding;
import unnamed.PaymentInformationBinding;
import unnamed.HolderPurchasePaymentOptionBinding;
import unnamed.ItemLockscreenMenuBinding;
import unnamed.SkeletonLayoutBinding2;
import unnamed.TutorialBinding;
import unnamed.ListItemCouponsSectionBinding;
import unnamed.ListItemSettingTextSwitchBinding2;
import unnamed.ContentsFragmentSkeletonBinding;
import unnamed.MenuFragmentBindingImpl;
import unnamed.TimeDealListBindingImpl;
import unnamed.MainTabBinding;
import unnamed.PurchaseBinding;
import unnamed.ViewRecommendAdBinding;
import unnamed.ActivityNotificationCenterBinding;
import unnamed.PhoneAuthBinding;
import unnamed.PuzzleStateBinding;
import unnamed.ItemPermissionBinding;
import unnamed.ActivityGalleryBinding;
import unnamed.ListItemAccountInfoBinding;
import unnamed.ListItemSettingVersionBinding;
import unnamed.FragmentMoreBinding;
import unnamed.ViewRecommendListTypeAdBinding;
import unnamed.WebViewBindingImpl;
import unnamed.MovesStatisticsBindingImpl;
import unnamed.NotificationSkeletonHolderBinding;
import unnamed.ActivityOperationBinding;
import unnamed.HolderPuzzleListTopBannerBinding;
import unnamed.ViewHistoryHeaderBinding;
import unnamed.InflateMovesStatisticsBoardInfoTooltipBinding;
import unnamed.StoreItemListActivityBinding;
import unnamed.QuestItemBinding;
import unnamed.ActivityHistoryBinding;
import unnamed.LayoutMenuWidgetBinding;
import unnamed.FragmentCouponBinding;
import unnamed.LoginBinding2;
import unnamed.ResetPasswordBinding;
import unnamed.PurchaseCompleteActivityBinding;
import unnamed.ViewNoSearchResultBinding;
import unnamed.BusinessRegistrationInformationHolderBinding;
import unnamed.ActivityPostListBinding;
import unnamed.ListItemSettingSectionBinding;

/**
 * Mapper for this module's layouts. layoutCodes, the LAYOUT_ constants, the case labels and
 * LayoutIdMap must agree with one another. A layout missing from layoutCodes makes getDataBinder
 * return null. A case string that differs from the tag on the layout's root view makes that case
 * throw on every inflation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because layoutCodes.get returns 0 for an unknown layout and
   * getDataBinder treats only values above 0 as known. Id 1 falls in band (1 - 1) / 50 = 0, so
   * createBindings1To50 handles it.
   */
  private static final int LAYOUT_ACHIEVEMENTREVIEWDIALOGFRAGMENT = 1;

  /**
   * Band membership follows from the number alone. For 2, (2 - 1) / 50 = 0, so this id is served
   * by createBindings1To50, where its case checks the tag
   * layout/achievement_reward_caption_dialog_fragment_0.
   */
  private static final int LAYOUT_ACHIEVEMENTREWARDCAPTIONDIALOGFRAGMENT = 2;

  private static final int LAYOUT_ACHIEVEMENTREWARDCOMPLETEDIALOGFRAGMENT = 3;

  private static final int LAYOUT_ACHIEVEMENTREWARDSHAREDIALOGFRAGMENT = 4;

  /**
   * Its case builds ProfileEditBinding2, a class whose name does not follow the layout name
   * activity_channel. Find the binding through the case, not by guessing a class name from the
   * layout.
   */
  private static final int LAYOUT_ACTIVITYCHANNEL = 5;

  private static final int LAYOUT_ACTIVITYCOMBOPURCHASEINSTRUCTION = 6;

  /**
   * Resolves to CommentBinding in createBindings1To50; (7 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTS = 7;

  /**
   * Resolves to CouponDetailBindingImpl, not a class named after activity_coupon_detail. Keep this
   * pairing in mind when renaming either side.
   */
  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 8;

  /**
   * Its case builds DeliveryTrackingBinding for the activity_delivery_information layout. The
   * class and layout names differ, so a search by one will not find the other.
   */
  private static final int LAYOUT_ACTIVITYDELIVERYINFORMATION = 9;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 10;

  private static final int LAYOUT_ACTIVITYEMAILSETTING = 11;

  private static final int LAYOUT_ACTIVITYGALLERY = 12;

  private static final int LAYOUT_ACTIVITYHISTORY = 13;

  /**
   * Id 14 lands in band (14 - 1) / 50 = 0, and its case builds EmptyLayoutBinding for the
   * activity_home layout.
   */
  private static final int LAYOUT_ACTIVITYHOME = 14;

  private static final int LAYOUT_ACTIVITYINAPPTUTORIAL = 15;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 16;

  private static final int LAYOUT_ACTIVITYLIVESHOW = 17;

  /**
   * Its case builds MainFragmentBinding although the layout is activity_main. The same class name
   * is not used for fragment_main, which has no entry here.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  /**
   * Its case builds MovesStatisticsBinding. That class is distinct from
   * MovesStatisticsBindingImpl, which LAYOUT_STEPPROGRESSVIEW (172) builds in
   * createBindings151To200.
   */
  private static final int LAYOUT_ACTIVITYMOVES = 19;

  private static final int LAYOUT_ACTIVITYNOTIALARM = 20;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONCENTER = 21;

  private static final int LAYOUT_ACTIVITYOPERATION = 22;

  /**
   * Its case builds OverlayPermissionViewBinding. The separate layout view_overlay_permission, id
   * 202, builds ViewOverlayPermissionBinding instead.
   */
  private static final int LAYOUT_ACTIVITYOVERLAYPERMISSION = 23;

  private static final int LAYOUT_ACTIVITYPERMISSION = 24;

  private static final int LAYOUT_ACTIVITYPHOTOEDIT = 25;

  private static final int LAYOUT_ACTIVITYPOSTLIST = 26;

  private static final int LAYOUT_ACTIVITYPOSTEDIT = 27;

  private static final int LAYOUT_ACTIVITYPURCHASEWEBVIEW = 28;

  private static final int LAYOUT_ACTIVITYPUZZLE = 29;

  private static final int LAYOUT_ACTIVITYPUZZLELIST = 30;

  private static final int LAYOUT_ACTIVITYPUZZLEPICK = 31;

  private static final int LAYOUT_ACTIVITYQUEST = 32;

  /**
   * Its case builds RewardGroupActivityBinding, while the sibling reward group layouts with ids 34
   * to 40 each build their own classes.
   */
  private static final int LAYOUT_ACTIVITYREWARDGROUP = 33;

  private static final int LAYOUT_ACTIVITYREWARDGROUPCASHOUTHISTORY = 34;

  /**
   * Its case builds BottomSheetCashBinding for activity_reward_group_goal_setting. The class name
   * does not follow the layout name.
   */
  private static final int LAYOUT_ACTIVITYREWARDGROUPGOALSETTING = 35;

  private static final int LAYOUT_ACTIVITYREWARDGROUPINFO = 36;

  private static final int LAYOUT_ACTIVITYREWARDGROUPINFOINPUT = 37;

  private static final int LAYOUT_ACTIVITYREWARDGROUPMAIN = 38;

  private static final int LAYOUT_ACTIVITYREWARDGROUPPARTICIPATE = 39;

  /**
   * Its case builds SearchPanelBinding; (40 - 1) / 50 = 0 keeps it in createBindings1To50.
   */
  private static final int LAYOUT_ACTIVITYREWARDGROUPSEARCH = 40;

  private static final int LAYOUT_ACTIVITYSCRATCHDETAIL = 41;

  private static final int LAYOUT_ACTIVITYSCRATCHLIST = 42;

  /**
   * Its case builds UserProfileBinding for activity_select_mate.
   */
  private static final int LAYOUT_ACTIVITYSELECTMATE = 43;

  /**
   * Its case builds TermsAgreementBinding for activity_terms_id_certification.
   */
  private static final int LAYOUT_ACTIVITYTERMSIDCERTIFICATION = 44;

  private static final int LAYOUT_ACTIVITYTIMEDEAL = 45;

  private static final int LAYOUT_ACTIVITYTIMEDEALOPTION = 46;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 47;

  private static final int LAYOUT_BUSINESSREGISTRATIONINFORMATIONHOLDER = 48;

  /**
   * Its case builds BusinessRegistrationBinding. The neighbouring ids 48 and 50 build
   * BusinessRegistrationInformationHolderBinding and BusinessRegistrationInformationViewBinding.
   */
  private static final int LAYOUT_BUSINESSREGISTRATIONINFORMATIONLISTHOLDER = 49;

  /**
   * Last id of the first band, because (50 - 1) / 50 = 0 by integer division. Moving a layout
   * across this boundary means moving its case into the other helper as well.
   */
  private static final int LAYOUT_BUSINESSREGISTRATIONINFORMATIONVIEW = 50;

  private static final int LAYOUT_CASHSLIDEAUTHTEXTVIEW = 51;

  /**
   * Id 52 gives (52 - 1) / 50 = 1, so it belongs to createBindings51To100. Its layoutCodes entry
   * and tag use a resource name that differs from this constant's name.
   */
  private static final int LAYOUT_CASHSLIDEWEBVIEWACTIVITY = 52;

  /**
   * Its case builds ConfirmationCodeDialogBinding. The similar layout
   * v7_dialog_view_confirmation_code, id 181, builds PhoneAuthBinding instead.
   */
  private static final int LAYOUT_CONFIRMATIONCODEDIALOG = 53;

  private static final int LAYOUT_CONTENTSFRAGMENT = 54;

  private static final int LAYOUT_CONTENTSFRAGMENTSKELETON = 55;

  private static final int LAYOUT_CUMULATIVEEARNEDREWARDDIALOG = 56;

  /**
   * Its case builds TwoButtonDialogBinding2. LAYOUT_DIALOGSCRATCHPURCHASE (64) builds the separate
   * class TwoButtonDialogBinding.
   */
  private static final int LAYOUT_DIALOGCASHREWARDS = 57;

  private static final int LAYOUT_DIALOGLIVEINFONOTI = 58;

  private static final int LAYOUT_DIALOGMICROINTERACTION = 59;

  private static final int LAYOUT_DIALOGOPTIONMENU = 60;

  private static final int LAYOUT_DIALOGPREMIUMOFFERWALL = 61;

  private static final int LAYOUT_DIALOGPUZZLEREWARD = 62;

  /**
   * Its case builds RewardAnimationBinding for dialog_quest_completed.
   */
  private static final int LAYOUT_DIALOGQUESTCOMPLETED = 63;

  private static final int LAYOUT_DIALOGSCRATCHPURCHASE = 64;

  private static final int LAYOUT_DIALOGSCRATCHSUCCESS = 65;

  private static final int LAYOUT_DIALOGTAROTCARD = 66;

  /**
   * Its case builds StarRatingBinding for five_stars_view; (67 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FIVESTARSVIEW = 67;

  private static final int LAYOUT_FRAGMENTBIRTHDAY = 68;

  /**
   * Its case builds AttributesItemBinding for fragment_cash_out_caption_dialog.
   */
  private static final int LAYOUT_FRAGMENTCASHOUTCAPTIONDIALOG = 69;

  private static final int LAYOUT_FRAGMENTCOUPON = 70;

  /**
   * Its case builds ActivityMainSmsBinding for fragment_gender. Class and layout names do not
   * correspond.
   */
  private static final int LAYOUT_FRAGMENTGENDER = 71;

  /**
   * Worked example used below: id 72 gives (72 - 1) / 50 = 1, so fragment_home reaches
   * createBindings51To100 and gets FragmentHomeBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME = 72;

  private static final int LAYOUT_FRAGMENTLOCATION = 73;

  private static final int LAYOUT_FRAGMENTMARITALSTATUS = 74;

  private static final int LAYOUT_FRAGMENTMENU = 75;

  private static final int LAYOUT_FRAGMENTMORE = 76;

  /**
   * Its case builds LoginBinding2 for fragment_new_intro_content.
   */
  private static final int LAYOUT_FRAGMENTNEWINTROCONTENT = 77;

  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 78;

  private static final int LAYOUT_FRAGMENTPURCHASECONFIRMDIALOG = 79;

  private static final int LAYOUT_FRAGMENTRECOMMENDCODE = 80;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYAGREEDIALOG = 81;

  /**
   * Its case builds CashOutBinding for fragment_ticket_cash_out_dialog.
   */
  private static final int LAYOUT_FRAGMENTTICKETCASHOUTDIALOG = 82;

  private static final int LAYOUT_FRAGMENTTIMEDEALDETAIL = 83;

  private static final int LAYOUT_FRAGMENTTIMEDEALLIST = 84;

  /**
   * Its case builds ResetPasswordBinding for fragment_update_temp_password.
   */
  private static final int LAYOUT_FRAGMENTUPDATETEMPPASSWORD = 85;

  private static final int LAYOUT_HEADERSCRATCHUSERINFO = 86;

  private static final int LAYOUT_HOLDERINVITEFRIENDCONTACTITEMVIEW = 87;

  private static final int LAYOUT_HOLDERPURCHASEPAYMENTOPTION = 88;

  /**
   * Its case builds PuzzleStateBinding for holder_puzzle_list_item_holder.
   */
  private static final int LAYOUT_HOLDERPUZZLELISTITEMHOLDER = 89;

  private static final int LAYOUT_HOLDERPUZZLELISTTOPBANNER = 90;

  private static final int LAYOUT_HOLDERSTOREBANNER = 91;

  /**
   * Its case builds LogoItemBinding for holder_store_brand.
   */
  private static final int LAYOUT_HOLDERSTOREBRAND = 92;

  private static final int LAYOUT_HOLDERSTORECATEGORY = 93;

  private static final int LAYOUT_HOLDERSTOREDIVIDER = 94;

  /**
   * Its case builds ClipItemBinding for holder_store_item.
   */
  private static final int LAYOUT_HOLDERSTOREITEM = 95;

  private static final int LAYOUT_HOLDERSTOREITEMSECTION = 96;

  private static final int LAYOUT_HOMEFRAGMENTSKELETON = 97;

  private static final int LAYOUT_INFLATEMOVESSTATISTICSBOARDINFOTOOLTIP = 98;

  private static final int LAYOUT_ITEMCAROUSELRECOMMENDAD = 99;

  /**
   * Last id of the second band, because (100 - 1) / 50 = 1, so createBindings51To100 holds its
   * case.
   */
  private static final int LAYOUT_ITEMICONRECOMMENDAD = 100;

  /**
   * First id of the third band, because (101 - 1) / 50 = 2, so getDataBinder hands it to
   * createBindings101To150.
   */
  private static final int LAYOUT_ITEMIMAGEQUEST = 101;

  private static final int LAYOUT_ITEMLOCKSCREENMENU = 102;

  private static final int LAYOUT_ITEMPERMISSION = 103;

  /**
   * Its case builds QuestItemBinding for item_quest. item_image_quest, id 101, builds
   * ItemImageQuestBinding.
   */
  private static final int LAYOUT_ITEMQUEST = 104;

  private static final int LAYOUT_ITEMSCRATCH = 105;

  private static final int LAYOUT_ITEMSCRATCHHEADER = 106;

  /**
   * Its case builds TitleSubtitleBinding2 for layout_delete_dialog.
   */
  private static final int LAYOUT_LAYOUTDELETEDIALOG = 107;

  private static final int LAYOUT_LAYOUTINVITEFRIENDBANNER = 108;

  private static final int LAYOUT_LAYOUTLOCKSCREENTUTORIAL = 109;

  private static final int LAYOUT_LAYOUTMENUTUTORIALWIDGET = 110;

  private static final int LAYOUT_LAYOUTMENUWIDGET = 111;

  /**
   * Its case builds RadioGroupBinding for layout_report.
   */
  private static final int LAYOUT_LAYOUTREPORT = 112;

  private static final int LAYOUT_LAYOUTSTREAMERRORVIEW = 113;

  /**
   * The left and right vote layouts build different classes: CommentItemBinding here and
   * LikeCommentItemBinding for id 115.
   */
  private static final int LAYOUT_LAYOUTVOTELEFTSIDE = 114;

  private static final int LAYOUT_LAYOUTVOTERIGHTSIDE = 115;

  private static final int LAYOUT_LISTITEMACCOUNTINFO = 116;

  private static final int LAYOUT_LISTITEMALARM = 117;

  /**
   * Its case builds PlainLayoutBinding for list_item_alarm_footer; (118 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LISTITEMALARMFOOTER = 118;

  private static final int LAYOUT_LISTITEMBANNER = 119;

  private static final int LAYOUT_LISTITEMCATEGORY = 120;

  private static final int LAYOUT_LISTITEMCOMMENT = 121;

  private static final int LAYOUT_LISTITEMCOMMENTVOTELEFTSIDE = 122;

  private static final int LAYOUT_LISTITEMCOMMENTVOTERIGHTSIDE = 123;

  private static final int LAYOUT_LISTITEMCOUPON = 124;

  private static final int LAYOUT_LISTITEMCOUPONHEADER = 125;

  private static final int LAYOUT_LISTITEMCOUPONSBANNER = 126;

  private static final int LAYOUT_LISTITEMCOUPONSHEADER = 127;

  private static final int LAYOUT_LISTITEMCOUPONSSECTION = 128;

  /**
   * Its case builds NativeAdBinding for list_item_fan_native_ad.
   */
  private static final int LAYOUT_LISTITEMFANNATIVEAD = 129;

  /**
   * Its case builds ItemBinding for list_item_history.
   */
  private static final int LAYOUT_LISTITEMHISTORY = 130;

  private static final int LAYOUT_LISTITEMHISTORYCHILD = 131;

  private static final int LAYOUT_LISTITEMINAPPTUTORIAL = 132;

  private static final int LAYOUT_LISTITEMINVITEFRIENDBANNER = 133;

  private static final int LAYOUT_LISTITEMMAXNATIVEAD = 134;

  private static final int LAYOUT_LISTITEMMAXNATIVEADCONTAINER = 135;

  private static final int LAYOUT_LISTITEMMAXNATIVEADPUZZLECONTAINER = 136;

  private static final int LAYOUT_LISTITEMOFFERWALLPREMIUMHEADER = 137;

  private static final int LAYOUT_LISTITEMPANGLENATIVEAD = 138;

  private static final int LAYOUT_LISTITEMPHOTO = 139;

  private static final int LAYOUT_LISTITEMPHOTOEDIT = 140;

  private static final int LAYOUT_LISTITEMPOSTS = 141;

  private static final int LAYOUT_LISTITEMPOSTSCOMMENT = 142;

  private static final int LAYOUT_LISTITEMPUZZLEPANGLENATIVEAD = 143;

  private static final int LAYOUT_LISTITEMSELECTEDCONTACTNAME = 144;

  private static final int LAYOUT_LISTITEMSETTINGACCOUNTINFO = 145;

  private static final int LAYOUT_LISTITEMSETTINGFOOTER = 146;

  private static final int LAYOUT_LISTITEMSETTINGHEADER = 147;

  private static final int LAYOUT_LISTITEMSETTINGNEXTBUTTON = 148;

  private static final int LAYOUT_LISTITEMSETTINGSECTION = 149;

  /**
   * Last id of the third band, because (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LISTITEMSETTINGSECTIONACCOUNT = 150;

  /**
   * First id of the fourth band, because (151 - 1) / 50 = 3, so it is served by
   * createBindings151To200.
   */
  private static final int LAYOUT_LISTITEMSETTINGSLIDINGSWITCH = 151;

  private static final int LAYOUT_LISTITEMSETTINGTEXTSWITCH = 152;

  private static final int LAYOUT_LISTITEMSETTINGVERSION = 153;

  private static final int LAYOUT_LOCKSCREENINDICATORTOAST = 154;

  private static final int LAYOUT_LOCKSCREENINDICATORTOASTITEM = 155;

  private static final int LAYOUT_MAINTABVIEW = 156;

  private static final int LAYOUT_MATEVIEWHOLDER = 157;

  private static final int LAYOUT_NBTWEBVIEWDIALOG = 158;

  private static final int LAYOUT_NOTIFICATIONAPPHOLDER = 159;

  private static final int LAYOUT_NOTIFICATIONDATEHOLDER = 160;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 161;

  /**
   * Its case builds ExpandableItemBinding for notification_holder.
   */
  private static final int LAYOUT_NOTIFICATIONHOLDER = 162;

  private static final int LAYOUT_NOTIFICATIONPLACEHOLDER = 163;

  /**
   * Its case builds SkeletonLayoutBinding2. The neighbouring id 165, notification_skeleton_holder,
   * builds NotificationSkeletonHolderBinding.
   */
  private static final int LAYOUT_NOTIFICATIONSKELETONAPPSHOLDER = 164;

  private static final int LAYOUT_NOTIFICATIONSKELETONHOLDER = 165;

  private static final int LAYOUT_PRIVACYTERMSAGREEMENTVIEW = 166;

  private static final int LAYOUT_PRIVACYTERMSAGREEMENTVIEWITEM = 167;

  private static final int LAYOUT_PURCHASEACTIVITY = 168;

  private static final int LAYOUT_PURCHASECOMPLETEACTIVITY = 169;

  private static final int LAYOUT_STATISTICSSUMMARYVIEW = 170;

  private static final int LAYOUT_STATISTICSTABINDICATORVIEW = 171;

  /**
   * Its case builds MovesStatisticsBindingImpl, not the MovesStatisticsBinding used for
   * activity_moves (19).
   */
  private static final int LAYOUT_STEPPROGRESSVIEW = 172;

  private static final int LAYOUT_STEPSHOESDIALOG = 173;

  /**
   * Its case builds IconItemBinding for step_shoes_dialog_item.
   */
  private static final int LAYOUT_STEPSHOESDIALOGITEM = 174;

  private static final int LAYOUT_STOREFRAGMENT = 175;

  /**
   * Its case builds PurchaseFormBindingImpl for store_item_detail_activity.
   */
  private static final int LAYOUT_STOREITEMDETAILACTIVITY = 176;

  private static final int LAYOUT_STOREITEMLISTACTIVITY = 177;

  private static final int LAYOUT_V7ACTIVITYOFFERWALL = 178;

  private static final int LAYOUT_V7ACTIVITYOFFERWALLLIST = 179;

  /**
   * Its case builds PaymentInformationBinding; (180 - 1) / 50 = 3.
   */
  private static final int LAYOUT_V7COUPONDETAILPAYINFORMATION = 180;

  /**
   * Its case builds PhoneAuthBinding for v7_dialog_view_confirmation_code.
   */
  private static final int LAYOUT_V7DIALOGVIEWCONFIRMATIONCODE = 181;

  private static final int LAYOUT_V7DIALOGVIEWUPDATEEMAIL = 182;

  private static final int LAYOUT_V7LISTITEMDEFAULTHEADER = 183;

  private static final int LAYOUT_VIEWAUTOVIEW = 184;

  /**
   * Its case builds MediaItemBinding for view_carousel.
   */
  private static final int LAYOUT_VIEWCAROUSEL = 185;

  /**
   * Its case builds LottieTimerViewBinding for view_circular_timer.
   */
  private static final int LAYOUT_VIEWCIRCULARTIMER = 186;

  private static final int LAYOUT_VIEWCOMPANYINFORMATION = 187;

  private static final int LAYOUT_VIEWCOVIVIDEO = 188;

  private static final int LAYOUT_VIEWCOVIVIDEOCONTROLLER = 189;

  /**
   * Its case builds WeatherWidgetBinding for view_date_time_widget.
   */
  private static final int LAYOUT_VIEWDATETIMEWIDGET = 190;

  private static final int LAYOUT_VIEWDONOTSHOWAGAIN = 191;

  /**
   * Its case builds CounterEditBinding for view_editable_text.
   */
  private static final int LAYOUT_VIEWEDITABLETEXT = 192;

  private static final int LAYOUT_VIEWHISTORYHEADER = 193;

  private static final int LAYOUT_VIEWLISTOFFERWALL = 194;

  private static final int LAYOUT_VIEWLOCKSCREENSCALEIMAGE = 195;

  /**
   * Its case builds BgGradientBinding for view_lockscreen.
   */
  private static final int LAYOUT_VIEWLOCKSCREEN = 196;

  private static final int LAYOUT_VIEWLOCKSCREENTUTORIAL2 = 197;

  private static final int LAYOUT_VIEWLOCKSCREENTUTORIALSLIDESELECTOR = 198;

  /**
   * Builds ExoPlayerBinding, the same class that LAYOUT_VIEWVIDEO (221) builds. A change to that
   * class affects both layouts.
   */
  private static final int LAYOUT_VIEWMAXVIEW = 199;

  /**
   * Last id of the fourth band, because (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_VIEWNOSEARCHRESULT = 200;

  /**
   * First id of the last band, because (201 - 1) / 50 = 4, so createBindings201To224 handles it.
   * Its case builds RequestPermissionBinding.
   */
  private static final int LAYOUT_VIEWNOTIFICATIONPERMISSION = 201;

  private static final int LAYOUT_VIEWOVERLAYPERMISSION = 202;

  /**
   * Its case builds PostItemBinding for view_post.
   */
  private static final int LAYOUT_VIEWPOST = 203;

  /**
   * Its case builds ProgressRecyclerBinding for view_quick_launcher. The dialog variant, id 205,
   * builds GuidelineRecyclerBinding.
   */
  private static final int LAYOUT_VIEWQUICKLAUNCHER = 204;

  private static final int LAYOUT_VIEWQUICKLAUNCHERDIALOG = 205;

  private static final int LAYOUT_VIEWQUICKLAUNCHERDIALOGITEM = 206;

  private static final int LAYOUT_VIEWQUICKLAUNCHERITEM = 207;

  private static final int LAYOUT_VIEWQUICKLAUNCHERITEMADD = 208;

  private static final int LAYOUT_VIEWRECOMMENDAD = 209;

  private static final int LAYOUT_VIEWRECOMMENDLISTTYPEAD = 210;

  private static final int LAYOUT_VIEWREWARDGROUPACTIVITYBOTTOM = 211;

  /**
   * Its case builds SearchBarBinding for view_search_edit_text.
   */
  private static final int LAYOUT_VIEWSEARCHEDITTEXT = 212;

  private static final int LAYOUT_VIEWSEARCHKEYWORD = 213;

  private static final int LAYOUT_VIEWSEARCHRESULT = 214;

  /**
   * Its case builds SlideTutorialBinding for view_slide_selector.
   * view_lockscreen_tutorial_slideselector, id 198, builds its own class.
   */
  private static final int LAYOUT_VIEWSLIDESELECTOR = 215;

  private static final int LAYOUT_VIEWSTREAM = 216;

  private static final int LAYOUT_VIEWSUBBUTTONFACEBOOK = 217;

  /**
   * Its case builds IconGiftBinding, while the gray and facebook sub-buttons (219, 217) build
   * classes named after their layouts.
   */
  private static final int LAYOUT_VIEWSUBBUTTONGIFT = 218;

  private static final int LAYOUT_VIEWSUBBUTTONGRAY = 219;

  private static final int LAYOUT_VIEWSUSPENDLOCKSCREEN = 220;

  /**
   * Its case builds ExoPlayerBinding, shared with view_max_view (199).
   */
  private static final int LAYOUT_VIEWVIDEO = 221;

  private static final int LAYOUT_VIEWVIDEOPLAYTIMEREWARDDASHBORD = 222;

  /**
   * Its case builds RewardWalletBinding for view_wallet.
   */
  private static final int LAYOUT_VIEWWALLET = 223;

  /**
   * Highest internal id: (224 - 1) / 50 = 4 puts it in createBindings201To224. It equals the
   * initial capacity given to layoutCodes and LayoutIdMap.layoutIds.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 224;

  // Maps layout resource ids to the internal ids above.
  public static final SparseIntArray layoutCodes = new SparseIntArray(224);

  static {
    // Runs once, when the class is initialized and before any method can read layoutCodes. The
    // local alias only shortens each put. SparseIntArray keeps keys sorted and finds them by
    // binary search, so the order of these puts has no effect on lookups.
    SparseIntArray inc = layoutCodes;
    // Each key is a resource id from R.layout and each value is an internal id. A second put with
    // the same key would replace the first value, so each layout appears only once.
    inc.put(R.layout.achievement_review_dialog_fragment, LAYOUT_ACHIEVEMENTREVIEWDIALOGFRAGMENT);
    inc.put(R.layout.achievement_reward_caption_dialog_fragment, LAYOUT_ACHIEVEMENTREWARDCAPTIONDIALOGFRAGMENT);
    inc.put(R.layout.achievement_reward_complete_dialog_fragment, LAYOUT_ACHIEVEMENTREWARDCOMPLETEDIALOGFRAGMENT);
    inc.put(R.layout.achievement_reward_share_dialog_fragment, LAYOUT_ACHIEVEMENTREWARDSHAREDIALOGFRAGMENT);
    // The internal id stored here selects the case that builds ProfileEditBinding2; the resource
    // id itself never reaches a switch.
    inc.put(R.layout.activity_channel, LAYOUT_ACTIVITYCHANNEL);
    inc.put(R.layout.activity_combo_purchase_instruction, LAYOUT_ACTIVITYCOMBOPURCHASEINSTRUCTION);
    inc.put(R.layout.activity_comments, LAYOUT_ACTIVITYCOMMENTS);
    inc.put(R.layout.activity_coupon_detail, LAYOUT_ACTIVITYCOUPONDETAIL);
    inc.put(R.layout.activity_delivery_information, LAYOUT_ACTIVITYDELIVERYINFORMATION);
    inc.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    inc.put(R.layout.activity_email_setting, LAYOUT_ACTIVITYEMAILSETTING);
    inc.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    inc.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    // Worked trace: getDataBinder(component, view, R.layout.activity_home) reads 14 here, computes
    // (14 - 1) / 50 = 0 and builds EmptyLayoutBinding if the tag is layout/activity_home_0.
    inc.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    inc.put(R.layout.activity_in_app_tutorial, LAYOUT_ACTIVITYINAPPTUTORIAL);
    inc.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    inc.put(R.layout.activity_live_show, LAYOUT_ACTIVITYLIVESHOW);
    // activity_main maps to 18, and id 18 is in band 0, so its case lives in createBindings1To50.
    inc.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    inc.put(R.layout.activity_moves, LAYOUT_ACTIVITYMOVES);
    inc.put(R.layout.activity_noti_alarm, LAYOUT_ACTIVITYNOTIALARM);
    inc.put(R.layout.activity_notification_center, LAYOUT_ACTIVITYNOTIFICATIONCENTER);
    inc.put(R.layout.activity_operation, LAYOUT_ACTIVITYOPERATION);
    inc.put(R.layout.activity_overlay_permission, LAYOUT_ACTIVITYOVERLAYPERMISSION);
    inc.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    // The value 26 is placed before the value 28 for activity_purchase_web_view; internal ids need
    // not be consecutive across these puts, only unique and positive.
    inc.put(R.layout.activity_post_list, LAYOUT_ACTIVITYPOSTLIST);
    inc.put(R.layout.activity_purchase_web_view, LAYOUT_ACTIVITYPURCHASEWEBVIEW);
    inc.put(R.layout.activity_puzzle_list, LAYOUT_ACTIVITYPUZZLELIST);
    inc.put(R.layout.activity_puzzle_pick, LAYOUT_ACTIVITYPUZZLEPICK);
    inc.put(R.layout.activity_quest, LAYOUT_ACTIVITYQUEST);
    inc.put(R.layout.activity_reward_group, LAYOUT_ACTIVITYREWARDGROUP);
    inc.put(R.layout.activity_reward_group_cash_out_history, LAYOUT_ACTIVITYREWARDGROUPCASHOUTHISTORY);
    inc.put(R.layout.activity_reward_group_goal_setting, LAYOUT_ACTIVITYREWARDGROUPGOALSETTING);
    inc.put(R.layout.activity_reward_group_info, LAYOUT_ACTIVITYREWARDGROUPINFO);
    inc.put(R.layout.activity_reward_group_info_input, LAYOUT_ACTIVITYREWARDGROUPINFOINPUT);
    inc.put(R.layout.activity_reward_group_main, LAYOUT_ACTIVITYREWARDGROUPMAIN);
    inc.put(R.layout.activity_reward_group_participate, LAYOUT_ACTIVITYREWARDGROUPPARTICIPATE);
    inc.put(R.layout.activity_reward_group_search, LAYOUT_ACTIVITYREWARDGROUPSEARCH);
    inc.put(R.layout.activity_select_mate, LAYOUT_ACTIVITYSELECTMATE);
    inc.put(R.layout.activity_terms_id_certification, LAYOUT_ACTIVITYTERMSIDCERTIFICATION);
    inc.put(R.layout.activity_time_deal, LAYOUT_ACTIVITYTIMEDEAL);
    inc.put(R.layout.activity_time_deal_option, LAYOUT_ACTIVITYTIMEDEALOPTION);
    // Last put whose value falls in band 0 (47). The next puts use values 48 to 50, still in band
    // 0.
    inc.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    inc.put(R.layout.business_registration_information_holder, LAYOUT_BUSINESSREGISTRATIONINFORMATIONHOLDER);
    inc.put(R.layout.business_registration_information_list_holder, LAYOUT_BUSINESSREGISTRATIONINFORMATIONLISTHOLDER);
    inc.put(R.layout.business_registration_information_view, LAYOUT_BUSINESSREGISTRATIONINFORMATIONVIEW);
    // The resource name here does not follow the constant's name. The case in
    // createBindings51To100 compares against a tag built from this resource name, not from the
    // constant.
    inc.put(R.layout.quatavo_web_view_activity, LAYOUT_CASHSLIDEWEBVIEWACTIVITY);
    inc.put(R.layout.confirmation_code_dialog, LAYOUT_CONFIRMATIONCODEDIALOG);
    inc.put(R.layout.contents_fragment, LAYOUT_CONTENTSFRAGMENT);
    inc.put(R.layout.contents_fragment_skeleton, LAYOUT_CONTENTSFRAGMENTSKELETON);
    inc.put(R.layout.cumulative_earned_reward_dialog, LAYOUT_CUMULATIVEEARNEDREWARDDIALOG);
    // Internal id 57, so (57 - 1) / 50 = 1. The resulting TwoButtonDialogBinding2 comes from
    // createBindings51To100.
    inc.put(R.layout.dialog_cash_rewards, LAYOUT_DIALOGCASHREWARDS);
    inc.put(R.layout.dialog_live_info_noti, LAYOUT_DIALOGLIVEINFONOTI);
    inc.put(R.layout.dialog_micro_interaction, LAYOUT_DIALOGMICROINTERACTION);
    inc.put(R.layout.dialog_quest_completed, LAYOUT_DIALOGQUESTCOMPLETED);
    inc.put(R.layout.dialog_scratch_purchase, LAYOUT_DIALOGSCRATCHPURCHASE);
    inc.put(R.layout.dialog_tarot_card, LAYOUT_DIALOGTAROTCARD);
    inc.put(R.layout.five_stars_view, LAYOUT_FIVESTARSVIEW);
    inc.put(R.layout.fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
    inc.put(R.layout.fragment_cash_out_caption_dialog, LAYOUT_FRAGMENTCASHOUTCAPTIONDIALOG);
    inc.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    inc.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    // Maps fragment_home to 72; getDataBinder then picks band (72 - 1) / 50 = 1.
    inc.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    inc.put(R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    inc.put(R.layout.fragment_marital_status, LAYOUT_FRAGMENTMARITALSTATUS);
    inc.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    inc.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    inc.put(R.layout.fragment_new_intro_content, LAYOUT_FRAGMENTNEWINTROCONTENT);
    inc.put(R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    inc.put(R.layout.fragment_purchase_confirm_dialog, LAYOUT_FRAGMENTPURCHASECONFIRMDIALOG);
    inc.put(R.layout.fragment_recommend_code, LAYOUT_FRAGMENTRECOMMENDCODE);
    inc.put(R.layout.fragment_third_party_agree_dialog, LAYOUT_FRAGMENTTHIRDPARTYAGREEDIALOG);
    inc.put(R.layout.fragment_ticket_cash_out_dialog, LAYOUT_FRAGMENTTICKETCASHOUTDIALOG);
    inc.put(R.layout.fragment_time_deal_detail, LAYOUT_FRAGMENTTIMEDEALDETAIL);
    // fragment_time_deal_list gets 84, band 1. Its binding class is TimeDealListBindingImpl.
    inc.put(R.layout.fragment_time_deal_list, LAYOUT_FRAGMENTTIMEDEALLIST);
    inc.put(R.layout.fragment_update_temp_password, LAYOUT_FRAGMENTUPDATETEMPPASSWORD);
    inc.put(R.layout.holder_invite_friend_contact_item_view, LAYOUT_HOLDERINVITEFRIENDCONTACTITEMVIEW);
    inc.put(R.layout.holder_purchase_payment_option, LAYOUT_HOLDERPURCHASEPAYMENTOPTION);
    inc.put(R.layout.holder_puzzle_list_item_holder, LAYOUT_HOLDERPUZZLELISTITEMHOLDER);
    inc.put(R.layout.holder_puzzle_list_top_banner, LAYOUT_HOLDERPUZZLELISTTOPBANNER);
    inc.put(R.layout.holder_store_banner, LAYOUT_HOLDERSTOREBANNER);
    inc.put(R.layout.holder_store_brand, LAYOUT_HOLDERSTOREBRAND);
    inc.put(R.layout.holder_store_category, LAYOUT_HOLDERSTORECATEGORY);
    inc.put(R.layout.holder_store_divider, LAYOUT_HOLDERSTOREDIVIDER);
    inc.put(R.layout.holder_store_item, LAYOUT_HOLDERSTOREITEM);
    inc.put(R.layout.holder_store_item_section, LAYOUT_HOLDERSTOREITEMSECTION);
    inc.put(R.layout.home_fragment_skeleton, LAYOUT_HOMEFRAGMENTSKELETON);
    // Internal id 98 keeps this tooltip layout in band 1; 98 - 1 = 97 and 97 / 50 = 1.
    inc.put(R.layout.inflate_moves_statistics_board_info_tooltip, LAYOUT_INFLATEMOVESSTATISTICSBOARDINFOTOOLTIP);
    inc.put(R.layout.item_carousel_recommend_ad, LAYOUT_ITEMCAROUSELRECOMMENDAD);
    // The highest value in band 1 (100); the next put, item_image_quest, opens band 2 with 101.
    inc.put(R.layout.item_icon_recommend_ad, LAYOUT_ITEMICONRECOMMENDAD);
    // Internal id 101 gives (101 - 1) / 50 = 2, so the binding comes from createBindings101To150.
    inc.put(R.layout.item_image_quest, LAYOUT_ITEMIMAGEQUEST);
    inc.put(R.layout.item_lockscreen_menu, LAYOUT_ITEMLOCKSCREENMENU);
    inc.put(R.layout.item_permission, LAYOUT_ITEMPERMISSION);
    inc.put(R.layout.item_quest, LAYOUT_ITEMQUEST);
    inc.put(R.layout.layout_delete_dialog, LAYOUT_LAYOUTDELETEDIALOG);
    inc.put(R.layout.layout_invite_friend_banner, LAYOUT_LAYOUTINVITEFRIENDBANNER);
    inc.put(R.layout.layout_lockscreen_tutorial, LAYOUT_LAYOUTLOCKSCREENTUTORIAL);
    inc.put(R.layout.layout_menu_widget, LAYOUT_LAYOUTMENUWIDGET);
    inc.put(R.layout.layout_report, LAYOUT_LAYOUTREPORT);
    inc.put(R.layout.layout_vote_left_side, LAYOUT_LAYOUTVOTELEFTSIDE);
    inc.put(R.layout.layout_vote_right_side, LAYOUT_LAYOUTVOTERIGHTSIDE);
    // list_item_account_info maps to 116, so (116 - 1) / 50 = 2.
    inc.put(R.layout.list_item_account_info, LAYOUT_LISTITEMACCOUNTINFO);
    inc.put(R.layout.list_item_alarm_footer, LAYOUT_LISTITEMALARMFOOTER);
    inc.put(R.layout.list_item_banner, LAYOUT_LISTITEMBANNER);
    inc.put(R.layout.list_item_comment, LAYOUT_LISTITEMCOMMENT);
    inc.put(R.layout.list_item_coupon, LAYOUT_LISTITEMCOUPON);
    inc.put(R.layout.list_item_coupons_banner, LAYOUT_LISTITEMCOUPONSBANNER);
    inc.put(R.layout.list_item_coupons_header, LAYOUT_LISTITEMCOUPONSHEADER);
    inc.put(R.layout.list_item_coupons_section, LAYOUT_LISTITEMCOUPONSSECTION);
    inc.put(R.layout.list_item_fan_native_ad, LAYOUT_LISTITEMFANNATIVEAD);
    inc.put(R.layout.list_item_history, LAYOUT_LISTITEMHISTORY);
    inc.put(R.layout.list_item_in_app_tutorial, LAYOUT_LISTITEMINAPPTUTORIAL);
    inc.put(R.layout.list_item_max_native_ad_container, LAYOUT_LISTITEMMAXNATIVEADCONTAINER);
    inc.put(R.layout.list_item_setting_account_info, LAYOUT_LISTITEMSETTINGACCOUNTINFO);
    inc.put(R.layout.list_item_setting_footer, LAYOUT_LISTITEMSETTINGFOOTER);
    inc.put(R.layout.list_item_setting_header, LAYOUT_LISTITEMSETTINGHEADER);
    inc.put(R.layout.list_item_setting_next_button, LAYOUT_LISTITEMSETTINGNEXTBUTTON);
    inc.put(R.layout.list_item_setting_section, LAYOUT_LISTITEMSETTINGSECTION);
    // Internal id 150 is the last one in band 2; the next put, 151, moves to
    // createBindings151To200.
    inc.put(R.layout.list_item_setting_section_account, LAYOUT_LISTITEMSETTINGSECTIONACCOUNT);
    inc.put(R.layout.list_item_setting_sliding_switch, LAYOUT_LISTITEMSETTINGSLIDINGSWITCH);
    inc.put(R.layout.list_item_setting_text_switch, LAYOUT_LISTITEMSETTINGTEXTSWITCH);
    inc.put(R.layout.list_item_setting_version, LAYOUT_LISTITEMSETTINGVERSION);
    // main_tab_view maps to 156, band 3, and builds MainTabBinding.
    inc.put(R.layout.main_tab_view, LAYOUT_MAINTABVIEW);
    inc.put(R.layout.mate_view_holder, LAYOUT_MATEVIEWHOLDER);
    inc.put(R.layout.nbt_webview_dialog, LAYOUT_NBTWEBVIEWDIALOG);
    inc.put(R.layout.notification_app_holder, LAYOUT_NOTIFICATIONAPPHOLDER);
    inc.put(R.layout.notification_date_holder, LAYOUT_NOTIFICATIONDATEHOLDER);
    inc.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    inc.put(R.layout.notification_holder, LAYOUT_NOTIFICATIONHOLDER);
    inc.put(R.layout.notification_place_holder, LAYOUT_NOTIFICATIONPLACEHOLDER);
    inc.put(R.layout.notification_skeleton_apps_holder, LAYOUT_NOTIFICATIONSKELETONAPPSHOLDER);
    inc.put(R.layout.notification_skeleton_holder, LAYOUT_NOTIFICATIONSKELETONHOLDER);
    inc.put(R.layout.privacy_terms_agreement_view, LAYOUT_PRIVACYTERMSAGREEMENTVIEW);
    inc.put(R.layout.privacy_terms_agreement_view_item, LAYOUT_PRIVACYTERMSAGREEMENTVIEWITEM);
    inc.put(R.layout.purchase_activity, LAYOUT_PURCHASEACTIVITY);
    inc.put(R.layout.purchase_complete_activity, LAYOUT_PURCHASECOMPLETEACTIVITY);
    inc.put(R.layout.statistics_summary_view, LAYOUT_STATISTICSSUMMARYVIEW);
    inc.put(R.layout.statistics_tab_indicator_view, LAYOUT_STATISTICSTABINDICATORVIEW);
    // step_progress_view maps to 172 and builds MovesStatisticsBindingImpl in
    // createBindings151To200.
    inc.put(R.layout.step_progress_view, LAYOUT_STEPPROGRESSVIEW);
    inc.put(R.layout.step_shoes_dialog, LAYOUT_STEPSHOESDIALOG);
    inc.put(R.layout.step_shoes_dialog_item, LAYOUT_STEPSHOESDIALOGITEM);
    inc.put(R.layout.store_fragment, LAYOUT_STOREFRAGMENT);
    inc.put(R.layout.store_item_detail_activity, LAYOUT_STOREITEMDETAILACTIVITY);
    // store_item_list_activity maps to 177; 176 / 50 = 3.
    inc.put(R.layout.store_item_list_activity, LAYOUT_STOREITEMLISTACTIVITY);
    inc.put(R.layout.v7_coupon_detail_pay_information, LAYOUT_V7COUPONDETAILPAYINFORMATION);
    inc.put(R.layout.v7_dialog_view_confirmation_code, LAYOUT_V7DIALOGVIEWCONFIRMATIONCODE);
    inc.put(R.layout.v7_list_item_default_header, LAYOUT_V7LISTITEMDEFAULTHEADER);
    inc.put(R.layout.view_auto_view, LAYOUT_VIEWAUTOVIEW);
    inc.put(R.layout.view_carousel, LAYOUT_VIEWCAROUSEL);
    inc.put(R.layout.view_circular_timer, LAYOUT_VIEWCIRCULARTIMER);
    inc.put(R.layout.view_company_information, LAYOUT_VIEWCOMPANYINFORMATION);
    inc.put(R.layout.view_covi_video, LAYOUT_VIEWCOVIVIDEO);
    inc.put(R.layout.view_date_time_widget, LAYOUT_VIEWDATETIMEWIDGET);
    inc.put(R.layout.view_editable_text, LAYOUT_VIEWEDITABLETEXT);
    inc.put(R.layout.view_history_header, LAYOUT_VIEWHISTORYHEADER);
    inc.put(R.layout.view_list_offerwall, LAYOUT_VIEWLISTOFFERWALL);
    inc.put(R.layout.view_lock_screen_scale_image, LAYOUT_VIEWLOCKSCREENSCALEIMAGE);
    inc.put(R.layout.view_lockscreen, LAYOUT_VIEWLOCKSCREEN);
    inc.put(R.layout.view_lockscreen_tutorial_slideselector, LAYOUT_VIEWLOCKSCREENTUTORIALSLIDESELECTOR);
    // view_max_view maps to 199, band 3. Its binding, ExoPlayerBinding, is the same class that
    // view_video gets from band 4.
    inc.put(R.layout.view_max_view, LAYOUT_VIEWMAXVIEW);
    // The value 200 is the last one handled by createBindings151To200.
    inc.put(R.layout.view_no_search_result, LAYOUT_VIEWNOSEARCHRESULT);
    // Internal id 201 gives 200 / 50 = 4, so the binding comes from createBindings201To224.
    inc.put(R.layout.view_notification_permission, LAYOUT_VIEWNOTIFICATIONPERMISSION);
    inc.put(R.layout.view_overlay_permission, LAYOUT_VIEWOVERLAYPERMISSION);
    inc.put(R.layout.view_post, LAYOUT_VIEWPOST);
    inc.put(R.layout.view_quick_launcher, LAYOUT_VIEWQUICKLAUNCHER);
    inc.put(R.layout.view_quick_launcher_dialog, LAYOUT_VIEWQUICKLAUNCHERDIALOG);
    inc.put(R.layout.view_quick_launcher_dialog_item, LAYOUT_VIEWQUICKLAUNCHERDIALOGITEM);
    inc.put(R.layout.view_quick_launcher_item, LAYOUT_VIEWQUICKLAUNCHERITEM);
    inc.put(R.layout.view_quick_launcher_item_add, LAYOUT_VIEWQUICKLAUNCHERITEMADD);
    inc.put(R.layout.view_recommend_ad, LAYOUT_VIEWRECOMMENDAD);
    inc.put(R.layout.view_recommend_list_type_ad, LAYOUT_VIEWRECOMMENDLISTTYPEAD);
    inc.put(R.layout.view_reward_group_activity_bottom, LAYOUT_VIEWREWARDGROUPACTIVITYBOTTOM);
    inc.put(R.layout.view_search_edit_text, LAYOUT_VIEWSEARCHEDITTEXT);
    inc.put(R.layout.view_search_keyword, LAYOUT_VIEWSEARCHKEYWORD);
    inc.put(R.layout.view_search_result, LAYOUT_VIEWSEARCHRESULT);
    inc.put(R.layout.view_slide_selector, LAYOUT_VIEWSLIDESELECTOR);
    inc.put(R.layout.view_stream, LAYOUT_VIEWSTREAM);
    inc.put(R.layout.view_sub_button_facebook, LAYOUT_VIEWSUBBUTTONFACEBOOK);
    inc.put(R.layout.view_sub_button_gift, LAYOUT_VIEWSUBBUTTONGIFT);
    inc.put(R.layout.view_sub_button_gray, LAYOUT_VIEWSUBBUTTONGRAY);
    inc.put(R.layout.view_suspend_lockscreen, LAYOUT_VIEWSUSPENDLOCKSCREEN);
    // view_video maps to 221, band 4, and builds ExoPlayerBinding just as view_max_view does.
    inc.put(R.layout.view_video, LAYOUT_VIEWVIDEO);
    inc.put(R.layout.view_wallet, LAYOUT_VIEWWALLET);
    // Last put; value 224 gives (224 - 1) / 50 = 4, the highest band getDataBinder dispatches.
    inc.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the band getDataBinder selects when (id - 1) / 50 is
   * 0. Each case accepts only its layout's exact root tag and otherwise throws
   * IllegalArgumentException naming the layout and the tag received. An id without a case falls
   * through to null.
   */
  public final ViewDataBinding createBindings1To50(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACHIEVEMENTREVIEWDIALOGFRAGMENT: {
        // The literal is the receiver of equals, so the test is simply false for any other value.
        // getDataBinder has already rejected a null tag before calling here.
        if ("layout/achievement_review_dialog_fragment_0".equals(tag)) {
          // A fresh binding object is constructed on each call; nothing in this method caches it,
          // so two calls for the same view yield two objects. The class name does not follow the
          // layout name achievement_review_dialog_fragment.
          return new DialogBinding(component, view);
        }
        // Reached when the layout id is known but the root carries a different tag string. The
        // message repeats the received value so the mismatch is visible in the stack trace.
        throw new IllegalArgumentException("The tag for achievement_review_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 2; the tag must read exactly layout/achievement_reward_caption_dialog_fragment_0, with
      // the layout/ prefix and _0 suffix.
      case  LAYOUT_ACHIEVEMENTREWARDCAPTIONDIALOGFRAGMENT: {
        if ("layout/achievement_reward_caption_dialog_fragment_0".equals(tag)) {
          return new AchievementRewardCaptionDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_reward_caption_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTREWARDCOMPLETEDIALOGFRAGMENT: {
        if ("layout/achievement_reward_complete_dialog_fragment_0".equals(tag)) {
          return new AchievementRewardCompleteDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_reward_complete_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTREWARDSHAREDIALOGFRAGMENT: {
        if ("layout/achievement_reward_share_dialog_fragment_0".equals(tag)) {
          return new AchievementRewardShareDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_reward_share_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 5 arrives here with (5 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYCHANNEL: {
        if ("layout/activity_channel_0".equals(tag)) {
          // Construction gets the same component and root view that getDataBinder received.
          return new ProfileEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMBOPURCHASEINSTRUCTION: {
        if ("layout/activity_combo_purchase_instruction_0".equals(tag)) {
          return new ActivityComboPurchaseInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_purchase_instruction is invalid. Received: " + tag);
      }
      // Any tag other than layout/activity_comments_0, including one with different case, fails
      // equals and leads to the throw below.
      case  LAYOUT_ACTIVITYCOMMENTS: {
        if ("layout/activity_comments_0".equals(tag)) {
          return new CommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
      }
      // Id 8, from activity_coupon_detail.
      case  LAYOUT_ACTIVITYCOUPONDETAIL: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new CouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELIVERYINFORMATION: {
        if ("layout/activity_delivery_information_0".equals(tag)) {
          return new DeliveryTrackingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_information is invalid. Received: " + tag);
      }
      // Id 10; the binding class is named after the layout here, unlike several neighbours.
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILSETTING: {
        if ("layout/activity_email_setting_0".equals(tag)) {
          return new ActivityEmailSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      // Id 14, the activity_home example traced at layoutCodes.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          // EmptyLayoutBinding is the class built for activity_home. Renaming the layout means
          // updating this case, layoutCodes and LayoutIdMap together.
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINAPPTUTORIAL: {
        if ("layout/activity_in_app_tutorial_0".equals(tag)) {
          return new ActivityInAppTutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_app_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new InviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESHOW: {
        if ("layout/activity_live_show_0".equals(tag)) {
          return new ActivityLiveShowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_show is invalid. Received: " + tag);
      }
      // Id 18; the binding class is MainFragmentBinding.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Id 19, whose class MovesStatisticsBinding is different from the MovesStatisticsBindingImpl
      // used for step_progress_view.
      case  LAYOUT_ACTIVITYMOVES: {
        if ("layout/activity_moves_0".equals(tag)) {
          return new MovesStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moves is invalid. Received: " + tag);
      }
      // Id 20; ActivityNotiAlarmBinding2 carries a 2 suffix that the layout name does not.
      case  LAYOUT_ACTIVITYNOTIALARM: {
        if ("layout/activity_noti_alarm_0".equals(tag)) {
          return new ActivityNotiAlarmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_noti_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONCENTER: {
        if ("layout/activity_notification_center_0".equals(tag)) {
          return new ActivityNotificationCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATION: {
        if ("layout/activity_operation_0".equals(tag)) {
          return new ActivityOperationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operation is invalid. Received: " + tag);
      }
      // Id 23 belongs to activity_overlay_permission; view_overlay_permission is a separate case
      // in createBindings201To224.
      case  LAYOUT_ACTIVITYOVERLAYPERMISSION: {
        if ("layout/activity_overlay_permission_0".equals(tag)) {
          return new OverlayPermissionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_overlay_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSION: {
        if ("layout/activity_permission_0".equals(tag)) {
          return new ActivityPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
      }
      // Id 26, activity_post_list.
      case  LAYOUT_ACTIVITYPOSTLIST: {
        if ("layout/activity_post_list_0".equals(tag)) {
          return new ActivityPostListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEWEBVIEW: {
        if ("layout/activity_purchase_web_view_0".equals(tag)) {
          return new ActivityPurchaseWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUZZLELIST: {
        if ("layout/activity_puzzle_list_0".equals(tag)) {
          return new ActivityPuzzleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_puzzle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUZZLEPICK: {
        if ("layout/activity_puzzle_pick_0".equals(tag)) {
          return new ActivityPuzzlePickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_puzzle_pick is invalid. Received: " + tag);
      }
      // Id 32; the class built is ActivityQuestBinding2.
      case  LAYOUT_ACTIVITYQUEST: {
        if ("layout/activity_quest_0".equals(tag)) {
          return new ActivityQuestBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quest is invalid. Received: " + tag);
      }
      // Id 33; (33 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYREWARDGROUP: {
        if ("layout/activity_reward_group_0".equals(tag)) {
          return new RewardGroupActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDGROUPCASHOUTHISTORY: {
        if ("layout/activity_reward_group_cash_out_history_0".equals(tag)) {
          return new ActivityRewardGroupCashOutHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_cash_out_history is invalid. Received: " + tag);
      }
      // Id 35: the goal-setting layout builds BottomSheetCashBinding.
      case  LAYOUT_ACTIVITYREWARDGROUPGOALSETTING: {
        if ("layout/activity_reward_group_goal_setting_0".equals(tag)) {
          return new BottomSheetCashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_goal_setting is invalid. Received: " + tag);
      }
      // Id 36 builds ActivityRewardGroupInfoBinding2, while id 37, the info input layout, builds
      // ActivityRewardGroupInfoInputBinding.
      case  LAYOUT_ACTIVITYREWARDGROUPINFO: {
        if ("layout/activity_reward_group_info_0".equals(tag)) {
          return new ActivityRewardGroupInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDGROUPINFOINPUT: {
        if ("layout/activity_reward_group_info_input_0".equals(tag)) {
          return new ActivityRewardGroupInfoInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_info_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDGROUPMAIN: {
        if ("layout/activity_reward_group_main_0".equals(tag)) {
          return new ActivityRewardGroupMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDGROUPPARTICIPATE: {
        if ("layout/activity_reward_group_participate_0".equals(tag)) {
          return new ActivityRewardGroupParticipateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_participate is invalid. Received: " + tag);
      }
      // Id 40 builds SearchPanelBinding.
      case  LAYOUT_ACTIVITYREWARDGROUPSEARCH: {
        if ("layout/activity_reward_group_search_0".equals(tag)) {
          return new SearchPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_group_search is invalid. Received: " + tag);
      }
      // Id 43 builds UserProfileBinding for activity_select_mate.
      case  LAYOUT_ACTIVITYSELECTMATE: {
        if ("layout/activity_select_mate_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_mate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMSIDCERTIFICATION: {
        if ("layout/activity_terms_id_certification_0".equals(tag)) {
          return new TermsAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_id_certification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEDEAL: {
        if ("layout/activity_time_deal_0".equals(tag)) {
          return new ActivityTimeDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEDEALOPTION: {
        if ("layout/activity_time_deal_option_0".equals(tag)) {
          return new ActivityTimeDealOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_deal_option is invalid. Received: " + tag);
      }
      // Id 47, the highest layoutCodes value before the business registration entries.
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new WithdrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_BUSINESSREGISTRATIONINFORMATIONHOLDER: {
        if ("layout/business_registration_information_holder_0".equals(tag)) {
          return new BusinessRegistrationInformationHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for business_registration_information_holder is invalid. Received: " + tag);
      }
      // Id 49 builds BusinessRegistrationBinding for the list holder layout.
      case  LAYOUT_BUSINESSREGISTRATIONINFORMATIONLISTHOLDER: {
        if ("layout/business_registration_information_list_holder_0".equals(tag)) {
          return new BusinessRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for business_registration_information_list_holder is invalid. Received: " + tag);
      }
      // Id 50 is the last case here; 51 and above never reach this method because getDataBinder
      // sends them to later helpers.
      case  LAYOUT_BUSINESSREGISTRATIONINFORMATIONVIEW: {
        if ("layout/business_registration_information_view_0".equals(tag)) {
          return new BusinessRegistrationInformationViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for business_registration_information_view is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches. Every case above either returns or throws, so a matched
    // case never falls through to this line.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, the ones for which (id - 1) / 50 equals 1. It
   * follows the same rule as the other helpers: exact tag match returns a new binding, any other
   * tag throws, an id without a case returns null.
   */
  public final ViewDataBinding createBindings51To100(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 52, the lowest case in this method; (52 - 1) / 50 = 1.
      case  LAYOUT_CASHSLIDEWEBVIEWACTIVITY: {
        // The tag string uses the layout's resource name, which differs from the constant name on
        // the case label.
        if ("layout/quatavo_web_view_activity_0".equals(tag)) {
          // Builds WebViewActivityBindingImpl. web_view_fragment, id 224, builds the separate
          // WebViewBindingImpl.
          return new WebViewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quatavo_web_view_activity is invalid. Received: " + tag);
      }
      // Id 53 builds ConfirmationCodeDialogBinding; the v7 confirmation-code layout has its own
      // case, id 181.
      case  LAYOUT_CONFIRMATIONCODEDIALOG: {
        if ("layout/confirmation_code_dialog_0".equals(tag)) {
          return new ConfirmationCodeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_code_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSFRAGMENT: {
        if ("layout/contents_fragment_0".equals(tag)) {
          return new ContentsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_fragment is invalid. Received: " + tag);
      }
      // Id 55; the skeleton and the plain contents fragment (54) build different classes.
      case  LAYOUT_CONTENTSFRAGMENTSKELETON: {
        if ("layout/contents_fragment_skeleton_0".equals(tag)) {
          return new ContentsFragmentSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_fragment_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_CUMULATIVEEARNEDREWARDDIALOG: {
        if ("layout/cumulative_earned_reward_dialog_0".equals(tag)) {
          return new CumulativeEarnedRewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cumulative_earned_reward_dialog is invalid. Received: " + tag);
      }
      // Id 57 builds TwoButtonDialogBinding2 for dialog_cash_rewards.
      case  LAYOUT_DIALOGCASHREWARDS: {
        if ("layout/dialog_cash_rewards_0".equals(tag)) {
          return new TwoButtonDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cash_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEINFONOTI: {
        if ("layout/dialog_live_info_noti_0".equals(tag)) {
          return new DialogLiveInfoNotiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_info_noti is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMICROINTERACTION: {
        if ("layout/dialog_micro_interaction_0".equals(tag)) {
          return new DialogMicroInteractionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_micro_interaction is invalid. Received: " + tag);
      }
      // Id 63 builds RewardAnimationBinding for dialog_quest_completed.
      case  LAYOUT_DIALOGQUESTCOMPLETED: {
        if ("layout/dialog_quest_completed_0".equals(tag)) {
          return new RewardAnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quest_completed is invalid. Received: " + tag);
      }
      // Id 64 builds TwoButtonDialogBinding, which is distinct from TwoButtonDialogBinding2 used
      // at id 57.
      case  LAYOUT_DIALOGSCRATCHPURCHASE: {
        if ("layout/dialog_scratch_purchase_0".equals(tag)) {
          return new TwoButtonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scratch_purchase is invalid. Received: " + tag);
      }
      // Id 66 builds PickTarotBinding for dialog_tarot_card.
      case  LAYOUT_DIALOGTAROTCARD: {
        if ("layout/dialog_tarot_card_0".equals(tag)) {
          return new PickTarotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tarot_card is invalid. Received: " + tag);
      }
      // Id 67 builds StarRatingBinding for five_stars_view.
      case  LAYOUT_FIVESTARSVIEW: {
        if ("layout/five_stars_view_0".equals(tag)) {
          return new StarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for five_stars_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIRTHDAY: {
        if ("layout/fragment_birthday_0".equals(tag)) {
          return new FragmentBirthdayBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
      }
      // Id 69 builds AttributesItemBinding for fragment_cash_out_caption_dialog.
      case  LAYOUT_FRAGMENTCASHOUTCAPTIONDIALOG: {
        if ("layout/fragment_cash_out_caption_dialog_0".equals(tag)) {
          return new AttributesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_out_caption_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPON: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      // Id 71 builds ActivityMainSmsBinding for fragment_gender.
      case  LAYOUT_FRAGMENTGENDER: {
        if ("layout/fragment_gender_0".equals(tag)) {
          return new ActivityMainSmsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
      }
      // Id 72, the fragment_home example traced in getDataBinder.
      case  LAYOUT_FRAGMENTHOME: {
        // A root tagged layout/fragment_home_0 gives FragmentHomeBinding; a root tagged with any
        // other string, such as layout/fragment_more_0, gets the IllegalArgumentException below.
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATION: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARITALSTATUS: {
        if ("layout/fragment_marital_status_0".equals(tag)) {
          return new FragmentMaritalStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_marital_status is invalid. Received: " + tag);
      }
      // Id 75 builds MenuFragmentBindingImpl.
      case  LAYOUT_FRAGMENTMENU: {
        if ("layout/fragment_menu_0".equals(tag)) {
          return new MenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      // Id 77 builds LoginBinding2 for fragment_new_intro_content.
      case  LAYOUT_FRAGMENTNEWINTROCONTENT: {
        if ("layout/fragment_new_intro_content_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_intro_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          return new FragmentPermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASECONFIRMDIALOG: {
        if ("layout/fragment_purchase_confirm_dialog_0".equals(tag)) {
          return new FragmentPurchaseConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_confirm_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDCODE: {
        if ("layout/fragment_recommend_code_0".equals(tag)) {
          return new FragmentRecommendCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTYAGREEDIALOG: {
        if ("layout/fragment_third_party_agree_dialog_0".equals(tag)) {
          return new FragmentThirdPartyAgreeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_party_agree_dialog is invalid. Received: " + tag);
      }
      // Id 82 builds CashOutBinding for fragment_ticket_cash_out_dialog.
      case  LAYOUT_FRAGMENTTICKETCASHOUTDIALOG: {
        if ("layout/fragment_ticket_cash_out_dialog_0".equals(tag)) {
          return new CashOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_cash_out_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEDEALDETAIL: {
        if ("layout/fragment_time_deal_detail_0".equals(tag)) {
          return new FragmentTimeDealDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_deal_detail is invalid. Received: " + tag);
      }
      // Id 84 builds TimeDealListBindingImpl.
      case  LAYOUT_FRAGMENTTIMEDEALLIST: {
        if ("layout/fragment_time_deal_list_0".equals(tag)) {
          return new TimeDealListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_deal_list is invalid. Received: " + tag);
      }
      // Id 85 builds ResetPasswordBinding for fragment_update_temp_password.
      case  LAYOUT_FRAGMENTUPDATETEMPPASSWORD: {
        if ("layout/fragment_update_temp_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_temp_password is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERINVITEFRIENDCONTACTITEMVIEW: {
        if ("layout/holder_invite_friend_contact_item_view_0".equals(tag)) {
          return new HolderInviteFriendContactItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_invite_friend_contact_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERPURCHASEPAYMENTOPTION: {
        if ("layout/holder_purchase_payment_option_0".equals(tag)) {
          return new HolderPurchasePaymentOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_purchase_payment_option is invalid. Received: " + tag);
      }
      // Id 89 builds PuzzleStateBinding; the puzzle top banner (90) builds
      // HolderPuzzleListTopBannerBinding.
      case  LAYOUT_HOLDERPUZZLELISTITEMHOLDER: {
        if ("layout/holder_puzzle_list_item_holder_0".equals(tag)) {
          return new PuzzleStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_puzzle_list_item_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERPUZZLELISTTOPBANNER: {
        if ("layout/holder_puzzle_list_top_banner_0".equals(tag)) {
          return new HolderPuzzleListTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_puzzle_list_top_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSTOREBANNER: {
        if ("layout/holder_store_banner_0".equals(tag)) {
          return new HolderStoreBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_banner is invalid. Received: " + tag);
      }
      // Id 92 builds LogoItemBinding for holder_store_brand.
      case  LAYOUT_HOLDERSTOREBRAND: {
        if ("layout/holder_store_brand_0".equals(tag)) {
          return new LogoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSTORECATEGORY: {
        if ("layout/holder_store_category_0".equals(tag)) {
          return new HolderStoreCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_category is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSTOREDIVIDER: {
        if ("layout/holder_store_divider_0".equals(tag)) {
          return new HolderStoreDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_divider is invalid. Received: " + tag);
      }
      // Id 95 builds ClipItemBinding for holder_store_item; the section layout (96) builds
      // HolderStoreItemSectionBinding.
      case  LAYOUT_HOLDERSTOREITEM: {
        if ("layout/holder_store_item_0".equals(tag)) {
          return new ClipItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLDERSTOREITEMSECTION: {
        if ("layout/holder_store_item_section_0".equals(tag)) {
          return new HolderStoreItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_store_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTSKELETON: {
        if ("layout/home_fragment_skeleton_0".equals(tag)) {
          return new HomeFragmentSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_skeleton is invalid. Received: " + tag);
      }
      // Id 98, (98 - 1) / 50 = 1.
      case  LAYOUT_INFLATEMOVESSTATISTICSBOARDINFOTOOLTIP: {
        if ("layout/inflate_moves_statistics_board_info_tooltip_0".equals(tag)) {
          return new InflateMovesStatisticsBoardInfoTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_moves_statistics_board_info_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAROUSELRECOMMENDAD: {
        if ("layout/item_carousel_recommend_ad_0".equals(tag)) {
          return new ItemCarouselRecommendAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_recommend_ad is invalid. Received: " + tag);
      }
      // Id 100, the last case in this band; 100 - 1 = 99 and 99 / 50 = 1.
      case  LAYOUT_ITEMICONRECOMMENDAD: {
        if ("layout/item_icon_recommend_ad_0".equals(tag)) {
          // Builds ItemIconRecommendAdBinding2, carrying a 2 suffix that the layout name
          // item_icon_recommend_ad does not.
          return new ItemIconRecommendAdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_recommend_ad is invalid. Received: " + tag);
      }
    }
    // Returned for an id in 51 to 100 with no case here; getDataBinder passes this null straight
    // to its caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, the ones for which (id - 1) / 50 equals 2. Each
   * case returns a new binding on an exact tag match and throws otherwise.
   */
  public final ViewDataBinding createBindings101To150(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first case in this band; (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMIMAGEQUEST: {
        if ("layout/item_image_quest_0".equals(tag)) {
          return new ItemImageQuestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_quest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCKSCREENMENU: {
        if ("layout/item_lockscreen_menu_0".equals(tag)) {
          return new ItemLockscreenMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lockscreen_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSION: {
        if ("layout/item_permission_0".equals(tag)) {
          return new ItemPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
      }
      // Id 104 builds QuestItemBinding for item_quest.
      case  LAYOUT_ITEMQUEST: {
        if ("layout/item_quest_0".equals(tag)) {
          return new QuestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quest is invalid. Received: " + tag);
      }
      // Id 107 builds TitleSubtitleBinding2 for layout_delete_dialog.
      case  LAYOUT_LAYOUTDELETEDIALOG: {
        if ("layout/layout_delete_dialog_0".equals(tag)) {
          return new TitleSubtitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delete_dialog is invalid. Received: " + tag);
      }
      // Id 108 builds CashBannerBinding for layout_invite_friend_banner.
      case  LAYOUT_LAYOUTINVITEFRIENDBANNER: {
        if ("layout/layout_invite_friend_banner_0".equals(tag)) {
          return new CashBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_friend_banner is invalid. Received: " + tag);
      }
      // Id 109 builds TutorialBinding for layout_lockscreen_tutorial.
      case  LAYOUT_LAYOUTLOCKSCREENTUTORIAL: {
        if ("layout/layout_lockscreen_tutorial_0".equals(tag)) {
          return new TutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lockscreen_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUWIDGET: {
        if ("layout/layout_menu_widget_0".equals(tag)) {
          return new LayoutMenuWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_widget is invalid. Received: " + tag);
      }
      // Id 112 builds RadioGroupBinding for layout_report.
      case  LAYOUT_LAYOUTREPORT: {
        if ("layout/layout_report_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report is invalid. Received: " + tag);
      }
      // Id 114 builds CommentItemBinding; the right-side vote layout builds
      // LikeCommentItemBinding.
      case  LAYOUT_LAYOUTVOTELEFTSIDE: {
        if ("layout/layout_vote_left_side_0".equals(tag)) {
          return new CommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vote_left_side is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVOTERIGHTSIDE: {
        if ("layout/layout_vote_right_side_0".equals(tag)) {
          return new LikeCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vote_right_side is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMACCOUNTINFO: {
        if ("layout/list_item_account_info_0".equals(tag)) {
          return new ListItemAccountInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_account_info is invalid. Received: " + tag);
      }
      // Id 118 builds PlainLayoutBinding for list_item_alarm_footer.
      case  LAYOUT_LISTITEMALARMFOOTER: {
        if ("layout/list_item_alarm_footer_0".equals(tag)) {
          return new PlainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_alarm_footer is invalid. Received: " + tag);
      }
      // Id 119 builds RollingBannerBinding for list_item_banner.
      case  LAYOUT_LISTITEMBANNER: {
        if ("layout/list_item_banner_0".equals(tag)) {
          return new RollingBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOMMENT: {
        if ("layout/list_item_comment_0".equals(tag)) {
          return new ListItemCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUPON: {
        if ("layout/list_item_coupon_0".equals(tag)) {
          return new ListItemCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon is invalid. Received: " + tag);
      }
      // Id 126 builds ItemImageBinding for list_item_coupons_banner.
      case  LAYOUT_LISTITEMCOUPONSBANNER: {
        if ("layout/list_item_coupons_banner_0".equals(tag)) {
          return new ItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupons_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUPONSHEADER: {
        if ("layout/list_item_coupons_header_0".equals(tag)) {
          return new ListItemCouponsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupons_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUPONSSECTION: {
        if ("layout/list_item_coupons_section_0".equals(tag)) {
          return new ListItemCouponsSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupons_section is invalid. Received: " + tag);
      }
      // Id 129 builds NativeAdBinding for list_item_fan_native_ad.
      case  LAYOUT_LISTITEMFANNATIVEAD: {
        if ("layout/list_item_fan_native_ad_0".equals(tag)) {
          return new NativeAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_fan_native_ad is invalid. Received: " + tag);
      }
      // Id 130 builds ItemBinding for list_item_history.
      case  LAYOUT_LISTITEMHISTORY: {
        if ("layout/list_item_history_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINAPPTUTORIAL: {
        if ("layout/list_item_in_app_tutorial_0".equals(tag)) {
          return new ListItemInAppTutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_in_app_tutorial is invalid. Received: " + tag);
      }
      // Id 135, the max native ad container.
      case  LAYOUT_LISTITEMMAXNATIVEADCONTAINER: {
        if ("layout/list_item_max_native_ad_container_0".equals(tag)) {
          return new ListItemMaxNativeAdContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_max_native_ad_container is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGACCOUNTINFO: {
        if ("layout/list_item_setting_account_info_0".equals(tag)) {
          return new ListItemSettingAccountInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGFOOTER: {
        if ("layout/list_item_setting_footer_0".equals(tag)) {
          return new ListItemSettingFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGHEADER: {
        if ("layout/list_item_setting_header_0".equals(tag)) {
          return new ListItemSettingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGNEXTBUTTON: {
        if ("layout/list_item_setting_next_button_0".equals(tag)) {
          return new ListItemSettingNextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_next_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGSECTION: {
        if ("layout/list_item_setting_section_0".equals(tag)) {
          return new ListItemSettingSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_section is invalid. Received: " + tag);
      }
      // Id 150, the last case here; (150 - 1) / 50 = 2.
      case  LAYOUT_LISTITEMSETTINGSECTIONACCOUNT: {
        if ("layout/list_item_setting_section_account_0".equals(tag)) {
          return new ListItemSettingSectionAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_section_account is invalid. Received: " + tag);
      }
    }
    // Returned only for an id in 101 to 150 that has no case above.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, the ones for which (id - 1) / 50 equals 3,
   * following the same tag-check rule as the other helpers.
   */
  public final ViewDataBinding createBindings151To200(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151 opens this band: 150 / 50 = 3.
      case  LAYOUT_LISTITEMSETTINGSLIDINGSWITCH: {
        if ("layout/list_item_setting_sliding_switch_0".equals(tag)) {
          return new ListItemSettingSlidingSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_sliding_switch is invalid. Received: " + tag);
      }
      // Id 152 builds ListItemSettingTextSwitchBinding2.
      case  LAYOUT_LISTITEMSETTINGTEXTSWITCH: {
        if ("layout/list_item_setting_text_switch_0".equals(tag)) {
          return new ListItemSettingTextSwitchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_text_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGVERSION: {
        if ("layout/list_item_setting_version_0".equals(tag)) {
          return new ListItemSettingVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_version is invalid. Received: " + tag);
      }
      // Id 156 builds MainTabBinding for main_tab_view.
      case  LAYOUT_MAINTABVIEW: {
        if ("layout/main_tab_view_0".equals(tag)) {
          return new MainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MATEVIEWHOLDER: {
        if ("layout/mate_view_holder_0".equals(tag)) {
          return new MateViewHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mate_view_holder is invalid. Received: " + tag);
      }
      // Id 158 builds WebviewDialogBinding for nbt_webview_dialog.
      case  LAYOUT_NBTWEBVIEWDIALOG: {
        if ("layout/nbt_webview_dialog_0".equals(tag)) {
          return new WebviewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nbt_webview_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONAPPHOLDER: {
        if ("layout/notification_app_holder_0".equals(tag)) {
          return new NotificationAppHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_app_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONDATEHOLDER: {
        if ("layout/notification_date_holder_0".equals(tag)) {
          return new NotificationDateHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_date_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONFRAGMENT: {
        if ("layout/notification_fragment_0".equals(tag)) {
          return new NotificationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
      }
      // Id 162 builds ExpandableItemBinding for notification_holder.
      case  LAYOUT_NOTIFICATIONHOLDER: {
        if ("layout/notification_holder_0".equals(tag)) {
          return new ExpandableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONPLACEHOLDER: {
        if ("layout/notification_place_holder_0".equals(tag)) {
          return new NotificationPlaceHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_place_holder is invalid. Received: " + tag);
      }
      // Id 164 builds SkeletonLayoutBinding2 for notification_skeleton_apps_holder.
      case  LAYOUT_NOTIFICATIONSKELETONAPPSHOLDER: {
        if ("layout/notification_skeleton_apps_holder_0".equals(tag)) {
          return new SkeletonLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_skeleton_apps_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSKELETONHOLDER: {
        if ("layout/notification_skeleton_holder_0".equals(tag)) {
          return new NotificationSkeletonHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_skeleton_holder is invalid. Received: " + tag);
      }
      // Id 166 builds PrivacyTermsAgreementBinding; its item layout (167) builds
      // PrivacyTermsAgreementViewItemBinding.
      case  LAYOUT_PRIVACYTERMSAGREEMENTVIEW: {
        if ("layout/privacy_terms_agreement_view_0".equals(tag)) {
          return new PrivacyTermsAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_terms_agreement_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYTERMSAGREEMENTVIEWITEM: {
        if ("layout/privacy_terms_agreement_view_item_0".equals(tag)) {
          return new PrivacyTermsAgreementViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_terms_agreement_view_item is invalid. Received: " + tag);
      }
      // Id 168 builds PurchaseBinding for purchase_activity.
      case  LAYOUT_PURCHASEACTIVITY: {
        if ("layout/purchase_activity_0".equals(tag)) {
          return new PurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASECOMPLETEACTIVITY: {
        if ("layout/purchase_complete_activity_0".equals(tag)) {
          return new PurchaseCompleteActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_complete_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STATISTICSSUMMARYVIEW: {
        if ("layout/statistics_summary_view_0".equals(tag)) {
          return new StatisticsSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_summary_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STATISTICSTABINDICATORVIEW: {
        if ("layout/statistics_tab_indicator_view_0".equals(tag)) {
          return new StatisticsTabIndicatorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_tab_indicator_view is invalid. Received: " + tag);
      }
      // Id 172 builds MovesStatisticsBindingImpl for step_progress_view.
      case  LAYOUT_STEPPROGRESSVIEW: {
        if ("layout/step_progress_view_0".equals(tag)) {
          return new MovesStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for step_progress_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STEPSHOESDIALOG: {
        if ("layout/step_shoes_dialog_0".equals(tag)) {
          return new StepShoesDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for step_shoes_dialog is invalid. Received: " + tag);
      }
      // Id 174 builds IconItemBinding for step_shoes_dialog_item.
      case  LAYOUT_STEPSHOESDIALOGITEM: {
        if ("layout/step_shoes_dialog_item_0".equals(tag)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for step_shoes_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STOREFRAGMENT: {
        if ("layout/store_fragment_0".equals(tag)) {
          return new StoreFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_fragment is invalid. Received: " + tag);
      }
      // Id 176 builds PurchaseFormBindingImpl for store_item_detail_activity.
      case  LAYOUT_STOREITEMDETAILACTIVITY: {
        if ("layout/store_item_detail_activity_0".equals(tag)) {
          return new PurchaseFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_item_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STOREITEMLISTACTIVITY: {
        if ("layout/store_item_list_activity_0".equals(tag)) {
          return new StoreItemListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_item_list_activity is invalid. Received: " + tag);
      }
      // Id 180 builds PaymentInformationBinding for v7_coupon_detail_pay_information.
      case  LAYOUT_V7COUPONDETAILPAYINFORMATION: {
        if ("layout/v7_coupon_detail_pay_information_0".equals(tag)) {
          return new PaymentInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v7_coupon_detail_pay_information is invalid. Received: " + tag);
      }
      // Id 181 builds PhoneAuthBinding for v7_dialog_view_confirmation_code.
      case  LAYOUT_V7DIALOGVIEWCONFIRMATIONCODE: {
        if ("layout/v7_dialog_view_confirmation_code_0".equals(tag)) {
          return new PhoneAuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v7_dialog_view_confirmation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_V7LISTITEMDEFAULTHEADER: {
        if ("layout/v7_list_item_default_header_0".equals(tag)) {
          return new V7ListItemDefaultHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v7_list_item_default_header is invalid. Received: " + tag);
      }
      // Id 184 builds AutoViewBinding for view_auto_view.
      case  LAYOUT_VIEWAUTOVIEW: {
        if ("layout/view_auto_view_0".equals(tag)) {
          return new AutoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_auto_view is invalid. Received: " + tag);
      }
      // Id 185 builds MediaItemBinding for view_carousel.
      case  LAYOUT_VIEWCAROUSEL: {
        if ("layout/view_carousel_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_carousel is invalid. Received: " + tag);
      }
      // Id 186 builds LottieTimerViewBinding for view_circular_timer.
      case  LAYOUT_VIEWCIRCULARTIMER: {
        if ("layout/view_circular_timer_0".equals(tag)) {
          return new LottieTimerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_circular_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMPANYINFORMATION: {
        if ("layout/view_company_information_0".equals(tag)) {
          return new ViewCompanyInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_company_information is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOVIVIDEO: {
        if ("layout/view_covi_video_0".equals(tag)) {
          return new ViewCoviVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_covi_video is invalid. Received: " + tag);
      }
      // Id 190 builds WeatherWidgetBinding for view_date_time_widget.
      case  LAYOUT_VIEWDATETIMEWIDGET: {
        if ("layout/view_date_time_widget_0".equals(tag)) {
          return new WeatherWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_time_widget is invalid. Received: " + tag);
      }
      // Id 192 builds CounterEditBinding for view_editable_text.
      case  LAYOUT_VIEWEDITABLETEXT: {
        if ("layout/view_editable_text_0".equals(tag)) {
          return new CounterEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editable_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHISTORYHEADER: {
        if ("layout/view_history_header_0".equals(tag)) {
          return new ViewHistoryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTOFFERWALL: {
        if ("layout/view_list_offerwall_0".equals(tag)) {
          return new ViewListOfferwallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_offerwall is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOCKSCREENSCALEIMAGE: {
        if ("layout/view_lock_screen_scale_image_0".equals(tag)) {
          return new ViewLockScreenScaleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lock_screen_scale_image is invalid. Received: " + tag);
      }
      // Id 196 builds BgGradientBinding for view_lockscreen.
      case  LAYOUT_VIEWLOCKSCREEN: {
        if ("layout/view_lockscreen_0".equals(tag)) {
          return new BgGradientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lockscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOCKSCREENTUTORIALSLIDESELECTOR: {
        if ("layout/view_lockscreen_tutorial_slideselector_0".equals(tag)) {
          return new ViewLockscreenTutorialSlideselectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lockscreen_tutorial_slideselector is invalid. Received: " + tag);
      }
      // Id 199 builds ExoPlayerBinding, the class that view_video also gets in
      // createBindings201To224.
      case  LAYOUT_VIEWMAXVIEW: {
        if ("layout/view_max_view_0".equals(tag)) {
          return new ExoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_max_view is invalid. Received: " + tag);
      }
      // Id 200 is the last case in this band; 199 / 50 = 3.
      case  LAYOUT_VIEWNOSEARCHRESULT: {
        if ("layout/view_no_search_result_0".equals(tag)) {
          return new ViewNoSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_search_result is invalid. Received: " + tag);
      }
    }
    // Returned only for an id in 151 to 200 that has no case.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 224, the last band, for which (id - 1) / 50 equals 4.
   */
  public final ViewDataBinding createBindings201To224(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 201 builds RequestPermissionBinding for view_notification_permission.
      case  LAYOUT_VIEWNOTIFICATIONPERMISSION: {
        if ("layout/view_notification_permission_0".equals(tag)) {
          return new RequestPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOVERLAYPERMISSION: {
        if ("layout/view_overlay_permission_0".equals(tag)) {
          return new ViewOverlayPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay_permission is invalid. Received: " + tag);
      }
      // Id 203 builds PostItemBinding for view_post.
      case  LAYOUT_VIEWPOST: {
        if ("layout/view_post_0".equals(tag)) {
          return new PostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_post is invalid. Received: " + tag);
      }
      // Id 204 builds ProgressRecyclerBinding for view_quick_launcher.
      case  LAYOUT_VIEWQUICKLAUNCHER: {
        if ("layout/view_quick_launcher_0".equals(tag)) {
          return new ProgressRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_launcher is invalid. Received: " + tag);
      }
      // Id 205 builds GuidelineRecyclerBinding for view_quick_launcher_dialog.
      case  LAYOUT_VIEWQUICKLAUNCHERDIALOG: {
        if ("layout/view_quick_launcher_dialog_0".equals(tag)) {
          return new GuidelineRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_launcher_dialog is invalid. Received: " + tag);
      }
      // Id 206 builds IconLabelBinding for view_quick_launcher_dialog_item.
      case  LAYOUT_VIEWQUICKLAUNCHERDIALOGITEM: {
        if ("layout/view_quick_launcher_dialog_item_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_launcher_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKLAUNCHERITEM: {
        if ("layout/view_quick_launcher_item_0".equals(tag)) {
          return new ViewQuickLauncherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_launcher_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKLAUNCHERITEMADD: {
        if ("layout/view_quick_launcher_item_add_0".equals(tag)) {
          return new ViewQuickLauncherItemAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_launcher_item_add is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECOMMENDAD: {
        if ("layout/view_recommend_ad_0".equals(tag)) {
          return new ViewRecommendAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recommend_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECOMMENDLISTTYPEAD: {
        if ("layout/view_recommend_list_type_ad_0".equals(tag)) {
          return new ViewRecommendListTypeAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recommend_list_type_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREWARDGROUPACTIVITYBOTTOM: {
        if ("layout/view_reward_group_activity_bottom_0".equals(tag)) {
          return new ViewRewardGroupActivityBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reward_group_activity_bottom is invalid. Received: " + tag);
      }
      // Id 212 builds SearchBarBinding for view_search_edit_text.
      case  LAYOUT_VIEWSEARCHEDITTEXT: {
        if ("layout/view_search_edit_text_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHKEYWORD: {
        if ("layout/view_search_keyword_0".equals(tag)) {
          return new ViewSearchKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHRESULT: {
        if ("layout/view_search_result_0".equals(tag)) {
          return new ViewSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_result is invalid. Received: " + tag);
      }
      // Id 215 builds SlideTutorialBinding for view_slide_selector.
      case  LAYOUT_VIEWSLIDESELECTOR: {
        if ("layout/view_slide_selector_0".equals(tag)) {
          return new SlideTutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_slide_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTREAM: {
        if ("layout/view_stream_0".equals(tag)) {
          return new ViewStreamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBBUTTONFACEBOOK: {
        if ("layout/view_sub_button_facebook_0".equals(tag)) {
          return new ViewSubButtonFacebookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sub_button_facebook is invalid. Received: " + tag);
      }
      // Id 218 builds IconGiftBinding for view_sub_button_gift.
      case  LAYOUT_VIEWSUBBUTTONGIFT: {
        if ("layout/view_sub_button_gift_0".equals(tag)) {
          return new IconGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sub_button_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBBUTTONGRAY: {
        if ("layout/view_sub_button_gray_0".equals(tag)) {
          return new ViewSubButtonGrayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sub_button_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUSPENDLOCKSCREEN: {
        if ("layout/view_suspend_lockscreen_0".equals(tag)) {
          return new ViewSuspendLockscreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_suspend_lockscreen is invalid. Received: " + tag);
      }
      // Id 221 builds ExoPlayerBinding, so a view_video root and a view_max_view root give
      // bindings of the same class.
      case  LAYOUT_VIEWVIDEO: {
        if ("layout/view_video_0".equals(tag)) {
          return new ExoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video is invalid. Received: " + tag);
      }
      // Id 223 builds RewardWalletBinding for view_wallet.
      case  LAYOUT_VIEWWALLET: {
        if ("layout/view_wallet_0".equals(tag)) {
          return new RewardWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet is invalid. Received: " + tag);
      }
      // Id 224, the highest case: (224 - 1) / 50 = 4.
      case  LAYOUT_WEBVIEWFRAGMENT: {
        if ("layout/web_view_fragment_0".equals(tag)) {
          // Builds WebViewBindingImpl, a different class from the WebViewActivityBindingImpl built
          // at id 52.
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
      }
    }
    // Returned only for an id in this band that has no case.
    return null;
  }

  /**
   * Single-root entry point. It maps the resource id through layoutCodes, requires a tag on the
   * root, then delegates to the helper for the id's band. Unknown layouts return null, a missing
   * tag throws RuntimeException, and a tag of the wrong value throws IllegalArgumentException from
   * the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout not listed in
    // layoutCodes, such as one from another module, yields 0 here.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive values are internal ids. On 0 the method skips the tag check entirely and
    // returns null, which tells the caller this mapper does not know the layout.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and the helpers compare it against the
      // expected layout/ string.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for a known layout whose root has no tag at all, before any band is chosen; a tag
        // of the wrong value is caught later, in the helper.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are dispatched in groups of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Band 0 covers ids 1 to 50: for id 1, 0 / 50 = 0, and for id 50, 49 / 50 = 0 under
        // integer division.
        case 0: {
          return createBindings1To50(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100. For fragment_home, id 72 gives 71 / 50 = 1, so FragmentHomeBinding is
        // built by createBindings51To100.
        case 1: {
          return createBindings51To100(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150. For list_item_account_info, id 116 gives 115 / 50 = 2.
        case 2: {
          return createBindings101To150(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200. For store_item_list_activity, id 177 gives 176 / 50 = 3.
        case 3: {
          return createBindings151To200(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 224. For web_view_fragment, id 224 gives 223 / 50 = 4, the highest band that
        // any layoutCodes value can produce.
        case 4: {
          return createBindings201To224(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts; for known ones each band returns its helper's result, including
    // that helper's own null.
    return null;
  }

  /**
   * Inverse lookup from a root tag string to a layout resource id, backed by LayoutIdMap. It
   * returns 0 when the tag is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value used throughout for no layout, instead of reaching the map.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case sensitive, so layout/fragment_home_0 is found but fragment_home
    // or layout/fragment_home_1 is not. The first call here triggers LayoutIdMap's static
    // initializer.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Guards the unboxing: a missing key returns 0 rather than throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Array form, for layouts whose root yields several top-level views. A null or empty array gives
   * null. For a known layout it requires a tag on the first view and throws otherwise. Every path
   * that returns gives null, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same zero-means-unknown rule as the single-view method; only the first view's tag
    // is examined.
    if(layoutCodes.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whether or not the layout is known, once the tag check above has passed.
    return null;
  }

  /**
   * Turns a bindable-property id into its name through BrIdMap. SparseArray.get returns null for
   * an id it does not hold, so 64 or -1 gives null while 20 gives item.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  /**
   * Returns a new list on every call, holding the data binding library's base adapters mapper and
   * two further mappers from other packages. Layouts and property ids those packages own are
   * answered by them, not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below; adding a dependency only needs another add, since
    // ArrayList grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified because every entry shares the simple name DataBinderMapperImpl with this
    // class, and an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Created with new on each call, so callers that keep the list hold their own mapper
    // instances.
    result.add(new com.braroto.auth.DataBinderMapperImpl());
    result.add(new com.braroto.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lookup table from root tag string to layout resource id, read only by getLayoutId. As a nested
   * class it initializes on first use, so its map is filled when getLayoutId first runs, not when
   * the outer mapper loads.
   */
  public static class LayoutIdMap {

    /**
     * Initial capacity only sizes the HashMap; it is not a limit on entries.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(224);

    static {
      // Keys have the form "layout/" + resource name + "_0", exactly the strings the helpers
      // compare against. Values use the fully qualified com.braroto.moves.R, the same class imported
      // as R for layoutCodes, so both tables agree on every layout id.
      layoutIds.put("layout/achievement_review_dialog_fragment_0", com.braroto.moves.R.layout.achievement_review_dialog_fragment);
      // For each layout, the key here must equal the string its createBindings case compares
      // against, or getLayoutId and getDataBinder disagree about that layout.
      layoutIds.put("layout/achievement_reward_caption_dialog_fragment_0", com.braroto.moves.R.layout.achievement_reward_caption_dialog_fragment);
      layoutIds.put("layout/achievement_reward_complete_dialog_fragment_0", com.braroto.moves.R.layout.achievement_reward_complete_dialog_fragment);
      layoutIds.put("layout/achievement_reward_share_dialog_fragment_0", com.braroto.moves.R.layout.achievement_reward_share_dialog_fragment);
      layoutIds.put("layout/activity_channel_0", com.braroto.moves.R.layout.activity_channel);
      layoutIds.put("layout/activity_combo_purchase_instruction_0", com.braroto.moves.R.layout.activity_combo_purchase_instruction);
      layoutIds.put("layout/activity_comments_0", com.braroto.moves.R.layout.activity_comments);
      layoutIds.put("layout/activity_coupon_detail_0", com.braroto.moves.R.layout.activity_coupon_detail);
      layoutIds.put("layout/activity_delivery_information_0", com.braroto.moves.R.layout.activity_delivery_information);
      layoutIds.put("layout/activity_edit_profile_0", com.braroto.moves.R.layout.activity_edit_profile);
      layoutIds.put("layout/activity_email_setting_0", com.braroto.moves.R.layout.activity_email_setting);
      layoutIds.put("layout/activity_gallery_0", com.braroto.moves.R.layout.activity_gallery);
      layoutIds.put("layout/activity_history_0", com.braroto.moves.R.layout.activity_history);
      // Round trip: getLayoutId("layout/activity_home_0") returns R.layout.activity_home,
      // layoutCodes turns that into 14, band 0 selects createBindings1To50, and the same string
      // passes the tag check there.
      layoutIds.put("layout/activity_home_0", com.braroto.moves.R.layout.activity_home);
      layoutIds.put("layout/activity_in_app_tutorial_0", com.braroto.moves.R.layout.activity_in_app_tutorial);
      layoutIds.put("layout/activity_invite_friend_0", com.braroto.moves.R.layout.activity_invite_friend);
      layoutIds.put("layout/activity_live_show_0", com.braroto.moves.R.layout.activity_live_show);
      // activity_main maps back to the resource whose layoutCodes value is 18.
      layoutIds.put("layout/activity_main_0", com.braroto.moves.R.layout.activity_main);
      layoutIds.put("layout/activity_moves_0", com.braroto.moves.R.layout.activity_moves);
      layoutIds.put("layout/activity_noti_alarm_0", com.braroto.moves.R.layout.activity_noti_alarm);
      layoutIds.put("layout/activity_notification_center_0", com.braroto.moves.R.layout.activity_notification_center);
      layoutIds.put("layout/activity_operation_0", com.braroto.moves.R.layout.activity_operation);
      layoutIds.put("layout/activity_overlay_permission_0", com.braroto.moves.R.layout.activity_overlay_permission);
      layoutIds.put("layout/activity_permission_0", com.braroto.moves.R.layout.activity_permission);
      layoutIds.put("layout/activity_post_list_0", com.braroto.moves.R.layout.activity_post_list);
      layoutIds.put("layout/activity_purchase_web_view_0", com.braroto.moves.R.layout.activity_purchase_web_view);
      layoutIds.put("layout/activity_puzzle_list_0", com.braroto.moves.R.layout.activity_puzzle_list);
      layoutIds.put("layout/activity_puzzle_pick_0", com.braroto.moves.R.layout.activity_puzzle_pick);
      layoutIds.put("layout/activity_quest_0", com.braroto.moves.R.layout.activity_quest);
      layoutIds.put("layout/activity_reward_group_0", com.braroto.moves.R.layout.activity_reward_group);
      layoutIds.put("layout/activity_reward_group_cash_out_history_0", com.braroto.moves.R.layout.activity_reward_group_cash_out_history);
      layoutIds.put("layout/activity_reward_group_goal_setting_0", com.braroto.moves.R.layout.activity_reward_group_goal_setting);
      layoutIds.put("layout/activity_reward_group_info_0", com.braroto.moves.R.layout.activity_reward_group_info);
      layoutIds.put("layout/activity_reward_group_info_input_0", com.braroto.moves.R.layout.activity_reward_group_info_input);
      layoutIds.put("layout/activity_reward_group_main_0", com.braroto.moves.R.layout.activity_reward_group_main);
      layoutIds.put("layout/activity_reward_group_participate_0", com.braroto.moves.R.layout.activity_reward_group_participate);
      layoutIds.put("layout/activity_reward_group_search_0", com.braroto.moves.R.layout.activity_reward_group_search);
      layoutIds.put("layout/activity_select_mate_0", com.braroto.moves.R.layout.activity_select_mate);
      layoutIds.put("layout/activity_terms_id_certification_0", com.braroto.moves.R.layout.activity_terms_id_certification);
      layoutIds.put("layout/activity_time_deal_0", com.braroto.moves.R.layout.activity_time_deal);
      layoutIds.put("layout/activity_time_deal_option_0", com.braroto.moves.R.layout.activity_time_deal_option);
      layoutIds.put("layout/activity_withdraw_0", com.braroto.moves.R.layout.activity_withdraw);
      layoutIds.put("layout/business_registration_information_holder_0", com.braroto.moves.R.layout.business_registration_information_holder);
      layoutIds.put("layout/business_registration_information_list_holder_0", com.braroto.moves.R.layout.business_registration_information_list_holder);
      layoutIds.put("layout/business_registration_information_view_0", com.braroto.moves.R.layout.business_registration_information_view);
      // The key uses the resource name, which differs from the LAYOUT_CASHSLIDEWEBVIEWACTIVITY
      // constant name; the tag check at id 52 uses this same resource name.
      layoutIds.put("layout/quatavo_web_view_activity_0", com.braroto.moves.R.layout.quatavo_web_view_activity);
      layoutIds.put("layout/confirmation_code_dialog_0", com.braroto.moves.R.layout.confirmation_code_dialog);
      layoutIds.put("layout/contents_fragment_0", com.braroto.moves.R.layout.contents_fragment);
      layoutIds.put("layout/contents_fragment_skeleton_0", com.braroto.moves.R.layout.contents_fragment_skeleton);
      layoutIds.put("layout/cumulative_earned_reward_dialog_0", com.braroto.moves.R.layout.cumulative_earned_reward_dialog);
      layoutIds.put("layout/dialog_cash_rewards_0", com.braroto.moves.R.layout.dialog_cash_rewards);
      layoutIds.put("layout/dialog_live_info_noti_0", com.braroto.moves.R.layout.dialog_live_info_noti);
      layoutIds.put("layout/dialog_micro_interaction_0", com.braroto.moves.R.layout.dialog_micro_interaction);
      layoutIds.put("layout/dialog_quest_completed_0", com.braroto.moves.R.layout.dialog_quest_completed);
      layoutIds.put("layout/dialog_scratch_purchase_0", com.braroto.moves.R.layout.dialog_scratch_purchase);
      layoutIds.put("layout/dialog_tarot_card_0", com.braroto.moves.R.layout.dialog_tarot_card);
      layoutIds.put("layout/five_stars_view_0", com.braroto.moves.R.layout.five_stars_view);
      layoutIds.put("layout/fragment_birthday_0", com.braroto.moves.R.layout.fragment_birthday);
      layoutIds.put("layout/fragment_cash_out_caption_dialog_0", com.braroto.moves.R.layout.fragment_cash_out_caption_dialog);
      layoutIds.put("layout/fragment_coupon_0", com.braroto.moves.R.layout.fragment_coupon);
      layoutIds.put("layout/fragment_gender_0", com.braroto.moves.R.layout.fragment_gender);
      // Looking up layout/fragment_home_0 yields R.layout.fragment_home, which layoutCodes maps to
      // 72.
      layoutIds.put("layout/fragment_home_0", com.braroto.moves.R.layout.fragment_home);
      layoutIds.put("layout/fragment_location_0", com.braroto.moves.R.layout.fragment_location);
      layoutIds.put("layout/fragment_marital_status_0", com.braroto.moves.R.layout.fragment_marital_status);
      layoutIds.put("layout/fragment_menu_0", com.braroto.moves.R.layout.fragment_menu);
      layoutIds.put("layout/fragment_more_0", com.braroto.moves.R.layout.fragment_more);
      layoutIds.put("layout/fragment_new_intro_content_0", com.braroto.moves.R.layout.fragment_new_intro_content);
      layoutIds.put("layout/fragment_permission_dialog_0", com.braroto.moves.R.layout.fragment_permission_dialog);
      layoutIds.put("layout/fragment_purchase_confirm_dialog_0", com.braroto.moves.R.layout.fragment_purchase_confirm_dialog);
      layoutIds.put("layout/fragment_recommend_code_0", com.braroto.moves.R.layout.fragment_recommend_code);
      layoutIds.put("layout/fragment_third_party_agree_dialog_0", com.braroto.moves.R.layout.fragment_third_party_agree_dialog);
      layoutIds.put("layout/fragment_ticket_cash_out_dialog_0", com.braroto.moves.R.layout.fragment_ticket_cash_out_dialog);
      layoutIds.put("layout/fragment_time_deal_detail_0", com.braroto.moves.R.layout.fragment_time_deal_detail);
      layoutIds.put("layout/fragment_time_deal_list_0", com.braroto.moves.R.layout.fragment_time_deal_list);
      layoutIds.put("layout/fragment_update_temp_password_0", com.braroto.moves.R.layout.fragment_update_temp_password);
      layoutIds.put("layout/holder_invite_friend_contact_item_view_0", com.braroto.moves.R.layout.holder_invite_friend_contact_item_view);
      layoutIds.put("layout/holder_purchase_payment_option_0", com.braroto.moves.R.layout.holder_purchase_payment_option);
      layoutIds.put("layout/holder_puzzle_list_item_holder_0", com.braroto.moves.R.layout.holder_puzzle_list_item_holder);
      layoutIds.put("layout/holder_puzzle_list_top_banner_0", com.braroto.moves.R.layout.holder_puzzle_list_top_banner);
      layoutIds.put("layout/holder_store_banner_0", com.braroto.moves.R.layout.holder_store_banner);
      layoutIds.put("layout/holder_store_brand_0", com.braroto.moves.R.layout.holder_store_brand);
      layoutIds.put("layout/holder_store_category_0", com.braroto.moves.R.layout.holder_store_category);
      layoutIds.put("layout/holder_store_divider_0", com.braroto.moves.R.layout.holder_store_divider);
      layoutIds.put("layout/holder_store_item_0", com.braroto.moves.R.layout.holder_store_item);
      layoutIds.put("layout/holder_store_item_section_0", com.braroto.moves.R.layout.holder_store_item_section);
      layoutIds.put("layout/home_fragment_skeleton_0", com.braroto.moves.R.layout.home_fragment_skeleton);
      layoutIds.put("layout/inflate_moves_statistics_board_info_tooltip_0", com.braroto.moves.R.layout.inflate_moves_statistics_board_info_tooltip);
      layoutIds.put("layout/item_carousel_recommend_ad_0", com.braroto.moves.R.layout.item_carousel_recommend_ad);
      // Last key whose layout has an internal id in band 1 (100).
      layoutIds.put("layout/item_icon_recommend_ad_0", com.braroto.moves.R.layout.item_icon_recommend_ad);
      // First key in band 2: item_image_quest has internal id 101.
      layoutIds.put("layout/item_image_quest_0", com.braroto.moves.R.layout.item_image_quest);
      layoutIds.put("layout/item_lockscreen_menu_0", com.braroto.moves.R.layout.item_lockscreen_menu);
      layoutIds.put("layout/item_permission_0", com.braroto.moves.R.layout.item_permission);
      layoutIds.put("layout/item_quest_0", com.braroto.moves.R.layout.item_quest);
      layoutIds.put("layout/layout_delete_dialog_0", com.braroto.moves.R.layout.layout_delete_dialog);
      layoutIds.put("layout/layout_invite_friend_banner_0", com.braroto.moves.R.layout.layout_invite_friend_banner);
      layoutIds.put("layout/layout_lockscreen_tutorial_0", com.braroto.moves.R.layout.layout_lockscreen_tutorial);
      layoutIds.put("layout/layout_menu_widget_0", com.braroto.moves.R.layout.layout_menu_widget);
      layoutIds.put("layout/layout_report_0", com.braroto.moves.R.layout.layout_report);
      layoutIds.put("layout/layout_vote_left_side_0", com.braroto.moves.R.layout.layout_vote_left_side);
      layoutIds.put("layout/layout_vote_right_side_0", com.braroto.moves.R.layout.layout_vote_right_side);
      layoutIds.put("layout/list_item_account_info_0", com.braroto.moves.R.layout.list_item_account_info);
      layoutIds.put("layout/list_item_alarm_footer_0", com.braroto.moves.R.layout.list_item_alarm_footer);
      layoutIds.put("layout/list_item_banner_0", com.braroto.moves.R.layout.list_item_banner);
      layoutIds.put("layout/list_item_comment_0", com.braroto.moves.R.layout.list_item_comment);
      layoutIds.put("layout/list_item_coupon_0", com.braroto.moves.R.layout.list_item_coupon);
      layoutIds.put("layout/list_item_coupons_banner_0", com.braroto.moves.R.layout.list_item_coupons_banner);
      layoutIds.put("layout/list_item_coupons_header_0", com.braroto.moves.R.layout.list_item_coupons_header);
      layoutIds.put("layout/list_item_coupons_section_0", com.braroto.moves.R.layout.list_item_coupons_section);
      layoutIds.put("layout/list_item_fan_native_ad_0", com.braroto.moves.R.layout.list_item_fan_native_ad);
      layoutIds.put("layout/list_item_history_0", com.braroto.moves.R.layout.list_item_history);
      layoutIds.put("layout/list_item_in_app_tutorial_0", com.braroto.moves.R.layout.list_item_in_app_tutorial);
      layoutIds.put("layout/list_item_max_native_ad_container_0", com.braroto.moves.R.layout.list_item_max_native_ad_container);
      layoutIds.put("layout/list_item_setting_account_info_0", com.braroto.moves.R.layout.list_item_setting_account_info);
      layoutIds.put("layout/list_item_setting_footer_0", com.braroto.moves.R.layout.list_item_setting_footer);
      layoutIds.put("layout/list_item_setting_header_0", com.braroto.moves.R.layout.list_item_setting_header);
      layoutIds.put("layout/list_item_setting_next_button_0", com.braroto.moves.R.layout.list_item_setting_next_button);
      layoutIds.put("layout/list_item_setting_section_0", com.braroto.moves.R.layout.list_item_setting_section);
      // list_item_setting_section_account has id 150, the last in band 2.
      layoutIds.put("layout/list_item_setting_section_account_0", com.braroto.moves.R.layout.list_item_setting_section_account);
      // list_item_setting_sliding_switch has id 151 and opens band 3.
      layoutIds.put("layout/list_item_setting_sliding_switch_0", com.braroto.moves.R.layout.list_item_setting_sliding_switch);
      layoutIds.put("layout/list_item_setting_text_switch_0", com.braroto.moves.R.layout.list_item_setting_text_switch);
      layoutIds.put("layout/list_item_setting_version_0", com.braroto.moves.R.layout.list_item_setting_version);
      layoutIds.put("layout/main_tab_view_0", com.braroto.moves.R.layout.main_tab_view);
      layoutIds.put("layout/mate_view_holder_0", com.braroto.moves.R.layout.mate_view_holder);
      layoutIds.put("layout/nbt_webview_dialog_0", com.braroto.moves.R.layout.nbt_webview_dialog);
      layoutIds.put("layout/notification_app_holder_0", com.braroto.moves.R.layout.notification_app_holder);
      layoutIds.put("layout/notification_date_holder_0", com.braroto.moves.R.layout.notification_date_holder);
      layoutIds.put("layout/notification_fragment_0", com.braroto.moves.R.layout.notification_fragment);
      layoutIds.put("layout/notification_holder_0", com.braroto.moves.R.layout.notification_holder);
      layoutIds.put("layout/notification_place_holder_0", com.braroto.moves.R.layout.notification_place_holder);
      layoutIds.put("layout/notification_skeleton_apps_holder_0", com.braroto.moves.R.layout.notification_skeleton_apps_holder);
      layoutIds.put("layout/notification_skeleton_holder_0", com.braroto.moves.R.layout.notification_skeleton_holder);
      layoutIds.put("layout/privacy_terms_agreement_view_0", com.braroto.moves.R.layout.privacy_terms_agreement_view);
      layoutIds.put("layout/privacy_terms_agreement_view_item_0", com.braroto.moves.R.layout.privacy_terms_agreement_view_item);
      layoutIds.put("layout/purchase_activity_0", com.braroto.moves.R.layout.purchase_activity);
      layoutIds.put("layout/purchase_complete_activity_0", com.braroto.moves.R.layout.purchase_complete_activity);
      layoutIds.put("layout/statistics_summary_view_0", com.braroto.moves.R.layout.statistics_summary_view);
      layoutIds.put("layout/statistics_tab_indicator_view_0", com.braroto.moves.R.layout.statistics_tab_indicator_view);
      layoutIds.put("layout/step_progress_view_0", com.braroto.moves.R.layout.step_progress_view);
      layoutIds.put("layout/step_shoes_dialog_0", com.braroto.moves.R.layout.step_shoes_dialog);
      layoutIds.put("layout/step_shoes_dialog_item_0", com.braroto.moves.R.layout.step_shoes_dialog_item);
      layoutIds.put("layout/store_fragment_0", com.braroto.moves.R.layout.store_fragment);
      layoutIds.put("layout/store_item_detail_activity_0", com.braroto.moves.R.layout.store_item_detail_activity);
      layoutIds.put("layout/store_item_list_activity_0", com.braroto.moves.R.layout.store_item_list_activity);
      layoutIds.put("layout/v7_coupon_detail_pay_information_0", com.braroto.moves.R.layout.v7_coupon_detail_pay_information);
      layoutIds.put("layout/v7_dialog_view_confirmation_code_0", com.braroto.moves.R.layout.v7_dialog_view_confirmation_code);
      layoutIds.put("layout/v7_list_item_default_header_0", com.braroto.moves.R.layout.v7_list_item_default_header);
      layoutIds.put("layout/view_auto_view_0", com.braroto.moves.R.layout.view_auto_view);
      layoutIds.put("layout/view_carousel_0", com.braroto.moves.R.layout.view_carousel);
      layoutIds.put("layout/view_circular_timer_0", com.braroto.moves.R.layout.view_circular_timer);
      layoutIds.put("layout/view_company_information_0", com.braroto.moves.R.layout.view_company_information);
      layoutIds.put("layout/view_covi_video_0", com.braroto.moves.R.layout.view_covi_video);
      layoutIds.put("layout/view_date_time_widget_0", com.braroto.moves.R.layout.view_date_time_widget);
      layoutIds.put("layout/view_editable_text_0", com.braroto.moves.R.layout.view_editable_text);
      layoutIds.put("layout/view_history_header_0", com.braroto.moves.R.layout.view_history_header);
      layoutIds.put("layout/view_list_offerwall_0", com.braroto.moves.R.layout.view_list_offerwall);
      layoutIds.put("layout/view_lock_screen_scale_image_0", com.braroto.moves.R.layout.view_lock_screen_scale_image);
      layoutIds.put("layout/view_lockscreen_0", com.braroto.moves.R.layout.view_lockscreen);
      layoutIds.put("layout/view_lockscreen_tutorial_slideselector_0", com.braroto.moves.R.layout.view_lockscreen_tutorial_slideselector);
      // view_max_view and view_video, further down, resolve to different resource ids even though
      // both end in an ExoPlayerBinding.
      layoutIds.put("layout/view_max_view_0", com.braroto.moves.R.layout.view_max_view);
      // view_no_search_result has id 200, the last in band 3.
      layoutIds.put("layout/view_no_search_result_0", com.braroto.moves.R.layout.view_no_search_result);
      // view_notification_permission has id 201, the first in band 4.
      layoutIds.put("layout/view_notification_permission_0", com.braroto.moves.R.layout.view_notification_permission);
      layoutIds.put("layout/view_overlay_permission_0", com.braroto.moves.R.layout.view_overlay_permission);
      layoutIds.put("layout/view_post_0", com.braroto.moves.R.layout.view_post);
      layoutIds.put("layout/view_quick_launcher_0", com.braroto.moves.R.layout.view_quick_launcher);
      layoutIds.put("layout/view_quick_launcher_dialog_0", com.braroto.moves.R.layout.view_quick_launcher_dialog);
      layoutIds.put("layout/view_quick_launcher_dialog_item_0", com.braroto.moves.R.layout.view_quick_launcher_dialog_item);
      layoutIds.put("layout/view_quick_launcher_item_0", com.braroto.moves.R.layout.view_quick_launcher_item);
      layoutIds.put("layout/view_quick_launcher_item_add_0", com.braroto.moves.R.layout.view_quick_launcher_item_add);
      layoutIds.put("layout/view_recommend_ad_0", com.braroto.moves.R.layout.view_recommend_ad);
      layoutIds.put("layout/view_recommend_list_type_ad_0", com.braroto.moves.R.layout.view_recommend_list_type_ad);
      layoutIds.put("layout/view_reward_group_activity_bottom_0", com.braroto.moves.R.layout.view_reward_group_activity_bottom);
      layoutIds.put("layout/view_search_edit_text_0", com.braroto.moves.R.layout.view_search_edit_text);
      layoutIds.put("layout/view_search_keyword_0", com.braroto.moves.R.layout.view_search_keyword);
      layoutIds.put("layout/view_search_result_0", com.braroto.moves.R.layout.view_search_result);
      layoutIds.put("layout/view_slide_selector_0", com.braroto.moves.R.layout.view_slide_selector);
      layoutIds.put("layout/view_stream_0", com.braroto.moves.R.layout.view_stream);
      layoutIds.put("layout/view_sub_button_facebook_0", com.braroto.moves.R.layout.view_sub_button_facebook);
      layoutIds.put("layout/view_sub_button_gift_0", com.braroto.moves.R.layout.view_sub_button_gift);
      layoutIds.put("layout/view_sub_button_gray_0", com.braroto.moves.R.layout.view_sub_button_gray);
      layoutIds.put("layout/view_suspend_lockscreen_0", com.braroto.moves.R.layout.view_suspend_lockscreen);
      // A distinct key and resource id from view_max_view; the two layouts share only their
      // binding class.
      layoutIds.put("layout/view_video_0", com.braroto.moves.R.layout.view_video);
      layoutIds.put("layout/view_wallet_0", com.braroto.moves.R.layout.view_wallet);
      // Last entry; web_view_fragment maps to the resource whose internal id is 224.
      layoutIds.put("layout/web_view_fragment_0", com.braroto.moves.R.layout.web_view_fragment);
    }
  }

  /**
   * Table from bindable-property id to name, read only by convertBrIdToString. Ids run from 0 to
   * 63 without gaps, and names appear in sorted order, so an id's position in the list equals its
   * value.
   */
  public static class BrIdMap {

    /**
     * Capacity 64 equals the number of puts below; SparseArray grows if more are added.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(64);

    static {
      // Id 0 is the data binding library's _all, the id notifyChange uses to mean that every
      // property changed.
      brNames.put(0, "_all");
      // Ids from 1 upward are this module's own properties; names are stored verbatim, underscores
      // included.
      brNames.put(1, "activity_permission_visibility");
      brNames.put(2, "ad");
      brNames.put(3, "alarm");
      brNames.put(4, "attributes");
      brNames.put(5, "authInfo");
      brNames.put(6, "banner");
      brNames.put(7, "bottomButtonEnabled");
      brNames.put(8, "brand");
      brNames.put(9, "btnEnabled");
      brNames.put(10, "btnType");
      brNames.put(11, "category");
      brNames.put(12, "channel");
      brNames.put(13, "checked");
      brNames.put(14, "comment");
      brNames.put(15, "controllerStatus");
      brNames.put(16, "couponDetail");
      brNames.put(17, "currentVer");
      brNames.put(18, "duplicated");
      brNames.put(19, "history");
      // A lookup for 19 gives history and for 20 gives item; adding a name in the middle would
      // shift every later id by one.
      brNames.put(20, "item");
      brNames.put(21, "largeWidthImage");
      brNames.put(22, "lastItem");
      brNames.put(23, "latestVer");
      brNames.put(24, "liveAlarmStatus");
      brNames.put(25, "liveInfo");
      brNames.put(26, "lottieUrl");
      brNames.put(27, "mute");
      brNames.put(28, "myChannel");
      // nativeAd (29) and nativeItem (30) are separate properties with separate ids.
      brNames.put(29, "nativeAd");
      brNames.put(30, "nativeItem");
      brNames.put(31, "options");
      brNames.put(32, "order");
      brNames.put(33, "permissions");
      // The name is stored exactly as spelled here; convertBrIdToString(34) returns this string
      // unchanged.
      brNames.put(34, "placeHNolder");
      brNames.put(35, "post");
      brNames.put(36, "presenter");
      brNames.put(37, "previewStatus");
      brNames.put(38, "provider");
      brNames.put(39, "puzzle");
      brNames.put(40, "puzzleLoaded");
      brNames.put(41, "puzzlePieceBitmap");
      brNames.put(42, "puzzlePieceIndex");
      brNames.put(43, "quest");
      brNames.put(44, "questClick");
      brNames.put(45, "ratio");
      brNames.put(46, "reward");
      brNames.put(47, "rewardInfo");
      brNames.put(48, "rewardStatus");
      brNames.put(49, "section");
      // selected (50) and selectedUserAccount (51) sort next to each other, so their ids are
      // consecutive.
      brNames.put(50, "selected");
      brNames.put(51, "selectedUserAccount");
      brNames.put(52, "status");
      brNames.put(53, "subTitle");
      brNames.put(54, "tarotCardStatus");
      brNames.put(55, "time");
      brNames.put(56, "title");
      brNames.put(57, "titleColor");
      brNames.put(58, "update");
      brNames.put(59, "url");
      brNames.put(60, "user");
      brNames.put(61, "view");
      // Id 62, vm.
      brNames.put(62, "vm");
      // 63 is the highest id, so convertBrIdToString(63) gives voted and any larger id gives null.
      brNames.put(63, "voted");
    }
  }
}
