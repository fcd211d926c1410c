/*
 * Routes PushEvents by name to listeners registered per topic, through one eagerly created shared
 * instance. Each topic maps to a copy-on-write set of Subscriber wrappers whose equality depends
 * only on the wrapped listener, so a listener appears at most once per topic. Publishing posts
 * delivery to a Handler on the calling thread's Looper. Subscribers marked sticky get their events
 * buffered in a per-listener pending set instead, and removeSticky flushes that set and returns
 * the listener to direct delivery.
 */
package push.notification;

import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class NotificationCenter {

    private static final String TAG = "e.i.b.e.d.d";

    private final static NotificationCenter instance = new NotificationCenter();

    private NotificationCenter() {
    }

    private final Map<String, Set<Subscriber>> topicSubscribers = new HashMap<>();
    /**
     * Events held back for sticky listeners, keyed by listener; one set per listener covers all of
     * its topics.
     */
    private final Map<EventListener, Set<PushEvent>> listenerPending = new HashMap<>();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public static class Subscriber {
        private final EventListener listener;
        private boolean sticky;

        public Subscriber(EventListener listener) {
            this.listener = listener;
            this.sticky = false;
        }

        public EventListener getListener() {
            return listener;
        }

        public boolean isSticky() {
            return sticky;
        }

        public void enableSticky() {
            this.sticky = true;
        }

        public void disableSticky() {
            this.sticky = false;
        }

        /**
         * Equality compares the listener by reference and ignores the sticky flag, so a sticky
         * wrapper and a plain wrapper of one listener are equal; setSticky and removeSticky rely
         * on this to find and swap the existing entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            return o instanceof Subscriber && ((Subscriber) o).getListener() == listener;
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    /**
     * Calls onMessage for each buffered event in HashSet iteration order, which need not match
     * publish order; the set is left in place, so the caller must remove it afterwards to avoid
     * delivering the events again.
     */
    private void deliverPending(EventListener listener) {
        final Set<PushEvent> pendingEvents = listenerPending.get(listener);
        if (pendingEvents == null) {
            return;
        }
        for (PushEvent event : pendingEvents) {
            listener.onMessage(event);
        }
    }


    public void subscribe(String eventName, EventListener listener) {
        Set<Subscriber> listeners;

        if (topicSubscribers.containsKey(eventName)) {
            listeners = topicSubscribers.get(eventName);
        } else {
            listeners = new CopyOnWriteArraySet<>();
            topicSubscribers.put(eventName, listeners);
        }
        Subscriber subscriber = new Subscriber(listener);
        // If the listener is already on this topic, add finds an equal wrapper and does nothing,
        // so the existing sticky flag is kept.
        listeners.add(subscriber);
    }

    public void setSticky(EventListener listener) {
        Subscriber subscriber = new Subscriber(listener);
        subscriber.enableSticky();
        // Only topics the listener is already on change; topics it subscribes to later start
        // non-sticky.
        for (Set<Subscriber> subscribers : topicSubscribers.values()) {
            // The remove-then-add swap is needed because add alone would see the equal old wrapper
            // and keep it.
            if (subscribers.remove(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public void publish(final PushEvent event) {
        if (topicSubscribers.containsKey(event.getName())) {
            // new Handler() binds to the calling thread's Looper, so publish must run on a thread
            // that has one, and listeners run later on that same thread.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Looked up again when the post runs, so subscribers added or removed in
                    // between are what count, and a topic removed in the meantime drops the event.
                    Set<Subscriber> subscribers = topicSubscribers.get(event.getName());
                    if (subscribers == null) {
                        return;
                    }

                    for (Subscriber subscriber : subscribers) {
                        EventListener listener = subscriber.getListener();
                        if (!subscriber.isSticky()) {
                            listener.onMessage(event);
                        } else {
                            Set<PushEvent> pending = listenerPending.get(listener);
                            if (pending == null) {
                                pending = new HashSet<>();
                                listenerPending.put(listener, pending);
                            }
                            // The pending set relies on PushEvent's identity equality, so
                            // publishing one instance twice stores it once, while two separate
                            // instances with the same name both stay.
                            pending.add(event);
                        }
                    }
                }
            });
        }
    }

    public void unsubscribeAll(EventListener listener) {
        for (Set<Subscriber> subscribers : topicSubscribers.values()) {
            // Topics left empty stay in the map here, unlike in unsubscribe.
            subscribers.remove(new Subscriber(listener));
        }
        listenerPending.remove(listener);
    }

    public void removeTopic(String eventName) {
        if (topicSubscribers.containsKey(eventName)) {
            topicSubscribers.get(eventName).clear();
            topicSubscribers.remove(eventName);
        }
    }

    public void unsubscribe(String eventName, EventListener listener) {
        if (topicSubscribers.containsKey(eventName)) {
            Set<Subscriber> subscribers = topicSubscribers.get(eventName);
            subscribers.remove(new Subscriber(listener));

            if (subscribers.isEmpty()) {
                topicSubscribers.remove(eventName);
            }
        }
        // Pending events are dropped for every topic, not only this one, because the buffer is
        // kept per listener.
        listenerPending.remove(listener);
    }

    public void removeSticky(EventListener listener) {
        // Flushing comes before the swap, while the buffered events are still stored; events
        // published afterwards go straight to onMessage.
        deliverPending(listener);
        listenerPending.remove(listener);
        for (Set<Subscriber> subscribers : topicSubscribers.values()) {
            Subscriber subscriber = new Subscriber(listener);
            subscriber.disableSticky();
            if (subscribers.remove(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }
}
