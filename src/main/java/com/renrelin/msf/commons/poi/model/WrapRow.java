/*
 * Wraps one EasyExcel row so a handler can read cells by column position as typed values. A typed
 * read takes the raw ReadCellData at that position and converts it with the converter the current
 * sheet has registered for the target class and the cell's data type. The string map EasyExcel
 * produced is kept alongside, unchanged. The analysis context is held by reference and queried
 * only when a method runs.
 */
package com.renrelin.msf.commons.poi.model;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.converters.ConverterKeyBuild;
import com.alibaba.excel.converters.ReadConverterContext;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.data.ReadCellData;
import com.alibaba.excel.metadata.property.ExcelContentProperty;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class WrapRow {

    private final Map<Integer, ReadCellData> cellDataMap;
    private final Map<Integer, String> cellStringDataMap;
    private final AnalysisContext analysisContext;

    public WrapRow(Map<Integer, ReadCellData> cellDataMap,
                   Map<Integer, String> cellStringDataMap,
                   AnalysisContext analysisContext) {
        this.cellDataMap = cellDataMap;
        this.cellStringDataMap = cellStringDataMap;
        this.analysisContext = analysisContext;
    }

    public String readString(int position) {
        return readData(position, String.class);
    }

    public Integer readInt(int position) {
        return readData(position, Integer.class);
    }

    public Long readLong(int position) {
        return readData(position, Long.class);
    }

    public BigDecimal readBigDecimal(int position) {
        return readData(position, BigDecimal.class);
    }

    public BigInteger readBigInteger(int position) {
        return readData(position, BigInteger.class);
    }

    public Date readDate(int position) {
        return readData(position, Date.class);
    }

    public Boolean readBoolean(int position) {
        return readData(position, Boolean.class);
    }

    public Short readShort(int position) {
        return readData(position, Short.class);
    }

    public Double readDouble(int position) {
        return readData(position, Double.class);
    }

    public Float readFloat(int position) {
        return readData(position, Float.class);
    }

    public <T> T readData(int position, Class<T> clazz) {
        return readData(position, null, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T readData(int position, ExcelContentProperty contentProperty, Class<T> clazz) {
        // A column with no cell data yields null rather than an error.
        ReadCellData<?> cellData = cellDataMap.get(position);
        if (null == cellData) {
            return null;
        }
        // The key pairs the requested class with the cell's stored type. A numeric cell and a text
        // cell read as Integer therefore look up different converters.
        Converter<T> converter = (Converter<T>) analysisContext.readSheetHolder().converterMap().get(
                ConverterKeyBuild.buildKey(clazz, cellData.getType()));
        if (null != converter) {
            try {
                return converter.convertToJavaData(new ReadConverterContext<>(cellData, contentProperty, analysisContext));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // When no converter is registered for the pair, the result is also null.
        return null;
    }

    public Map<Integer, ReadCellData> getCellDataMap() {
        return cellDataMap;
    }

    public Map<Integer, String> getCellStringDataMap() {
        return cellStringDataMap;
    }

    /**
     * Reads the row index from the shared context at call time; no index is stored when this row
     * is built.
     */
    public Integer getRowNum() {
        return analysisContext.readRowHolder().getRowIndex();
    }

    /**
     * True when there are no cells, or when every cell is null or of type EMPTY. A single cell of
     * any other type makes the row non-empty.
     */
    public boolean isEmptyRow() {
        if (null == cellDataMap || CollectionUtils.isEmpty(cellDataMap)) {
            return true;
        }
        ReadCellData<?> data = cellDataMap.values().stream()
                .filter(value -> null != value && value.getType() != CellDataTypeEnum.EMPTY)
                .findFirst().orElse(null);
        return data == null;
    }

}
