/*
 * Builds the request envelope the backend expects, with payload prm, codes cod and name, token aut
 * and empty mid and sig. It comes either as a string map with the payload already turned into Gson
 * JSON, or as a WrapperRspEntity whose payload Gson serializes later. It also computes uppercase
 * hex MD5 digests.
 */
package com.evretor.luoluo.network;

import android.util.Log;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 将Java Bean转换成其他数据结构的工具类
 */

public class JavaBeanUtil {

    /**
     * cod gets a fresh random UUID on each call, whereas object2Entity takes cod from its caller.
     */
    public static Map<String, String> object2Map(Object object, String name, String aut) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("cod", UUID.randomUUID().toString());
        dataMap.put("name", name);
        dataMap.put("aut", aut);
        dataMap.put("mid", "");
        dataMap.put("sig", "");
        dataMap.put("prm", json);
        // 日志中隐藏令牌
        Map<String, String> logMap = new HashMap<>(dataMap);
        logMap.put("aut", "***");
        Log.d("map", logMap.toString());
        return dataMap;
    }

    /**
     * Wraps obj as the entity's prm; Gson serializes it when Retrofit sends the body.
     */
    public static WrapperRspEntity object2Entity(Object obj, String cod, String name, String aut) {
        WrapperRspEntity item = new WrapperRspEntity();
        item.setPrm(obj);
        item.setCod(cod);
        item.setName(name);
        item.setAut(aut);
        item.setMid("");
        item.setSig("");
        return item;
    }

    /***
     * MD5加码 生成32位md5码
     */
    public static String MD5(String text) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] strBytes = text.getBytes("utf-8");
            byte[] result = md.digest(strBytes);
            digest = toHex(result);
        } catch (Exception e) {
            // Any failure, a null text included, is rethrown unchecked, so this method never
            // returns null.
            throw new RuntimeException(e);
        }
        return digest;

    }

    private static String toHex(byte[] bytes) {
        char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0x0f removes the sign bits that the shift copies in. For byte 0xAB,
            // which is -85, -85 >> 4 is -6 and -6 & 0x0f is 10, giving 'A'; the low nibble then
            // gives 'B'. A 16-byte MD5 digest therefore yields 32 characters.
            builder.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            builder.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return builder.toString();

    }
}
