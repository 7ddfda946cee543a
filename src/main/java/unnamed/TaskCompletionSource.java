package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A Task Completion Source is the source of a {@link Task2}. It allows the sequence of
 * {@code Tasks} to be constructed in an event-driven manner, with the {@code
 * TaskCompletionSource} driving the state of its {@code Task} when the task completes
 * (either successfully, in failure or cancellation).
 *
 * @param <TResult> The type of the result returned by the {@code Task}.
 */
public class TaskCompletionSource<TResult> {
  /**
   * Created once in the constructor, so getTask always returns the same instance. One source
   * drives exactly one task.
   */
  @NonNull public final Task2<TResult> task;

  public TaskCompletionSource() {
    task = new Task2<>();
  }

  /**
   * Completes this {@code Task} as cancelled.
   *
   * @throws IllegalStateException if this {@code Task} is already complete.
   */
  public void cancel(){
    // The throwing variants wrap the try variants. Use the try variants when more than one path
    // may complete the task.
    if (!trySetCancelled()) {
      throw new IllegalStateException("Cannot cancel a completed task.");
    }
  }

  /**
   * Sets an exception as the result of this {@code Task}.
   *
   * @throws IllegalStateException if this task is already complete.
   */
  public void setException(@NonNull Exception exception) {
    // Fails if the task already has a result, an exception or a cancellation.
    if (!trySetException(exception)) {
      throw new IllegalStateException("Cannot set the error on a completed task.");
    }
  }

  /**
   * Sets a result as the result of this {@code Task}.
   *
   * @throws IllegalStateException if this task is already complete.
   */
  public void setResult(TResult result) {
    if (!trySetResult(result)) {
      throw new IllegalStateException("Cannot set the result of a completed task.");
    }
  }

  /** Gets the task created by this {@code TaskCompletionSource}. */
  @NonNull
  public Task2<TResult> getTask() {
    return task;
  }

  /**
   * Attempts to complete this {@code Task} as cancelled.
   *
   * @return {@code true} if the operation was successful; or {@code false} if this task is already
   *     complete.
   */
  public boolean trySetCancelled() {
    return task.trySetCancelled();
  }

  /**
   * Attempts to set an exception as the result of this {@code Task}.
   *
   * @return {@code true} if the operation was successful; or {@code false} if this task is already
   *     complete.
   */
  public boolean trySetException(@NonNull Exception exception) {
    // Exactly one of the three completions can succeed. Later attempts return false.
    return task.trySetException(exception);
  }

  /**
   * Attempts to set a result as the result of this {@code Task}.
   *
   * @return {@code true} if the operation was successful; or {@code false} if this task is already
   *     complete.
   */
  public boolean trySetResult(@Nullable TResult result) {
    // A null result is accepted here, unlike the exception, which must be non-null.
    return task.trySetResult(result);
  }
}
