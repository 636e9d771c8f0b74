/*
 * Constants for framework event listener bean names and property keys, plus overloads of
 * hasIgnoreEvent that check events against an ignore list by simple class name. The event and
 * class overloads reduce to the string overload; the varargs one returns true on the first class
 * found ignored.
 */
package com.renrelin.msf.mq.config;

import com.renrelin.msf.mq.model.FrameworkEvent;

import java.util.List;

/**
 * 内部用于FrameworkEventListener的常量
 */
public abstract class FrameworkEventListenerConfigUtils {

    public static final String FRAMEWORK_EVENT_LISTENER_ANNOTATION_PROCESSOR_BEAN_NAME =
        "com.renrelin.framework.event.config.internalFrameworkEventListenerAnnotationProcessor";

    public static final String FRAMEWORK_EVENT_LISTENER_ENDPOINT_REGISTRY_BEAN_NAME =
        "com.renrelin.framework.event.config.internalFrameworkEventListenerEndpointRegistry";

    public static final String PROP_EVENT_TYPE = "framework.event.type";

    public static final String PROP_EVENT_TYPES = "framework.event.types";

    
    /**
     * The private constructor and abstract class together block instantiation, so only the static
     * members are usable.
     */
    private FrameworkEventListenerConfigUtils() {
    }

    public final static boolean hasIgnoreEvent(List<String> ignoreEvents, FrameworkEvent event){
        return hasIgnoreEvent(ignoreEvents,event.getClass().getSimpleName());
    }

    public final static boolean hasIgnoreEvent(List<String> ignoreEvents, Class<?> eventClass){
        return hasIgnoreEvent(ignoreEvents,eventClass.getSimpleName());
    }

    /**
     * A null list means nothing is ignored; matching is exact and case-sensitive, e.g.
     * orderCreated does not match OrderCreated.
     */
    public final static boolean hasIgnoreEvent(List<String> ignoreEvents, String eventName){
        return ignoreEvents != null && ignoreEvents.contains(eventName);
    }

    public final static boolean hasIgnoreEvent(List<String> ignoreEvents, Class<?> ... eventClasses){
        for (Class<?> eventClass : eventClasses){
            if (hasIgnoreEvent(ignoreEvents,eventClass)){
                return true;
            }
        }
        return false;
    }
}
