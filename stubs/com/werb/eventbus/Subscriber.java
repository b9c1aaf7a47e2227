// Stands in for the werb EventBus (com.werb.eventbus), which no registry here serves: marks a
// one-parameter method of a registered object as a receiver of events of its parameter's type.
package com.werb.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.POST;
}
