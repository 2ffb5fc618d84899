/*
 * Serializable record of one order line in public string fields. Prices and amounts are strings,
 * so they must be parsed before any arithmetic.
 */
package com.seldetix.waimaibiz.model;

import java.io.Serializable;

public class Product implements Serializable{

    public String product_price;
    public String amount;
    public String product_name;
    public String package_price;
    public String product_number;
    public String pid;
    public String order_id;
    public String spec_id;
    public String product_id;
}
