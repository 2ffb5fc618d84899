/*
 * One product line inside a BasketInfo, read by Gson; all three values arrive as strings.
 */
package com.biz.httputils.mode;

public class ProductInfo {
    public String product_name;
    public String product_number;
    public String product_price;
}
