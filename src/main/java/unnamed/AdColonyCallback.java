/*
 * Callback interface that receives one SDK event object per ad event.
 */
package unnamed;

import com.adcolony.sdk.n;

public interface AdColonyCallback {
    void onAdEvent(n adColonyEvent);
}
