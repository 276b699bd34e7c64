/*
 * Carries one row of the rate table as three display strings. The activity also uses it for the
 * heading row.
 */
package com.norromex.func.mortgage;

import java.io.Serializable;

public class MortgageRateTableItem implements Serializable {

    private String yearStr;

    private String commercial;

    private String accumulation;

    public MortgageRateTableItem() {
    }

    /**
     * Arguments go in column order: term, commercial rate, housing-fund rate. Rates are held as
     * text such as 4.90%.
     */
    public MortgageRateTableItem(String yearStr, String commercial, String accumulation) {
        this.yearStr = yearStr;
        this.commercial = commercial;
        this.accumulation = accumulation;
    }

    public String getYearStr() {
        return yearStr;
    }

    public void setYearStr(String yearStr) {
        this.yearStr = yearStr;
    }

    public String getCommercial() {
        return commercial;
    }

    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }

    public String getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(String accumulation) {
        this.accumulation = accumulation;
    }
}
