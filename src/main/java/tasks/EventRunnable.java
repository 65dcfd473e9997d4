/*
 * When run, hands its pending event to the EventHandler held as the holder's second value; the
 * cast fails if that value is not one.
 */
package tasks;

import ads.EventHandler;
import ads.PendingEvent;

import app.wrapper.ObjectHolder;

public class EventRunnable implements Runnable {
    private final ObjectHolder holder;
    private final PendingEvent event;

    public EventRunnable(ObjectHolder holder, PendingEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        ((EventHandler) this.holder.second).handle(this.event);
    }
}
