/*
 * Keeps reflected subscriber methods in one list sorted by descending priority and hands each
 * posted event to those whose parameter type accepts it. register scans public methods into
 * Subscriptions, while post records the event as sticky for its class, collects targets under the
 * lock and dispatches them outside it. dispatch picks the thread from the method's suffix. deliver
 * checks again under the lock that the method is still registered before invoking it, so an
 * unregister between dispatch and delivery skips the call. The bus lock guards subscriptions,
 * stickyEvents and the creation of backgroundLoop.
 */
package com.payu.android.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's event bus. Subscribers are found by their public one-argument methods named
 * onPaymentProcessEvent (called on the posting thread), onPaymentProcessEventMainThread,
 * onPaymentProcessEventBackgroundThread (one background thread, in order) and
 * onPaymentProcessEventAsync (a thread pool). An event reaches every method whose parameter type
 * it is an instance of; higher priorities come first. The last event of each class is kept as the
 * sticky event and handed to subscribers that register with sticky set.
 */
public class EventBus {

    /**
     * Only the part of a method name after this prefix chooses the delivery mode.
     */
    private static final String METHOD_NAME = "onPaymentProcessEvent";
    /**
     * Static, so every bus instance shares the same pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Sorted by descending priority; equal priorities keep registration order.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * One event per exact runtime class: a second post of the same class replaces the first, and a
     * subclass is kept under its own key.
     */
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first background-mode dispatch made from the main thread, under the bus lock.
     */
    private PostDispatchLoop backgroundLoop;

    public void register(Object subscriber, boolean sticky, int priority) {
        List<Subscription> added = new ArrayList<>();
        synchronized (this) {
            for (Method method : subscriber.getClass().getMethods()) {
                String name = method.getName();
                // getMethods yields public methods, inherited ones included; a candidate needs the
                // prefix, exactly one parameter and no static modifier.
                if (!name.startsWith(METHOD_NAME) || method.getParameterTypes().length != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                // An empty suffix means delivery on the posting thread.
                String mode = name.substring(METHOD_NAME.length());
                // Any other suffix, such as onPaymentProcessEventFoo, is ignored rather than
                // rejected.
                if (!mode.isEmpty() && !mode.equals("MainThread") && !mode.equals("BackgroundThread")
                        && !mode.equals("Async")) {
                    continue;
                }
                Subscription subscription = new Subscription(subscriber, method, mode, priority);
                int index = 0;
                // New entries go after all entries of equal or higher priority; with priorities
                // [5, 5, 1], registering at 5 stops at index 2.
                while (index < subscriptions.size() && subscriptions.get(index).priority >= priority) {
                    index++;
                }
                subscriptions.add(index, subscription);
                added.add(subscription);
            }
        }
        // Sticky events go only to the subscriptions added by this call; they are copied under the
        // lock so dispatch runs without it.
        if (sticky) {
            List<Object> events;
            synchronized (this) {
                events = new ArrayList<>(stickyEvents.values());
            }
            for (Object event : events) {
                for (Subscription subscription : added) {
                    if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                        dispatch(subscription, event);
                    }
                }
            }
        }
    }

    /**
     * Removes every subscription of this exact object; walking backwards keeps unvisited indices
     * valid after a removal.
     */
    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            // Recorded as sticky before matching, even when no subscriber takes it.
            stickyEvents.put(event.getClass(), event);
            for (Subscription subscription : subscriptions) {
                if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        // Runs outside the lock, so subscriber code called on this thread does not run while the
        // lock is held.
        for (Subscription subscription : targets) {
            dispatch(subscription, event);
        }
    }

    /**
     * Matches when some method's parameter is eventClass or a supertype of it; a method taking
     * Object matches every class.
     */
    public synchronized boolean hasSubscriberFor(Class<?> eventClass) {
        for (Subscription subscription : subscriptions) {
            if (subscription.method.getParameterTypes()[0].isAssignableFrom(eventClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the removed event, or null when none was kept for that exact class.
     */
    public synchronized Object removeStickyEvent(Class<?> eventClass) {
        return stickyEvents.remove(eventClass);
    }

    private void dispatch(Subscription subscription, Object event) {
        final PendingPost post = new PendingPost(event, subscription.subscriber, subscription.method);
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        switch (subscription.mode) {
            case "MainThread":
                if (mainThread) {
                    deliver(post);
                } else {
                    // Off the main thread, delivery is queued to the main looper.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(post);
                        }
                    });
                }
                break;
            case "BackgroundThread":
                // Already off the main thread, the method runs on the caller's thread.
                if (!mainThread) {
                    deliver(post);
                    break;
                }
                // The bus lock ensures a single loop is created; the loop's own lock ties the
                // enqueue to the running flag, so the loop is submitted only when not already
                // marked running.
                synchronized (this) {
                    if (backgroundLoop == null) {
                        backgroundLoop = new PostDispatchLoop(this);
                    }
                    synchronized (backgroundLoop) {
                        backgroundLoop.pendingQueue.enqueue(post);
                        if (!backgroundLoop.running) {
                            backgroundLoop.running = true;
                            EXECUTOR.execute(backgroundLoop);
                        }
                    }
                }
                break;
            case "Async":
                // Each async post gets its own task, so two async posts have no fixed order
                // between them.
                PostDispatchTask task = new PostDispatchTask(this);
                task.pendingQueue.enqueue(post);
                EXECUTOR.execute(task);
                break;
            // Posting-thread mode: invoked directly.
            default:
                deliver(post);
        }
    }

    /**
     * Calls the subscriber method, unless the subscriber has unregistered meanwhile.
     */
    void deliver(PendingPost post) {
        // The registration check is done under the lock, and the invocation runs outside it.
        synchronized (this) {
            boolean registered = false;
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == post.subscriber && subscription.method.equals(post.method)) {
                    registered = true;
                    break;
                }
            }
            if (!registered) {
                return;
            }
        }
        try {
            post.method.invoke(post.subscriber, post.event);
        } catch (IllegalAccessException e) {
            // Wraps the checked exception so deliver throws only unchecked ones.
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // A RuntimeException from the subscriber is rethrown unchanged; any checked exception
            // or Error is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * One subscriber method, with its mode and priority fixed at registration.
     */
    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String mode;
        final int priority;

        Subscription(Object subscriber, Method method, String mode, int priority) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
            this.priority = priority;
        }
    }
}
