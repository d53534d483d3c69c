package com.fendatix.daole.util.format;

import com.fendatix.daole.util.helper.CityUtil;

public class AmountUtils {
    /**
     * A number or numeric text as a double; 0 when it is neither.
     */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object value) {
        return (int) toDouble(value);
    }

    /**
     * The name of the host at that index of the city list; "" outside it.
     */
    public static String getHostName(int index) {
        return index >= 0 && index < CityUtil.getCities().size() ? CityUtil.getCities().get(index).getName() : "";
    }
}
