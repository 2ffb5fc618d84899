/*
 * Gson target for one entry of Data.products: a titled group of ProductInfo lines, read through
 * its getters.
 */
package com.biz.httputils.mode;

import java.util.List;

public class BasketInfo {
    private String basket_title;
    private List<ProductInfo> product;

    public String getBasket_title() {
        return basket_title;
    }

    public List<ProductInfo> getProduct() {
        return product;
    }
}
