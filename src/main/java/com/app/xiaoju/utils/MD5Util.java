/*
 * Turns strings into lowercase hex digests (SHA-1 or MD5), makes random lowercase-alphanumeric
 * strings, and builds the plain text that a request signature is computed over. The hex helpers
 * mask each byte with 0xFF and left-pad it to two digits, so a 16-byte MD5 digest gives 32
 * characters and a 20-byte SHA-1 digest gives 40. getCompareTo puts a prefix first, then an
 * optional "token" entry, then the other entries sorted by key, and it removes "token" from the
 * caller's map.
 */
package com.app.xiaoju.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MD5Util {

    /**
     * 获取sha1加密后的string
     */
    public static String getSHA(String key) {
        byte[] bytes = null;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            // getBytes() encodes with the platform default charset, the same way md5() does,
            // unlike the per-char cast in getMD5.
            sha.update(key.getBytes());
            bytes = sha.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byte2hex(bytes);
    }


    public static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns a signed byte into 0–255 before formatting, so byte -1 gives
            // "ff" rather than "ffffffff", and byte 10 gives "a", which the branch below pads to
            // "0a"; an empty array returns "".
            stmp = (Integer.toHexString(b[n] & 0xFF));
            if (stmp.length() == 1)
                hs += ("0" + stmp);
            else
                hs += stmp;
        }
        return hs;
    }

    /**
     * 获取MD5加密后的string
     */
    public static String getMD5(String key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get an empty string, not an exception, when MD5 is unavailable.
            return "";
        }
        // 每个字符只取低8位
        char[] chars = key.toCharArray();
        // For characters above U+007F this gives a different digest from md5(), which encodes with
        // the platform default charset.
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }

        // An empty key still reaches here and hashes the empty byte array, whereas md5() returns
        // "" for empty input.
        byte[] md5Data = digest.digest(bytes);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Data.length; i++) {
            int val = md5Data[i] & 0xff;
            if (val < 16) {
                hexValue.append("0");

            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


    /**
     * 生成指定长度的随机字符串
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) picks an index from 0 to 35, so every character is a lowercase letter or
            // a digit; a length of zero or less gives "".
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取签名的原始字符串：前缀 + token + 按key排序后依次拼接的key和value
     */
    public static String getCompareTo(Map<String, Object> param, String token) {
        StringBuilder sb = new StringBuilder();
        // Example: prefix "P" with {b=2, a="x", token="t"} gives "P" + "t" + "ax" + "b2" =
        // "Ptaxb2".
        sb.append(token);
        if (param.get("token") != null) {
            sb.append(param.get("token"));
            // Removing the entry stops the sorted loop from appending it a second time; a "token"
            // key with a null value fails the check above and is emitted in sorted order as
            // "tokennull".
            param.remove("token");
        }
        // 得到一个key的数组列表
        List<Map.Entry<String, Object>> infoIds = new ArrayList<>(param.entrySet());
        // 按自然顺序排序，一个小于、等于或大于零的整数，根据第一个参数是否小于、等于或大于第二个参数。
        Collections.sort(infoIds, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> firstInfoId, Map.Entry<String, Object> secondInfoId) {
                // String.compareTo orders by UTF-16 code unit, so uppercase keys sort before
                // lowercase ones ("Z" before "a").
                return firstInfoId.getKey().compareTo(secondInfoId.getKey());
            }
        });
        for (Iterator<Map.Entry<String, Object>> it = infoIds.iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> e = it.next();
            String key = e.getKey();
            Object value = e.getValue();
            if (value instanceof String[]) {
                // String arrays are written in Gson's JSON form, such as ["a","b"]; other values
                // go through String.valueOf, so a null value prints as "null".
                sb.append(key).append(new Gson().toJson(value));
            } else {
                sb.append(key).append(value);
            }
        }
        return sb.toString();

    }


    public static String getCompareTo(Map<String, Object> param) {
        String token = "123456";
        return getCompareTo(param, token);
    }
}
