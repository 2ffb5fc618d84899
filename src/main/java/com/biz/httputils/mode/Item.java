/*
 * Gson reads each entry of Data.items into one of these by field name; a field the row lacks stays
 * null, and staff is read from a nested object holding staff_id.
 */
package com.biz.httputils.mode;

/**
 * One row of a list: an order, or a cloud printer (plat_id, status).
 */
public class Item {
    public String order_id;
    public String order_status;
    public String online_pay;
    public String p_order_id;
    public String refund_status;
    public String freight;
    public Staff staff;

    public String plat_id;
    public String status;

    public static class Staff {
        public String staff_id;
    }
}
