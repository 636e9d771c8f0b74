/*
 * Declares one method that hands an Excel input stream to an implementation and returns nothing.
 */
package com.renrelin.msf.commons.poi.importer;

import java.io.InputStream;

public interface AsyncImportExcelHandler {

    void asyncHandleExcel(InputStream is);
}
