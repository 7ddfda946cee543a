/*
 * Holds one ad entry for AdItem3: the source whose view is shown, a time, a mediated flag and its
 * controller, all set in the constructor.
 */
package unnamed;

import android.view.View;

import com.adknowva.adlib.MediatedAdViewController;

public class MediatedAdItem implements AdItem3 {

	public long time;
	public AdViewSource adSource;
	public boolean mediated;
	public MediatedAdViewController controller;

	public MediatedAdItem(AdViewSource adSource, Long time, boolean mediated, MediatedAdViewController controller) {
		// The Long is unboxed here, so a null time throws NullPointerException.
		this.time = time;
		this.adSource = adSource;
		this.mediated = mediated;
		this.controller = controller;
	}

	@Override
	public View getView() {
		// A missing source gives a null view rather than an exception.
		if (this.adSource == null) return null;
		return this.adSource.getView();
	}

	@Override
	public MediatedAdViewController getController() {
		return this.controller;
	}

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public boolean isMediated() {
		return this.mediated;
	}

}
