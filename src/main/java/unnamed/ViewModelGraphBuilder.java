package unnamed;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component that creates one view model: set the handle and the owner, then build.
 */
public interface ViewModelGraphBuilder {
    ViewModelGraphBuilder setSavedStateHandle(SavedStateHandle handle);

    ViewModelGraphBuilder setViewModelOwner(ViewModelOwner owner);

    BaseComponent build();
}
