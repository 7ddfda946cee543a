/*
 * Runs a Callable that produces a LottieResult, either on a shared cached thread pool or at once
 * on the calling thread, and stores that result once in a volatile field. The stored value or
 * exception then goes to success or failure listeners on the main thread. A background run
 * finishes in CallableFutureTask.done, which goes through dispatchResult into
 * setCompositionResult; that method posts notifyCompositionSet to the main-looper handler. A
 * listener added after the result is in hears about it at once, and it also stays registered.
 */
package unnamed;

import com.airbnb.lottie.Lottie;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.Logger;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
  /**
   * A static pool shared by every task, so all background loads use the same threads, which are
   * created as needed.
   */
  public static Executor EXECUTOR = Executors.newCachedThreadPool();

  /**
   * Linked sets call listeners in the order they were added and ignore a listener added twice.
   */
  public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
  public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
  public final Handler handler = new Handler(Looper.getMainLooper());

  @Nullable public volatile LottieResult<T> composition = null;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public LottieTask(Callable<LottieResult<T>> callable) {
    this(callable, false);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public LottieTask(Callable<LottieResult<T>> callable, boolean runNow) {
    // Even when runNow is true, listeners hear about the result later through the handler post,
    // not inside this constructor.
    if (runNow) {
      try {
        setCompositionResult(callable.call());
      } catch (Throwable e) {
        setCompositionResult(new LottieResult<>(e));
      }
    } else {
      EXECUTOR.execute(new CallableFutureTask(callable));
    }
  }

  /**
   * Add a task listener that will be called when the lottie composition is loaded.
   * If this task already failed, the listener will not be called.
   */
  public synchronized LottieTask<T> addListener(LottieListener<T> listener) {
    LottieResult<T> result = this.composition;
    // A task that already holds a value calls the new listener right away, on the caller's thread
    // rather than through the handler.
    if (result != null && result.getValue() != null) {
      listener.onResult(result.getValue());
    }

    successListeners.add(listener);
    return this;
  }

  /**
   * Remove a task listener.
   */
  public synchronized LottieTask<T> removeListener(LottieListener<T> listener) {
    successListeners.remove(listener);
    return this;
  }

  /**
   * Add a task listener that will be called if an exception is thrown while processing the task.
   * If this task already failed, the listener will be called immediately.
   */
  public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
    LottieResult<T> result = this.composition;
    if (result != null && result.getException() != null) {
      listener.onResult(result.getException());
    }
    failureListeners.add(listener);
    return this;
  }

  /**
   * Remove a task listener.
   */
  public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> listener) {
    failureListeners.remove(listener);
    return this;
  }

  public final synchronized void notifyFailureListeners(Throwable e) {
    // Looping over a copy lets a listener remove itself inside onResult without changing the set
    // being iterated.
    List<LottieListener<Throwable>> failureListenersCopy = new ArrayList<>(failureListeners);
    // With no failure listener, the error is only logged as a warning; it is not rethrown.
    if (failureListenersCopy.isEmpty()) {
      Logger.warning("Lottie encountered an error but no failure listener was added:", e);
      return;
    }

    for (LottieListener<Throwable> l : failureListenersCopy) {
      l.onResult(e);
    }
  }

  public final synchronized void notifySuccessListeners(T value) {
    List<LottieListener<T>> successListenersCopy = new ArrayList<>(successListeners);
    for (LottieListener<T> l : successListenersCopy) {
      l.onResult(value);
    }
  }

  private void notifyCompositionSet() {
    final LottieResult<T> result = this.composition;
    // Returns when a null result was stored, so neither set of listeners is called.
    if (result == null) {
      return;
    }

    T value = result.getValue();
    if (value != null) {
      notifySuccessListeners(value);
    } else {
      notifyFailureListeners(result.getException());
    }
  }

  public final void setCompositionResult(@Nullable LottieResult<T> result) {
    // Setting a second non-null result throws. A null first result leaves the field null, so a
    // later set is still accepted.
    if (this.composition != null) {
      throw new IllegalStateException("A task may only be set once.");
    }
    this.composition = result;
    notifyResultChanged();
  }

  public final void notifyResultChanged() {
    // Posting moves notification onto the main thread, whichever thread set the result.
    handler.post(this::notifyCompositionSet);
  }

  public class CallableFutureTask extends FutureTask<LottieResult<T>> {
    public CallableFutureTask(Callable<LottieResult<T>> callable) {
      super(callable);
    }

    @Override public void done() {
      // A cancelled task reports nothing to either listener set.
      if (isCancelled()) {
        return;
      }

      try {
        dispatchResult(LottieTask.this, get());
      } catch (InterruptedException | ExecutionException e) {
        dispatchResult(LottieTask.this, new LottieResult<T>(e));
      }
    }
  }


  public static <T> void dispatchResult(LottieTask task, LottieResult<T> result) {
    task.setCompositionResult(result);
  }
}
