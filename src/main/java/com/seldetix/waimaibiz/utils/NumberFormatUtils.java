package com.seldetix.waimaibiz.utils;

import android.text.TextUtils;

import java.text.NumberFormat;

public class NumberFormatUtils {
    private String symbol = "￥";//币种
    /**
     * The currency format follows the device default locale, so the printed symbol comes from the
     * locale, not from the symbol field.
     */
    private NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
    static NumberFormatUtils instance;

    public NumberFormatUtils() {
        numberFormat.setMaximumFractionDigits(2);//保留两位小数
    }

    /**
     * The single shared formatter is created on the first call.
     */
    public static NumberFormatUtils getInstance() {
        if (instance == null)
            synchronized (NumberFormat.class) {
                if (instance == null)
                    instance = new NumberFormatUtils();
            }
        return instance;
    }

    public String format(double number) {
        return numberFormat.format(number);
    }

    public String format(String number) {
        // Null or empty text formats as zero. Non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(number)) {
            return format(Double.parseDouble(number));
        } else {
            return format(Double.parseDouble("0"));
        }
    }

    public String getSymbol() {
        return symbol;
    }

}
