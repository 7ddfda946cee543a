/*
 * Wraps one subscriber method on one target object for a Guava EventBus. create picks the plain
 * class when the method carries @AllowConcurrentEvents and SynchronizedSubscriber otherwise.
 * dispatch runs the call on the bus's executor and routes exceptions thrown by the method to the
 * bus's handler, with a context naming the bus, event, target and method. Two wrappers are equal
 * only for the same target instance and the same method.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class Subscriber2 {
    public static Subscriber2 create(EventBus eventBus, Object target, Method method) {
        return isAllowConcurrent(method)
                ? new Subscriber2(eventBus, target, method)
                : new SynchronizedSubscriber(eventBus, target, method);
    }

    @Weak
    public EventBus eventBus;

    @VisibleForTesting
    public final Object target;

    public final Method method;

    public final Executor executor;

    public Subscriber2(EventBus eventBus, Object target, Method method) {
        this.eventBus = eventBus;
        this.target = Preconditions.checkNotNull(target);
        this.method = method;
        // Lets reflection call subscriber methods that are not public.
        method.setAccessible(true);
        this.executor = eventBus.executor();
    }

    public final void dispatch(final Object event) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            invokeSubscriber(event);
                        } catch (InvocationTargetException e) {
                            eventBus.handleSubscriberException(e.getCause(), createContext(event));
                        }
                    }
                });
    }

    @VisibleForTesting
    public void invokeSubscriber(Object event) throws InvocationTargetException {
        try {
            // A null event fails checkNotNull with an exception that is not caught here. An Error
            // thrown by the subscriber is rethrown as is and so bypasses
            // handleSubscriberException; other exceptions stay wrapped for dispatch.
            method.invoke(target, Preconditions.checkNotNull(event));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
            throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    public final SubscriberExceptionContext createContext(Object event) {
        return new SubscriberExceptionContext(eventBus, event, target, method);
    }

    @Override
    public final int hashCode() {
        // Uses identityHashCode to match equals, which compares targets with == rather than with
        // equals.
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Subscriber2) {
            Subscriber2 that = (Subscriber2) obj;

            return target == that.target && method.equals(that.method);
        }
        return false;
    }

    public static boolean isAllowConcurrent(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    @VisibleForTesting
    public static final class SynchronizedSubscriber extends Subscriber2 {

        public SynchronizedSubscriber(EventBus eventBus, Object target, Method method) {
            super(eventBus, target, method);
        }

        @Override
        public void invokeSubscriber(Object event) throws InvocationTargetException {
            // Locks this wrapper, so one subscriber method handles one event at a time even when
            // the executor has several threads.
            synchronized (this) {
                super.invokeSubscriber(event);
            }
        }
    }
}
