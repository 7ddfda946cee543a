/*
 * Search screen for reward groups. The user types a keyword, taps a hot keyword, or arrives with a
 * keyword in the intent, and the activity queries GET_REWARD_GROUP_SEARCH and lists matching
 * groups with hash tag rows mixed in. requestSearch builds the query from the shared fields
 * keyword, page, sortType, searchCategory and timestamp; the success callback parses the reply,
 * interleaveItems merges hash tags and groups into SearchItem rows, and those rows go to both
 * resultAdapter and the items field. resetSearch must run before a fresh first-page query, while
 * the scroll listener raises page and sets loadingMore to append later pages. Views in the binding
 * switch between a hot keyword panel, a result panel with a sort footer, and a no-result panel.
 */
package com.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.EndlessRecyclerScrollListener;
import unnamed.HashTag;
import unnamed.InviteKeywordAdapter;
import unnamed.Logger2;
import unnamed.RewardGroup;
import unnamed.SearchActivityBinding;
import unnamed.SearchItem;
import unnamed.SearchResultAdapter;
import unnamed.ToastUtils;
import unnamed.ToolbarHelper;
import unnamed.AnalyticsHelper;

public class RewardGroupSearchActivity extends BaseActivity {
    public static String TAG = Logger2.tagOf(RewardGroupSearchActivity.class);
    public SearchActivityBinding binding = null;
    /**
     * Sort codes sent as the "sort" query value. sortType holds one of them; it starts on member
     * count, and an Enter search sets it back to member count.
     */
    public int sortCreatedAt = 1;
    public int sortMemberCount = 2;
    public int sortType = sortMemberCount;
    public RecyclerView hotKeywordView = null;
    public RecyclerView resultView = null;
    public EditText searchInput = null;
    public Animation fadeInAnimation = null;
    public SearchResultAdapter resultAdapter;
    public EndlessRecyclerScrollListener scrollListener;
    /**
     * loading guards the Enter key and loadingMore guards paging. Each is cleared only in the
     * request callbacks, so a new Enter search or page load waits until the previous reply or
     * error arrives.
     */
    public boolean loading = false;
    public boolean loadingMore = false;
    /**
     * page starts at 1 for each search. resetSearch sets timestamp in Unix seconds, and it is sent
     * unchanged with every page of that search.
     */
    public int page = 1;
    public long timestamp = 0;
    /**
     * hashTagInterval comes from the server's hash_tag_list_term and sets the spacing of hash tag
     * rows. hashTags and groups hold only the latest response, while items holds every row shown
     * so far.
     */
    public int hashTagInterval = 0;
    public List<HashTag> hashTags = null;
    public List<RewardGroup> groups = null;
    public List<SearchItem> items = new ArrayList<>();
    public List<String> hotKeywords = new ArrayList<>();
    /**
     * searchCategory is sent with each request. An intent may set it to another SEARCH_CATEGORY_*
     * value, and an Enter search forces it back to free.
     */
    public String keyword = "";
    public String searchCategory = SEARCH_CATEGORY_FREE;
    public InviteKeywordAdapter hotKeywordAdapter = null;
    /**
     * Intent extra keys read in onCreate; searchHashTag sends EXTRA_SEARCH_CATEGORY and
     * EXTRA_KEYWORD when it opens a new instance of this screen.
     */
    public static String SEARCH_CATEGORY_FREE = "free";
    public static String SEARCH_CATEGORY_HOT_KEYWORD = "hot_keyword";
    public static String SEARCH_CATEGORY_HASH_TAG_LINK = "hash_tag_link";
    public static String EXTRA_KEYWORD_LIST = "keyword_list";
    public static String EXTRA_SEARCH_CATEGORY = "search_category";
    public static String EXTRA_KEYWORD = "keyword";

    public View.OnKeyListener keyListener;
    public View.OnFocusChangeListener focusListener;
    public TextWatcher textWatcher;
    public View.OnClickListener clearClickListener;
    public View.OnClickListener sortClickListener;

