/*
 * Method-level marker retained at runtime, so it can be read by reflection from handler methods.
 */
package com.renrelin.msf.commons.base.support.annotation.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOverride {
}
