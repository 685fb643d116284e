package com.app.xiaoju.utils;

/**
 * description：设备信息工具类
 */
public class DevicesUtil {

}
