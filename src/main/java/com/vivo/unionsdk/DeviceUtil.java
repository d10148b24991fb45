package com.vivo.unionsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /** The device's IMEI, or "" where the app may not read it. */
    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei throws SecurityException without the phone-state permission; that case gives "".
        try {
            return manager.getImei();
        } catch (SecurityException e) {
            return "";
        }
    }
}
