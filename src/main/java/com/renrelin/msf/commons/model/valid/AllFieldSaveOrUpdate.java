/*
 * Validation group under SaveOrUpdate, extended by Insert, Update and UpdateAll.
 */
package com.renrelin.msf.commons.model.valid;

public interface AllFieldSaveOrUpdate extends SaveOrUpdate {
}
