/*
 * Wraps a string in a SpannableString with one span over its whole length: a foreground colour for
 * highlight, bold weight for formatAmount.
 */
package com.fendatix.daole.util.common;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class DisclaimerUtils {
    /**
     * The text in the given colour.
     */
    public static CharSequence highlight(String text, int color) {
        // color is a packed colour int, as ForegroundColorSpan expects, not a resource id.
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the span.
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * An amount in bold.
     */
    public static CharSequence formatAmount(String amount) {
        SpannableString span = new SpannableString(amount);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
