/*
 * Holds the formatting settings for money amounts: symbol, decimal separator, number of decimal
 * places and group separator, plus a group string. The no-argument constructor keeps the defaults
 * ¥, '.', 2 and ','; the full constructor replaces every field, nulls included.
 */
package com.renrelin.msf.core.model.util;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * CurrencyFormat
 *
 */
public class CurrencyFormat implements Serializable {


    /**
     * 货币符号, 如日元为¥
     */
    private String symbol = "¥";


    /**
     * 小数点分隔符，如0.00
     */
    private String decimalPoint = ".";


    /**
     * 默认保留几位小数点，一般默认位数为2
     */
    private int decimalDigits = 2;

    /**
     * 金额分组分隔符，如1,000
     */
    private String groupSymbol = ",";

    /**
     * Has no default and stays null unless set; its format is not interpreted in this class.
     */
    private String group ;

    public CurrencyFormat(){}

    public CurrencyFormat(String symbol, String decimalPoint, int decimalDigits, String groupSymbol, String group) {
        this.symbol = symbol;
        this.decimalPoint = decimalPoint;
        this.decimalDigits = decimalDigits;
        this.groupSymbol = groupSymbol;
        this.group = group;
    }


    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDecimalPoint() {
        return decimalPoint;
    }

    public void setDecimalPoint(String decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    /**
     * Any int is accepted, including negative values; no range check is made here.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public String getGroupSymbol() {
        return groupSymbol;
    }

    public void setGroupSymbol(String groupSymbol) {
        this.groupSymbol = groupSymbol;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
