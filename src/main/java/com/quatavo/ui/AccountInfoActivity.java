/*
 * Shows an account-management menu as a vertical RecyclerView and routes taps on its rows.
 * onCreate reads the logout flag into loggedIn, onRefreshStart wires MenuAdapter to the recycler
 * view, and each onResume rebuilds the rows through buildMenuItems and hands them to the adapter.
 * A row tap comes back through ItemClickListener to onMenuClick. onMenuClick picks an action from
 * the last path segment of the row's URI: password recovery, withdrawal awaiting a result, a
 * logout confirmation dialog, or a deep link for anything else. The withdrawal result returns
 * through onActivityResult under the same request code, 9999.
 */
package com.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.auth.ui.find.account.FindPasswordOrIdActivity;
import com.braroto.auth.ui.withdraw.AuthWithdrawActivity;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.DeepLinkHandler;
import unnamed.DialogStyle;
import unnamed.ListItemAccountInfoBinding;
import unnamed.Logger2;
import unnamed.MovesAppHelper;
import unnamed.ToastUtils;
import kotlin.Unit;
import unnamed.UserStore;

public class AccountInfoActivity extends BaseActivity {
  public static final String TAG3 = Logger2.makeTag(AccountInfoActivity.class);

  public MenuAdapter adapter;
  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;

  /**
   * Set only in loadLoggedInState; buildMenuItems reads it to decide whether the logout row
   * appears.
   */
  public boolean loggedIn;
  public Disposable disposable;

  /**
   * Positive action of the logout dialog; returns null where a Kotlin Unit is expected by the
   * dialog callback. Each step runs in order inside one try, so an exception is only logged and
   * skips the steps after it, e.g. a throw in the ad reset means application.onLogout never runs.
   */
  private Unit logout() {
    try {
      // logging
      AnalyticsHelper.trackEvent("btn_logout", pageName);

      ToastUtils.showToast(currentActivity, R.string.logout_success);
      AppPrefs.setLastedNickname(AppPrefs.getUserId());
      AdManager.getInstance().reset();
      application.onLogout(this);
    } catch (Exception e) {
      Logger2.d(TAG3, "error=%s", e.getMessage());
    }

    return null;
  }


