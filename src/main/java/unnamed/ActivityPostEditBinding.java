/*
 * Finds the post-edit screen's views by id under a given root and keeps them as fields. They are a
 * banner, the category chips, a content editor with its counter, and two matching image-attachment
 * slots, each with a pick button, placeholder, note, edit frame, image, group, caption editor and
 * caption counter. Both inflate overloads and bind end in the one constructor, so the fields are
 * filled from whichever view is passed in. The single variable, the screen's activity, is stored
 * by setActivity, which then has the base class mark the whole binding for a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout activity_postedit (written for the build: views found by id).
 */
public class ActivityPostEditBinding extends DirtyFlagBinding {
    @NonNull
    public final com.braroto.cashstagram.ui.widget.RollingBannerView bannerView;
    @NonNull
    public final android.view.View categoryLayout;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final android.widget.EditText contentEdit;
    @NonNull
    public final android.widget.TextView contentWordCnt;
    @NonNull
    public final android.view.View firstPickButton;
    @NonNull
    public final android.view.View firstImagePlaceholder;
    @NonNull
    public final android.widget.TextView firstImageNote;
    @NonNull
    public final android.view.View firstEditImageFrame;
    @NonNull
    public final com.braroto.cashstagram.ui.widget.EditImageView firstEditImage;
    @NonNull
    public final android.view.View firstAttachmentGroup;
    @NonNull
    public final android.widget.EditText firstAttachmentDescEdit;
    @NonNull
    public final android.widget.TextView firstAttachmentDescWordCnt;
    @NonNull
    public final android.view.View secondPickButton;
    @NonNull
    public final android.view.View secondImagePlaceholder;
    @NonNull
    public final android.widget.TextView secondImageNote;
    @NonNull
    public final android.view.View secondEditImageFrame;
    @NonNull
    public final com.braroto.cashstagram.ui.widget.EditImageView secondEditImage;
    @NonNull
    public final android.view.View secondAttachmentGroup;
    @NonNull
    public final android.widget.EditText secondAttachmentDescEdit;
    @NonNull
    public final android.widget.TextView secondAttachmentDescWordCnt;
    @Nullable
    protected com.braroto.cashstagram.ui.postedit.PostEditActivity mActivity;

    /**
     * Passes 0 observable fields to the base, since nothing here is observed. Each findViewById
     * searches root and all its descendants, so an id not found under root leaves its field null.
     */
    public ActivityPostEditBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.bannerView = root.findViewById(R.id.banner_view);
        this.categoryLayout = root.findViewById(R.id.category_layout);
        this.chipGroup = root.findViewById(R.id.chip_group);
        this.contentEdit = root.findViewById(R.id.content_edit);
        this.contentWordCnt = root.findViewById(R.id.content_word_cnt);
        // Both attachment slots are looked up in the same order: pick button, placeholder, note,
        // frame, image, group, caption editor, caption counter. The second block mirrors the first
        // with second_ ids.
        this.firstPickButton = root.findViewById(R.id.first_pick_button);
        this.firstImagePlaceholder = root.findViewById(R.id.first_image_placeholder);
        this.firstImageNote = root.findViewById(R.id.first_image_note);
        this.firstEditImageFrame = root.findViewById(R.id.first_edit_image_frame);
        this.firstEditImage = root.findViewById(R.id.first_edit_image);
        this.firstAttachmentGroup = root.findViewById(R.id.first_attachment_group);
        this.firstAttachmentDescEdit = root.findViewById(R.id.first_attachment_desc_edit);
        this.firstAttachmentDescWordCnt = root.findViewById(R.id.first_attachment_desc_word_cnt);
        this.secondPickButton = root.findViewById(R.id.second_pick_button);
        this.secondImagePlaceholder = root.findViewById(R.id.second_image_placeholder);
        this.secondImageNote = root.findViewById(R.id.second_image_note);
        this.secondEditImageFrame = root.findViewById(R.id.second_edit_image_frame);
        this.secondEditImage = root.findViewById(R.id.second_edit_image);
        this.secondAttachmentGroup = root.findViewById(R.id.second_attachment_group);
        this.secondAttachmentDescEdit = root.findViewById(R.id.second_attachment_desc_edit);
        this.secondAttachmentDescWordCnt = root.findViewById(R.id.second_attachment_desc_word_cnt);
    }

    @NonNull
    public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the inflater here, unlike the reward-group bindings, which inflate
        // detached and then call addView themselves.
        View view = inflater.inflate(R.layout.activity_postedit, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        // No binding component is handed to the base class, whereas the reward-group bindings pass
        // the default component.
        return new ActivityPostEditBinding(null, view);
    }

    @NonNull
    public static ActivityPostEditBinding bind(@NonNull View view) {
        // The view must be the layout root or an ancestor of every id, because each lookup
        // searches only below it.
        return new ActivityPostEditBinding(null, view);
    }

    public void setActivity(@Nullable com.braroto.cashstagram.ui.postedit.PostEditActivity activity) {
        this.mActivity = activity;
        // invalidateAll runs after the field is replaced, so the next rebind sees the new
        // activity. Passing null clears the stored activity the same way.
        invalidateAll();
    }

    @Nullable
    public com.braroto.cashstagram.ui.postedit.PostEditActivity getActivity() {
        // Holds the last value given to setActivity and stays null until the first call.
        return mActivity;
    }
}
