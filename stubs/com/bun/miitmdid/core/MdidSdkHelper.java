// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which is not served here.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * Reports to the listener that this device supports no OAID (no id supplier).
     */
    public static void InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
    }
}
