/*
 * Shows a full-screen pager of tutorial images whose URLs and background colors come from
 * AppConfigStore2. onRefreshStart turns the two string arrays into a TutorialPagerAdapter, which
 * inflates one page per image URL, paints its background from the matching color and loads the
 * image with Glide. onCreate hides the action bar and finishes the activity if refreshing the
 * content throws.
 */
package com.quatavo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.braroto.moves.R;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityInAppTutorialBinding;
import unnamed.AppConfigStore2;
import unnamed.AbstractListItemInAppTutorialBinding;
import unnamed.Logger2;

public class InAppTutorialActivity extends BaseActivity {

    public final static String TAG = Logger2.makeTag(InAppTutorialActivity.class);

    public ActivityInAppTutorialBinding binding;
    public TutorialPagerAdapter adapter;

    /**
     * The page count follows imageUrls alone; backgroundColors may be shorter, longer or empty.
     */
    public static class TutorialPagerAdapter extends PagerAdapter {
        public List<String> imageUrls;
        public List<String> backgroundColors;

        public TutorialPagerAdapter(List<String> imageUrls, List<String> backgroundColors) {
            this.imageUrls = imageUrls;
            this.backgroundColors = backgroundColors;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        // Positions outside the color list fall back to the last color.
        public final int getBackgroundColor(int position) {
            if (backgroundColors != null && backgroundColors.size() > 0) {
                // Example: with three colors, position 5 uses index 2. A null or empty list
                // returns 0, a fully transparent color. A string Color.parseColor can't read
                // throws here, outside the Glide try block.
                int index = position >= backgroundColors.size() || position < 0 ? backgroundColors.size() - 1 : position;
                return Color.parseColor(backgroundColors.get(index));
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, the object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();

            // Inflating with attachToRoot true puts the page in the container at once; destroyItem
            // removes that same root view.
            AbstractListItemInAppTutorialBinding binding = AbstractListItemInAppTutorialBinding.inflate(LayoutInflater.from(context), container, true);
            binding.backgroundView.setBackgroundColor(getBackgroundColor(position));

            // If starting the Glide load throws, the error is logged and the page keeps only its
            // background color.
            try {
                Glide.with(context)
                        .load(imageUrls.get(position))
                        .into(binding.inAppTutorialImageView);
            } catch (Exception e) {
                Logger2.d(InAppTutorialActivity.TAG, "error=%s", e.getMessage());
            }

            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        String[] urls = AppConfigStore2.getTutorial();
        String[] color = AppConfigStore2.getTutorialBackgrounds();

        // Arrays.asList wraps each array, so a null array from the store throws a
        // NullPointerException here.
        adapter = new TutorialPagerAdapter(Arrays.asList(urls), Arrays.asList(color));
        binding.viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_in_app_tutorial, null, false);
        setContentView(binding.getRoot());

        hideActionBar();

        // Any exception from refreshContent is logged and the activity finishes.
        try {
            refreshContent();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            finish();
        }
    }
}
