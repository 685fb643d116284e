/*
 * Serializes a map to a JSON string with a new default Gson instance on each call.
 */
package com.app.xiaoju.utils;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtil {

    public static String map2Json(Map<String, Object> map) {
        return new Gson().toJson(map);
    }
}
