/*
 * Maps fourteen views of the puzzle-pick layout into slots 1 to 14 and hands them to the base
 * constructor. It then redraws them from five values: a bitmap, a piece number, and nullable hint,
 * ad and loading flags. Each setter stores its value and goes through markDirty, which sets the
 * single dirty flag and asks the base to rebind. executeBindings later clears the flag and applies
 * all five values at once, whatever changed. A null flag counts as false, so until loading is set
 * to true the loading view shows and the content layout stays invisible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;
import com.onnuridmc.exelbid.ExelBidAdView;

/**
 * Binding of activity_puzzle_pick: while loading, the pick animation plays; then the picked piece is shown with its
 * number, the duplicate hint when the piece was already owned, and the banner slot when ads are on.
 */
public class ActivityPuzzlePickBinding extends PuzzlePickBinding {
    /**
     * Maps each layout id to a slot index for mapBindings. The numbers must match the bindings[n]
     * casts in the private constructor, and slot 0 is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_ad_container, 1);
        sViewsWithIds.put(R.id.exelbid_banner_view, 2);
        sViewsWithIds.put(R.id.puzzle_image, 3);
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.piece_title, 5);
        sViewsWithIds.put(R.id.piece_number, 6);
        sViewsWithIds.put(R.id.hint_text, 7);
        sViewsWithIds.put(R.id.set_button, 8);
        sViewsWithIds.put(R.id.dim_view, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.hint_group, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.image_container, 13);
        sViewsWithIds.put(R.id.guideline2, 14);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before the first pass.
     * markDirty only ever writes 1 and executeBindings writes 0.
     */
    private long dirtyFlags = -1L;

    public ActivityPuzzlePickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: index 0 plus the fourteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityPuzzlePickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a layout view is of a different class than its cast, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1], (ExelBidAdView) bindings[2], (ImageView) bindings[3], (Guideline) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (View) bindings[9], (ConstraintLayout) bindings[10], (Group) bindings[11],
                (LottieAnimationView) bindings[12], (ImageView) bindings[13], (Guideline) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pushes the initial null and zero
        // values into the views.
        invalidateAll();
    }

    @Override
    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        markDirty();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        markDirty();
    }

    @Override
    public void setShowHint(@Nullable Boolean showHint) {
        this.showHint = showHint;
        markDirty();
    }

    @Override
    public void setShowAd(@Nullable Boolean showAd) {
        this.showAd = showAd;
        markDirty();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            // The flag is set, not ORed, because there is only one dirty state for the whole
            // binding. Any setter therefore redraws every view.
            dirtyFlags = 1L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so values reach this binding only through the typed setters above.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the views are touched, so a setter called during this
            // pass marks the binding dirty again.
            dirtyFlags = 0L;
        }
        boolean loaded = Boolean.TRUE.equals(loading);
        puzzleImage.setImageBitmap(bitmap);
        // Example: progress 3 gives the digit 3 followed by the fixed suffix, and the initial 0
        // shows as 0 with the suffix.
        textView2.setText(progress + "번 조각");
        // The hint shows only when both flags are TRUE. showHint true with loading null or false
        // keeps it GONE.
        hintGroupVisibility(Boolean.TRUE.equals(showHint) && loaded);
        bannerAdContainer.setVisibility(Boolean.TRUE.equals(showAd) ? View.VISIBLE : View.GONE);
        // The loading view and the content swap on the same flag: loading TRUE hides the loading
        // view and shows the content.
        loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space reserved in the layout while it is
        // hidden.
        constraintLayout1.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
    }

    private void hintGroupVisibility(boolean visible) {
        textView3.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
