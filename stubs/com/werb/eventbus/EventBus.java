// Stands in for the werb EventBus (com.werb.eventbus), which no registry here serves.
// register/unRegister keep the objects whose methods carry @Subscriber; post(event) calls each such
// method whose parameter accepts the event and whose tag is the default tag, on the thread its
// mode names.
package com.werb.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    /** The tag of a post that names none. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final Map<Object, List<Method>> SUBSCRIBERS = new IdentityHashMap<>();
    private static ExecutorService background;

    private EventBus() {
    }

    public static void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (SUBSCRIBERS) {
            SUBSCRIBERS.put(subscriber, methods);
        }
    }

    public static void unRegister(Object subscriber) {
        synchronized (SUBSCRIBERS) {
            SUBSCRIBERS.remove(subscriber);
        }
    }

    public static void post(IEvent event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (SUBSCRIBERS) {
            for (Map.Entry<Object, List<Method>> e : SUBSCRIBERS.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getParameterTypes()[0].isInstance(event)
                            && DEFAULT_TAG.equals(m.getAnnotation(Subscriber.class).tag())) {
                        targets.add(new Object[]{e.getKey(), m});
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] t : targets) {
            Object subscriber = t[0];
            Method method = (Method) t[1];
            Runnable call = () -> deliver(subscriber, method, event);
            switch (method.getAnnotation(Subscriber.class).mode()) {
                case MAIN:
                    if (onMain) call.run(); else new Handler(Looper.getMainLooper()).post(call);
                    break;
                case BACKGROUND:
                    if (onMain) background().execute(call); else call.run();
                    break;
                default:
                    call.run();
            }
        }
    }

    private static void deliver(Object subscriber, Method method, IEvent event) {
        synchronized (SUBSCRIBERS) {
            // A subscriber that unregistered before a queued delivery ran no longer receives it.
            if (!SUBSCRIBERS.containsKey(subscriber)) return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized ExecutorService background() {
        if (background == null) background = Executors.newSingleThreadExecutor();
        return background;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.") || n.startsWith("kotlin.");
    }
}
