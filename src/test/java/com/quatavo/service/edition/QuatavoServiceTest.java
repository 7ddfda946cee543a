package com.quatavo.service.edition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceApi;

@RunWith(RobolectricTestRunner.class)
public class QuatavoServiceTest {

    /** A sister app binds the edition service by its action and asks for this app's version. */
    @Test
    public void boundServiceAnswersTheAppVersion() throws Exception {
        Intent intent = new Intent("com.quatavo.service.edition.QuatavoService")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        IBinder binder = Robolectric.buildService(QuatavoService.class, intent).create().get().onBind(intent);

        ServiceApi api = ServiceApi.ServiceStub.asInterface(binder);
        assertEquals("5.93.0", api.getVersion());

        // Every client gets the one shared binder.
        assertSame(binder, Robolectric.buildService(QuatavoService.class, intent).create().get().onBind(intent));
    }

    /** Across processes the proxy carries the call through a parcel. */
    @Test
    public void proxyCarriesTheVersionThroughTheBinder() throws Exception {
        IBinder binder = new unnamed.EditionBinder(RuntimeEnvironment.getApplication());
        ServiceApi proxy = new ServiceApi.ServiceStub.Proxy(binder);
        assertEquals("5.93.0", proxy.getVersion());
    }
}
