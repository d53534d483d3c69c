/*
 * Splits the result text on semicolons and keeps resultStatus and result; both stay null for null
 * input.
 */
package com.fendatix.daole.bean;

/**
 * Alipay's result string, e.g. "resultStatus={9000};memo={};result={...}", split into its parts.
 */
public class AliPayBean {
    private String resultStatus;
    private String result;

    public AliPayBean(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Tested before "result" because "resultStatus" also starts with "result"; swapping
            // the branches would store the status as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Skips the key and '=', then keeps what lies between the first '{' and the last '}':
        // "resultStatus={9000}" becomes "{9000}", then "9000". A part without braces makes
        // substring throw.
        String value = part.substring(key.length() + 1);
        return value.substring(value.indexOf("{") + 1, value.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
