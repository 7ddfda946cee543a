/*
 * Resolves data binding objects for this module's layouts. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local id. The root view's tag is then
 * checked against the tag string expected for that layout, and the matching binding class is
 * constructed around the view. getLayoutId works the other way, from a tag string to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name
 * through InnerBrLookup. All three tables are static, filled once when their class is initialised,
 * and only read afterwards in the shown code.
 */
package com.braroto.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AuthRegisterBinding;
import unnamed.FragmentDisplayNameBinding;
import unnamed.FragmentPasswordBinding;
import unnamed.TextListHolderBinding2;
import unnamed.RegisterSleepingUserActivityBinding;
import unnamed.JoinIntroBinding2;
import unnamed.AuthRegistrationBinding;
import unnamed.SignUpBinding;
import unnamed.ProfileEditBinding;
import unnamed.AuthInputBinding;
import unnamed.NbtDialogBinding2;
import unnamed.ActivityCheckSleepingUserBinding;
import unnamed.RewardLottieBinding;
import unnamed.FragmentTermsUseBinding;
import unnamed.TextListDialogBinding;
import unnamed.AuthOptionsBinding;
import unnamed.FindPasswordBinding;
import unnamed.LoginActivityBinding;
import unnamed.WithdrawBinding2;
import unnamed.FindAccountBinding2;
import unnamed.UnauthenticatedSignInBinding;
import unnamed.LoadingBindingImpl;
import unnamed.RewardTextBinding;
import unnamed.UserAccountBinding;
import unnamed.LoginBinding;
import unnamed.LoginAnotherWayBottomSheetBinding;
import unnamed.ItemDescriptionBindingImpl;
import unnamed.TextProviderBinding;
import unnamed.SignUpFormBinding;