    /**
     * Builds the listeners once, and onRefreshData attaches them after onRefreshStart has looked
     * up searchInput and the other views.
     */
    public RewardGroupSearchActivity() {
        keyListener = (view, keyCode, keyEvent) -> onSearchKeyPressed(view, keyCode, keyEvent);
        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    // The start icon and hot keyword panel change only while the field is empty:
                    // gaining focus hides them and losing focus shows them again.
                    if (hasFocus && getSearchInput().getText().length() == 0) {
                        getBinding().emptyStateBinding.startIcon.setVisibility(View.GONE);
                        getBinding().searchBarBinding.container.setVisibility(View.GONE);
                    } else if (!hasFocus && getSearchInput().getText().length() == 0) {
                        getBinding().emptyStateBinding.startIcon.setVisibility(View.VISIBLE);
                        getBinding().searchBarBinding.container.setVisibility(View.VISIBLE);
                    } 
                } catch (Exception ex) {
                    Logger2.log(TAG, "error=%s", ex.getMessage());
                }
            }
        };
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // The end icon clears the field, so it is shown only while the field holds
                    // text.
                    if (getSearchInput().getText().length() > 0) {
                        getBinding().emptyStateBinding.endIcon.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyStateBinding.endIcon.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    Logger2.log(TAG, "error=%s", ex.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        clearClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clearing returns to the hot keyword panel. The result footer, no-result
                    // panel and scroll-to-top button are hidden, and then the keyboard is closed.
                    getSearchInput().setText(null);

                    getBinding().footerBinding.container.setVisibility(View.GONE);
                    getBinding().itemBinding.container.setVisibility(View.GONE);
                    getBinding().searchBarBinding.container.setVisibility(View.VISIBLE);
                    getBinding().floatingButton.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) RewardGroupSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow needs a window token, so when nothing has focus a
                    // new View is created to call getWindowToken on.
                    View v = RewardGroupSearchActivity.this.getCurrentFocus();
                    if (v == null) {
                        v = new View(getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {
                    Logger2.log(TAG, "error=%s", ex.getMessage());
                }
            }
        };
        sortClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // The sort button stays selected while the popup is open, and the dismiss
                    // listener clears it.
                    getBinding().footerBinding.sortButton.setSelected(true);

                    PopupMenu popupMenu = new PopupMenu(getApplicationContext(), view);
                    getMenuInflater().inflate(R.menu.menu_sort, popupMenu.getMenu());
                    popupMenu.show();

                    popupMenu.setOnDismissListener(menu -> onSortMenuDismissed(menu));
                    popupMenu.setOnMenuItemClickListener(menuItem -> onSortItemSelected(menuItem));

                } catch (Exception ex) {
                    Logger2.log(TAG, "error=%s", ex.getMessage());
                }
            }

            private void onSortMenuDismissed(PopupMenu menu) {
                getBinding().footerBinding.sortButton.setSelected(false);
            }

            // Choosing the sort already in use only updates the label and logs the event. A
            // different sort clears the results and reloads from page 1 with the new code.
            // Returning false reports the click as not consumed.
            private boolean onSortItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();

                if (id == R.id.created_at) {
                    AnalyticsHelper.trackEvent("btn_sort", pageName, "sort_type", "created_at");

                    getBinding().footerBinding.sortText.setText(getResources().getString(R.string.search_result_sort_created_at));

                    if (getSortType() != getSortCreatedAt()) {
                        // resetSearch has to run before requestSearch so the new query starts at
                        // page 1 with a fresh timestamp and empty lists.
                        resetSearch();

                        setSortType(getSortCreatedAt());

                        requestSearch();
                    }
                } else if (id == R.id.member_count) {
                    AnalyticsHelper.trackEvent("btn_sort", pageName, "sort_type", "member_count");

                    getBinding().footerBinding.sortText.setText(getResources().getString(R.string.search_result_sort_member_count));

                    if (getSortType() != getSortMemberCount()) {
                        resetSearch();

                        setSortType(getSortMemberCount());

                        requestSearch();
                    }
                }
                return false;
            }
        };
    }

    /**
     * Clears the lists in place, resets page and loadingMore, and ends by stamping a new timestamp
     * in seconds. hashTags and groups stay null until the first response, hence the null checks.
     */
    public final void resetSearch() {
        if (hashTags != null) {
            hashTags.clear();
        }

        if (groups != null) {
            groups.clear();
        }

        if (items != null) {
            items.clear();
        }

        timestamp = 0;
        page = 1;
        loadingMore = false;
        timestamp = System.currentTimeMillis() / 1000;
    }

    /**
     * Enter starts a free-text search from the field text, sorted by member count. Other keys and
     * key-up events return false so the field still handles them.
     */
    private boolean onSearchKeyPressed(View view, int keyCode, KeyEvent keyEvent) {
        try {
            // loading is set on Enter and cleared when the response arrives, so repeated Enter
            // presses send one request until then.
            if (!loading && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        loading = true;

                        resetSearch();

                        // The keyword is read after resetSearch, and requestSearch sends it as
                        // typed, even when it is empty.
                        keyword = searchInput.getText().toString();
                        sortType = sortMemberCount;
                        searchCategory = SEARCH_CATEGORY_FREE;

                        requestSearch();

                        AnalyticsHelper.trackEvent("search_keyword", pageName, "search_category", searchCategory, "keyword", keyword);

                        return true;
                }
            }
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
        }
        return false;
    }

    private void onTopClick(View view) {
        AnalyticsHelper.trackEvent("btn_top", pageName);

        if(resultView != null) {
            // Animates back to the first row; resultView is null until onRefreshStart has run.
            resultView.smoothScrollToPosition(0);
        }
    }

    /**
     * Builds the query from the current fields. Page and sort are sent as strings and timestamp as
     * a long, and nickname_key carries the user id passed through CryptoUtils.encrypt.
     */
    public void requestSearch() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("sort", String.valueOf(sortType));
        params.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
        params.put("search_category", searchCategory);
        params.put("timestamp", timestamp);
        requestSearchResults(params);
    }

    /**
     * Sets keyword and category and queries with the current page, timestamp and sort without
     * resetting them, so a caller that wants a fresh first page calls resetSearch first.
     */
    public void search(String keyword, String searchCategory) {
        this.keyword = keyword;
        this.searchCategory = searchCategory;
        requestSearch();
    }

    /**
     * Shows the spinner and sends the query. The callbacks hide it, clear loading, and either
     * append a page to the shown rows or replace them.
     */
    public void requestSearchResults(Map<String, Object> params) {
        ApiEndpoint.showSpinner(RewardGroupSearchActivity.this);

        ApiEndpoint.GET_REWARD_GROUP_SEARCH.requestString(RewardGroupSearchActivity.this, params, new ApiEndpoint.Callback2<String>() {
            @Override
            public void onSuccess(ApiEndpoint api, String result) {
                try {
                    ApiEndpoint.hideSpinner();

                    loading = false;

                    List<SearchItem> items = new ArrayList<>();

                    // When paging, the new list starts as a copy of the shown rows without the
                    // trailing load-more row that onLoadMore added, and interleaveItems appends
                    // the new page after them.
                    if (isLoadingMore()) {
                        items.addAll(getItems());

                        // Drop the trailing load-more row
                        resultAdapter.notifyItemRemoved(items.size() - 1);
                        items.remove(items.size() - 1);
                    }

                    // An empty field is filled with the searched keyword, which covers searches
                    // started from an intent.
                    if (getSearchInput().getText().length() == 0) {
                        getSearchInput().setText(getKeyword());
                    }

                    // The result panel is shown before parsing, so it stays visible even if
                    // parsing fails.
                    getBinding().footerBinding.container.setVisibility(View.VISIBLE);
                    getBinding().floatingButton.setVisibility(View.VISIBLE);

                    getBinding().searchBarBinding.container.setVisibility(View.GONE);
                    getBinding().itemBinding.container.setVisibility(View.GONE);
                    getBinding().emptyStateBinding.startIcon.setVisibility(View.GONE);

                    getBinding().footerBinding.keywordText.setText(String.format(getResources().getString(R.string.reward_group_search_keyword), getKeyword()));

                    JSONObject response = new JSONObject(result);
                    JSONObject options = response.getJSONObject("options");
                    // Any 2xx code counts as success: 200 / 100 is 2 and goes on, while 404 / 100
                    // is 4 and takes the error branch.
                    if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                        JSONObject body = response.getJSONArray("body").getJSONObject(0);
                        JSONArray jsonHashTagList = body.getJSONArray("hash_tag_list");
                        Gson gson = GsonUtils.gson;
                        setHashTags(gson.fromJson(jsonHashTagList.toString(), TypeToken.getParameterized(List.class, HashTag.class).getType()));

                        JSONArray jsonGroupList = body.getJSONArray("reward_group_list");
                        setGroups(gson.fromJson(jsonGroupList.toString(), TypeToken.getParameterized(List.class, RewardGroup.class).getType()));

                        setHashTagInterval(body.getInt("hash_tag_list_term"));

                        // The no-result panel is used only for the first page; an empty later page
                        // just adds no rows. The early return skips the final loadingMore reset,
                        // which is already false in this case.
                        if (!isLoadingMore()) {
                            if (getHashTags().size() == 0 && getGroups().size() == 0) {
                                getBinding().floatingButton.setVisibility(View.GONE);
                                getBinding().footerBinding.container.setVisibility(View.GONE);
                                getBinding().itemBinding.container.setVisibility(View.VISIBLE);
                                getBinding().itemBinding.keywordText.setText(getKeyword());

                                return;
                            }
                        }

                        // The adapter gets the full list, and items is refilled from it so that
                        // onLoadMore counts the same rows the adapter shows.
                        items = interleaveItems(items);
                        resultAdapter.setItems(items);

                        getItems().clear();
                        getItems().addAll(items);

                        // result_exist looks only at groups, so a page that holds only hash tags
                        // is logged as "no".
                        AnalyticsHelper.trackEvent("show_search_result", pageName, "result_exist", getGroups().size() == 0 ? "no" : "yes");
                    } else {
                        // On a non-2xx reply the load-more row is removed and the first error's
                        // message is shown. Error code 1022 instead shows a fixed message, stores
                        // the reward group feature as unavailable in AppPrefs and closes the
                        // screen. An error without a "code" shows nothing.
                        dropLoadMoreRow();
                        JSONArray errors = response.getJSONArray("errors");
                        if (errors.length() > 0) {
                            JSONObject error = errors.getJSONObject(0);
                            if (error.has("code")) {
                                int code = error.getInt("code");
                                if (code != 1022) {
                                    ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), error.getString("message"));
                                } else {
                                    ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), "일시적인 오류로 이용 할 수 없습니다.");
                                    AppPrefs.setRewardGroupAvailable(false);

                                    RewardGroupSearchActivity.this.finish();
                                }
                            }
                        }
                    }

                    loadingMore = false;

                } catch (Exception ex) {
                    // Any parse or view failure lands here. loading was already cleared at the top
                    // of the try, so only the load-more row and loadingMore need resetting before
                    // the fixed toast.
                    ApiEndpoint.hideSpinner();

                    dropLoadMoreRow();
                    loadingMore = false;

                    ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), "서버와의 통신에 실패했습니다.");

                    Logger2.log(TAG, "error=%s", ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                // Only a pending page load needs cleanup on a network error: the adapter is told
                // the last row is gone, and then dropLoadMoreRow takes it off items.
                ApiEndpoint.hideSpinner();
                loading = false;
                if (isLoadingMore()) {
                    resultAdapter.notifyItemRemoved(getItems().size() - 1);
                    dropLoadMoreRow();
                }
                loadingMore = false;
            }
        });
    }

    public final void setActionBarTitle() {
        try {
            setTitle(getResources().getString(R.string.reward_group_search_action_bar_title));
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
        }
    }

    /**
     * Opens the group detail screen with the id in the "group_id" extra.
     */
    public void openRewardGroupInfo(int groupId) {
        try {
            Intent intent = new Intent(this, RewardGroupInfoActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Opens another instance of this screen for a tapped hash tag. Its onCreate reads both extras
     * and starts the search at once.
     */
    public void searchHashTag(String keyword) {
        try {
            Intent intent = new Intent(this, RewardGroupSearchActivity.class);
            intent.putExtra(EXTRA_SEARCH_CATEGORY, SEARCH_CATEGORY_HASH_TAG_LINK);
            intent.putExtra(EXTRA_KEYWORD, keyword);
            startActivity(intent);
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Loads hot keywords from GET_REWARD_GROUP_MAIN with no params. On a 2xx reply the strings in
     * body.hot_keywords replace hotKeywords and go to the keyword adapter; otherwise the first
     * error's message is shown.
     */
    public final void loadHotKeywords() {
        try {
            ApiEndpoint.showSpinner(RewardGroupSearchActivity.this);

            ApiEndpoint.GET_REWARD_GROUP_MAIN.requestString(RewardGroupSearchActivity.this, null, new ApiEndpoint.Callback2<String>() {
                @Override
                public void onError(ApiEndpoint api, VolleyError error) {
                    ApiEndpoint.hideSpinner();

                    ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), "서버와의 통신에 실패했습니다.");
                }

                @Override
                public void onSuccess(ApiEndpoint api, String result) {
                    try {
                        ApiEndpoint.hideSpinner();

                        JSONObject response = new JSONObject(result);
                        JSONObject options = response.getJSONObject("options");

                        if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                            JSONArray hotKeywords = response.getJSONObject("body").getJSONArray("hot_keywords");

                            // A new list replaces the old one rather than clearing it, and the
                            // adapter is then given the new list.
                            setHotKeywords(new ArrayList<>());
                            for (int i = 0; i < hotKeywords.length(); i++) {
                                getHotKeywords().add(hotKeywords.getString(i));
                            }
                            getHotKeywordAdapter().setItems(getHotKeywords());
                        } else {
                            JSONArray errors = response.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject error = errors.getJSONObject(0);
                                if (error.has("code")) {
                                    int code = error.getInt("code");
                                    ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), error.getString("message"));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ApiEndpoint.hideSpinner();

                        ToastUtils.show(RewardGroupSearchActivity.this.getApplicationContext(), "서버와의 통신에 실패했습니다.");

                        Logger2.log(TAG, "error=%s", ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Appends the latest groups and hashTags to the given rows as SearchItems and returns that
     * same list. It needs groups and hashTags non-null and hashTagInterval above zero. A zero
     * interval makes the modulo throw, which is caught and logged, and the list is returned with
     * only the rows added before the throw.
     */
    public final List<SearchItem> interleaveItems(List<SearchItem> items) {
        try {
            // When paging, drop new entries that match the ones already in the list
            if (loadingMore) {
                // Shown rows and the new lists are walked in step. Example: shown group ids 7, 8
                // and new ids 7, 9. Row 7 matches new[0], so 7 is removed and groupIndex stays 0.
                // Row 8 is compared with 9, does not match, and groupIndex becomes 1. Only 9 is
                // then appended.
                int groupIndex = 0;

                int tagIndex = 0;

                for (SearchItem item : items) {
                    HashTag tag = item.getHashTag();
                    RewardGroup group = item.getRewardGroup();

                    // Stops once both indices have reached the end of their lists, since nothing
                    // is left to compare.
                    if (groupIndex == groups.size() && tagIndex == hashTags.size()) {
                        break;
                    }

                    switch (item.getType()) {
                        case 1: // group row
                            if (groupIndex < groups.size()) {
                                if (group.getRewardGroupId() == groups.get(groupIndex).getRewardGroupId()) {
                                    groups.remove(groupIndex);

                                    continue;
                                }
                            }
                            groupIndex++;
                            break;
                        case 2: // hash tag row
                            if (tagIndex < hashTags.size()) {
                                if (tag.getName().equals(hashTags.get(tagIndex).getName())) {
                                    hashTags.remove(tagIndex);

                                    continue;
                                }
                            }
                            tagIndex++;
                            break;
                    }
                }
            }

            int groupIndex = 0;
            int tagIndex = 0;

            // A hash tag row goes at every hashTagInterval-th position, groups fill the rest
            while (groupIndex != groups.size() || tagIndex != hashTags.size()) {
                // Example with interval 5, ten groups and three tags on an empty list: the tag
                // test passes at sizes 4 and 9, giving G G G G T G G G G T G G. The position count
                // includes rows already shown, so the spacing carries across pages.
                if ((items.size() + 1) % hashTagInterval == 0 && tagIndex < hashTags.size()) {
                    items.add(new SearchItem(SearchItem.ItemType.HASH_TAG.getValue(), null, hashTags.get(tagIndex)));
                    tagIndex++;
                } else {
                    if (groupIndex < groups.size()) {
                        items.add(new SearchItem(SearchItem.ItemType.GROUP.getValue(), groups.get(groupIndex), null));
                        groupIndex++;
                    } else if (groupIndex == groups.size() && tagIndex != hashTags.size()) {
                        items.add(new SearchItem(SearchItem.ItemType.HASH_TAG.getValue(), null, hashTags.get(tagIndex)));
                        tagIndex++;
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return items;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        try {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
            // 300 ms fade used when the scroll-to-top button reappears after scrolling.
            fadeInAnimation.setDuration(300);

            getBinding().floatingButton.setOnClickListener(view -> onTopClick(view));

            searchInput.setOnKeyListener(keyListener);
            searchInput.setOnFocusChangeListener(focusListener);
            searchInput.addTextChangedListener(textWatcher);

            getBinding().emptyStateBinding.endIcon.setOnClickListener(clearClickListener);
            getBinding().footerBinding.sortText.setOnClickListener(sortClickListener);
            getBinding().footerBinding.sortButton.setOnClickListener(sortClickListener);

            if (hotKeywords.size() == 0) {
                loadHotKeywords();
            }

        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        try {
            setActionBarTitle();

            searchInput = getBinding().emptyStateBinding.inputField;
            hotKeywordView = getBinding().searchBarBinding.keywordList;
            resultView = getBinding().footerBinding.resultList;

            ToolbarHelper helper = new ToolbarHelper();
            helper.setText(getResources().getString(R.string.search_result_sort_member_count));

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(RewardGroupSearchActivity.this, RecyclerView.VERTICAL, false);
            getBinding().searchBarBinding.keywordList.setLayoutManager(layoutManager);
            if (hotKeywordAdapter == null) {
                hotKeywordAdapter = new InviteKeywordAdapter(RewardGroupSearchActivity.this);

                getBinding().searchBarBinding.keywordList.setAdapter(hotKeywordAdapter);
                hotKeywordAdapter.setItems(hotKeywords);
            }

            layoutManager = new LinearLayoutManager(RewardGroupSearchActivity.this, RecyclerView.VERTICAL, false);
            resultView.setLayoutManager(layoutManager);
            scrollListener = new EndlessRecyclerScrollListener((LinearLayoutManager) layoutManager) {
                // The page parameter here hides the field of the same name. The request is sent
                // for one above the value the listener passes in.
                @Override
                public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                    try {
                        // Paging starts only once at least 20 rows are shown and no page request
                        // is pending. setLoadingMore(true) blocks repeats until the response
                        // clears it.
                        if (!isLoadingMore() && getItems().size() >= 20) {
                            setPage(page + 1);

                            setLoadingMore(true);

                            // A LOAD_MORE row is added and announced before the request, and the
                            // success or error callback removes it.
                            SearchItem loadMoreItem = new SearchItem(SearchItem.ItemType.LOAD_MORE.getValue(), null, null);
                            getItems().add(loadMoreItem);
                            resultAdapter.notifyItemInserted(getItems().size() - 1);

                            requestSearch();
                        }
                    } catch (Exception ex) {
                        Logger2.log(TAG, "error=%s", ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }

                @Override
                public void onScrollStateChanged(final RecyclerView view, final int scrollState) {
                    try {
                        switch (scrollState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                if (getBinding().floatingButton.getVisibility() != View.VISIBLE) {
                                    getBinding().floatingButton.setVisibility(View.VISIBLE);
                                    getBinding().floatingButton.startAnimation(getFadeInAnimation());
                                }
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                getBinding().floatingButton.setVisibility(View.INVISIBLE);
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                if (getBinding().floatingButton.getVisibility() != View.VISIBLE) {
                                    getBinding().floatingButton.setVisibility(View.VISIBLE);
                                    getBinding().floatingButton.startAnimation(getFadeInAnimation());
                                }
                                break;
                        }

                        super.onScrollStateChanged(view, scrollState);
                    } catch (Exception ex) {
                        Logger2.log(TAG, "error=%s", ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            };
            resultView.addOnScrollListener(scrollListener);

            resultAdapter = new SearchResultAdapter(this);
            resultView.setAdapter(resultAdapter);
        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SearchActivityBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        showOverLockScreen();

        refreshContent();

        try {
            Intent intent = getIntent();
            // A non-empty keyword list extra replaces hotKeywords, so onRefreshData, once it sees
            // the list non-empty, skips loadHotKeywords.
            if (intent.hasExtra(EXTRA_KEYWORD_LIST)) {
                String[] hotKeywords = intent.getStringArrayExtra(EXTRA_KEYWORD_LIST);
                if (hotKeywords.length > 0) {
                    this.hotKeywords = new ArrayList<>(Arrays.asList(hotKeywords));
                }
            }

            if (intent.hasExtra(EXTRA_SEARCH_CATEGORY)) {
                String category = intent.getStringExtra(EXTRA_SEARCH_CATEGORY);
                if (!TextUtils.isEmpty(category)) {
                    this.searchCategory = category;
                }
            }

            // A non-empty keyword extra starts a first-page search at once. It uses the category
            // read above, or free when none was given.
            if (intent.hasExtra(EXTRA_KEYWORD)) {
                String keyword = intent.getStringExtra(EXTRA_KEYWORD);
                if (!TextUtils.isEmpty(keyword)) {
                    this.keyword = keyword;
                    resetSearch();
                    requestSearch();
                }
            }

        } catch (Exception ex) {
            Logger2.log(TAG, "error=%s", ex.getMessage());
        }
    }

    private boolean isLoadingMore() {
        return loadingMore;
    }

    private void setLoadingMore(boolean more) {
        this.loadingMore = more;
    }

    private List<SearchItem> getItems() {
        return items;
    }

    private List<String> getHotKeywords() {
        return hotKeywords;
    }

    private void setHotKeywords(List<String> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }

    private InviteKeywordAdapter getHotKeywordAdapter() {
        return hotKeywordAdapter;
    }

    private String getKeyword() {
        return keyword;
    }

    private Animation getFadeInAnimation() {
        return fadeInAnimation;
    }

    private SearchActivityBinding getBinding() {
        return binding;
    }

    /**
     * Removes the last row from items only when it is a LOAD_MORE row, so a call with no pending
     * page load, or a second call, leaves the rows unchanged. It does not notify the adapter,
     * which is why onError calls notifyItemRemoved itself.
     */
    private void dropLoadMoreRow() {
        List<SearchItem> rows = getItems();
        if (!rows.isEmpty() && rows.get(rows.size() - 1).getType() == SearchItem.ItemType.LOAD_MORE.getValue()) {
            rows.remove(rows.size() - 1);
        }
    }

    private List<RewardGroup> getGroups() {
        return groups;
    }

    private void setGroups(List<RewardGroup> groups) {
        this.groups = groups;
    }

    private int getSortCreatedAt() {
        return sortCreatedAt;
    }

    private int getSortMemberCount() {
        return sortMemberCount;
    }

    private int getSortType() {
        return sortType;
    }

    private void setSortType(int type) {
        this.sortType = type;
    }

    private List<HashTag> getHashTags() {
        return hashTags;
    }

    private void setHashTags(List<HashTag> hashTags) {
        this.hashTags = hashTags;
    }

    /**
     * Set from each successful response and read by interleaveItems as the spacing between hash
     * tag rows.
     */
    private void setHashTagInterval(int interval) {
        this.hashTagInterval = interval;
    }

    private EditText getSearchInput() {
        return searchInput;
    }

    /**
     * Called only from onLoadMore; resetSearch sets page back to 1.
     */
    private void setPage(int page) {
        this.page = page;
    }
}
