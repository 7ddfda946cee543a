/*
 * Wires the app's object graph as nested components. The root AppComponentImpl hands out a
 * retained-scope builder and a service builder. The retained component hands out activity
 * builders, and each activity component hands out fragment builders and a view-model factory set.
 * Every child receives references to its ancestors through its builder, so it can reach parent
 * scopes without a global lookup. Every inject method except the service one is empty. View models
 * are made on demand by SwitchingProvider instances, which pick a constructor by integer id and
 * build a fresh instance, with fresh repositories, on each get.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quatavo.AbstractMainApplication;
import com.quatavo.ui.coupon.CouponFragment;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.main.MainViewModel;
import com.quatavo.ui.menu.MenuFragment;
import com.quatavo.ui.menu.MenuViewModel;
import com.quatavo.ui.store.StoreFragment;
import com.quatavo.ui.store.StoreViewModel;
import com.quatavo.ui.store.detail.StoreItemDetailActivity;
import com.quatavo.ui.store.detail.StoreItemDetailViewModel;
import com.quatavo.ui.store.list.StoreItemListActivity;
import com.quatavo.ui.store.list.StoreItemListViewModel;
import com.quatavo.ui.store.purchase.PurchaseActivity;
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity;
import com.quatavo.ui.store.purchase.PurchaseCompleteViewModel;
import com.quatavo.ui.store.purchase.PurchaseViewModel;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.quatavo.ui.webview.QuatavoWebViewViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.contents.ui.ContentsFragment;
import com.braroto.moves.ui.mate.MateViewModel;
import com.braroto.moves.ui.mate.SelectMateActivity;
import com.braroto.moves.ui.statistics.MovesActivity;
import com.braroto.moves.ui.statistics.MovesViewModel;
import com.braroto.ncenter.service.NotificationListenerService;
import com.braroto.ncenter.ui.NotificationCenterActivity;
import com.braroto.ncenter.ui.NotificationFragment;
import com.braroto.ncenter.ui.NotificationViewModel;
import com.braroto.webview.WebViewFragment;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerAppComponent {
    /**
     * Entry point that returns a new builder on each call; the builder has no required inputs, so
     * builder().build() is enough to get a root graph.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Root component. It keeps no bindings of its own and passes itself into each child builder so
     * children can reach the root.
     */
    public static final class AppComponentImpl extends AppGraph {
        /**
         * Alias for this, passed into the retained and service builders.
         */
        public final AppComponentImpl appComponentImpl = this;

        @Override
        public void injectApplication(AbstractMainApplication abstractMainApplication) {
            /** WHY: nothing to be done */
        }

        @Override
        public Set<Boolean> getBooleanFlags() {
            // No boolean flags are contributed, so callers always get an empty immutable set.
            return ImmutableSet.of();
        }

        @Override
        public RetainedGraphBuilder retainedGraphBuilder() {
            // Returns a new builder on each call and caches nothing at this level, so each build
            // of that builder yields a separate retained component with its own lifecycle
            // provider.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        @Override
        public ServiceBuilder serviceGraphBuilder() {
            // Also a new builder per call; the Service is supplied afterwards through setService.
            return new ServiceComponentBuilder(appComponentImpl);
        }
    }

    /**
     * Collects the Activity for one activity component; setActivity must be called before build,
     * which runs checkBuilderRequirement on the stored value.
     */
    public static final class ActivityComponentBuilder implements ComponentBuilder {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Null until setActivity is called; calling setActivity again replaces the value before
         * build.
         */
        public Activity activityInstance;

        public ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder setActivity(Activity activity) {
            // The activity passes through StringUtils.checkNotNull before it is stored, and the
            // builder returns itself so calls can be chained.
            activityInstance = StringUtils.<Activity>checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityGraph build() {
            StringUtils.checkBuilderRequirement(activityInstance, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityInstance);
        }
    }

    /**
     * Per-activity component. It creates fragment builders tied to itself and supplies the
     * view-model factory set that its fragments reuse.
     */
    public static final class ActivityComponentImpl extends ActivityGraph {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl = this;

        public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


        }

        @Override
        public FragmentGraphBuilder fragmentGraphBuilder() {
            // All three ancestors are passed, so a fragment component can reach the app, retained
            // and activity scopes directly.
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void injectPurchaseActivity(PurchaseActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectSelectMateActivity(SelectMateActivity activity) {
            /** WHY: nothing to be done */
        }

        /**
         * Builds a new factory set on each call from the key set and a new
         * ViewModelComponentBuilder. That builder gets the app and retained components but not
         * this activity component, so view models cannot depend on activity-scoped objects.
         */
        @Override
        public ViewModelFactorySupport.FactorySet getViewModelFactories() {
            return ViewModelFactoryCreator.create(getViewModelMap(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public void injectPurchaseCompleteActivity(PurchaseCompleteActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectStoreItemDetailActivity(StoreItemDetailActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectLockScreenActivity(LockScreenActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectNotificationCenterActivity(NotificationCenterActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectMovesActivity(MovesActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectQuatavoWebViewActivity(QuatavoWebViewActivity activity) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectStoreItemListActivity(StoreItemListActivity activity) {
            /** WHY: nothing to be done */
        }

        /**
         * Eleven key lookups feed ImmutableSet.of: six fixed arguments plus a five-element array.
         * The set keeps first-seen order, drops duplicates and throws if any lookup returns null.
         */
        public Set<String> getViewModelMap() {
            return ImmutableSet.<String>of(QuatavoWebViewViewModelKeyProvider.provide(), MainViewModelKeyProvider.provide(), MateViewModelKeyProvider.provide(), DefaultStringProvider.getDefaultValue(), MovesViewModelKeyProvider.provide(), StringSupplier.resolveName(), new String[] {PurchaseCompleteViewModelKeyProvider.provide(), PurchaseViewModelKeyProvider.provide(), StoreItemDetailViewModelKeyProvider.provide(), StringSupplier2.getString(), StoreViewModelKeyProvider.provide()});
        }
    }

    public static final class ActivityRetainedComponentBuilder implements RetainedGraphBuilder {
        public final AppComponentImpl appComponentImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public RetainedGraph build() {
            return new ActivityRetainedComponentImpl(appComponentImpl);
        }
    }

    /**
     * Sits between the root and the activities and owns the retained lifecycle provider; the
     * activity builders it creates carry a reference back to it.
     */
    public static final class ActivityRetainedComponentImpl extends RetainedGraph {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        /**
         * Null until initialize runs, which is why the constructor calls initialize before
         * getRetainedLifecycle can be reached.
         */
        public Provider<RetainedLifecycle> retainedLifecycleProvider;

        public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        @Override
        public ComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        public final void initialize() {
            // The switching provider with id 0 is wrapped by ScopedProviders.of, and
            // getRetainedLifecycle always reads through that wrapper, not the raw provider.
            this.retainedLifecycleProvider = ScopedProviders.of(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public RetainedLifecycle getRetainedLifecycle() {
            return retainedLifecycleProvider.get();
        }

        /**
         * Chooses what to build by the id fixed at construction; only id 0 is handled here.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl appComponentImpl;

            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0: // RetainedLifecycle
                    return (T) RetainedLifecycleFactory.provide();

                    // Any id other than 0 fails with an AssertionError carrying the id, so a wrong
                    // id shows up on the first get instead of returning a wrong object.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Same shape as the activity builder, for one Fragment. It carries the activity component so
     * the fragment can reuse that activity's view-model factories.
     */
    public static final class FragmentComponentBuilder implements FragmentGraphBuilder {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public Fragment fragmentInstance;

        public FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            fragmentInstance = StringUtils.<Fragment>checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentGraph build() {
            StringUtils.checkBuilderRequirement(fragmentInstance, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentInstance);
        }
    }

    public static final class FragmentComponentImpl extends FragmentGraph {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public final FragmentComponentImpl fragmentComponentImpl = this;

        public FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;


        }

        @Override
        public void injectStoreFragment(StoreFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectWebViewFragment(WebViewFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectCouponFragment(CouponFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectMenuFragment(MenuFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectContentsFragment(ContentsFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public void injectNotificationFragment(NotificationFragment fragment) {
            /** WHY: nothing to be done */
        }

        @Override
        public ViewModelFactorySupport.FactorySet getViewModelFactories() {
            // A fragment resolves the same key set as its activity through this delegation; each
            // call still builds a new factory set.
            return activityComponentImpl.getViewModelFactories();
        }
    }

    /**
     * Builds a service component from the root alone, so services get no retained or activity
     * scope.
     */
    public static final class ServiceComponentBuilder implements ServiceBuilder {
        public final AppComponentImpl appComponentImpl;

        public Service serviceInstance;

        public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilder setService(Service service) {
            serviceInstance = StringUtils.<Service>checkNotNull(service);
            return this;
        }

        @Override
        public ServiceGraph build() {
            StringUtils.checkBuilderRequirement(serviceInstance, Service.class);
            return new ServiceComponentImpl(appComponentImpl, serviceInstance);
        }
    }

    /**
     * Component for one service; the only member that does work is the notification listener
     * injection.
     */
    public static final class ServiceComponentImpl extends ServiceGraph {
        public final AppComponentImpl appComponentImpl;

        public final ServiceComponentImpl serviceComponentImpl = this;

        public ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
            this.appComponentImpl = appComponentImpl;


        }

        @Override
        public void injectNotificationListenerService(NotificationListenerService service) {
            // Delegates to injectMembers and drops its return value.
            injectMembers(service);
        }

        /**
         * Gives the service a repository from notificationCenterRepository and returns the same
         * instance. CanIgnoreReturnValue marks dropping that result as acceptable.
         */
        @CanIgnoreReturnValue
        public final NotificationListenerService injectMembers(NotificationListenerService instance) {
            NotificationListenerServiceInjector.injectRepository(instance, notificationCenterRepository());
            return instance;
        }

        /**
         * Makes a new repository over a new data source on each call, so repeated injections never
         * share one.
         */
        public final NotificationCenterRepository notificationCenterRepository() {
            return new NotificationCenterRepository(new NotificationDataSource());
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelOwner before build. Each setter runs its value
     * through checkNotNull and returns the builder for chaining.
     */
    public static final class ViewModelComponentBuilder implements ViewModelGraphBuilder {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public SavedStateHandle savedStateHandleInstance;

        public ViewModelOwner ownerInstance;

        public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
            savedStateHandleInstance = StringUtils.<SavedStateHandle>checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder setViewModelOwner(ViewModelOwner owner) {
            ownerInstance = StringUtils.<ViewModelOwner>checkNotNull(owner);
            return this;
        }

        @Override
        public BaseComponent build() {
            StringUtils.checkBuilderRequirement(savedStateHandleInstance, SavedStateHandle.class);
            StringUtils.checkBuilderRequirement(ownerInstance, ViewModelOwner.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandleInstance, ownerInstance);
        }
    }

    /**
     * Per-view-model component: one provider field per view-model type, filled by initialize, plus
     * a map from class-name strings to those providers.
     */
    public static final class ViewModelComponentImpl extends BaseComponent {
        public final AppComponentImpl appComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * All eleven provider fields are set once in initialize and not replaced afterwards; each
         * is a SwitchingProvider whose id selects the constructor.
         */
        public Provider<QuatavoWebViewViewModel> quatavoWebViewViewModelProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<MateViewModel> mateViewModelProvider;

        public Provider<MenuViewModel> menuViewModelProvider;

        public Provider<MovesViewModel> movesViewModelProvider;

        public Provider<NotificationViewModel> notificationViewModelProvider;

        public Provider<PurchaseCompleteViewModel> purchaseCompleteViewModelProvider;

        public Provider<PurchaseViewModel> purchaseViewModelProvider;

        public Provider<StoreItemDetailViewModel> storeItemDetailViewModelProvider;

        public Provider<com.quatavo.ui.store.list.StoreItemListViewModel> storeItemListViewModelProvider;

        public Provider<StoreViewModel> storeViewModelProvider;

        public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam, ViewModelOwner ownerParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            // Must run here, before getViewModelProviders is called; otherwise the map would be
            // built from null providers, and ImmutableMap rejects null values.
            initialize(savedStateHandleParam, ownerParam);

        }

        /**
         * Maps each view model's fully qualified class name to its provider. The raw Provider
         * casts let the typed providers sit under Provider<ViewModel>. The map holds eleven
         * entries, and building it throws if a key string appears twice.
         */
        @Override
        public Map<String, Provider<ViewModel>> getViewModelProviders() {
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(11).put("com.quatavo.ui.webview.QuatavoWebViewViewModel", ((Provider) quatavoWebViewViewModelProvider)).put("com.quatavo.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.braroto.moves.ui.mate.MateViewModel", ((Provider) mateViewModelProvider)).put("com.quatavo.ui.menu.MenuViewModel", ((Provider) menuViewModelProvider)).put("com.braroto.moves.ui.statistics.MovesViewModel", ((Provider) movesViewModelProvider)).put("com.braroto.ncenter.ui.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.quatavo.ui.store.purchase.PurchaseCompleteViewModel", ((Provider) purchaseCompleteViewModelProvider)).put("com.quatavo.ui.store.purchase.PurchaseViewModel", ((Provider) purchaseViewModelProvider)).put("com.quatavo.ui.store.detail.StoreItemDetailViewModel", ((Provider) storeItemDetailViewModelProvider)).put("com.quatavo.ui.store.list.StoreItemListViewModel", ((Provider) storeItemListViewModelProvider)).put("com.quatavo.ui.store.StoreViewModel", ((Provider) storeViewModelProvider)).build();
        }

        @SuppressWarnings("unchecked")
        public final void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelOwner ownerParam) {
            // These ids must match the case numbers in SwitchingProvider.get:
            // mainViewModelProvider gets id 1, and case 1 builds a MainViewModel. Swapping two ids
            // would make a provider return the wrong type, and the unchecked cast would surface
            // that only as a ClassCastException where the value is used.
            this.quatavoWebViewViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.mainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.mateViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.menuViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.movesViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.notificationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.purchaseCompleteViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.purchaseViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.storeItemDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            this.storeItemListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.storeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
        }

        /**
         * Builds a new LiveTileRepository over a new local source on each call, so cases 3 and 10
         * never share one.
         */
        public final LiveTileRepository liveTileRepository() {
            // ApiRepository.INSTANCE is the same object on every call, so only the local source is
            // new.
            return new LiveTileRepository(new MainLocalDataSource(), ApiRepository.INSTANCE);
        }

        /**
         * A new repository is built on each call, used only by MainViewModel: the micro
         * interactions kept in the local database and fetched from the main API.
         */
        public final MicroInteractionRepository microInteractionRepository() {
            return new MicroInteractionRepository(new MainLocalDataSource(), ApiRepository.INSTANCE);
        }

        /**
         * New repository over a new data source per call; only case 5, NotificationViewModel, uses
         * it.
         */
        public final NotificationCenterRepository needNotificationCenterRepository() {
            return new NotificationCenterRepository(new NotificationDataSource());
        }

        /**
         * New StoreRepository per call. Cases 6, 7, 8 and 10 each call it, so no two of those view
         * models share a store repository.
         */
        public final StoreRepository storeRepository() {
            return new StoreRepository();
        }

        /**
         * Unlike the retained-scope provider, these are not wrapped, so every get builds a new
         * view model and new repositories.
         */
        @SuppressWarnings("unchecked")
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl appComponentImpl;

            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            public final ViewModelComponentImpl viewModelComponentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Ids 0 to 10 follow the order set in initialize; the note on each case names the
                // class it builds.
                switch (id) {
                    case 0: // com.quatavo.ui.webview.QuatavoWebViewViewModel 
                    return (T) new QuatavoWebViewViewModel();

                    case 1: // com.quatavo.ui.main.MainViewModel 
                    return (T) new MainViewModel(viewModelComponentImpl.microInteractionRepository());

                    case 2: // com.braroto.moves.ui.mate.MateViewModel 
                    return (T) new MateViewModel();

                    case 3: // com.quatavo.ui.menu.MenuViewModel 
                    return (T) new MenuViewModel(viewModelComponentImpl.liveTileRepository());

                    case 4: // com.braroto.moves.ui.statistics.MovesViewModel 
                    return (T) new MovesViewModel();

                    case 5: // com.braroto.ncenter.ui.NotificationViewModel 
                    return (T) new NotificationViewModel(viewModelComponentImpl.needNotificationCenterRepository());

                    case 6: // com.quatavo.ui.store.purchase.PurchaseCompleteViewModel 
                    return (T) new PurchaseCompleteViewModel(viewModelComponentImpl.storeRepository());

                    case 7: // com.quatavo.ui.store.purchase.PurchaseViewModel 
                    return (T) new PurchaseViewModel(viewModelComponentImpl.storeRepository());

                    case 8: // com.quatavo.ui.store.detail.StoreItemDetailViewModel 
                    return (T) new StoreItemDetailViewModel(viewModelComponentImpl.storeRepository());

                    case 9: // com.quatavo.ui.store.list.StoreItemListViewModel 
                    return (T) new com.quatavo.ui.store.list.StoreItemListViewModel();

                    case 10: // com.quatavo.ui.store.StoreViewModel 
                    // The only case that takes two repositories, and each is created fresh for
                    // this call.
                    return (T) new StoreViewModel(viewModelComponentImpl.liveTileRepository(), viewModelComponentImpl.storeRepository());

                    // An id outside 0 to 10 fails with an AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Builder for the root; it takes no required input.
     */
    public static final class AppComponentBuilder {
        public AppComponentBuilder() {
        }

        @Deprecated
        public AppComponentBuilder appContextModule(AppContextModule module) {
            StringUtils.checkNotNull(module);
            return this;
        }

        public AppGraph build() {
            // Each build returns a new root, so separate builds share no retained or service
            // components.
            return new AppComponentImpl();
        }
    }
}
