/*
 * Event bus built on reflection: register scans the subscriber's class and its superclasses for
 * one-parameter @Subscribe methods and stores them for that subscriber. post delivers the event to
 * each stored method whose parameter type accepts it, always on the main thread, visiting
 * subscribers in the order they registered. The subscriber map is guarded by the bus lock, while
 * delivery works on a copy of it.
 */
package cn.com.elrotor.mobile.base.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: registered objects get every posted event whose type matches one of their @Subscribe
 * methods, on the main thread.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * LinkedHashMap keeps registration order, which becomes the delivery order; keys are matched
     * by the subscriber's equals and hashCode.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // Walks up the class chain and stops before Object, so handlers declared in superclasses
        // are included.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    // setAccessible lets non-public handlers be called as well.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        // Registering the same subscriber again replaces its method list instead of adding a
        // second entry.
        subscribers.put(subscriber, methods);
    }

    public synchronized void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            // The entries are copied under the lock so handlers can register or unregister during
            // delivery; a subscriber removed partway through may still get the current event.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                // isInstance also matches subtypes, so a handler that takes Object receives every
                // event.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target.getKey(), event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // The handler's own exception is rethrown inside a RuntimeException, and
                        // delivery to the remaining handlers stops.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
