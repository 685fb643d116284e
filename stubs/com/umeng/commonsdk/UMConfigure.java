// Stands in for com.umeng.commonsdk.UMConfigure (Umeng common SDK): no analytics service is
// reachable here, so the settings are not kept.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
