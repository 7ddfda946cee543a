/*
 * Holds the tarot-card dialog layout's views and two binding variables, pickState and viewModel,
 * whose abstract setters the implementing binding supplies. The static inflate and bind methods
 * create the binding through ViewDataBinding with the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout dialog_tarot_card (the generated abstract binding that PickTarotBinding implements). */
public abstract class PickTarotBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton closeButton;

    /**
     * doneButton is a ConstraintLayout, not a Button widget.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout doneButton;

    @NonNull
    public final android.widget.ImageView btnGoToQuestsIcon;

    @NonNull
    public final android.widget.TextView btnGoToQuestsTitle;

    @NonNull
    public final android.view.View dimmedView;

    @NonNull
    public final android.widget.ImageView pickCardOne;

    /**
     * pickAnimationView is a ConstraintLayout Group, which sets the visibility of the views it
     * references together rather than drawing anything itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group pickAnimationView;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView pickTarotLottie;

    @NonNull
    public final android.widget.TextView resultTitle;

    @NonNull
    public final android.widget.ImageView pickCardTwo;

    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.ImageView pickCardThree;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Arguments are passed by position and several share the ImageView or TextView type,
     * pickCardOne, pickCardTwo and pickCardThree among them. Passing them out of order still
     * compiles but binds the wrong view, so callers must keep exactly this parameter order.
     */
    protected PickTarotBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, androidx.constraintlayout.widget.ConstraintLayout doneButton, android.widget.ImageView btnGoToQuestsIcon, android.widget.TextView btnGoToQuestsTitle, android.view.View dimmedView, android.widget.ImageView pickCardOne, androidx.constraintlayout.widget.Group pickAnimationView, com.airbnb.lottie.LottieAnimationView pickTarotLottie, android.widget.TextView resultTitle, android.widget.ImageView pickCardTwo, android.widget.TextView subTitle, android.widget.ImageView pickCardThree, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.btnGoToQuestsIcon = btnGoToQuestsIcon;
        this.btnGoToQuestsTitle = btnGoToQuestsTitle;
        this.dimmedView = dimmedView;
        this.pickCardOne = pickCardOne;
        this.pickAnimationView = pickAnimationView;
        this.pickTarotLottie = pickTarotLottie;
        this.resultTitle = resultTitle;
        this.pickCardTwo = pickCardTwo;
        this.subTitle = subTitle;
        this.pickCardThree = pickCardThree;
        this.title = title;
    }

    public abstract void setPickState(@Nullable TarotCardDialog.PickState PickState);

    /**
     * The layout's viewModel variable takes the dialog itself, TarotCardDialog, not a ViewModel
     * subclass.
     */
    public abstract void setViewModel(@Nullable TarotCardDialog ViewModel);

    @NonNull
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, so a change of layout resource must be made both in
        // this call and in bind().
        return ViewDataBinding.<PickTarotBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.dialog_tarot_card, root, attachToRoot, component);
    }

    @NonNull
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The root is null and attachToRoot is false, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PickTarotBindingBase bind(@NonNull View view) {
        // Uses DataBindingUtil's default component; the cast holds only for a view inflated from
        // dialog_tarot_card.
        return (PickTarotBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.dialog_tarot_card);
    }
}
