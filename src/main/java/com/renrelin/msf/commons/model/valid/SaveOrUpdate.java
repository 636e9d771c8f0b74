/*
 * Root validation group; because it extends Default, Default-group constraints also apply when it
 * is validated.
 */
package com.renrelin.msf.commons.model.valid;

import javax.validation.groups.Default;

public interface SaveOrUpdate extends Default {
}
