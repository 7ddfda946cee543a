/*
 * Builder: set the Service, then build a ServiceComponent.
 */
package unnamed;

import android.app.Service;

public interface ServiceBuilder {

    public ServiceBuilder setService(Service service);
    
    public ServiceGraph build();
}
