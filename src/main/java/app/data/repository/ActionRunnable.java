/*
 * When run, this gets the onComplete function from the events handler it wraps and invokes it with
 * no arguments.
 */
package app.data.repository;

public final class ActionRunnable implements Runnable {
    public final EventsDtoHandler task;

    @Override // java.lang.Runnable
    public final void run() {
        this.task.getOnComplete().invoke();
    }

    public ActionRunnable(EventsDtoHandler eventsDtoHandler) {
        this.task = eventsDtoHandler;
    }
}
