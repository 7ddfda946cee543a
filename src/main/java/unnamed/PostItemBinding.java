/*
 * Binds a Post (secondary), a Boolean enabled flag and a PostCardView click target (primary) to a
 * post card layout. Each setter marks its own dirty bit and requests a rebind. executeBindings
 * takes a snapshot of the bits, derives texts, visibilities, a drawable and clickability, then
 * writes only the view groups whose masks match. Five ClickDispatcher instances with ids 1 to 5
 * route clicks into onClick, which forwards the current post to primary. Bits above 0x10 are set
 * only inside executeBindings, as branch markers for the current pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostItemBinding extends PlayerOverlayBinding implements ClickDispatcher.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These twenty ids fill slots 15 to 34. Slots 1 to 14 come from binding tags and slot 0 is
        // the root, which gives the 35 slots requested from mapBindings.
        sViewsWithIds.put(R.id.badge_image, 15);
        sViewsWithIds.put(R.id.display_layout, 16);
        sViewsWithIds.put(R.id.post_info, 17);
        sViewsWithIds.put(R.id.profile_image, 18);
        sViewsWithIds.put(R.id.bar, 19);
        sViewsWithIds.put(R.id.images, 20);
        sViewsWithIds.put(R.id.first_attachment, 21);
        sViewsWithIds.put(R.id.vote_rate, 22);
        sViewsWithIds.put(R.id.best_comment, 23);
        sViewsWithIds.put(R.id.desc, 24);
        sViewsWithIds.put(R.id.lottie_1, 25);
        sViewsWithIds.put(R.id.second_attachment, 26);
        sViewsWithIds.put(R.id.second_vote_rate, 27);
        sViewsWithIds.put(R.id.second_best_comment, 28);
        sViewsWithIds.put(R.id.second_desc, 29);
        sViewsWithIds.put(R.id.lottie_2, 30);
        sViewsWithIds.put(R.id.button_layout, 31);
        sViewsWithIds.put(R.id.like_layout, 32);
        sViewsWithIds.put(R.id.ic_view, 33);
        sViewsWithIds.put(R.id.bottom_splitter, 34);
    }
    // dirty flags: 0x2 primary, 0x4 enabled, 0x8 secondary, 0x10 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The five listeners are final and built once in the constructor, so each view keeps the same
     * listener object across passes.
     */
    @Nullable
    public final View.OnClickListener secondChoiceClickListener;
    @Nullable
    public final View.OnClickListener firstChoiceClickListener;
    @Nullable
    public final View.OnClickListener infoRowClickListener;
    @Nullable
    public final View.OnClickListener closeButtonClickListener;
    @Nullable
    public final View.OnClickListener nextButtonClickListener;

    public PostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order, so each
        // cast must match the view that mapBindings put in that slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[34]
            , (ConstraintLayout) bindings[31]
            , (ImageButton) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[24]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[21]
            , (ImageView) bindings[33]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[20]
            , (ImageButton) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[32]
            , (LottieAnimationView) bindings[25]
            , (LottieAnimationView) bindings[30]
            , (ImageButton) bindings[14]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (CircleImageView) bindings[18]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (ImageView) bindings[6]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[5]
            );
        // Only views located through binding tags have their tags cleared here.
        this.closeButton.setTag(null);
        this.heading.setTag(null);
        this.infoRow.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.pauseIcon.setTag(null);
        this.backButton.setTag(null);
        this.captionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.labelText.setTag(null);
        this.badgeIcon.setTag(null);
        this.actionPanel.setTag(null);
        this.actionText.setTag(null);
        this.extraPanel.setTag(null);
        setRootTag(root);
        // The dispatcher id selects the onClick case: 1 and 2 vote with index 0 and 1, 3 and 4
        // open the post, and 5 moves to the next one. They are created before invalidateAll, so
        // the first pass attaches non-null listeners.
        secondChoiceClickListener = new ClickDispatcher(this, 2);
        firstChoiceClickListener = new ClickDispatcher(this, 1);
        infoRowClickListener = new ClickDispatcher(this, 3);
        closeButtonClickListener = new ClickDispatcher(this, 4);
        nextButtonClickListener = new ClickDispatcher(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both masks 0x14 and 0x18, so one invalidation refreshes the
                // listeners, the texts and the enabled-driven state together.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the id that its setter passes to notifyPropertyChanged. Unknown ids
        // return false, and a value of the wrong type fails the cast.
        if (36 == variableId) {
            setTertiary((PostPresenter) variable);
        }
        else if (61 == variableId) {
            setPrimary((PostCardView) variable);
        }
        else if (63 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (35 == variableId) {
            setSecondary((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTertiary(@Nullable PostPresenter Tertiary) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads tertiary.
        this.tertiary = Tertiary;
    }
    @Override
    public void setPrimary(@Nullable PostCardView Primary) {
        // Only the click handlers read primary, so bit 0x2 is in no mask used by executeBindings,
        // and the pass it requests changes no view.
        this.primary = Primary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // Bit 0x4 is part of mask 0x14, so a change to enabled recomputes only clickability and
        // the visibility of the choice panels.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setSecondary(@Nullable Post Secondary) {
        // Bit 0x8 is part of mask 0x18, so a new post recomputes every text, the like drawable and
        // the description visibility.
        this.secondary = Secondary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // A setter called during the pass sets bits for the next pass, because the snapshot is
        // taken and cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        Post secondary = this.secondary;
        // Mask 0x14 combines the enabled bit 0x4 with the invalidate-all bit 0x10.
        long enabledDirty = dirtyFlags & 0x14L;
        boolean clickable;
        int choiceVisibility;
        if (enabledDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so a missing enabled value acts as false.
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                if (enabledValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // Enabled and clickability are inverted. Enabled true gives clickable false and
            // VISIBLE choice panels, while false or null gives clickable true and GONE panels.
            clickable = !enabledValue;
            choiceVisibility = enabledValue ? View.VISIBLE : View.GONE;
        }
        else {
            // These defaults are never written, because the final view update uses the same 0x14
            // mask that skipped this branch.
            choiceVisibility = View.VISIBLE;
            clickable = false;
        }

        long secondaryDirty = dirtyFlags & 0x18L;
        String commentCount;
        VoteInfo vote;
        String descriptionValue;
        String createdAt;
        String likeCount;
        String channelName;
        Drawable likeDrawable;
        boolean hasVote;
        boolean descriptionNull;
        if (secondaryDirty != 0L) {
            boolean liked;
            Channel channel;
            // A null post leaves every text null and liked false, so the views are cleared and the
            // unlike drawable is shown.
            if (secondary != null) {
                commentCount = secondary.getCommentCountText();
                vote = secondary.getVoteInfo();
                descriptionValue = secondary.getDescription();
                liked = secondary.getLiked();
                createdAt = secondary.getCreatedAtText();
                channel = secondary.getChannel();
                likeCount = secondary.getLikeCountText();
            }
            else {
                commentCount = null;
                vote = null;
                descriptionValue = null;
                liked = false;
                createdAt = null;
                channel = null;
                likeCount = null;
            }
            if (secondaryDirty != 0L) {
                if (liked) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            hasVote = vote != null;
            descriptionNull = descriptionValue == null;
            // The drawable is resolved from backButton's context on each pass where the post is
            // dirty, and btn_selector_like is chosen only when liked is true.
            likeDrawable = AppCompatResources.getDrawable(this.backButton.getContext(), liked ? R.drawable.btn_selector_like : R.drawable.btn_selector_unlike);
            if ((dirtyFlags & 0x18L) != 0L) {
                if (hasVote) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                // A non-null description sets bit 0x80, and that bit alone enables the trim check
                // below, so a null description skips it.
                if (descriptionNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
            }
            channelName = channel != null ? channel.getName() : null;
        }
        else {
            commentCount = null;
            vote = null;
            descriptionValue = null;
            createdAt = null;
            likeCount = null;
            channelName = null;
            likeDrawable = null;
            hasVote = false;
            descriptionNull = false;
        }

        long trimDirty = dirtyFlags & 0x80L;
        int descriptionVisibility;
        if (trimDirty != 0L) {
            // Trimming makes whitespace-only text count as empty. "  " trims to nothing and gets
            // hidden, while " hi " trims to "hi" and stays visible.
            String trimmed = descriptionValue != null ? descriptionValue.trim() : null;
            boolean empty = trimmed != null ? trimmed.isEmpty() : false;
            if (trimDirty != 0L) {
                if (empty) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            descriptionVisibility = empty ? View.GONE : View.VISIBLE;
        }
        else {
            // VISIBLE only matters for a non-null description, because a null one is hidden
            // further down whatever this value is.
            descriptionVisibility = View.VISIBLE;
        }

        // Bit 0x400 is set only when the post has vote info, so the vote count text is read only
        // then. Otherwise voteMessage stays null.
        String voteMessage = (dirtyFlags & 0x400L) != 0L && vote != null ? vote.getVoteCountText() : null;
        long textDirty = dirtyFlags & 0x18L;
        // A null description becomes an empty string for timeText, and the view is also hidden
        // below.
        String descriptionDisplay = textDirty != 0L ? (descriptionNull ? "" : descriptionValue) : null;
        int descriptionTextVisibility;
        String voteText;
        if (textDirty != 0L) {
            // Final description visibility: null gives GONE, whitespace-only gives GONE, and any
            // other text gives VISIBLE.
            descriptionTextVisibility = descriptionNull ? View.GONE : descriptionVisibility;
            // Without vote info, actionText shows the default vote message resource. With it,
            // actionText shows the post's vote count text.
            voteText = !hasVote ? actionText.getResources().getString(R.string.default_vote_cnt_message) : voteMessage;
        }
        else {
            voteText = null;
            descriptionTextVisibility = View.VISIBLE;
        }

        // Listeners are attached only on an invalidate-all pass, which the constructor triggers,
        // because they never change afterward.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(closeButtonClickListener);
            this.infoRow.setOnClickListener(infoRowClickListener);
            this.nextButton.setOnClickListener(nextButtonClickListener);
            // actionPanel sends dispatcher id 2 (vote index 1) and extraPanel sends id 1 (vote
            // index 0).
            this.actionPanel.setOnClickListener(secondChoiceClickListener);
            this.extraPanel.setOnClickListener(firstChoiceClickListener);
        }
        // textDirty reuses mask 0x18, so the texts are rewritten on a new post or an invalidation,
        // but not when only enabled changes.
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.heading, commentCount);
            TextViewBindingAdapter.setText(this.timeText, descriptionDisplay);
            this.timeText.setVisibility(descriptionTextVisibility);
            TextViewBindingAdapter.setText(this.statusText, channelName);
            // The like or unlike drawable chosen above is set on backButton.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, likeDrawable);
            TextViewBindingAdapter.setText(this.captionText, likeCount);
            TextViewBindingAdapter.setText(this.labelText, createdAt);
            TextViewBindingAdapter.setText(this.actionText, voteText);
        }
        // The clickability of pauseIcon and badgeIcon and the visibility of both choice panels
        // follow the enabled flag.
        if ((dirtyFlags & 0x14L) != 0) {
            this.pauseIcon.setClickable(clickable);
            this.badgeIcon.setClickable(clickable);
            this.actionPanel.setVisibility(choiceVisibility);
            this.extraPanel.setVisibility(choiceVisibility);
        }
    }

    /**
     * Reads primary and secondary at click time, so a click uses whatever post is current then.
     * With no primary set, nothing happens, and a null post is passed through as it is.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                Post secondary = this.secondary;
                PostCardView primary = this.primary;
                if (primary != null) {
                    primary.onVoteClick(0, secondary);
                }
                break;
            }
            case 2: {
                Post secondary = this.secondary;
                PostCardView primary = this.primary;
                if (primary != null) {
                    primary.onVoteClick(1, secondary);
                }
                break;
            }
            case 3: {
                Post secondary = this.secondary;
                PostCardView primary = this.primary;
                if (primary != null) {
                    primary.onPostClick(secondary);
                }
                break;
            }
            case 4: {
                Post secondary = this.secondary;
                PostCardView primary = this.primary;
                // Cases 3 and 4 make the same onPostClick call, so the info row and the close
                // button act alike here.
                if (primary != null) {
                    primary.onPostClick(secondary);
                }
                break;
            }
            case 5: {
                Post secondary = this.secondary;
                PostCardView primary = this.primary;
                if (primary != null) {
                    primary.onNextClick(secondary);
                }
                break;
            }
        }
    }
}
