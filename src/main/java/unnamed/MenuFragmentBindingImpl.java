/*
 * Binds a menu screen's views to a MenuViewModel. Five LiveData sources are observed in slots 0 to
 * 4: tile list, live tiles, selected wallet tab, group wallet and my wallet. Each change to one of
 * them sets one bit in mDirtyFlags (0x1 to 0x10). Setting the view model sets 0x20 and a full
 * invalidate sets 0x40, and both mark every source for reading. executeBindings takes and clears
 * the flags under the lock, re-reads only the sources whose bits are set and pushes their values
 * into the views. Two click handlers turn taps on leftContainer and groupWalletLayout into
 * tab-change requests on the view model.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

public class MenuFragmentBindingImpl extends FragmentMenuBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots 9 to 18 in the bindings array that mapBindings fills. No
        // layouts are included, so sIncludes stays null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsing_layout, 10);
        sViewsWithIds.put(R.id.header_behind, 11);
        sViewsWithIds.put(R.id.collapsing_content, 12);
        sViewsWithIds.put(R.id.group_button_container, 13);
        sViewsWithIds.put(R.id.collapsing_roof, 14);
        sViewsWithIds.put(R.id.collapsing_roof_handle, 15);
        sViewsWithIds.put(R.id.live_title_container, 16);
        sViewsWithIds.put(R.id.banner_container, 17);
        sViewsWithIds.put(R.id.web_view, 18);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View myWalletView;
    @NonNull
    public final android.widget.LinearLayout groupWalletLayout;
    @NonNull
    public final android.view.View groupWalletView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener groupClickListener;
    @Nullable
    public final android.view.View.OnClickListener myClickListener;

    public MenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots. Slots 9 to 18 come from the ids in sViewsWithIds, and the
        // constructor below reads slots 0 to 18 by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public MenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots and matches localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[14]
                , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[15]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[13]
                , (android.view.View) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[16]
                , (com.quatavo.ui.widget.LiveTileView) bindings[8]
                , (com.quatavo.ui.menu.WalletView) bindings[7]
                , (com.quatavo.ui.webview.QuatavoWebView) bindings[18]
        );
        // initialize fields
        this.subtitleText.setTag(null);
        this.leftContainer.setTag(null);
        this.titleText.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Slots 3, 4 and 6 are kept as fields of this class. The remaining slots go to the base
        // class through the super call.
        this.myWalletView = (android.view.View) bindings[3];
        this.myWalletView.setTag(null);
        this.groupWalletLayout = (android.widget.LinearLayout) bindings[4];
        this.groupWalletLayout.setTag(null);
        this.groupWalletView = (android.view.View) bindings[6];
        this.groupWalletView.setTag(null);
        this.tilesCollectionView.setTag(null);
        this.walletView.setTag(null);
        setRootTag(root);
        // listeners
        groupClickListener = new ClickHandler(this, 2);
        myClickListener = new ClickHandler(this, 1);
        // Runs last so that the first binding pass finds every view and listener assigned. It also
        // overwrites the field's initial value of -1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x40 is included in every mask tested in executeBindings, so one pass rebinds all views and
     * attaches the click listeners. The flags are replaced here rather than ORed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 62 (the menu view model) is accepted, and any other id returns false
        // and changes nothing. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (62 == variableId) {
            setMenuViewModel((com.quatavo.ui.menu.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable com.quatavo.ui.menu.MenuViewModel MenuViewModel) {
        // The model is stored before 0x20 is raised, so a binding pass started by requestRebind
        // reads the new model. Bit 0x20 is in the masks for all five sources, so every LiveData is
        // re-read from the new model.
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTileList((androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>>) object, fieldId);
            case 1:
                return onChangeLiveTiles((androidx.lifecycle.LiveData<java.util.List<com.quatavo.ui.widget.LiveTileView.TileItem>>) object, fieldId);
            case 2:
                return onChangeWalletMode((androidx.lifecycle.LiveData<WalletModeState>) object, fieldId);
            case 3:
                return onChangeGroupWallet((androidx.lifecycle.LiveData<GroupWallet>) object, fieldId);
            case 4:
                return onChangeMyWallet((androidx.lifecycle.LiveData<MyWallet>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTileList(androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> LiveData, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Here that sets 0x1, which the 0x63 mask in
        // executeBindings picks up. Other field ids return false and set nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveTiles(androidx.lifecycle.LiveData<java.util.List<com.quatavo.ui.widget.LiveTileView.TileItem>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWalletMode(androidx.lifecycle.LiveData<WalletModeState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGroupWallet(androidx.lifecycle.LiveData<GroupWallet> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is the last per-source bit, since 0x20 and 0x40 belong to the model variable and full
     * invalidation.
     */
    public final boolean onChangeMyWallet(androidx.lifecycle.LiveData<MyWallet> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<android.util.Pair<java.lang.String, java.lang.String>> tileListMenuViewModelGetBannerItemsVal = null;
        WalletModeState walletModeVal = null;
        WalletModeState.WalletMode walletModeTypeVal = null;
        java.util.List<com.quatavo.ui.widget.LiveTileView.TileItem> liveTilesVal = null;
        com.quatavo.ui.menu.MenuViewModel menuViewModel = this.mMenuViewModel;
        GroupWallet groupWalletMenuViewModelGetGroupWallet = null;
        boolean walletModeValNotNull = false;
        boolean walletModeTypeNotMy = false;
        boolean walletModeTypeMy = false;
        boolean showGroupWallet = false;
        boolean showMyWallet = false;
        MyWallet myWalletMenuViewModelGetUserInfo = null;

        // 0x7f covers the seven input bits. Bits 0x80 to 0x400 are only added inside this method,
        // from the tab state.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x63 combines tile list (0x1), live tiles (0x2), model (0x20) and full (0x40). Both
            // tile sources are read together because bindTiles takes both lists.
            if ((dirtyFlags & 0x63L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> menuViewModelTileList = null;
                androidx.lifecycle.LiveData<java.util.List<com.quatavo.ui.widget.LiveTileView.TileItem>> menuViewModelLiveTiles = null;

                if (mMenuViewModel != null) {
                    // read mMenuViewModel.tileList
                    menuViewModelTileList = mMenuViewModel.getTileList();
                    // read mMenuViewModel.liveTiles
                    menuViewModelLiveTiles = mMenuViewModel.getLiveTiles();
                }
                // Registration also runs when the LiveData is null, which replaces whatever that
                // slot observed before. The views are then bound with null values.
                updateLiveDataRegistration(0, menuViewModelTileList);
                updateLiveDataRegistration(1, menuViewModelLiveTiles);

                if (menuViewModelTileList != null) {
                    tileListMenuViewModelGetBannerItemsVal = menuViewModelTileList.getValue();
                }
                if (menuViewModelLiveTiles != null) {
                    liveTilesVal = menuViewModelLiveTiles.getValue();
                }
            }
            // 0x64 combines the tab bit 0x4 with 0x20 and 0x40, so a change to the selected tab
            // alone rereads only this source.
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.LiveData<WalletModeState> menuViewModelSelectedTab = null;

                if (mMenuViewModel != null) {
                    // read mMenuViewModel.selectedTab
                    menuViewModelSelectedTab = mMenuViewModel.getSelectedTab();
                }
                updateLiveDataRegistration(2, menuViewModelSelectedTab);

                if (menuViewModelSelectedTab != null) {
                    // read mMenuViewModel.selectedTab.getValue()
                    walletModeVal = menuViewModelSelectedTab.getValue();
                }
                walletModeValNotNull = walletModeVal != null;

                // mark which mode checks are needed below
                if (walletModeValNotNull) {
                    // A non-null tab state adds 0x100 and 0x400 so the MY and not-MY checks below
                    // run. A null one adds 0x80 and 0x200, which nothing later tests, so both show
                    // flags stay false.
                    dirtyFlags |= 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.LiveData<GroupWallet> menuViewModelGroupWallet = null;

                if (mMenuViewModel != null) {
                    // read mMenuViewModel.groupWallet
                    menuViewModelGroupWallet = mMenuViewModel.getGroupWallet();
                }
                updateLiveDataRegistration(3, menuViewModelGroupWallet);

                if (menuViewModelGroupWallet != null) {
                    // read mMenuViewModel.groupWallet.getValue()
                    groupWalletMenuViewModelGetGroupWallet = menuViewModelGroupWallet.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData<MyWallet> menuViewModelMyWallet = null;

                if (mMenuViewModel != null) {
                    // read mMenuViewModel.myWallet
                    menuViewModelMyWallet = mMenuViewModel.getMyWallet();
                }
                updateLiveDataRegistration(4, menuViewModelMyWallet);

                if (menuViewModelMyWallet != null) {
                    // read mMenuViewModel.myWallet.getValue()
                    myWalletMenuViewModelGetUserInfo = menuViewModelMyWallet.getValue();
                }
            }
        }

        // 0x500 is 0x100 together with 0x400, and it is only set for a non-null tab state. For
        // example, type GROUP gives walletModeTypeNotMy true and walletModeTypeMy false.
        if ((dirtyFlags & 0x500L) != 0) {
            if (walletModeVal != null) {
                // read mMenuViewModel.selectedTab.getValue().getType()
                walletModeTypeVal = walletModeVal.getType();
            }
            walletModeTypeNotMy = (dirtyFlags & 0x400L) != 0 && walletModeTypeVal != WalletModeState.WalletMode.MY;
            if ((dirtyFlags & 0x100L) != 0) {
                walletModeTypeMy = walletModeTypeVal == WalletModeState.WalletMode.MY;
            }
        }

        // Worked case: type MY gives showMyWallet true and showGroupWallet false, so subtitleText
        // is enabled, myWalletView is shown and groupWalletView is hidden. Any other non-null type
        // reverses this, and a null state hides both.
        if ((dirtyFlags & 0x64L) != 0) {
            showGroupWallet = walletModeValNotNull ? walletModeTypeNotMy : false;
            showMyWallet = walletModeValNotNull ? walletModeTypeMy : false;
        }

        if ((dirtyFlags & 0x64L) != 0) {
            this.subtitleText.setEnabled(showMyWallet);
            this.titleText.setEnabled(showGroupWallet);
            DpUtil.setVisible(this.myWalletView, showMyWallet);
            DpUtil.setVisible(this.groupWalletView, showGroupWallet);
            // walletView receives the raw tab state, including null.
            this.walletView.setWalletMode(walletModeVal);
        }
        // The listeners are only attached on a full invalidate (0x40), not when just the model or
        // a source changes.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensionsKt.setDebouncedClickListener(this.leftContainer, this.myClickListener, null);
            ViewExtensionsKt.setDebouncedClickListener(this.groupWalletLayout, this.groupClickListener, null);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // Either list may be null, for example when there is no model or the LiveData holds no
            // value yet.
            TileBindingAdapter.bindTiles(this.tilesCollectionView, liveTilesVal, tileListMenuViewModelGetBannerItemsVal);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.walletView.setGroupWallet(groupWalletMenuViewModelGetGroupWallet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.walletView.setMyWallet(myWalletMenuViewModelGetUserInfo);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quatavo.ui.menu.MenuViewModel menuViewModel = this.mMenuViewModel;

        // sourceId 1 comes from myClickListener on leftContainer and requests MY. sourceId 2 comes
        // from groupClickListener on groupWalletLayout and requests GROUP. Without a model the tap
        // is ignored.
        switch (sourceId) {
            case 1: {
                boolean menuViewModelJavaLangObjectNull = false;

                menuViewModelJavaLangObjectNull = (mMenuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {
                    mMenuViewModel.requestTabChange(WalletModeState.WalletMode.MY);
                }
                break;
            }
            case 2: {
                boolean menuViewModelJavaLangObjectNull = false;

                menuViewModelJavaLangObjectNull = (mMenuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {
                    mMenuViewModel.requestTabChange(WalletModeState.WalletMode.GROUP);
                }
                break;
            }
        }
    }

}
