/*
 * Binds a cash-out form layout to a CashOutViewModel. Ten LiveData values fill and enable its text
 * fields, buttons and promotion views. Five text watchers write user edits back into five
 * MutableLiveData, and two debounced click listeners call the view model's confirm and withdraw
 * actions. Changes are tracked in the dirtyFlags bit set: local field ids 0 to 9 own bits 0x1 to
 * 0x200, setting the view model sets 0x400, and invalidateAll sets 0x800. executeBindings takes
 * and clears those bits, re-reads only the LiveData whose bits are set, and updates only the views
 * that depend on them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braroto.moves.R;

public class WithdrawBinding extends ViewBindingBase2 implements ClickHandler.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps fifteen view ids to slots 14 to 28 of the bindings array that mapBindings fills. These
     * views are found by id rather than by tag, and the table is filled in the static block.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Click listener for firstButton, built with source id 1, which onClick turns into
     * viewModel.prepareConfirmation(). It is created in the constructor and attached in
     * executeBindings on a full invalidation.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Click listener for secondButton, built with source id 2, which onClick turns into
     * viewModel.requestWithdraw(). That button's enabled state follows getCanCashOut().
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * Two-way binding: copies the bank name field's text back into viewModel.getBankCode(). It
     * does nothing while the viewModel or that LiveData is null, so typing is dropped until both
     * exist.
     */
    public InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getBankCode()
            String bankNameInputInGetText = TextViewBindingAdapter.getTextString(bankNameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CashOutViewModel viewModel = WithdrawBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getBankCode() != null
                boolean viewModelGetBankNameJavaLangObjectNull = false;
                // viewModel.getBankCode()
                MutableLiveData<String> viewModelGetBankName = viewModel.getBankCode();

                viewModelGetBankNameJavaLangObjectNull = (viewModelGetBankName) != (null);
                if (viewModelGetBankNameJavaLangObjectNull) {
                    // The write marks bit 0x8, and the next pass sets the same string back on
                    // bankNameInput. TextViewBindingAdapter.setText leaves the field alone when
                    // its text is unchanged, so the cursor is not reset and the loop stops.
                    viewModelGetBankName.setValue(((java.lang.String) (bankNameInputInGetText)));
                }
            }
        }
    };
    /**
     * Two-way write-back from accountNumberInput into viewModel.getAccountNumber(). It is skipped
     * while the view model or that LiveData is null, and the resulting change comes back as bit
     * 0x20.
     */
    public InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccountNumber()
            String accountNumberInputInGetText = TextViewBindingAdapter.getTextString(accountNumberInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CashOutViewModel viewModel = WithdrawBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAccountNumber() != null
                boolean viewModelGetAccountNumberJavaLangObjectNull = false;
                // viewModel.getAccountNumber()
                MutableLiveData<String> viewModelGetAccountNumber = viewModel.getAccountNumber();

                viewModelGetAccountNumberJavaLangObjectNull = (viewModelGetAccountNumber) != (null);
                if (viewModelGetAccountNumberJavaLangObjectNull) {
                    viewModelGetAccountNumber.setValue(((java.lang.String) (accountNumberInputInGetText)));
                }
            }
        }
    };
    /**
     * Same write-back for accountNameInput into viewModel.getAccountName(). It is skipped under
     * the same null conditions, and the resulting change comes back as bit 0x4.
     */
    public InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccountName()
            String accountNameInputInGetText = TextViewBindingAdapter.getTextString(accountNameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CashOutViewModel viewModel = WithdrawBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAccountName() != null
                boolean viewModelGetAccountNameJavaLangObjectNull = false;
                // viewModel.getAccountName()
                MutableLiveData<String> viewModelGetAccountName = viewModel.getAccountName();

                viewModelGetAccountNameJavaLangObjectNull = (viewModelGetAccountName) != (null);
                if (viewModelGetAccountNameJavaLangObjectNull) {
                    viewModelGetAccountName.setValue(((java.lang.String) (accountNameInputInGetText)));
                }
            }
        }
    };
    /**
     * Same write-back for the cash field into viewModel.getAmountInput(), as the raw string with
     * no number parsing.
     */
    public InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmountInput()
            String cashInputInGetText = TextViewBindingAdapter.getTextString(cashInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CashOutViewModel viewModel = WithdrawBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAmountInput() != null
                boolean viewModelGetCashInputTextJavaLangObjectNull = false;
                // viewModel.getAmountInput()
                MutableLiveData<String> viewModelGetCashInputText = viewModel.getAmountInput();

                viewModelGetCashInputTextJavaLangObjectNull = (viewModelGetCashInputText) != (null);
                if (viewModelGetCashInputTextJavaLangObjectNull) {
                    // Writing here marks bit 0x80, so the next pass re-reads getAmountInput() and
                    // sets the same string back on cashInput.
                    viewModelGetCashInputText.setValue(((java.lang.String) (cashInputInGetText)));
                }
            }
        }
    };
    /**
     * Same write-back for the title view into viewModel.getLimitText().
     */
    public InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLimitText()
            String titleTextInGetText = TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CashOutViewModel viewModel = WithdrawBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getLimitText() != null
                boolean viewModelGetTitleJavaLangObjectNull = false;
                // viewModel.getLimitText()
                MutableLiveData<String> viewModelGetTitle = viewModel.getLimitText();

                viewModelGetTitleJavaLangObjectNull = (viewModelGetTitle) != (null);
                if (viewModelGetTitleJavaLangObjectNull) {
                    // The watcher also fires when executeBindings itself sets titleText from
                    // getLimitText(), so each new value is echoed back and marks bit 0x100 again.
                    // The echo ends on the next pass because setText skips unchanged text.
                    viewModelGetTitle.setValue(((java.lang.String) (titleTextInGetText)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree into a 29-slot array. Slots 0 to 13 are the
     * fourteen views whose tags the other constructor clears, with slot 0 as the root, and slots
     * 14 to 28 come from VIEW_IDS.
     */
    public WithdrawBinding(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 29, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public WithdrawBinding(DataBindingComponent root, View view, Object[] bindings) {
        // The 10 is the number of observed local fields, one for each id from 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the base
        // constructor's parameter order. A slot in the wrong position either binds the wrong view
        // or throws ClassCastException when the layout is bound.
        super(root, view, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to locate the bound views in slots 0 to 13.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.descriptionText.setTag(null);
        this.bankNameInput.setTag(null);
        this.accountNumberInput.setTag(null);
        this.accountNameInput.setTag(null);
        this.cashInput.setTag(null);
        this.errorText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.preWithdrawText.setTag(null);
        this.noteText.setTag(null);
        this.promotionCaptionDot.setTag(null);
        this.promotionCaptionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Replaces the all-ones initial dirtyFlags with 0x800 and schedules the first pass. That
        // pass reads every LiveData, because every group mask in executeBindings includes 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x800 alone is enough. Every group mask from 0xc01 to 0xe00 contains it, and it
            // is the only bit that attaches the click listeners and text watchers.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means change callbacks that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once for the whole pass. A setViewModel call during the pass sets
        // 0x400 and causes another pass.
        CashOutViewModel viewModel = this.viewModel;
        boolean viewModelButtonEnabledValue = false;
        java.lang.Integer viewModelPromotionGetValue = null;
        java.lang.CharSequence viewModelNoteTextGetValue = null;
        boolean hasPromotion = false;
        java.lang.String viewModelAccountNameGetValue = null;
        java.lang.String viewModelBankNameGetValue = null;
        java.lang.String preWithdrawTextGetResourcesGetStringPreWithdrawDescWithPromotion = null;
        boolean inputsEnabled = false;
        java.lang.String viewModelAccountNumberGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelCashInputTextGetValue = null;
        java.lang.String errorTextGetResourcesGetStringErrorCashToWithdraw = null;
        java.lang.String cashInputGetResourcesGetStringCashToWithdrawHint = null;

        // 0xfff covers the ten LiveData bits plus 0x400 and 0x800. Bits 0x1000 and 0x2000 are
        // added further down, in the local copy only.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each group mask is its own LiveData bit plus 0xc00, so a new view model or a full
            // invalidation re-reads every value. For example, a cash unit change alone gives 0x1 &
            // 0xc01 != 0, so only this group runs.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<java.lang.Integer> viewModelCashToWithdraw = null;
                if (viewModel != null) {
                    // read viewModel.getCashUnit()
                    viewModelCashToWithdraw = viewModel.getCashUnit();
                }
                // Registering under local id 0 moves the observer to the current LiveData, or
                // drops it when the LiveData is null. Later changes then arrive at onFieldChange
                // case 0.
                updateLiveDataRegistration(0, viewModelCashToWithdraw);

                // The unit is read once and used both for the error message and for the input
                // hint.
                java.lang.Integer viewModelCashToWithdrawGetValue = null;
                if (viewModelCashToWithdraw != null) {
                    // read viewModel.getCashUnit().getValue()
                    viewModelCashToWithdrawGetValue = viewModelCashToWithdraw.getValue();
                }

                // read errorText.getResources().getString(R.string.error_cash_to_withdraw, viewModel.getCashUnit().getValue())
                errorTextGetResourcesGetStringErrorCashToWithdraw = errorText.getResources().getString(R.string.error_cash_to_withdraw, viewModelCashToWithdrawGetValue);
                // read cashInput.getResources().getString(R.string.cash_to_withdraw_hint, viewModel.getCashUnit().getValue())
                cashInputGetResourcesGetStringCashToWithdrawHint = cashInput.getResources().getString(R.string.cash_to_withdraw_hint, viewModelCashToWithdrawGetValue);
            }
            // Current cash drives the promotion state. The boxed value is kept for the formatted
            // strings, and safeUnbox turns null into 0 for the comparison that sets hasPromotion.
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<java.lang.Integer> viewModelPromotion = null;
                if (viewModel != null) {
                    // read viewModel.getCurrentCash()
                    viewModelPromotion = viewModel.getCurrentCash();
                }
                updateLiveDataRegistration(1, viewModelPromotion);

                if (viewModelPromotion != null) {
                    // read viewModel.getCurrentCash().getValue()
                    viewModelPromotionGetValue = viewModelPromotion.getValue();
                }
                int viewModelPromotionUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPromotionGetValue);

                // read preWithdrawText.getResources().getString(R.string.pre_withdraw_desc_with_promotion, viewModel.getCurrentCash().getValue())
                preWithdrawTextGetResourcesGetStringPreWithdrawDescWithPromotion = preWithdrawText.getResources().getString(R.string.pre_withdraw_desc_with_promotion, viewModelPromotionGetValue);
                // read [viewModel.getCurrentCash().getValue()] > [0]
                hasPromotion = viewModelPromotionUnbox > 0;
                // Records the branch as bit 0x2000 (cash above 0) or 0x1000 (zero, negative or
                // null), only in the local copy, to choose the description text below. For
                // example, a value of 5 sets 0x2000, while a null value unboxes to 0 and sets
                // 0x1000.
                if((dirtyFlags & 0xc02L) != 0) {
                    if(hasPromotion) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                MutableLiveData<java.lang.String> viewModelAccountName = null;
                if (viewModel != null) {
                    // read viewModel.getAccountName()
                    viewModelAccountName = viewModel.getAccountName();
                }
                updateLiveDataRegistration(2, viewModelAccountName);

                if (viewModelAccountName != null) {
                    // read viewModel.getAccountName().getValue()
                    viewModelAccountNameGetValue = viewModelAccountName.getValue();
                }
            }
            // Bank code is shown in bankNameInput and written back by firstTextListener, so it is
            // observed under id 3 and reported as bit 0x8.
            if ((dirtyFlags & 0xc08L) != 0) {
                MutableLiveData<java.lang.String> viewModelBankName = null;
                if (viewModel != null) {
                    // read viewModel.getBankCode()
                    viewModelBankName = viewModel.getBankCode();
                }
                updateLiveDataRegistration(3, viewModelBankName);

                if (viewModelBankName != null) {
                    // read viewModel.getBankCode().getValue()
                    viewModelBankNameGetValue = viewModelBankName.getValue();
                }
            }
            // The summary keeps its CharSequence type all the way to bindSpannableText.
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<java.lang.CharSequence> viewModelNoteText = null;
                if (viewModel != null) {
                    // read viewModel.getSummaryText()
                    viewModelNoteText = viewModel.getSummaryText();
                }
                updateLiveDataRegistration(4, viewModelNoteText);

                if (viewModelNoteText != null) {
                    // read viewModel.getSummaryText().getValue()
                    viewModelNoteTextGetValue = viewModelNoteText.getValue();
                }
            }
            // Account number is observed under id 5 and written back by secondTextListener.
            if ((dirtyFlags & 0xc20L) != 0) {
                MutableLiveData<java.lang.String> viewModelAccountNumber = null;
                if (viewModel != null) {
                    // read viewModel.getAccountNumber()
                    viewModelAccountNumber = viewModel.getAccountNumber();
                }
                updateLiveDataRegistration(5, viewModelAccountNumber);

                if (viewModelAccountNumber != null) {
                    // read viewModel.getAccountNumber().getValue()
                    viewModelAccountNumberGetValue = viewModelAccountNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<java.lang.Boolean> viewModelAccountLocked = null;
                if (viewModel != null) {
                    // read viewModel.getAccountRegistered()
                    viewModelAccountLocked = viewModel.getAccountRegistered();
                }
                updateLiveDataRegistration(6, viewModelAccountLocked);

                // Inputs follow the negation of getAccountRegistered(). A null or false value
                // unboxes to false, so the fields stay enabled, and only true disables them.
                java.lang.Boolean viewModelAccountLockedGetValue = null;
                if (viewModelAccountLocked != null) {
                    // read viewModel.getAccountRegistered().getValue()
                    viewModelAccountLockedGetValue = viewModelAccountLocked.getValue();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAccountRegistered().getValue())
                inputsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccountLockedGetValue)));
            }
            // Amount input is observed under id 7 and shown in cashInput as the raw string that
            // fourthTextListener writes back.
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableLiveData<java.lang.String> viewModelCashInputText = null;
                if (viewModel != null) {
                    // read viewModel.getAmountInput()
                    viewModelCashInputText = viewModel.getAmountInput();
                }
                updateLiveDataRegistration(7, viewModelCashInputText);

                if (viewModelCashInputText != null) {
                    // read viewModel.getAmountInput().getValue()
                    viewModelCashInputTextGetValue = viewModelCashInputText.getValue();
                }
            }
            // Mask 0xd00 is bit 0x100 plus 0xc00. The limit text observed under id 8 is shown in
            // titleText.
            if ((dirtyFlags & 0xd00L) != 0) {
                MutableLiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.getLimitText()
                    viewModelTitle = viewModel.getLimitText();
                }
                updateLiveDataRegistration(8, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.getLimitText().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // A null value unboxes to false, so secondButton stays disabled until getCanCashOut()
            // emits true.
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getCanCashOut()
                    viewModelButtonEnabled = viewModel.getCanCashOut();
                }
                updateLiveDataRegistration(9, viewModelButtonEnabled);

                java.lang.Boolean viewModelButtonEnabledGetValue = null;
                if (viewModelButtonEnabled != null) {
                    // read viewModel.getCanCashOut().getValue()
                    viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCanCashOut().getValue())
                viewModelButtonEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
        }
        java.lang.String descriptionTextValue = null;
        // Local bit 0x2000 selects the promotion description formatted with the current cash. When
        // 0xc02 is set and there is no promotion, the plain description is used. Without 0xc02 the
        // value stays null, but it is never applied, because the setText below also needs 0xc02.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read descriptionText.getResources().getString(R.string.desc_withdraw_with_promotion, viewModel.getCurrentCash().getValue())
                descriptionTextValue = descriptionText.getResources().getString(R.string.desc_withdraw_with_promotion, viewModelPromotionGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            if (!hasPromotion) {
                // read descriptionText.getResources().getString(R.string.desc_withdraw)
                descriptionTextValue = descriptionText.getResources().getString(R.string.desc_withdraw);
            }
        }
        else {
            descriptionTextValue = null;
        }
        // Listeners are attached only on a full invalidation, not on each value change. They read
        // viewModel when an event occurs, so a later setViewModel needs no re-attachment.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewExtensionsKt.setDebouncedClickListener(this.firstButton, mCallback1, null);
            ViewExtensionsKt.setDebouncedClickListener(this.secondButton, mCallback2, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankNameInput, null, null, null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, null, null, null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNameInput, null, null, null, thirdTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cashInput, null, null, null, fourthTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, fifthTextListener);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.secondButton.setEnabled(viewModelButtonEnabledValue);
        }
        // When current cash is 0 or null, bindVisible gets false for all three promotion views,
        // while the pre-withdraw string is still formatted and set.
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preWithdrawText, preWithdrawTextGetResourcesGetStringPreWithdrawDescWithPromotion);
            DpUtilKt.bindVisible(this.preWithdrawText, hasPromotion);
            DpUtilKt.bindVisible(this.promotionCaptionDot, hasPromotion);
            DpUtilKt.bindVisible(this.promotionCaptionText, hasPromotion);
        }
        // The three account fields share inputsEnabled, which is recomputed only when
        // getAccountRegistered() or the view model changes.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.bankNameInput.setEnabled(inputsEnabled);
            this.accountNumberInput.setEnabled(inputsEnabled);
            // The account name stays editable, as bank and number do, until the account is registered.
            this.accountNameInput.setEnabled(inputsEnabled);
        }
        // Setting the text fires firstTextListener, which writes the same value back into
        // getBankCode(). The next pass finds the text unchanged, so the echo stops there.
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameInput, viewModelBankNameGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumberInput, viewModelAccountNumberGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameInput, viewModelAccountNameGetValue);
        }
        // The hint and the error message both use the cash unit from the single read in the 0xc01
        // group.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.cashInput.setHint(cashInputGetResourcesGetStringCashToWithdrawHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTextGetResourcesGetStringErrorCashToWithdraw);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashInput, viewModelCashInputTextGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        // Summary text is the only value not applied through TextViewBindingAdapter.setText. It
        // goes to bindSpannableText as the raw CharSequence, which may be null.
        if ((dirtyFlags & 0xc10L) != 0) {
            BindingAdaptersKtKt.bindSpannableText(this.noteText, viewModelNoteTextGetValue);
        }
    }
    /**
     * Stores the view model and marks bit 0x400, so the next pass re-reads all ten LiveData and
     * re-registers their observers. It then notifies property 62 and schedules a rebind. With a
     * null view model every group registers null, so the fields get null text, the account inputs
     * stay enabled and secondButton is disabled.
     */
    @Override
    public void setViewModel(@Nullable CashOutViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, from invalidateAll, setViewModel or a LiveData
     * change, until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 62 is accepted, the same id that setViewModel notifies. The value is cast to
     * CashOutViewModel, so an object of another type throws ClassCastException. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setViewModel((CashOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes a change on local field id 0 to 9, the ids passed to updateLiveDataRegistration, to
     * the handler that sets the matching dirty bit. Returning true makes the base class schedule a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCashToWithdraw((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPromotion((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAccountName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBankName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNoteText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeViewModelAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAccountLocked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCashInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets only its own bit, and only when fieldId is 0; otherwise it returns
     * false. Ids 0 to 9 give bits 0x1 to 0x200 in order.
     */
    public final boolean onChangeViewModelCashToWithdraw(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCashToWithdraw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs the promotion group, which recomputes hasPromotion, the description text,
     * the pre-withdraw text and the visibility of the promotion views.
     */
    public final boolean onChangeViewModelPromotion(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPromotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccountName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBankName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBankName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNoteText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-evaluates inputsEnabled for all three account fields.
     */
    public final boolean onChangeViewModelAccountLocked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccountLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCashInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCashInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads getCanCashOut() and updates only the enabled state of secondButton.
     */
    public final boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads viewModel once, so a click while no view model is set does nothing. sourceId 1 is the
     * id given to mCallback1 on firstButton and calls prepareConfirmation(). sourceId 2 belongs to
     * mCallback2 on secondButton and calls requestWithdraw(). Any other id is ignored.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        CashOutViewModel viewModel = this.viewModel;



        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.prepareConfirmation();
                }
            }
            break;
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestWithdraw();
                }
            }
            break;
            default: {
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCashUnit()
        flag 1 (0x2L): viewModel.getCurrentCash()
        flag 2 (0x4L): viewModel.getAccountName()
        flag 3 (0x8L): viewModel.getBankCode()
        flag 4 (0x10L): viewModel.getSummaryText()
        flag 5 (0x20L): viewModel.getAccountNumber()
        flag 6 (0x40L): viewModel.getAccountRegistered()
        flag 7 (0x80L): viewModel.getAmountInput()
        flag 8 (0x100L): viewModel.getLimitText()
        flag 9 (0x200L): viewModel.getCanCashOut()
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.getCurrentCash().getValue() > 0 is false
        flag 13 (0x2000L): viewModel.getCurrentCash().getValue() > 0 is true
    flag mapping end*/
    static {
        // There are no included layouts. VIEW_IDS assigns fifteen views found by id to slots 14 to
        // 28, which the constructor passes on to the base class.
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.braroto.moves.R.id.main_container, 14);
        VIEW_IDS.put(com.braroto.moves.R.id.cash_to_withdraw_container, 15);
        VIEW_IDS.put(com.braroto.moves.R.id.cash_to_withdraw_title, 16);
        VIEW_IDS.put(com.braroto.moves.R.id.error_exceeding_of_limit, 17);
        VIEW_IDS.put(com.braroto.moves.R.id.my_cash_title, 18);
        VIEW_IDS.put(com.braroto.moves.R.id.bank_account_info_container, 19);
        VIEW_IDS.put(com.braroto.moves.R.id.lbl_account_name, 20);
        VIEW_IDS.put(com.braroto.moves.R.id.error_account_name, 21);
        VIEW_IDS.put(com.braroto.moves.R.id.lbl_bank_name, 22);
        VIEW_IDS.put(com.braroto.moves.R.id.lbl_account_number, 23);
        VIEW_IDS.put(com.braroto.moves.R.id.error_account_number, 24);
        VIEW_IDS.put(com.braroto.moves.R.id.caption_dot, 25);
        VIEW_IDS.put(com.braroto.moves.R.id.pre_withdraw_info_container, 26);
        VIEW_IDS.put(com.braroto.moves.R.id.lbl_pre_withdraw, 27);
        VIEW_IDS.put(com.braroto.moves.R.id.promotion_caption_dot_2, 28);
    }

}
