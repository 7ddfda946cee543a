/*
 * Shows the CPE offerwall as three lists (joinable, in progress, ended) inside a TabHost that is
 * switched by custom buttons rather than its own tab widget. fetchItems pulls one item list from
 * the server, sorts it by event_status into three JSON arrays, parses those into Ad lists, records
 * completed ids, then pushes the lists into three AdAdapter instances. selectTab highlights the
 * chosen button, switches the TabHost page and reloads, so every tab change refetches the whole
 * list. The buttons, TabHost, adapters and empty view must be looked up in onRefreshStart before
 * selectTab or fetchItems run, since both use them without null checks. The hosting
 * OfferwallListActivity supplies a tab to show on resume and an ad id that is opened once after
 * the next successful fetch.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.moves.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdMediaCache;
import unnamed.ApiEndpoint;
import unnamed.ApiServer;
import unnamed.AppPrefs;
import unnamed.AnalyticsHelper;
import unnamed.AdManager;
import unnamed.DeviceIdProvider;
import unnamed.Logger2;
import unnamed.RecyclerViewAdapter;
import unnamed.ToastUtils;

public class OfferwallCpeTabFragment extends BaseFragment {
    public static final String TAG9 = Logger2.makeTag(OfferwallCpeTabFragment.class);

    /**
     * Each value doubles as the TabHost page index, the position of its button in the button
     * container, and the event_status code the server sends for that list.
     */
    public enum TabType {
        UNKNOWN(-1),
        POSSIBLE_LIST(0),
        PROGRESS_LIST(1),
        END_LIST(2);

        int value;

        TabType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants; -1 or any code outside 0 to 2 returns UNKNOWN, which
         * callers treat as "no tab requested".
         */
        public static TabType fromValue(int value) {
            for (TabType tabType : TabType.values()) {
                if (tabType.getValue() == value) {
                    return tabType;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    public View rootView;
    public RecyclerView possibleRecyclerView, progressRecyclerView, endRecyclerView;
    public AdAdapter possibleAdapter, progressAdapter, endAdapter;
    /**
     * Ad ids whose item had event_complete == 1 in the last response; null until the first
     * successful fetch and rebuilt on each one.
     */
    public List<Integer> completedIds;
    public List<Ad> possibleAds = new ArrayList(), progressAds = new ArrayList(), endAds = new ArrayList();
    public LinearLayout emptyView;

    public TabHost tabHost;
    public OfferwallListActivity offerwallListActivity;

    public TabType currentTab;
    public View possibleButton, progressButton, endButton;
    /**
     * Shared by all three tab buttons; each button carries its TabType as its view tag, set in
     * setupTabButton.
     */
    public View.OnClickListener tabClickListener = this::onTabClick;

    /**
     * The tag cast relies on setupTabButton having tagged the clicked view with a TabType.
     */
    private void onTabClick(View view) {
        TabType tabType = (TabType) view.getTag();
        AnalyticsHelper.trackEvent(
                "tab_click",
                pageName,
                "tab_id", tabType.getValue()
        );

        selectTab(tabType);
    }

    /**
     * Empties all three lists and adapters and hides the tab pages, so a reload starts from a
     * blank screen until fetchItems reports a result.
     */
    public final void clearAdLists() {
        if (possibleAds != null) {
            possibleAds.clear();
            possibleAdapter.setItems(possibleAds);
        }
        if (progressAds != null) {
            progressAds.clear();
            progressAdapter.setItems(progressAds);
        }
        if (endAds != null) {
            endAds.clear();
            endAdapter.setItems(endAds);
        }
        // Only a non-empty result in fetchItems makes the pages visible again; if the current tab
        // comes back empty they stay hidden and only the empty message shows.
        tabHost.getTabContentView().setVisibility(View.GONE);
    }

    /**
     * Parses the JSON array into ads, then drops every ad that AdManager says cannot be shown.
     * Null entries are skipped rather than removed, so they stay in the list. If filtering throws
     * partway, the list is returned with only the removals made so far.
     */
    public final List<Ad> parseAds(JSONArray jsonArray) {
        List<Ad> adList = Ad.parseList(jsonArray.toString(), null);
        try {
            Iterator<Ad> iterator = adList.iterator();
            while (iterator.hasNext()) {
                Ad ad = iterator.next();

                if (ad == null) continue;
                if (!AdManager.getInstance().canShow(ad)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            Logger2.d(TAG9, "error=%s", e.getMessage());
        }
        return adList;
    }

    /**
     * Searches the lists in order: joinable, then in progress, then ended. A joinable match opens
     * the ad screen with the Ad attached; a match in the other two opens the participation info
     * page. An id found nowhere does nothing.
     */
    public final void openAdById(int adId) {
        for (final Ad ad: possibleAds) {
            if (ad.getAdId() == adId) {
                Intent intent = new Intent(getActivity(), OfferwallActivity.class);
                intent.putExtra("advertisement_object", ad);
                startActivity(intent);
                return;
            }
        }
        for (final Ad ad: progressAds) {
            if (ad.getAdId() == adId) {
                openParticipateInfo(ad);
                return;
            }
        }
        for (final Ad ad: endAds) {
            if (ad.getAdId() == adId) {
                openParticipateInfo(ad);
                break;
            }
        }
    }

    /**
     * Opens the web view on the ad's participation history page, titled with the ad title.
     */
    public void openParticipateInfo(final Ad ad) {
        Intent intent = new Intent(activity, QuatavoWebViewActivity.class);
        intent.putExtra("theme", "has_left_back_button");
        intent.putExtra("ACTION_BAR_TITLE", ad.getTitleWithoutTag());
        String url = "";
        try {
            // Builds base URL + encoded path + ad id + query. For a path of "event/info" and ad id
            // 42 this gives .../event/info/42?nickname=...&device_id=...&type=history;
            // appendEncodedPath keeps the path's slashes as they are, while the id goes through
            // appendPath.
            final String endpoint = ad.getAdTypeOption().getString("event_participate_info_path");
            if (!endpoint.isEmpty()) {
                Uri.Builder uriBuilder = Uri.parse(ApiServer.MAIN_LOGIC.getBaseUrl()).buildUpon()
                        .appendEncodedPath(endpoint)
                        .appendPath(String.valueOf(ad.getAdId()))
                        .appendQueryParameter("nickname", AppPrefs.getUserId())
                        .appendQueryParameter("device_id", DeviceIdProvider.getDeviceId(activity))
                        .appendQueryParameter("type", "history");
                url = uriBuilder.toString();
            }
        } catch (Exception e) {
            Logger2.d(TAG9, "error=%s", e.getMessage());
        }
        // If the option key is missing, the path is empty or building fails, the web view still
        // opens, with an empty url.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The clear runs first so stale rows and the pages are hidden while the spinner shows and the
     * request is in flight.
     */
    public void reload() {
        clearAdLists();
        fetchItems();
    }

    /**
     * Returns early when the tab is already selected, so repeated clicks on the same button do not
     * refetch.
     */
    public final void selectTab(TabType tabType) {

        if (currentTab == tabType) {
            return;
        }

        currentTab = tabType;
        // A TabType value is used directly as an index, so UNKNOWN (-1) must never reach here;
        // onResume filters it out.
        int index = tabType.getValue();

        selectTabIndex(index);

        // Resets every button to gray with no check mark, then marks only the child at the tab's
        // index; this assumes the container's children are ordered like the enum values.
        RelativeLayout btnContainer = rootView.findViewById(R.id.view_button_container);
        for (int i = 0; i < btnContainer.getChildCount(); i++) {
            View btnGroup = btnContainer.getChildAt(i);
            TextView txtTitle = btnGroup.findViewById(R.id.txt_title);
            ImageView ivCheckView = btnGroup.findViewById(R.id.iv_check);
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray500));
            ivCheckView.setVisibility(View.GONE);
        }
        TextView txtTitle = btnContainer.getChildAt(index).findViewById(R.id.txt_title);
        ImageView ivCheckView = btnContainer.getChildAt(index).findViewById(R.id.iv_check);
        txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black100));
        ivCheckView.setVisibility(View.VISIBLE);

        // A tab change always refetches the full list from the server, not just the chosen tab's
        // items.
        reload();
    }


    public void fetchItems() {
        ApiEndpoint.showSpinner(getActivity());
        // The spinner is hidden on both the error and the success path, including when the success
        // handler throws.
        ApiEndpoint.GET_OFFER_WALL_CPE_ITEMS.request(getActivity(), null,
                new ApiEndpoint.ResponseListener<String>() {
                    @Override
                    public void onError(ApiEndpoint apiEndpoint, VolleyError error) {
                        ApiEndpoint.hideSpinner();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(error);
                            ToastUtils.show(
                                    getActivity(),
                                    "서버와 통신에 실패했습니다. 잠시후 다시 시도해주시기 바랍니다"
                            );
                        } catch (Exception e) {
                            Logger2.d(TAG9, "error=%s", e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiEndpoint apiEndpoint, String response) {
                        try {
                            // completedIds is replaced before parsing, so ids from a previous
                            // response never carry over.
                            completedIds = new ArrayList<>();
                            JSONArray possibleList = new JSONArray();
                            JSONArray progressList = new JSONArray();
                            JSONArray endList = new JSONArray();
                            // A null response leaves all three arrays empty, which leads to the
                            // empty message for the current tab.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray list = jsonObject.getJSONArray("body");
                                    // Sort items into the tabs by their event status
                                    for (int idx = 0; idx < list.length(); idx++) {
                                        JSONObject itemJson = list.getJSONObject(idx);
                                        int eventStatus = itemJson.getInt("event_status");
                                        if (eventStatus == TabType.POSSIBLE_LIST.getValue()) {
                                            possibleList.put(itemJson);
                                        } else if (eventStatus == TabType.PROGRESS_LIST.getValue()) {
                                            progressList.put(itemJson);
                                        } else {
                                            endList.put(itemJson);
                                        }

                                        if (itemJson.getInt("event_complete") == 1) {
                                            completedIds.add(itemJson.getInt("id"));
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.d(TAG9, "error=%s", e.getMessage());
                                }
                            }
                            // Only the joinable list is filtered through AdManager; in-progress
                            // and ended ads are shown even if canShow would reject them.
                            possibleAds = parseAds(possibleList);
                            progressAds = Ad.parseList(progressList.toString(), null);
                            endAds = Ad.parseList(endList.toString(), null);
                            // Only the current tab is checked; for example, with the in-progress
                            // tab open and two ended items, the empty message still shows if there
                            // are no in-progress items.
                            if (currentTab == TabType.POSSIBLE_LIST && possibleAds.size() == 0) {
                                showEmptyMessage("참여 가능한 미션이 없습니다.");
                            } else if (currentTab == TabType.PROGRESS_LIST && progressAds.size() == 0) {
                                showEmptyMessage("참여 중인 미션이 없습니다.");
                            } else if (currentTab == TabType.END_LIST && endAds.size() == 0) {
                                showEmptyMessage("종료된 미션이 없습니다.");
                            } else {
                                emptyView.setVisibility(View.GONE);
                                tabHost.getTabContentView().setVisibility(View.VISIBLE);
                            }
                            // The requested ad id is consumed once: it is reset to -1 whether or
                            // not it matched an ad, so later reloads do not reopen it.
                            int adId = offerwallListActivity.getCpeAdId();
                            if (adId != -1) openAdById(adId);
                            offerwallListActivity.setCpeAdId(-1);
                            updateAdapters();
                            ApiEndpoint.hideSpinner();
                        } catch (Exception e) {
                            Logger2.d(TAG9, "error=%s", e.getMessage());
                            ApiEndpoint.hideSpinner();
                        }
                    }
                }
        );
    }

    /**
     * Pushes the latest lists into the adapters; called after the empty-state choice so a failure
     * here cannot block the spinner from hiding.
     */
    public void updateAdapters() {
        try {
            possibleAdapter.setItems(possibleAds);
            progressAdapter.setItems(progressAds);
            endAdapter.setItems(endAds);
        } catch (Exception e) {
            Logger2.d(TAG9, "error=%s", e.getMessage());
        }
    }


    /**
     * The tag set here is what onTabClick reads back to decide which tab was chosen.
     */
    public final void setupTabButton(View view, TabType tabType, int titleResId) {
        TextView title = view.findViewById(R.id.txt_title);
        title.setText(titleResId);
        view.setTag(tabType);
    }

    /**
     * Tabs are tagged "0", "1" and "2" from the enum value and must be added in that order so that
     * setCurrentTab(index) lands on the matching page. The indicator is a bare LinearLayout, so
     * switching happens through the custom buttons.
     */
    public final void addTab(int fragmentResId, TabType tabType) {
        try {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(Integer.toString(tabType.getValue()))
                    .setIndicator(new LinearLayout(getActivity()))
                    .setContent(fragmentResId);

            tabHost.addTab(tabSpec);
        } catch (Exception e) {
            Logger2.d(TAG9, "error=%s", e.getMessage());
        }
    }

    public final void selectTabIndex(int idx) {
        tabHost.setCurrentTab(idx);
    }

    /**
     * One adapter class serves all three lists; its rows vary by currentTab and completedIds, not
     * by which adapter holds them.
     */
    public class AdAdapter extends RecyclerViewAdapter {
        public int itemLayout;

        public AdAdapter(int layout) {
            super();
            itemLayout = layout;
        }

        /**
         * Replaces the whole contents and redraws every row.
         */
        public void setItems(List<Ad> ads) {
            clearItems();
            addAllAt(0, ads, 0);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder<?> createViewHolder(int viewType) {
            return new AdViewHolder(this, itemLayout);
        }

        public class AdViewHolder extends ViewHolder<Ad> {
            public ImageView iconView, typeView;
            public TextView titleView;
            public TextView rewardView;
            public TextView endDateView;
            public LinearLayout completeStatusLayout;
            public LinearLayout endStatusLayout;

            public AdViewHolder(RecyclerViewAdapter adapter, int itemLayout) {
                super(adapter, itemLayout);


                completeStatusLayout = itemView.findViewById(R.id.layout_comple_status);
                endStatusLayout = itemView.findViewById(R.id.layout_end_status);

                iconView = itemView.findViewById(R.id.iv_icon);
                titleView = itemView.findViewById(R.id.tv_title);

                endDateView = itemView.findViewById(R.id.tv_end_date);

                typeView = itemView.findViewById(R.id.iv_type);
                rewardView = itemView.findViewById(R.id.tv_reward);
            }

            /**
             * Branches on currentTab, not on the adapter, so it assumes the clicked row belongs to
             * the visible tab's list. Joinable rows open the ad screen; rows in the other tabs
             * open the participation info page.
             */
            private void onItemClicked(final Ad ad, View view) {
                AnalyticsHelper.trackEvent(
                        "view_list",
                        pageName,
                        "row", getAdapterPosition(),
                        "title", ad.getTitle(),
                        "ad_id", ad.getAdId(),
                        "ad_type", ad.getAdType(),
                        "sub_tab", currentTab.getValue()
                );
                if (currentTab == TabType.POSSIBLE_LIST) {
                    Intent intent = new Intent(activity, OfferwallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("advertisement_object", ad);
                    startActivity(intent);
                    return;
                }

                openParticipateInfo(ad);
            }

            @Override
            public void bind(final Ad item, int position) {
                super.bind(item, position);

                // The listener is set again on every bind so a recycled row always opens the ad it
                // currently shows.
                itemView.setOnClickListener(view -> this.onItemClicked(item, view));

                titleView.setText(item.getTitleWithoutTag());

                rewardView.setText(String.valueOf(item.getReward()));
                String endDate = null;
                try {
                    // A missing event_end_date key or a parse failure is caught and leaves endDate
                    // null; an empty string shows the "end date to be announced" text instead.
                    final String dateStr = item.getAdTypeOption().getString("event_end_date");
                    if (!dateStr.isEmpty()) {
                        SimpleDateFormat _dateFormatYearMonthDate = new SimpleDateFormat("yyyy-mm-dd");
                        SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy.mm.dd");
                        endDate = String.format("%s까지", _dateFormat.format(_dateFormatYearMonthDate.parse(dateStr)));
                    } else {
                        endDate = "종료기간 미정(추후 공지)";
                    }
                } catch (Exception e) {
                    Logger2.d(TAG9, "error=%s", e.getMessage());
                }
                endDateView.setText(endDate);
                // Groups the reward in threes, for example 1234567 becomes "1,234,567",
                // overwriting the plain value set above.
                DecimalFormat formatter = new DecimalFormat("###,###,###");
                final String result = formatter.format(item.getReward());
                rewardView.setText(result);

                try {
                    Glide.with(getActivity())
                            .load(AdMediaCache.getThumbnailUrl(item.getAdId()))
                            .placeholder(R.drawable.img_placeholder)
                            .into(iconView);
                } catch (Exception e) {
                    Logger2.d(TAG9, "error=%s", e.getMessage());
                }
                // Both badges are cleared first because rows are recycled. A completed id takes
                // precedence, so a completed item on the ended tab shows only the completed badge.
                completeStatusLayout.setVisibility(View.GONE);
                endStatusLayout.setVisibility(View.GONE);
                if (completedIds.contains(item.getAdId())) {
                    this.completeStatusLayout.setVisibility(View.VISIBLE);
                } else if (currentTab == TabType.END_LIST) {
                    this.endStatusLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Leaves the tab pages as they are; during a reload they are already hidden by clearAdLists.
     */
    public final void showEmptyMessage(String msg) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            TextView desc = emptyView.findViewById(R.id.tv_no_item);
            desc.setText(msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_tap_offerwall, container, false);
        // Casts the host without checking, so this fragment only works inside
        // OfferwallListActivity.
        offerwallListActivity = ((OfferwallListActivity) getActivity());

        // Runs before selectTab because selectTab and the fetch it triggers use the TabHost,
        // buttons, adapters and empty view without null checks.
        refresh();

        selectTab(TabType.POSSIBLE_LIST);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the lists. If the activity requests a different tab, selectTab
        // reloads a second time. Unmatched values map to UNKNOWN and select no tab.
        reload();

        // The host is re-read on each resume, and its tab request is not cleared here, so the same
        // tab is applied on every resume.
        offerwallListActivity = ((OfferwallListActivity) getActivity());
        int cpeTabType = offerwallListActivity.getCpeTabType();
        if (TabType.fromValue(cpeTabType) != TabType.UNKNOWN) {
            selectTab(TabType.fromValue(cpeTabType));
        }
    }

    /**
     * Runs after onRefreshStart has found the three buttons; click handling is only enabled once
     * the tabs and adapters exist.
     */
    @Override
    public void onRefreshEnd() {
        possibleButton.setOnClickListener(tabClickListener);
        progressButton.setOnClickListener(tabClickListener);
        endButton.setOnClickListener(tabClickListener);
    }

    @Override
    public void onRefreshStart() {
        // Each tab button is a view group containing txt_title and iv_check, the same children
        // selectTab restyles.
        possibleButton = rootView.findViewById(R.id.btn_possible);
        progressButton = rootView.findViewById(R.id.btn_progress);
        endButton = rootView.findViewById(R.id.btn_end);

        setupTabButton(possibleButton, TabType.POSSIBLE_LIST, R.string.offerwall_list_cpe_btn_possible);
        setupTabButton(progressButton, TabType.PROGRESS_LIST, R.string.offerwall_list_cpe_btn_progress);
        setupTabButton(endButton, TabType.END_LIST, R.string.offerwall_list_cpe_btn_end);

        tabHost = rootView.findViewById(R.id.view_tab_host);
        // setup() must run before addTab when the TabHost comes from a layout rather than a
        // TabActivity.
        tabHost.setup();

        addTab(R.id.view_offerwall_cpe_possible_list, TabType.POSSIBLE_LIST);
        addTab(R.id.view_offerwall_cpe_progress_list, TabType.PROGRESS_LIST);
        addTab(R.id.view_offerwall_cpe_end_list, TabType.END_LIST);

        // Each tab page has its own child with id recycler_view, so the page view is looked up
        // first to reach the right list.
        possibleRecyclerView = rootView.findViewById(R.id.view_offerwall_cpe_possible_list)
                .findViewById(R.id.recycler_view);
        possibleAdapter = new AdAdapter(R.layout.list_cpe_item_offerall);
        possibleRecyclerView.setAdapter(possibleAdapter);

        progressRecyclerView = rootView.findViewById(R.id.view_offerwall_cpe_progress_list)
                .findViewById(R.id.recycler_view);
        progressAdapter = new AdAdapter(R.layout.list_cpe_item_offerall);
        progressRecyclerView.setAdapter(progressAdapter);

        endRecyclerView = rootView.findViewById(R.id.view_offerwall_cpe_end_list)
                .findViewById(R.id.recycler_view);
        endAdapter = new AdAdapter(R.layout.list_cpe_item_offerall);
        endRecyclerView.setAdapter(endAdapter);

        emptyView = rootView.findViewById(R.id.view_empty);
    }
}
