/*
 * Shows one reward group's cash-out history as a paged list with running totals. The group id
 * comes from an intent extra, and without it no request is made. loadHistory posts the encrypted
 * user id, the encrypted group id and the current page token. On success it updates the cumulative
 * and balance texts, stores the next token and appends parsed rows to HistoryAdapter. A scroll
 * listener calls loadHistory again once the last row is fully visible. The loading and noMorePages
 * flags stop duplicate requests and requests past the last page.
 */
package com.quatavo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.braroto.moves.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityRewardGroupCashOutHistoryBinding;
import unnamed.ApiEndpoint;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.Logger2;
import unnamed.ToastUtils;

/**
 * 그룹 리워드의 현금교환 내역을 보여준다.
 */
public class RewardGroupCashOutHistoryActivity extends BaseActivity
{
	public ActivityRewardGroupCashOutHistoryBinding binding;
	
	/**
	 * Key under which the launching intent passes the group id, spelled as shown.
	 */
	public static String EXTRA_REWARD_GROUP_ID = "extra_param_reward_gropu_id";
    /**
     * -1 means no group was given, and loadHistory then does nothing.
     */
    public int rewardGroupId = -1;
    /**
     * Null on the first request, so page_token is sent as null. Later it holds the server's last
     * token.
     */
    public String nextPageToken = null;
    /**
     * Set once the server returns a null next_page_token, and never cleared.
     */
    public boolean noMorePages = false;
    /**
     * True while a request is in flight, so repeated scroll events do not send a second one.
     */
    private boolean loading = false;
    
