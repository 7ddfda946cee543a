/*
 * Picks a runtime-specific platform once, at class load, by checking whether the VM name is
 * Dalvik: Android gets AndroidPlatform, and any other VM gets a Platform with default-method
 * support. The supportsDefaultMethods flag then drives the rest: which call adapter and converter
 * factories are offered and how many, and whether interface default methods are detected and
 * invoked. Invocation goes through a private MethodHandles.Lookup constructor found reflectively
 * at construction. Android also supplies a main-thread callback executor; the base class returns
 * null.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public class Platform {
    /**
     * Built during class initialization, so findPlatform runs once per class loader.
     */
    public static final Platform INSTANCE = findPlatform();

    public static final class AndroidPlatform extends Platform {
        public AndroidPlatform() {
            // Default-method support is tied to API 24 or higher.
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        @Override
        public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                Object... args) throws Throwable {
            // API 24 and 25 pass the constructor's flag check but are rejected here; only API 26
            // and up reach the MethodHandles path.
            if (Build.VERSION.SDK_INT < 26) {
                throw new UnsupportedOperationException(
                        "Calling default methods on API 24 and 25 is not supported");
            }
            return super.invokeDefaultMethod(method, declaringClass, object, args);
        }

        public static final class MainThreadExecutor implements Executor {
            /**
             * Bound to the main looper, so each posted runnable is queued to run later on the main
             * thread, never inline on the caller's thread.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }

    public final boolean supportsDefaultMethods;
    public final Constructor<MethodHandles.Lookup> lookupConstructor;

    public Platform(boolean supportsDefaultMethods) {
        this.supportsDefaultMethods = supportsDefaultMethods;

        Constructor<MethodHandles.Lookup> lookupConstructor = null;
        // Lookup's (Class, int) constructor is not public; making it accessible lets later calls
        // build a full-access lookup for any declaring class. If it is missing, or the class
        // cannot be loaded, the field stays null and the plain lookup() path is used.
        if (supportsDefaultMethods) {
            try {
                lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                lookupConstructor.setAccessible(true);
            } catch (NoClassDefFoundError | NoSuchMethodException ignored) {
            }
        }
        this.lookupConstructor = lookupConstructor;
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public List<? extends CallAdapter.Factory> createCallAdapterFactories(Executor callbackExecutor) {
        // The executor factory is always present; with default-method support the Java8 factory is
        // placed ahead of it.
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);

        return supportsDefaultMethods
                ? Arrays.asList(Java8CallAdapterFactory.INSTANCE, executorFactory)
                : Collections.singletonList(executorFactory);
    }

    /**
     * Must equal the size of createCallAdapterFactories' list: 2 with support, 1 without.
     */
    public int getCallAdapterFactoryCount() {
        return supportsDefaultMethods ? 2 : 1;
    }

    /**
     * Must equal the size of defaultConverterFactories' list: 1 with support, 0 without.
     */
    public int getConverterFactoryCount() {
        return supportsDefaultMethods ? 1 : 0;
    }

    /**
     * Null means this platform offers no default callback executor.
     */
    public Executor defaultCallbackExecutor() {
        return null;
    }

    public List<? extends Converter.Factory> defaultConverterFactories() {
        return supportsDefaultMethods
                ? Collections.singletonList(BuiltInConverters.INSTANCE)
                : Collections.emptyList();
    }

    @IgnoreJRERequirement
    public Object invokeDefaultMethod(
            Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
        // unreflectSpecial with declaringClass as the special caller runs the interface's own
        // default body, not an override on object.
        if (lookupConstructor != null) {
            // -1 allows all access modes
            return lookupConstructor
                    .newInstance(declaringClass, -1)
                    .unreflectSpecial(method, declaringClass)
                    .bindTo(object)
                    .invokeWithArguments(args);
        } else {
            // Fallback when the private constructor was unavailable: it uses this class's own
            // lookup, and unreflectSpecial throws IllegalAccessException if that lookup may not
            // make special calls for declaringClass.
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            return lookup
                    .unreflectSpecial(method, declaringClass)
                    .bindTo(object)
                    .invokeWithArguments(args);
        }
    }

    @IgnoreJRERequirement
    public boolean isDefaultMethod(Method method) {
        // The flag check comes first, so method.isDefault() is never reached on platforms that
        // report no support.
        return supportsDefaultMethods && method.isDefault();
    }

    public static Platform findPlatform() {
        // Putting the constant first means a missing java.vm.name (null) simply selects the
        // non-Android branch.
        return "Dalvik".equals(System.getProperty("java.vm.name"))
                ? new AndroidPlatform()
                : new Platform(true);
    }
}
