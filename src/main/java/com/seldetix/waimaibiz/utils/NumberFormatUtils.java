/*
 * Turns amounts into yuan currency strings with at most two decimals, using one shared formatter
 * from getInstance. The format(String) overload treats null or empty text as zero and delegates to
 * format(double).
 */
package com.seldetix.waimaibiz.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {
    private String symbol = "￥";//币种
    /**
     * The currency format is China's, whatever the device locale, with the symbol field as its
     * symbol, which a GBK printer can print.
     */
    private NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
    static NumberFormatUtils instance;

    public NumberFormatUtils() {
        numberFormat.setMaximumFractionDigits(2);//保留两位小数
        DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
        // getDecimalFormatSymbols returns a copy, so the changed symbol only takes effect once it
        // is set back on the next line.
        symbols.setCurrencySymbol(symbol);
        ((DecimalFormat) numberFormat).setDecimalFormatSymbols(symbols);
    }

    /**
     * Lazily builds the shared instance, checking again inside a lock on the NumberFormat class so
     * only the first caller constructs it.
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

    /**
     * Null or empty input formats as zero ("" gives "￥0.00") and "8.5" gives "￥8.50". Text that is
     * not a number throws NumberFormatException.
     */
    public String format(String number) {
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
