/*
 * Builder contract: set the Activity, then call build to get the ActivityGraph.
 */
package unnamed;

import android.app.Activity;

public interface ComponentBuilder {
    ComponentBuilder setActivity(Activity activity);
    ActivityGraph build();
}