	/**
	 * 리스트 어댑터
	 */
	public HistoryAdapter       adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = ActivityRewardGroupCashOutHistoryBinding.inflate(getLayoutInflater(), null, false);
		setContentView(binding.getRoot());
		if (getIntent().hasExtra(EXTRA_REWARD_GROUP_ID))
		{
		    rewardGroupId = getIntent().getIntExtra(EXTRA_REWARD_GROUP_ID, -1);
		}
		showOverLockScreen();
		// refreshContent goes first so the adapter made in onRefreshStart exists before the
		// response adds rows to it.
		refreshContent();
        loadHistory();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	
	@Override
    public void onRefreshData()
    {
        super.onRefreshData();
        // The listener is added again each time onRefreshData runs.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 마지막 항목까지 보이면 다음 페이지를 불러온다.
                if (recyclerView.getAdapter().getItemCount() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1)
                {
                    // With 10 rows, the last fully visible position reaching 9 triggers this.
                    // loadHistory's guards drop the repeat calls while a page is loading.
                    loadHistory();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    
	@Override
	public void onRefreshStart()
	{
		super.onRefreshStart();
        // The title is set from a fixed Korean string rather than a resource.
        setTitle("현금교환 내역");
        
		// 교환 내역 어댑터
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// A fresh, empty adapter is created here, so rows loaded earlier are not carried over.
		adapter = new HistoryAdapter();
		binding.recyclerView.setAdapter(adapter);
	}

	// 목록을 표시한다.
	public final void showListView()
	{
		// Visibility changes are guarded, and a failure is only logged.
		try
		{	
			binding.emptyText.setVisibility(View.GONE);
			binding.emptyImage.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.VISIBLE);
            binding.summaryDivider.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			Logger2.logFormat(TAG, "error=%s", e.getMessage());
		}
	}

	public final void loadHistory() {
        if (rewardGroupId == -1)
        {
            return;
        }
        
        if (noMorePages || loading)
        {
            return;
        }
        
        Map<String, Object> params = new HashMap<>();
		// The user id and group id are sent encrypted. The page token is sent as is, and may be
		// null.
		params.put("nickname_key", CryptoUtils.encryptParam(AppPrefs.getUserId()));
		params.put("reward_group_id_key", CryptoUtils.encryptParam(String.valueOf(rewardGroupId)));
		params.put("page_token", nextPageToken);
		
		// Both callbacks clear this flag, so a failed request does not block later pages.
		loading = true;
		ApiEndpoint.showSpinner(this);
		ApiEndpoint.POST_REWARD_GROUP_CASH_OUT_HISTORY.requestString(this, params,
                new ApiEndpoint.Callback2<String>() {
                    @Override
                    public void onError(ApiEndpoint endpoint, VolleyError error) {
                        loading = false;
                        ApiEndpoint.hideSpinner();

                        ToastUtils.showToast(getApplicationContext(),
                                "서버와의 통신에 실패했습니다.");
                    }

                    @Override
                    public void onSuccess(ApiEndpoint endpoint, String response) {
                        // The flag is cleared before parsing, so a parse exception still lets the
                        // next scroll retry.
                        loading = false;
                        try
                        {
                            ApiEndpoint.hideSpinner();

                            JSONObject json = new JSONObject(response);
                            JSONObject options = json.getJSONObject("options");
                            // Integer division picks out any 2xx status. For example, 201 / 100 is
                            // 2 and passes, while 404 / 100 is 4 and goes to the errors branch.
                            if (options.has("status_code") && options.getInt("status_code") / 100 == 2)
                            {
                                JSONArray bodyArray = json.getJSONArray("body");
                                // Only the first element of body is read.
                                if (bodyArray.length() > 0)
                                {
                                    JSONObject body = bodyArray.getJSONObject(0);
                                    if (body.has("reward_group"))
                                    {
                                        JSONObject rewardGroup = body.getJSONObject("reward_group");
                                        if (rewardGroup.has("cumulative_money"))
                                        {
                                            // %,3d groups thousands with a minimum width of 3. For
                                            // example, 1234567 becomes "1,234,567" and 5 becomes "
                                            // 5", using the default locale's separator.
                                            binding.cumulativeText.setText(String.format("%,3d", rewardGroup.getInt("cumulative_money")));
                                        }
                                        if (rewardGroup.has("balance"))
                                        {
                                            binding.balanceText.setText(String.format("%,3d", rewardGroup.getInt("balance")));
                                        }
                                    }
                                    // If the key is absent, the token stays unchanged. An explicit
                                    // null ends paging.
                                    if (body.has("next_page_token"))
                                    {
                                        if (body.isNull("next_page_token"))
                                        {
                                            noMorePages = true;
                                        }
                                        else
                                        {
                                            nextPageToken = body.getString("next_page_token");
                                        }
                                    }
                                    if (body.has("histories"))
                                    {
                                        JSONArray histories = body.getJSONArray("histories");
                                        for (int i = 0; i < histories.length(); i++)
                                        {
                                            JSONObject history = histories.getJSONObject(i);
                                            HistoryItem historyItem = new HistoryItem();
                                            if (history.has("created_at"))
                                            {
                                                // Expects a timestamp with a numeric zone offset and
                                                // shows only year, month and day. A parse failure
                                                // jumps to the catch, skipping the remaining rows
                                                // and the view refresh.
                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                                                Date d = format.parse(history.getString("created_at"));
                                                historyItem.date = new SimpleDateFormat("yyyy.MM.dd").format(d);
                                            }
                                            if (history.has("reward"))
                                            {
                                                // A row without reward keeps 0, and one without
                                                // created_at has a null date.
                                                historyItem.reward = history.getInt("reward");
                                            }
                                            adapter.addItem(historyItem);
                                        }
                                    }
                                    
                                    // The check uses the whole adapter, so an empty later page
                                    // does not hide rows already shown.
                                    if (adapter.getItemCount() == 0)
                                    {
                                        // 아무것도 없을 때 Empty View
                                        showEmptyView();
                                    }
                                    else
                                    {
                                        showListView();
                                    }
                                    
                                    // Rows are appended without individual notifications, so one
                                    // full refresh is done here after the batch.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            else
                            {
                                // Only the first error is toasted, and only when it has a code. A
                                // response without errors throws and falls to the generic toast.
                                JSONArray errorArray = json.getJSONArray("errors");
                                if (errorArray.length() > 0)
                                {
                                    JSONObject error = errorArray.getJSONObject(0);
                                    if (error.has("code"))
                                    {
                                        int errorCode = error.getInt("code");
                                        String errorMessage = error.getString("message");
                                        ToastUtils.showToast(currentActivity, errorMessage);
                                    }
                                }
                            }
                        }
                        catch (Exception e){
                            // Any parsing or JSON exception gives one generic data-processing
                            // toast and a log line.
                            ToastUtils.showToastRes(currentActivity, R.string.err_data_processing);
                            Logger2.logFormat(TAG, "Exception =%s", e.getMessage());
                        }
                    }
                });
	}
	
	/**
	 * 내역이 없을 때 빈 화면을 표시한다.
	 */
	public final void showEmptyView() 
	{
		try
		{
			binding.emptyText.setVisibility(View.VISIBLE);
			binding.emptyImage.setVisibility(View.VISIBLE);
            binding.summaryLayout.setVisibility(View.GONE);
            binding.summaryDivider.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Logger2.logFormat(TAG, "error=%s", e.getMessage());
		}
	}
	
	
	/**
	 * One row: a formatted date string and a reward amount.
	 */
	public static class HistoryItem
    {
        public String date;
        public int reward;
    }
    
	/**
	 * 교환 내역 목록 어댑터
	 */
	public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>
	{
		/**
		 * Grows with each loaded page and is never cleared.
		 */
		public List<HistoryItem> items = new ArrayList<>();
		
		
		public class HistoryViewHolder extends RecyclerView.ViewHolder
		{
			public TextView                  dateView;
			public TextView                  cashView;
			
			public HistoryViewHolder(View itemView)
			{
				super(itemView);
				dateView = itemView.findViewById(R.id.tv_date);
				cashView = itemView.findViewById(R.id.tv_cash);
			}
		}
		
		@Override
		public void onBindViewHolder(HistoryViewHolder holder, int position)
		{
			HistoryItem item = items.get(position);
			holder.dateView.setText(item.date);
			// The same %,3d format as the summary, so 5000 shows as "5,000".
			holder.cashView.setText(String.format("%,3d", item.reward));
		}

		@Override
		public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Rows are inflated without attaching to the parent, as RecyclerView requires.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_group_cash_out_history_row, parent, false);
			return new HistoryViewHolder(view);
		}

		public void addItem(HistoryItem item)
		{
			// Adds without notifying. The caller must call notifyDataSetChanged after a batch.
			items.add(item);
		}
		
		@Override
		public int getItemCount()
		{
			return items.size();
		}
	}
}
