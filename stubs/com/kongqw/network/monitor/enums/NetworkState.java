// Stands in for the kongqw network monitor (com.kongqw.network.monitor), which no registry here
// serves: the kind of connection the device has.
package com.kongqw.network.monitor.enums;

public enum NetworkState {
    NONE,
    WIFI,
    CELLULAR
}
