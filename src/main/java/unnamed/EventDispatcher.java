/*
 * Delivers one event to an iterator of subscribers, in one of two ways chosen by the static
 * factories. The concurrent variant queues an event-subscriber pair per subscriber on a single
 * queue shared by all threads, then drains it. The per-thread variant keeps a queue and a
 * dispatching flag for each thread, so an event posted from inside a subscriber waits until the
 * current events are done.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class EventDispatcher {
  public static EventDispatcher createConcurrentDispatcher() {
    return new ConcurrentDispatcher();
  }

  public static EventDispatcher createPerThreadDispatcher() {
    return new PerThreadDispatcher();
  }

  /** Dispatches the event to each of the given subscribers. */
  public abstract void dispatch(Object event, Iterator<Subscriber2> subscribers);

  public static final class ConcurrentDispatcher extends EventDispatcher {
    public ConcurrentDispatcher() {}

    public final ConcurrentLinkedQueue<QueuedEvent> queue = Queues.newConcurrentLinkedQueue();

    @Override
    public void dispatch(Object event, Iterator<Subscriber2> subscribers) {
      Preconditions.checkNotNull(event);
      while (subscribers.hasNext()) {
        queue.add(new QueuedEvent(event, subscribers.next()));
      }

      QueuedEvent e;
      // The queue is shared, so this loop may also deliver pairs that other threads added, and
      // each pair goes out on whichever thread polls it first.
      while ((e = queue.poll()) != null) {
        e.listener.dispatch(e.payload);
      }
    }

    public static final class QueuedEvent {
      public final Object payload;
      public final Subscriber2 listener;

      public QueuedEvent(
          Object payload,
          Subscriber2 listener) {
        this.payload = payload;
        this.listener = listener;
      }
    }
  }

  public static final class PerThreadDispatcher extends EventDispatcher {
    public PerThreadDispatcher() {}

    public final ThreadLocal<Queue<PendingEvent>> eventQueues =
        new ThreadLocal<Queue<PendingEvent>>() {
      @Override
      public Queue<PendingEvent> initialValue() {
        return Queues.newArrayDeque();
      }
    };

    public final ThreadLocal<Boolean> dispatching = new ThreadLocal<Boolean>() {
      @Override
      public Boolean initialValue() {
        return false;
      }
    };


    @Override
    public void dispatch(Object event, Iterator<Subscriber2> subscribers) {
      Preconditions.checkNotNull(event);
      Preconditions.checkNotNull(subscribers);
      Queue<PendingEvent> queueForThread = eventQueues.get();
      queueForThread.offer(new PendingEvent(event, subscribers));

      // A nested call from a subscriber sees true and returns after offering its event, and the
      // outer loop delivers it later. Example: A goes to s1 and s2, and s1 posts B, so s2 gets A
      // before any subscriber gets B.
      if (!dispatching.get()) {
        dispatching.set(true);
        try {
          PendingEvent nextEvent;
          while ((nextEvent = queueForThread.poll()) != null) {
            while (nextEvent.iterator.hasNext()) {
              nextEvent.iterator.next().dispatch(nextEvent.payload);
            }
          }
        } finally {
          // Removing both thread-locals resets the thread, so the next call starts with a new
          // empty deque and false. If a subscriber throws, events still queued on this thread are
          // dropped with the deque.
          dispatching.remove();
          eventQueues.remove();
        }
      }
    }

    public static final class PendingEvent {
      public final Object payload;
      public final Iterator<Subscriber2> iterator;

      public PendingEvent(Object payload, Iterator<Subscriber2> iterator) {
        this.payload = payload;
        this.iterator = iterator;
      }
    }
  }
}
