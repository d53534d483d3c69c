/*
 * Answers two network questions: whether the active network is connected, and which IPv4 address
 * the device holds, read from its network interfaces.
 */
package com.fendatix.daole.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives null and so false.
        return info != null && info.isConnected();
    }

    /**
     * The device's IPv4 address, preferring one that is not loopback; "" when it has none.
     */
    public static String getIpAddress(Context context) {
        String found = "";
        try {
            // Interfaces are scanned in enumeration order; found keeps the last loopback IPv4
            // seen, so a loopback address is returned only when no other IPv4 exists.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        found = address.getHostAddress();
                        if (!address.isLoopbackAddress()) {
                            return found;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan returns whatever address was found before it, or the
            // empty string.
            return found;
        }
        return found;
    }
}
