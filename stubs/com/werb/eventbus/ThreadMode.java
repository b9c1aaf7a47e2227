// Stands in for the werb EventBus (com.werb.eventbus), which no registry here serves: the thread a
// subscriber method is called on.
package com.werb.eventbus;

public enum ThreadMode {
    /** On the thread that called post. */
    POST,
    /** On the main (UI) thread. */
    MAIN,
    /** Off the main thread: on a background thread when posted from the main thread. */
    BACKGROUND
}
