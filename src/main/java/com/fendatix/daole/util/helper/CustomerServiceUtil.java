package com.fendatix.daole.util.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustomerServiceUtil {
    /**
     * Opens the dialer with the customer-service number; the user places the call.
     */
    public static void contact(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
