// Stands in for the kongqw network monitor (com.kongqw.network.monitor), which no registry here
// serves. init listens to ConnectivityManager's default network; each change of state is reported,
// on the main thread, to the @NetworkMonitor methods of the registered objects whose filter holds it.
package com.kongqw.network.monitor;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.kongqw.network.monitor.enums.NetworkState;
import com.kongqw.network.monitor.interfaces.NetworkMonitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();

    /** Kotlin callers reach the instance as NetworkMonitorManager.Companion.getInstance(). */
    public static final class Companion {
        private Companion() {
        }

        public static NetworkMonitorManager getInstance() {
            return INSTANCE;
        }
    }

    private final Map<Object, List<Method>> observers = new IdentityHashMap<>();
    private NetworkState state;

    private NetworkMonitorManager() {
    }

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        ConnectivityManager cm = application.getSystemService(ConnectivityManager.class);
        Network active = cm.getActiveNetwork();
        state = active == null ? NetworkState.NONE : stateOf(cm.getNetworkCapabilities(active));
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                changed(stateOf(capabilities));
            }

            @Override
            public void onLost(Network network) {
                changed(NetworkState.NONE);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public void register(Object observer) {
        List<Method> methods = new ArrayList<>();
        for (Method m : observer.getClass().getDeclaredMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (m.isAnnotationPresent(NetworkMonitor.class) && params.length == 1 && params[0] == NetworkState.class) {
                m.setAccessible(true);
                methods.add(m);
            }
        }
        synchronized (observers) {
            observers.put(observer, methods);
        }
    }

    public void unregister(Object observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    private static NetworkState stateOf(NetworkCapabilities caps) {
        if (caps == null) return NetworkState.NONE;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkState.WIFI;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkState.CELLULAR;
        return NetworkState.NONE;
    }

    // Called on the main thread (the callback's handler).
    private void changed(NetworkState newState) {
        if (newState == state) return;
        state = newState;
        List<Object[]> targets = new ArrayList<>();
        synchronized (observers) {
            for (Map.Entry<Object, List<Method>> e : observers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (Arrays.asList(m.getAnnotation(NetworkMonitor.class).monitorFilter()).contains(newState)) {
                        targets.add(new Object[]{e.getKey(), m});
                    }
                }
            }
        }
        for (Object[] t : targets) {
            try {
                ((Method) t[1]).invoke(t[0], newState);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
