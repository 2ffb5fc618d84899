/*
 * Holds one receipt table for BtPrintUtil.addTableData. The headers give the column order, titles
 * and widths, and each row is a map looked up by the header keys, so entry order within a row does
 * not matter and any key a row lacks prints as a blank cell.
 */
package com.seldetix.waimaibiz.utils;

import java.util.List;
import java.util.Map;

/**
 * A receipt table: the columns, and rows keyed by each column's key.
 */
public class PrintTableData {
    /**
     * Must be set before printing; the getters return these same list objects, not copies.
     */
    private List<HeaderLable> headers;
    private List<Map<String, String>> dataList;

    public List<HeaderLable> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeaderLable> headers) {
        this.headers = headers;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public static class HeaderLable {
        public String title;
        /**
         * The map key that every row is looked up by for this column.
         */
        public String key;
        /** in printer columns: one per ASCII character, two per Chinese one */
        public int width;

        public HeaderLable(String title, String key, int width) {
            this.title = title;
            this.key = key;
            this.width = width;
        }
    }
}
