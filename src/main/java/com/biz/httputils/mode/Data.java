/*
 * Gson fills these public fields by matching JSON keys to field names, so renaming a field stops
 * it from being read, and keys missing from an answer leave their fields null. Every scalar
 * arrives as a string. count feeds HttpRequestUtil's order-count listeners, and items feeds the
 * rows of OrderListFragment.
 */
package com.biz.httputils.mode;

import java.util.HashMap;
import java.util.List;

/**
 * The data of an answer: an order detail, a list with its counts, or a single value.
 */
public class Data {
    public String order_id;
    public String day_num;
    public String shop_title;
    public String dateline;
    public String pei_time;
    public String pei_time_label;
    public String online_pay;
    public String pay_code;
    public String pay_status;
    public List<BasketInfo> products;
    public String freight;
    public String package_price;
    public String first_youhui;
    public String order_youhui;
    public String amount;
    public String intro;
    public String addr;
    public String house;
    public String contact;
    public String mobile;

    public List<Item> items;
    public HashMap<String, String> count;
    public String min_pei;
    public List<String> marks;
}
