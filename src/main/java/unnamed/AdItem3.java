package unnamed;

import android.view.View;

import com.adknowva.adlib.MediatedAdViewController;

/**
 * A loaded ad of the adknowva SDK: its view, the mediation controller (when mediated) and the time it
 * was loaded.
 */
public interface AdItem3 {
    View getView();

    MediatedAdViewController getController();

    long getTime();

    boolean isMediated();
}
