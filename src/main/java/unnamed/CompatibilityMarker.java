package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Empty base class marked as emulated for GWT.
 */
@GwtCompatible(emulated = true)
public abstract class CompatibilityMarker {
}
