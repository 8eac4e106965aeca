package cn.solvelia.taifu.util;

import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 金额，保留两位小数
     */
    public static String getPriceDecimal(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 金额，保留两位小数，带千分位
     */
    public static String getDecimalFormat(double price) {
        return new DecimalFormat(",##0.00").format(price);
    }
}
