/*
 * Shows keyword strings in a RecyclerView and, when a row is tapped, asks the hosting
 * RewardGroupSearchActivity to search for that keyword as a hot keyword. Each view holder passes
 * its clicks, with its adapter position, to onKeywordClick, which looks up the keyword in items at
 * that moment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.ui.RewardGroupSearchActivity;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

public class InviteKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = Logger2.tagFor(InviteKeywordAdapter.class);
    public Context context;

    /**
     * Starts empty so that no rows show before setItems; it must not be null, because getItemCount
     * calls size on it.
     */
    public List<String> items = new ArrayList<>();

    public InviteKeywordAdapter(Context context) {
        this.context = context;
    }

    /**
     * If context is not that activity, or the position no longer indexes items, the exception is
     * caught and only logged.
     */
    private void onKeywordClick(View view, int position) {
        try {
            ((RewardGroupSearchActivity) context).search(items.get(position), RewardGroupSearchActivity.SEARCH_CATEGORY_HOT_KEYWORD);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    public void setItems(List<String> items) {
        // Keeps the caller's list rather than a copy, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ((KeywordViewHolder) viewHolder).keywordView
                .setText(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_keyword_item, parent, false);

        final OnKeywordClickListener clickListener = (viewIn, position) -> onKeywordClick(viewIn, position);

        return new KeywordViewHolder(view, clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView keywordView;
        public OnKeywordClickListener listener;

        public KeywordViewHolder(View itemView, OnKeywordClickListener listener) {
            super(itemView);

            keywordView = itemView.findViewById(R.id.tv_keyword);

            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time; after a removal it can be NO_POSITION (-1),
            // which items.get rejects and onKeywordClick logs.
            listener.onClick(v, getAdapterPosition());
        }
    }

    public interface OnKeywordClickListener {
        void onClick(View view, int position);
    }
}
