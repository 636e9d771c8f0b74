/*
 * Declares processing of an Apache POI sheet into an ImportResult.
 */
package com.renrelin.msf.commons.poi.importer;

import org.apache.poi.ss.usermodel.Sheet;

public interface ImportExcelHandler {

    public ImportResult handleSheet(Sheet xssfSheet);
}