  @Override
  public void onRefreshStart() {
    setTitle("계정관리");
    recyclerView = rootView.findViewById(R.id.manage_account_recycler_view);
    adapter = new MenuAdapter(getApplicationContext(), this::onMenuClick);
    layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Builds a two-button confirm dialog and sets only its positive action, which runs logout. Any
   * failure while building or showing it is logged and reported to Crashlytics.
   */
  public void showLogoutDialog() {
    try {
      Attributes attributes = Attributes.Companion.create();
      attributes.setButtonType(DialogStyle.TWO);
      attributes.setTitleTextRes(R.string.dialog_logout_title);
      attributes.setBodyTextRes(R.string.dialog_logout_message);
      attributes.setSecondaryButtonTextRes(R.string.btn_cancel);
      attributes.setPrimaryButtonTextRes(R.string.btn_ok);

      final NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
      dialog.setPositiveAction(this::logout);
      dialog.showIn(this, "logout");
    } catch (Exception e) {
      Logger2.d(TAG3, "error=%s", e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if(resultCode == RESULT_OK && requestCode == 9999 && data != null) {
      if(data.getBooleanExtra("extra_withdraw", false)) {
        // toast
        ToastUtils.showToast(this, R.string.user_out_text);

        MainApplication.getInstance().onSessionStart();
        UserStore.INSTANCE.clear();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.v7_activity_manage_account);

    // loggedIn must be set before rows are built, since buildMenuItems reads it.
    loadLoggedInState();
    refreshContent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds the menu on every resume, so the email row's warning follows the current UserStore
    // state.
    onDataLoaded();
  }

  @Override
  public void onStartLoad() {

  }

  @Override
  public void onRefreshData() {

  }

  public void onMenuClick(MenuItem2 item) {
    try {
      Uri uri = item.uri;

      // logging
      AnalyticsHelper.trackEvent("view_list", pageName, "uri", uri.toString());

      String section = uri.getLastPathSegment();
      if(section.equalsIgnoreCase("forgot_password")) {
        Intent intent = new Intent(this, FindPasswordOrIdActivity.class);
        intent.putExtras(MovesAppHelper.INSTANCE.createRegisterExtras());
        startActivity(intent);
      } else if(section.equalsIgnoreCase("withdraw")) {
        Intent intent = new Intent(this, AuthWithdrawActivity.class);
        startActivityForResult(intent, 9999);
      } else if(section.equalsIgnoreCase("logout")) {
        showLogoutDialog();
      } else {
        DeepLinkHandler.openUri(currentActivity, uri);
      }
    } catch (Exception e) {
      Logger2.d(TAG3, "error=%s", e.getMessage());
    }
  }

  /**
   * Rows come in fixed order: profile, email, password change, recovery, logout when loggedIn,
   * then withdraw, so five or six rows. The email row carries a warning only when the email is
   * unverified and the login is not social; a verified user gets an empty message.
   */
  public final ArrayList<MenuItem2> buildMenuItems() {
    ArrayList<MenuItem2> items = new ArrayList<>();

    // 내정보
    items.add(new MenuItem2("내정보", "", "csld://more/manage_account/my_profile"));
    // 이메일 관리
    final UserStore userInfo = UserStore.INSTANCE;
    String message = "";
    if (!userInfo.getEmailAuth() && !userInfo.isSocialLogin()) {
      message = "인증이 필요합니다!";
    }
    items.add(new MenuItem2("이메일 관리", message, "csld://more/manage_account/email"));
    // 비밀번호 변경
    items.add(new MenuItem2("비밀번호 변경", "", "csld://more/manage_account/change_password"));
    // 비밀번호/아이디 찾기
    items.add(new MenuItem2("비밀번호/아이디 찾기", "", "csld://more/manage_account/forgot_password"));
    if(loggedIn) {
      // 로그아웃
      items.add(new MenuItem2("로그아웃", "", "csld://more/manage_account/logout"));
    }
    // 회원탈퇴
    items.add(new MenuItem2("회원탈퇴", "", "csld://more/manage_account/withdraw"));

    return items;
  }

  public final void loadLoggedInState() {
    // Logout row visibility follows this app config flag, not a session check, and is read only
    // once, from onCreate.
    loggedIn = AppConfigStore2.isLogoutEnabled();
  }

  @Override
  public void onDataLoaded() {
    adapter.setItems(buildMenuItems());
  }

  /**
   * Holder for view type 0, which shows a group title.
   */
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleLabel;

    public HeaderViewHolder(View itemView) {
      super(itemView);

      titleLabel = (TextView)itemView.findViewById(R.id.default_header_titleLabel);
    }
  }

  /**
   * Holder for view type 1; every row makes its indicator view visible when the holder is created.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public ListItemAccountInfoBinding binding;

    public ItemViewHolder(View itemView) {
      super(itemView);

      // views
      binding = DataBindingUtil.bind(itemView);
      binding.indicatorView.setVisibility(View.VISIBLE);
    }

    public ListItemAccountInfoBinding getBinding() {
      return binding;
    }
  }

  public static class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final ItemClickListener<MenuItem2> listener;
    public ArrayList<MenuItem2> items = new ArrayList<>();

    public MenuAdapter(Context context, ItemClickListener<MenuItem2> listener) {
      this.context = context;
      this.listener = listener;
    }

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setItems(ArrayList<MenuItem2> items) {
      this.items = items;
      this.notifyDataSetChanged();
    }

    public int getItemCount() {
      return items.size();
    }

    /**
     * Returns 1 (item row) when title is null or empty, otherwise 0 (header). MenuItem2's
     * constructor never sets title, so every row from buildMenuItems is type 1.
     */
    public int getItemViewType(int position) {
      MenuItem2 item = items.get(position);
      if(TextUtils.isEmpty(item.title)) {
        return 1;
      }

      return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      RecyclerView.ViewHolder holder;
      View view;
      if(viewType == 0) {
        view = LayoutInflater.from(context).inflate(R.layout.v7_list_item_default_header, viewGroup, false);
        holder = new HeaderViewHolder(view);
      } else {
        view = LayoutInflater.from(context).inflate(R.layout.list_item_account_info, viewGroup, false);
        holder = new ItemViewHolder(view);
      }

      return holder;
    }

    /**
     * Headers get the title. Item rows get label and message, plus a click listener that looks up
     * the item at this position when tapped and passes it to listener.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      MenuItem2 item = items.get(position);

      if(holder instanceof HeaderViewHolder) {
        HeaderViewHolder header = (HeaderViewHolder)holder;
        header.titleLabel.setText(item.title);
      } else if(holder instanceof ItemViewHolder) {
        ItemViewHolder item_holder = (ItemViewHolder)holder;
        ListItemAccountInfoBinding binding = item_holder.getBinding();

        // bind data
        binding.labelText.setText(item.label);
        binding.messageText.setText(item.message);

        // set event listeners
        binding.getRoot().setOnClickListener(view -> {
          onItemClick(position, view);
        });
      }
    }

    private void onItemClick(int position, View view) {
      listener.onItemClick(items.get(position));
    }
  }

  /**
   * The uri string is parsed once in the constructor; title stays null unless assigned afterwards.
   */
  public static class MenuItem2 {
    public String label;   // text label to be shown
    public String title;   // text title group
    public String message; // additional text
    public Uri uri;      // uri link

    public MenuItem2(String label, String message, String uri) {
      this.label = label;
      this.message = message;
      this.uri = Uri.parse(uri);
    }
  }

  public interface ItemClickListener<T> {
    void onItemClick(T item);
  }
}
