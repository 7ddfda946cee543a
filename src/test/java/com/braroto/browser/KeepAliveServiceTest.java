package com.braroto.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keep-alive service: declared in the manifest so that a client can bind it by name, and every binding gets
 * the one shared binder (the binding keeps the app's process alive).
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {
    @Test
    public void aBindingClientGetsTheSharedBinder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent().setClassName(app, KeepAliveService.class.getName());
        ResolveInfo declared = app.getPackageManager().resolveService(bind, 0);
        assertNotNull("not declared in the manifest", declared);

        KeepAliveService first = Robolectric.buildService(KeepAliveService.class, bind).create().get();
        KeepAliveService second = Robolectric.buildService(KeepAliveService.class, bind).create().get();
        assertSame(first.onBind(bind), second.onBind(bind));
        assertSame(KeepAliveService.binder, first.onBind(bind));
    }
}
