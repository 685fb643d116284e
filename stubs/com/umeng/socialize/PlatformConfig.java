// Stands in for com.umeng.socialize.PlatformConfig (Umeng share SDK): no share service is
// reachable here, so the WeChat keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }
}
