// Stands in for the werb EventBus (com.werb.eventbus), which no registry here serves: the marker
// interface of every event object that EventBus.post delivers.
package com.werb.eventbus;

public interface IEvent {
}
