/*
 * Lists the lock screen animation auto-play choices and stores the one tapped. The labels come
 * from a string array. The stored choice is a 1-based type kept in NetworkStateHelper, so row i
 * stands for type i + 1. A tap on a row passes its type to applyAutoPlayType, which ignores the
 * current value, or else stores the new one, rebinds the list and shows a toast naming the choice.
 */
package com.braroto.quatavo.lockscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.ui.BaseActivity;
import com.braroto.moves.R;

import unnamed.NetworkStateHelper;
import unnamed.ToastUtils;

public class LockScreenAnimationSettingActivity extends BaseActivity {
    public String[] autoPlayTypes;
    public RecyclerView recyclerView;
    public AutoPlayAdapter adapter;

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        // The list and its adapter are created here, so onStartLoad and onDataLoaded depend on
        // this step having run first.
        setTitleRes(R.string.lockscreen_animation_settings_title);

        autoPlayTypes = getResources().getStringArray(R.array.lockscreen_animation_auto_play_types);
        recyclerView = (RecyclerView) findViewById(R.id.view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new AutoPlayAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * For example, a tap on row 0 passes type 1. If 1 is already stored, nothing happens.
     * Otherwise it is saved, the checkmarks are rebound and the toast uses autoPlayTypes[0].
     */
    public final void applyAutoPlayType(int type) {
        NetworkStateHelper helper = NetworkStateHelper.INSTANCE;
        if (type == helper.getNetworkType()) {
            return;
        }

        helper.setNetworkType(type);

        onDataLoaded();
        ToastUtils.showToast(
                this,
                String.format(getResources().getString(R.string.lockscreen_animation_settings_done)
                        , autoPlayTypes[type - 1])
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this screen show over the lock screen, which it can be opened from.
        showOverLockScreen();

        setContentView(R.layout.v7_activity_lockscreen_animation_setting);

        refreshContent();
    }

    @Override
    public void onStartLoad() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onDataLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public class AutoPlayAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(LockScreenAnimationSettingActivity.this);
            return new ItemViewHolder(inflater.inflate(R.layout.renew_list_item_caddon_settings, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.nameView.setText(autoPlayTypes[position]);

            // The stored type is 1-based, so subtracting one gives the row index to check. Exactly
            // one row is checked, or none if the stored type is outside the list.
            int selected = NetworkStateHelper.INSTANCE.getNetworkType() - 1;
            holder.checkBox.setChecked(position == selected);
            holder.nameView.setSelected(position == selected);
            // types are 1-based
            holder.position = position + 1;
        }

        @Override
        public int getItemCount() {
            return autoPlayTypes.length;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
        /**
         * Holds the 1-based type of the bound row, not its adapter position. It is set in
         * onBindViewHolder.
         */
        public int position;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.lbl_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.chk_checkbox);
            itemView.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        private void onItemClick(View view) {
            applyAutoPlayType(position);
        }
    }
}
