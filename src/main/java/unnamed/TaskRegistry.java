/*
 * Keeps registered and running tasks in two lists behind a shared instance. It signals
 * NotificationSdk when the running list goes from empty to non-empty and back again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Holds all tasks that where created(=registered) and the tasks that are currently running.
 */
public class TaskRegistry {

	public static TaskRegistry INSTANCE = new TaskRegistry();

	public static TaskRegistry getInstance() { return INSTANCE; }

	public final ArrayList<Task> registered;
	public final ArrayList<Task> running;

	public TaskRegistry(){
		registered = new ArrayList<>();
		running = new ArrayList<>();
	}

	public void register(final Task task){
		this.registered.add(task);
	}

	public Collection<Task> getRegistered() {
		return Collections.unmodifiableCollection(registered);
	}

	/**
	 * hasRunning is read before the add, so onTasksRunning fires only on the first start. Starting
	 * the same task twice adds it twice.
	 */
	public void start(final Task task){
		final boolean hasRunning = hasRunning();

		this.running.add(task);

		if ( ! hasRunning ) NotificationSdk.getInstance().onTasksRunning();
	}

	public Collection<Task> getRunning() {
		return Collections.unmodifiableCollection(running);
	}

	/**
	 * Also removes the task from the registered list. Each remove drops a single occurrence, and
	 * onTasksIdle fires only when this call empties the running list.
	 */
	public void stop(final Task task){
		final boolean hadTasksBeforeStop = hasRunning();

		registered.remove(task);
		running.remove(task);

		if ( hadTasksBeforeStop && ! hasRunning() ) NotificationSdk.getInstance().onTasksIdle();
	}

	public boolean hasRunning(){
		return running.size() > 0;
	}
}
