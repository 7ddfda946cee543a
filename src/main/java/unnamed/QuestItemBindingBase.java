/*
 * Holds every view of the item_quest layout as public final fields and declares the quest and
 * click-handler variables that a concrete subclass binds to those views. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.item_quest, and
 * DataBindingUtil's default component is used when none is given. bind wraps a view that has
 * already been inflated. Callers receive the base type and cast it to the concrete class before
 * setting data, as the quest view-holder factory does with QuestItemBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.quatavo.model.Quest;

/** Data-binding base of layout item_quest (the generated abstract binding that QuestItemBinding implements). */
public abstract class QuestItemBindingBase extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and is declared non-null.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier actionBarrier;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    @NonNull
    public final android.widget.ImageView mboundView3;

    @NonNull
    public final androidx.cardview.widget.CardView mboundView2;

    @NonNull
    public final android.widget.ImageView mboundView9;

    @NonNull
    public final android.widget.ImageView mboundView10;

    @NonNull
    public final androidx.constraintlayout.widget.Group mboundView8;

    @NonNull
    public final android.widget.ImageView mboundView6;

    @NonNull
    public final android.widget.TextView mboundView7;

    @NonNull
    public final androidx.cardview.widget.CardView contentLayout;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView4;

    /**
     * Receives the views already found in the root view and stores each of them. The binding
     * component, the root and the local field count pass straight to ViewDataBinding.
     */
    protected QuestItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier actionBarrier, androidx.constraintlayout.widget.ConstraintLayout mboundView1, android.widget.ImageView mboundView3, androidx.cardview.widget.CardView mboundView2, android.widget.ImageView mboundView9, android.widget.ImageView mboundView10, androidx.constraintlayout.widget.Group mboundView8, android.widget.ImageView mboundView6, android.widget.TextView mboundView7, androidx.cardview.widget.CardView contentLayout, android.widget.TextView mboundView5, android.widget.TextView mboundView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarrier = actionBarrier;
        this.mboundView1 = mboundView1;
        this.mboundView3 = mboundView3;
        this.mboundView2 = mboundView2;
        this.mboundView9 = mboundView9;
        this.mboundView10 = mboundView10;
        this.mboundView8 = mboundView8;
        this.mboundView6 = mboundView6;
        this.mboundView7 = mboundView7;
        this.contentLayout = contentLayout;
        this.mboundView5 = mboundView5;
        this.mboundView4 = mboundView4;
    }

    /**
     * Nullable, so a caller may clear the row's quest. What the views then show is up to the
     * subclass.
     */
    public abstract void setQuest(@Nullable Quest quest);

    /**
     * Takes the QuestClickListener whose onQuestClick receives a Quest. Null is accepted.
     */
    public abstract void setClickHandler(@Nullable QuestClickListener clickHandler);

    @NonNull
    public static QuestItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated item_quest view is added to root only when attachToRoot is true. The result
        // is typed as the base class.
        return ViewDataBinding.<QuestItemBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.item_quest, root, attachToRoot, component);
    }

    @NonNull
    public static QuestItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Because there is no parent, layout params declared on the layout's root are not resolved
        // against one, and the caller must add the view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static QuestItemBindingBase bind(@NonNull View view) {
        return (QuestItemBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.item_quest);
    }
}
