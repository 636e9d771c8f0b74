/*
 * Validation group under SaveOrUpdate, extended by UpdateSelected.
 */
package com.renrelin.msf.commons.model.valid;

public interface NoNullFieldSaveOrUpdate extends SaveOrUpdate {
}
