package unnamed;

import android.view.View;

/**
 * What shows an ad: its view.
 */
public interface AdViewSource {
    View getView();
}
