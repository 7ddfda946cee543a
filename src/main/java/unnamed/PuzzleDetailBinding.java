/*
 * Gives typed access to the views of puzzle_detail and fills them from a Puzzle. The constructor
 * finds each view by id and wires the two buttons, which read activity and puzzle only when
 * clicked. executeBindings sets the banner's visibility, then (when a puzzle is set) its texts and
 * which button shows. activity, bannerVisible and puzzle are plain public fields that the screen
 * assigns before a binding pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;
import com.onnuridmc.exelbid.ExelBidAdView;
import com.quatavo.ui.puzzle.deatil.PuzzleActivity;

/**
 * Binding of puzzle_detail: the puzzle's summary (title, reward, progress, time left), its board (the image, the
 * picked pieces over it and a touch layer), the pick / gift buttons and the banner slot. The buttons call the
 * screen's showLevel (pick a piece) and showScore (go to the gift box) with the puzzle id.
 */
public class PuzzleDetailBinding extends DirtyFlagBinding {
    @NonNull
    public final TextView puzzleTitle;
    @NonNull
    public final TextView rewardTitle;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView remainingTime;
    @NonNull
    public final ImageView ivPuzzleImage;
    @NonNull
    public final RelativeLayout pieceContainer;
    @NonNull
    public final View touchLayer;
    @NonNull
    public final Button pickButton;
    @NonNull
    public final Button giftButton;
    @NonNull
    public final FrameLayout bannerAdContainer;
    @NonNull
    public final ExelBidAdView exelbidBannerView;

    /**
     * Assigning these fields calls no invalidation here; the views follow only when
     * executeBindings next runs.
     */
    @Nullable
    public PuzzleActivity activity;
    public boolean bannerVisible;
    @Nullable
    public Puzzle puzzle;

    public PuzzleDetailBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Views come from findViewById rather than mapBindings. The layout must contain
        // pick_button and gift_button, because listeners are set on them right away.
        super(bindingComponent, root, 0);
        puzzleTitle = root.findViewById(R.id.puzzle_title);
        rewardTitle = root.findViewById(R.id.reward_title);
        progressText = root.findViewById(R.id.progress_text);
        remainingTime = root.findViewById(R.id.remaining_time);
        ivPuzzleImage = root.findViewById(R.id.iv_puzzle_image);
        pieceContainer = root.findViewById(R.id.piece_container);
        touchLayer = root.findViewById(R.id.touch_layer);
        pickButton = root.findViewById(R.id.pick_button);
        giftButton = root.findViewById(R.id.gift_button);
        bannerAdContainer = root.findViewById(R.id.banner_ad_container);
        exelbidBannerView = root.findViewById(R.id.exelbid_banner_view);
        // Reads the fields at click time, so a click before both activity and puzzle are set does
        // nothing.
        pickButton.setOnClickListener(v -> {
            if (activity != null && puzzle != null) {
                activity.showLevel(puzzle.getPuzzleId());
            }
        });
        giftButton.setOnClickListener(v -> {
            if (activity != null && puzzle != null) {
                activity.showScore(puzzle.getPuzzleId());
            }
        });
    }

    @NonNull
    public static PuzzleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the root itself.
        return new PuzzleDetailBinding(null, inflater.inflate(R.layout.puzzle_detail, null, false));
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Applied before the null check, so the banner follows bannerVisible even when no puzzle
        // is set.
        bannerAdContainer.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
        Puzzle p = puzzle;
        if (p == null) {
            return;
        }
        puzzleTitle.setText(p.getTitle());
        rewardTitle.setText(p.getRewardTitle());
        progressText.setText(p.getProgressText());
        remainingTime.setText(p.getRemainingTimeText());
        // A finished or ended puzzle offers the gift box instead of another pick.
        boolean done = p.getCompleted() || p.isEnded();
        pickButton.setVisibility(done ? View.GONE : View.VISIBLE);
        giftButton.setVisibility(p.getCompleted() ? View.VISIBLE : View.GONE);
    }
}
