/*
 * ViewModel factory that sends classes whose names are in viewModelClassNames to an
 * injection-backed saved-state factory, and every other class to the delegate. For each injected
 * ViewModel it builds a new component from that request's SavedStateHandle and a new
 * ViewModelLifecycle. It then looks up the provider by class name in the component's map. Clearing
 * the ViewModel later triggers that lifecycle's cleared callbacks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Fully qualified class names, compared against modelClass.getName(). A name listed here with
     * no provider in the map leads to the IllegalStateException below.
     */
    public final Set<String> viewModelClassNames;
    public final ViewModelProvider.Factory delegateFactory;
    public final AbstractSavedStateViewModelFactory savedStateFactory;

    public HiltViewModelFactory(
            @NonNull Set<String> viewModelClassNames,
            @NonNull final ViewModelProvider.Factory delegateFactory,
            @NonNull final ViewModelGraphBuilder entryPoint) {
        this.viewModelClassNames = viewModelClassNames;
        this.delegateFactory = delegateFactory;

        this.savedStateFactory = new AbstractSavedStateViewModelFactory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <T extends ViewModel> T create(
                    @NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle savedStateHandle) {

                // Each ViewModel gets its own lifecycle, so clearing one instance notifies only
                // its own listeners.
                final ViewModelOwner viewModelLifecycle = new ViewModelOwner();

                ViewModelEntryPoint viewModelEntryPoint = ComponentEntryPoints.get(
                        entryPoint.setSavedStateHandle(savedStateHandle).setViewModelOwner(viewModelLifecycle).build(),
                        ViewModelEntryPoint.class);
                Map<String, Provider<ViewModel>> map = viewModelEntryPoint.getViewModelProviders();

                Provider<ViewModel> provider = map.get(modelClass.getName());
                if (provider != null) {
                    T viewModel = (T) provider.get();
                    // Registering dispatchOnCleared as a closeable means that clearing the
                    // ViewModel also runs the lifecycle's cleared callbacks.
                    viewModel.addCloseable(viewModelLifecycle::dispatchOnCleared);
                    return viewModel;
                }

                throw new IllegalStateException("Expected the @HiltViewModel-annotated class '"
                        + modelClass.getName() + "' to be available in the multi-binding of "
                        + "@HiltViewModelMap but none was found.");
            }
        };
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (viewModelClassNames.contains(modelClass.getName())) {
            // Both create overloads use the same routing rule. The extras overload passes the
            // CreationExtras through to whichever factory it picks.
            return this.savedStateFactory.create(modelClass);
        }
        return delegateFactory.create(modelClass);
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        if (viewModelClassNames.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass, extras);
        }
        return delegateFactory.create(modelClass, extras);
    }

    /**
     * Entry point that exposes the multibound map from ViewModel class name to provider.
     */
    public interface ViewModelEntryPoint {
        Map<String, Provider<ViewModel>> getViewModelProviders();
    }
}
