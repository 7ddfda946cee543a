package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

/**
 * Holds direct references to the views of R.layout.view_wallet so callers reach them without
 * lookups by id. Every field is final and set exactly once, in the constructor; instances come
 * from the inflate methods below, which go through ViewDataBinding.inflateInternal.
 */
public abstract class WalletBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountTag;
    @NonNull
    public final TextView balanceDescription;
    @NonNull
    public final TextView balanceValue;
    @NonNull
    public final Group balanceGroup;
    @NonNull
    public final View clHeaderDividerTop;
    @NonNull
    public final View daDividerBelowErrors;
    @NonNull
    public final View daDividerBelowFingerprint;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View hiddenView;
    @NonNull
    public final View hiddenView2;
    @NonNull
    public final View hiddenViewAboveAmount;
    @NonNull
    public final TextView hiddenWalletTag;
    @NonNull
    public final ConstraintLayout layoutWalletCard;
    @NonNull
    public final View line1;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView publickey;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sendAmount;
    @NonNull
    public final TextView sendDesc;
    @NonNull
    public final View sendDividerAboveFee;
    @NonNull
    public final TextView sendFeeAmount;
    @NonNull
    public final Group sendFeeRow;
    @NonNull
    public final View sendFiatViews;
    @NonNull
    public final ClipPathConstraintLayout sendLayout;
    @NonNull
    public final Group sendRecipientsGroup;
    @NonNull
    public final Group sendRow1Group;
    @NonNull
    public final View sendRow1Hidden;
    @NonNull
    public final TextView sendRow1NumTxns;
    @NonNull
    public final Group sendRow2Group;
    @NonNull
    public final View sendRow2Hidden;
    @NonNull
    public final ClipPathConstraintLayout sendRow2Layout;
    @NonNull
    public final TextView sendRow2NumList;
    @NonNull
    public final TextView sendRow2ToList;
    @NonNull
    public final View sendRow3ViewClickWholeRow;
    @NonNull
    public final Group sendRow3WalletGroup;
    @NonNull
    public final ClipPathConstraintLayout sendRow3WalletLayout;
    @NonNull
    public final View sendRow3WalletView;
    @NonNull
    public final TextView sendRow4FromWallet;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ImageView walletIcon;

    public WalletBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountTag,
                            TextView balanceDescription, TextView balanceValue,
                            Group balanceGroup, View clHeaderDividerTop,
                            View daDividerBelowErrors, View daDividerBelowFingerprint,
                            ConstraintLayout headerLayout, View hiddenView, View hiddenView2,
                            View hiddenViewAboveAmount, TextView hiddenWalletTag,
                            ConstraintLayout layoutWalletCard, View line1, TextView name,
                            TextView publickey, ConstraintLayout rootLayout, TextView sendAmount,
                            TextView sendDesc, View sendDividerAboveFee, TextView sendFeeAmount,
                            Group sendFeeRow, View sendFiatViews, ClipPathConstraintLayout sendLayout,
                            Group sendRecipientsGroup, Group sendRow1Group, View sendRow1Hidden,
                            TextView sendRow1NumTxns, Group sendRow2Group, View sendRow2Hidden,
                            ClipPathConstraintLayout sendRow2Layout, TextView sendRow2NumList,
                            TextView sendRow2ToList, View sendRow3ViewClickWholeRow,
                            Group sendRow3WalletGroup, ClipPathConstraintLayout sendRow3WalletLayout,
                            View sendRow3WalletView, TextView sendRow4FromWallet,
                            ConstraintLayout topLayout, ImageView walletIcon) {
        // Java requires the superclass call first. The root view and the local field count go to
        // ViewDataBinding; the count is the number of observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTag = amountTag;
        this.balanceDescription = balanceDescription;
        this.balanceValue = balanceValue;
        this.balanceGroup = balanceGroup;
        this.clHeaderDividerTop = clHeaderDividerTop;
        this.daDividerBelowErrors = daDividerBelowErrors;
        this.daDividerBelowFingerprint = daDividerBelowFingerprint;
        this.headerLayout = headerLayout;
        this.hiddenView = hiddenView;
        this.hiddenView2 = hiddenView2;
        this.hiddenViewAboveAmount = hiddenViewAboveAmount;
        this.hiddenWalletTag = hiddenWalletTag;
        this.layoutWalletCard = layoutWalletCard;
        this.line1 = line1;
        this.name = name;
        this.publickey = publickey;
        this.rootLayout = rootLayout;
        this.sendAmount = sendAmount;
        this.sendDesc = sendDesc;
        this.sendDividerAboveFee = sendDividerAboveFee;
        this.sendFeeAmount = sendFeeAmount;
        this.sendFeeRow = sendFeeRow;
        this.sendFiatViews = sendFiatViews;
        this.sendLayout = sendLayout;
        this.sendRecipientsGroup = sendRecipientsGroup;
        this.sendRow1Group = sendRow1Group;
        this.sendRow1Hidden = sendRow1Hidden;
        this.sendRow1NumTxns = sendRow1NumTxns;
        this.sendRow2Group = sendRow2Group;
        this.sendRow2Hidden = sendRow2Hidden;
        this.sendRow2Layout = sendRow2Layout;
        this.sendRow2NumList = sendRow2NumList;
        this.sendRow2ToList = sendRow2ToList;
        this.sendRow3ViewClickWholeRow = sendRow3ViewClickWholeRow;
        this.sendRow3WalletGroup = sendRow3WalletGroup;
        this.sendRow3WalletLayout = sendRow3WalletLayout;
        this.sendRow3WalletView = sendRow3WalletView;
        this.sendRow4FromWallet = sendRow4FromWallet;
        this.topLayout = topLayout;
        this.walletIcon = walletIcon;
    }

    /**
     * Inflates the layout with the default binding component set on DataBindingUtil. With
     * attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
     * layout parameters, and a null root means none are applied.
     */
    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The three-argument overload passes the default component and otherwise
     * behaves the same.
     */
    @NonNull
    @Deprecated
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which views exist. If view_wallet changes its ids, the fields and
        // constructor parameters here must change with it.
        return ViewDataBinding.<WalletBinding>inflateInternal(inflater, R.layout.view_wallet, root, attachToRoot, component);
    }
}
