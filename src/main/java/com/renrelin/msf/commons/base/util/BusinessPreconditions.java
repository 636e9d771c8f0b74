package com.renrelin.msf.commons.base.util;

/**
 * Static convenience methods that help a method to
 * check whether it was illegally called.
 * The same checks as {@link com.renrelin.msf.commons.core.exception.BusinessPreconditions}, kept
 * under this name for its callers: without an explicit code, failures use the fixed code "00099".
 */
@Deprecated
public class BusinessPreconditions extends com.renrelin.msf.commons.core.exception.BusinessPreconditions {
}
