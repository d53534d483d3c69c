package com.fendatix.daole.util.helper;

import android.content.Context;
import android.text.TextUtils;

public class AccountUtil {
    /**
     * Logged in while a token is stored.
     */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(CityUtil.getToken());
    }
}