/**
 * Each layout handled here appears in three places that must be kept in step: a local id constant
 * with its entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out the first makes getDataBinder return null for that layout.
 * Leaving out the last makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are the switch labels in getDataBinder. They must stay distinct and above zero,
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * a layout that is not registered here.
   */
  private static final int LAYOUT_ACTIVITYAUTHREGISTER = 1;

  private static final int LAYOUT_ACTIVITYFINDACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYFINDACCOUNTRESULT = 3;

  private static final int LAYOUT_ACTIVITYFINDPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYSIGNIN = 5;

  private static final int LAYOUT_ACTIVITYSIGNUP = 6;

  private static final int LAYOUT_AUTHEDITTEXTVIEW = 7;

  private static final int LAYOUT_AUTHWITHDRAW = 8;

  private static final int LAYOUT_CHECKSLEEPINGUSERACTIVITY = 9;

  private static final int LAYOUT_FINDPASSWORDORIDACTIVITY = 10;

  private static final int LAYOUT_FRAGMENTDISPLAYNAME = 11;


  private static final int LAYOUT_FRAGMENTPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTSMSAUTH = 14;

  private static final int LAYOUT_FRAGMENTTERMSUSE = 15;

  private static final int LAYOUT_FRAGMENTUNAUTHENTICATEDACCOUNTSIGNINDIALOG = 16;

  private static final int LAYOUT_JOININTRO = 17;



  private static final int LAYOUT_LISTITEMUSERACCOUNTRESULT = 20;

  private static final int LAYOUT_LOGINACTIVITY = 21;

  private static final int LAYOUT_LOGINANOTHERWAYBOTTOMSHEET = 22;

  private static final int LAYOUT_LOTTIEDIALOG = 23;

  private static final int LAYOUT_NBTDIALOG = 24;

  private static final int LAYOUT_REGISTERCOMPLETEDIALOG = 25;

  private static final int LAYOUT_REGISTERSLEEPINGUSERACTIVITY = 26;

  private static final int LAYOUT_REWARDLOTTIEDIALOG = 27;


  private static final int LAYOUT_TEXTLISTDIALOG = 29;

  private static final int LAYOUT_TEXTLISTHOLDER = 30;

  private static final int LAYOUT_VIEWFINDIDDIALOGCUSTOMVIEW = 31;


  private static final int LAYOUT_VIEWLOGINHISTORY = 33;

  /**
   * Keyed by R.layout resource id and valued by the local id constants above; it is written only
   * in the static block below and read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs a layout resource with the local id whose case builds its binding. For
    // example, R.layout.join_intro maps to 17, which selects the LAYOUT_JOININTRO case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_register, LAYOUT_ACTIVITYAUTHREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_account, LAYOUT_ACTIVITYFINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_account_result, LAYOUT_ACTIVITYFINDACCOUNTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_password, LAYOUT_ACTIVITYFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_edit_text_view, LAYOUT_AUTHEDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_withdraw, LAYOUT_AUTHWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_sleeping_user_activity, LAYOUT_CHECKSLEEPINGUSERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_password_or_id_activity, LAYOUT_FINDPASSWORDORIDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_display_name, LAYOUT_FRAGMENTDISPLAYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_auth, LAYOUT_FRAGMENTSMSAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_use, LAYOUT_FRAGMENTTERMSUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unauthenticated_account_sign_in_dialog, LAYOUT_FRAGMENTUNAUTHENTICATEDACCOUNTSIGNINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_intro, LAYOUT_JOININTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_user_account_result, LAYOUT_LISTITEMUSERACCOUNTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_another_way_bottom_sheet, LAYOUT_LOGINANOTHERWAYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottie_dialog, LAYOUT_LOTTIEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nbt_dialog, LAYOUT_NBTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_complete_dialog, LAYOUT_REGISTERCOMPLETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_sleeping_user_activity, LAYOUT_REGISTERSLEEPINGUSERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_lottie_dialog, LAYOUT_REWARDLOTTIEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_list_dialog, LAYOUT_TEXTLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_list_holder, LAYOUT_TEXTLISTHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_find_id_dialog_custom_view, LAYOUT_VIEWFINDIDDIALOGCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_history, LAYOUT_VIEWLOGINHISTORY);
  }

  /**
   * Lists the mappers for the base adapters and the com.braroto.common module, so their layouts and
   * binding ids are resolved next to this module's own. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.braroto.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. If the layout is not in the lookup table, the
   * method returns null without reading the view. For a registered layout, the view's tag must be
   * non-null and equal to that layout's exact tag string, or an exception is thrown. This keeps a
   * view inflated from one layout from being wrapped by another layout's binding class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table yields 0 here, which the test below treats as
    // unregistered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so an unregistered layout returns null even
      // when its view has no tag.
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so any tag type is accepted without a cast,
      // and a non-String tag simply fails to match. Example: the resource id for activity_sign_in
      // gives local id 5, and the tag "layout/activity_sign_in_0" then yields an
      // AuthRegistrationBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTHREGISTER: {
          // The tag literal in each case must match the key for the same layout in
          // InnerLayoutIdLookup. Otherwise getLayoutId and this method disagree about which layout
          // a tag belongs to.
          if ("layout/activity_auth_register_0".equals(tag)) {
            return new AuthRegisterBinding(component, view);
          }
          // A wrong tag throws rather than returning null, so a null result from this method only
          // ever means the layout is not registered here.
          throw new IllegalArgumentException("The tag for activity_auth_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDACCOUNT: {
          if ("layout/activity_find_account_0".equals(tag)) {
            return new SignUpFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDACCOUNTRESULT: {
          if ("layout/activity_find_account_result_0".equals(tag)) {
            return new AuthOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_account_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPASSWORD: {
          if ("layout/activity_find_password_0".equals(tag)) {
            return new FindPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new AuthRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHEDITTEXTVIEW: {
          if ("layout/auth_edit_text_view_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_edit_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHWITHDRAW: {
          if ("layout/auth_withdraw_0".equals(tag)) {
            return new WithdrawBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKSLEEPINGUSERACTIVITY: {
          if ("layout/check_sleeping_user_activity_0".equals(tag)) {
            return new ActivityCheckSleepingUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for check_sleeping_user_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDPASSWORDORIDACTIVITY: {
          if ("layout/find_password_or_id_activity_0".equals(tag)) {
            return new FindAccountBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for find_password_or_id_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPLAYNAME: {
          if ("layout/fragment_display_name_0".equals(tag)) {
            return new FragmentDisplayNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_display_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORD: {
          if ("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSAUTH: {
          if ("layout/fragment_sms_auth_0".equals(tag)) {
            return new AuthInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSUSE: {
          if ("layout/fragment_terms_use_0".equals(tag)) {
            return new FragmentTermsUseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNAUTHENTICATEDACCOUNTSIGNINDIALOG: {
          if ("layout/fragment_unauthenticated_account_sign_in_dialog_0".equals(tag)) {
            return new UnauthenticatedSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unauthenticated_account_sign_in_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_JOININTRO: {
          if ("layout/join_intro_0".equals(tag)) {
            return new JoinIntroBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for join_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUSERACCOUNTRESULT: {
          if ("layout/list_item_user_account_result_0".equals(tag)) {
            return new UserAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_user_account_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINANOTHERWAYBOTTOMSHEET: {
          if ("layout/login_another_way_bottom_sheet_0".equals(tag)) {
            return new LoginAnotherWayBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_another_way_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTIEDIALOG: {
          if ("layout/lottie_dialog_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottie_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NBTDIALOG: {
          if ("layout/nbt_dialog_0".equals(tag)) {
            return new NbtDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for nbt_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERCOMPLETEDIALOG: {
          if ("layout/register_complete_dialog_0".equals(tag)) {
            return new RewardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for register_complete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERSLEEPINGUSERACTIVITY: {
          if ("layout/register_sleeping_user_activity_0".equals(tag)) {
            return new RegisterSleepingUserActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for register_sleeping_user_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDLOTTIEDIALOG: {
          if ("layout/reward_lottie_dialog_0".equals(tag)) {
            return new RewardLottieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_lottie_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLISTDIALOG: {
          if ("layout/text_list_dialog_0".equals(tag)) {
            return new TextListDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLISTHOLDER: {
          if ("layout/text_list_holder_0".equals(tag)) {
            return new TextListHolderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for text_list_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINDIDDIALOGCUSTOMVIEW: {
          if ("layout/view_find_id_dialog_custom_view_0".equals(tag)) {
            return new ItemDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_find_id_dialog_custom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGINHISTORY: {
          if ("layout/view_login_history_0".equals(tag)) {
            return new TextProviderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, because every local id the
    // table holds has a case, and each case either returns a binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. A null tag, or a tag not in
   * InnerLayoutIdLookup, gives 0. For example, "layout/nbt_dialog_0" gives R.layout.nbt_dialog.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers, so the null test has to come before unboxing; unboxing a
    // missing entry would throw a NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view form of getDataBinder. A null or empty array gives null before any lookup. For a
   * registered layout, a null tag on the first view throws. No case here constructs a binding, so
   * every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the variable name for a binding id from InnerBrLookup. For an id it does not hold, it
   * returns null, since SparseArray.get gives null for a missing key. Example: 5 gives "item".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Ten binding variable entries, with ids 0 to 9, filled once when this nested class is first
   * used; in the shown code only convertBrIdToString reads them.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is the "_all" entry, kept apart from the named variables with ids 1 to 9.
      sKeys.put(0, "_all");
      sKeys.put(1, "attributes");
      sKeys.put(2, "authInfo");
      sKeys.put(3, "bottomButtonEnabled");
      sKeys.put(4, "btnType");
      sKeys.put(5, "item");
      sKeys.put(6, "provider");
      sKeys.put(7, "selectedUserAccount");
      sKeys.put(8, "user");
      sKeys.put(9, "view");
    }
  }

  /**
   * Maps a tag string to its R.layout id, the reverse of what INTERNAL_LAYOUT_ID_LOOKUP and the
   * tag literals in getDataBinder do together. It holds the same 28 layouts, and its keys must be
   * spelled exactly as those literals.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key wraps the layout name as layout/ plus the name plus _0, the same form
      // getDataBinder compares the view tag against.
      sKeys.put("layout/activity_auth_register_0", R.layout.activity_auth_register);
      sKeys.put("layout/activity_find_account_0", R.layout.activity_find_account);
      sKeys.put("layout/activity_find_account_result_0", R.layout.activity_find_account_result);
      sKeys.put("layout/activity_find_password_0", R.layout.activity_find_password);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/auth_edit_text_view_0", R.layout.auth_edit_text_view);
      sKeys.put("layout/auth_withdraw_0", R.layout.auth_withdraw);
      sKeys.put("layout/check_sleeping_user_activity_0", R.layout.check_sleeping_user_activity);
      sKeys.put("layout/find_password_or_id_activity_0", R.layout.find_password_or_id_activity);
      sKeys.put("layout/fragment_display_name_0", R.layout.fragment_display_name);
      sKeys.put("layout/fragment_password_0", R.layout.fragment_password);
      sKeys.put("layout/fragment_sms_auth_0", R.layout.fragment_sms_auth);
      sKeys.put("layout/fragment_terms_use_0", R.layout.fragment_terms_use);
      sKeys.put("layout/fragment_unauthenticated_account_sign_in_dialog_0", R.layout.fragment_unauthenticated_account_sign_in_dialog);
      sKeys.put("layout/join_intro_0", R.layout.join_intro);
      sKeys.put("layout/list_item_user_account_result_0", R.layout.list_item_user_account_result);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/login_another_way_bottom_sheet_0", R.layout.login_another_way_bottom_sheet);
      sKeys.put("layout/lottie_dialog_0", R.layout.lottie_dialog);
      sKeys.put("layout/nbt_dialog_0", R.layout.nbt_dialog);
      sKeys.put("layout/register_complete_dialog_0", R.layout.register_complete_dialog);
      sKeys.put("layout/register_sleeping_user_activity_0", R.layout.register_sleeping_user_activity);
      sKeys.put("layout/reward_lottie_dialog_0", R.layout.reward_lottie_dialog);
      sKeys.put("layout/text_list_dialog_0", R.layout.text_list_dialog);
      sKeys.put("layout/text_list_holder_0", R.layout.text_list_holder);
      sKeys.put("layout/view_find_id_dialog_custom_view_0", R.layout.view_find_id_dialog_custom_view);
      sKeys.put("layout/view_login_history_0", R.layout.view_login_history);
    }
  }
}
