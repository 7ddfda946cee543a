/*
 * Shows an instruction screen made of images stacked vertically. Their URLs are read once from
 * AppConfigStore2 when the content is set up, then handed to an adapter that loads each row's
 * image with Glide. The layout is inflated through data binding, so the list is reached as
 * binding.recyclerView.
 */
package com.quatavo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Logger2;
import unnamed.AppConfigStore2;
import unnamed.ActivityComboPurchaseInstructionBinding;

public class ComboPurchaseInstruction extends BaseActivity {

    public ActivityComboPurchaseInstructionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the binding root then becomes the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_combo_purchase_instruction, null, false);
        setContentView(binding.getRoot());
        refreshContent();
        // Action bar mode and title are set after refreshContent runs.
        setActionBarMode(2);
        setTitleRes(R.string.combo_pay_instruction);
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the application context, which it uses both to inflate rows and as
        // Glide's load context.
        InstructionAdapter adapter = new InstructionAdapter(getApplicationContext());
        binding.recyclerView.setAdapter(adapter);

        // URLs are set once per content setup; each call to addUrls appends to what the adapter
        // already holds.
        adapter.setUrls(AppConfigStore2.getComboPurchaseInstructionImageUrls());
    }

    public static class InstructionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.instruction_image_view);
        }
    }

    public class InstructionAdapter extends RecyclerView.Adapter<InstructionViewHolder> {

        public ArrayList<String> urls = new ArrayList<>();
        public final Context context;

        public InstructionAdapter(Context context) {
            this.context = context;
        }

        public void setUrls(String[] urls) {
            // Copies the array into a new ArrayList before passing it to addUrls.
            addUrls(new ArrayList<>(Arrays.asList(urls)));
        }

        public void addUrls(ArrayList<String> urls) {
            // A null or empty list is ignored, and no change is notified.
            if (urls == null || urls.size() == 0) {
                return;
            }
            this.urls.addAll(urls);
            // The inserted range is reported from position 0 over the list's full size, e.g. three
            // URLs into an empty list report positions 0 to 2.
            notifyItemRangeInserted(0, this.urls.size());
        }

        @Override
        public void onBindViewHolder(InstructionViewHolder instructionViewHolder, int position) {
            // Exceptions thrown while starting the load are only logged, leaving the row's image
            // as it was.
            try {
                Glide.with(context)
                        .load(urls.get(position))
                        .fitCenter()
                        .into(instructionViewHolder.imageView);
            } catch (Exception e) {
                Logger2.d(TAG, "error=%s", e.getMessage());
            }
        }

        @Override
        public InstructionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.holder_combo_purchase_instruction, viewGroup, false);
            return new InstructionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
