/*
 * Always returns the empty creation extras, whatever owner is passed, including null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtras {

  @NonNull
  public static CreationExtras defaultCreationExtras(HasDefaultViewModelProviderFactory owner) {
    return CreationExtras.Empty.INSTANCE;
  }

}
