/*
 * Data-binding implementation for the profile edit layout, which has no variables or expressions
 * to evaluate. mapBindings collects the root and four id-tagged views into a five-slot array, and
 * the constructor hands them by slot to the superclass. The dirty-flag methods only track whether
 * a rebind is pending, and executeBindings just clears that state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;
import com.braroto.common.widget.InputForm;

public class ProfileEditBinding extends ObservableModel
{

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is reserved for
     * the root layout.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_title_text_view, 1);
        sViewsWithIds.put(R.id.profile_edit_text, 2);
        sViewsWithIds.put(R.id.find_password_guide_text_view, 3);
        sViewsWithIds.put(R.id.click_image_view, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;


    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 5 is the slot count: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // The casts follow the slot map: 4 is the click image, 3 the guide text, 2 the input form
        // and 1 the title text. A changed map must keep these indexes in step.
        super(bindingComponent, root, 0, (ImageView) objects[4], (TextView) objects[3], (InputForm) objects[2], (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag data binding put on the root view, then setRootTag stores this binding on
        // it so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // No views depend on variables, so clearing the flags is all a binding pass does.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int flag)
    {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value)
    {
        // Reports every variable as handled and ignores its value.
        return true;
    }

}
