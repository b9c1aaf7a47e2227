// Stands in for the kongqw network monitor (com.kongqw.network.monitor), which no registry here
// serves: marks a method taking a NetworkState of a registered object; it is called when the
// connection changes to one of the states in monitorFilter.
package com.kongqw.network.monitor.interfaces;

import com.kongqw.network.monitor.enums.NetworkState;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkMonitor {
    NetworkState[] monitorFilter() default {NetworkState.NONE, NetworkState.WIFI, NetworkState.CELLULAR};
}
