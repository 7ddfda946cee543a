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
    public final android.widget.ImageButton mboundView1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    @NonNull
    public final android.widget.ImageView btnGoToQuestsIcon;

    @NonNull
    public final android.widget.TextView btnGoToQuestsTitle;

    @NonNull
    public final android.view.View dimmedView;

    @NonNull
    public final android.widget.ImageView mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.Group pickAnimationView;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView pickTarotLottie;

    @NonNull
    public final android.widget.TextView resultTitle;

    @NonNull
    public final android.widget.ImageView mboundView3;

    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.ImageView mboundView4;

    @NonNull
    public final android.widget.TextView title;

    protected PickTarotBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton mboundView1, androidx.constraintlayout.widget.ConstraintLayout mboundView5, android.widget.ImageView btnGoToQuestsIcon, android.widget.TextView btnGoToQuestsTitle, android.view.View dimmedView, android.widget.ImageView mboundView2, androidx.constraintlayout.widget.Group pickAnimationView, com.airbnb.lottie.LottieAnimationView pickTarotLottie, android.widget.TextView resultTitle, android.widget.ImageView mboundView3, android.widget.TextView subTitle, android.widget.ImageView mboundView4, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView1 = mboundView1;
        this.mboundView5 = mboundView5;
        this.btnGoToQuestsIcon = btnGoToQuestsIcon;
        this.btnGoToQuestsTitle = btnGoToQuestsTitle;
        this.dimmedView = dimmedView;
        this.mboundView2 = mboundView2;
        this.pickAnimationView = pickAnimationView;
        this.pickTarotLottie = pickTarotLottie;
        this.resultTitle = resultTitle;
        this.mboundView3 = mboundView3;
        this.subTitle = subTitle;
        this.mboundView4 = mboundView4;
        this.title = title;
    }

    public abstract void setPickState(@Nullable TarotCardDialog.PickState PickState);

    public abstract void setViewModel(@Nullable TarotCardDialog ViewModel);

    @NonNull
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PickTarotBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.dialog_tarot_card, root, attachToRoot, component);
    }

    @NonNull
    public static PickTarotBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PickTarotBindingBase bind(@NonNull View view) {
        return (PickTarotBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.dialog_tarot_card);
    }
}
