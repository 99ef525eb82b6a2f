/*
 * Converts between Java objects, JSON strings, lists and maps through one shared Gson instance,
 * which each method that uses it re-creates if the static field is null. The object-to-list and
 * object-to-bean helpers serialize their input to a JSON string and parse it back into the
 * requested class, so only what Gson can serialize survives the round trip. toJsonNoEscape instead
 * builds its own Gson with HTML escaping turned off.
 */
package com.app.shenqianapp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Gson转换工具
 */
public class GsonUtils {
    /**
     * Default-configured Gson shared by every method except toJsonNoEscape.
     */
    private static Gson gson = new Gson();

    private GsonUtils() {
    }

    /**
     * 把map转化为json字符串
     * @param map
     * @return
     */
    public static String mapToJson(Map<String, Object> map){
        if (gson == null) {
            gson = new Gson();
        }
        //将map转化为string
        String strJson = "";
        // A null map yields an empty string rather than the text "null".
        if (map!=null){
            strJson = gson.toJson(map);
        }
        return strJson;
    }


    /**
     * 将任意类型的object装换为List  例如将Map转为List或者是String转为List
     * @param o
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> objectToList(Object o,Class<T> clazz){
        if (gson == null) {
            gson = new Gson();
        }
        // The object must serialize to a JSON array, because jsonToList parses the text into an
        // array of clazz.
        String strJson = gson.toJson(o);
        return jsonToList(strJson,clazz);
    }

    /**
     * 将任意的类型的object转为bean  例如将Map转为bean
     * @param o
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T convertToBean(Object o ,Class<T> clazz){
        if (gson == null) {
            gson = new Gson();
        }
        String strJson = toJsonString(o);
        return jsonToBean(strJson,clazz);
    }

    public   static  String toJsonString(Object o){
        if (gson == null) {
            gson = new Gson();
        }
        return   gson.toJson(o);
    }

    public static <T> List<T> parseJsonArray(String jsonString, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        List<T> lists = new ArrayList<T>();
        // getAsJsonArray throws if the top-level value is not an array; each element is then
        // converted to clazz on its own.
        JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
        for (final JsonElement elem : array) {
            lists.add(gson.fromJson(elem, clazz));
        }
        return lists;
    }

    /**
     * json字符串转成list
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        if (gson == null) {
            gson = new Gson();
        }
        // TypeToken.getArray builds the array type clazz[] at runtime, so Gson knows the element
        // type despite generic erasure.
        T[] arr = gson.fromJson(json, TypeToken.getArray(cls).getType());

        // fromJson returns null for null or empty input, which becomes an empty, modifiable list.
        if (arr == null) return new ArrayList();
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * json字符串转成bean
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, cls);
    }

    /**
     * json字符串转成map的
     *
     * @param json
     * @return
     */
    public static <T> Map<String, T> jsonToMap(String json) {
        if (gson == null) {
            gson = new Gson();
        }
        // T is erased at runtime, so the values are parsed into Gson's generic types, not into T.
        return gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }


    /**
     * 将LinkedTreeMap类型数据转换为bean类型的对象
     *
     * @return
     */
    public static <T> T linkedTreeToBean(LinkedTreeMap linkedTreeMap, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(linkedTreeMap);
        return jsonToBean(json, clazz);
    }


    /**
     * object对象转为bean对象
     *
     * @param o
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T objectToBean(Object o, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(o);
        return jsonToBean(json, clazz);
    }

    /**
     * 将所传的javaBean转为JSON字符串且不转义HTML特殊字符
     *
     * @param javaBean
     * @return
     */
    public static String toJsonNoEscape(Object javaBean) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this, Gson writes characters such as < > & = ' as unicode escape sequences.
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        Gson gson1 = gson == null ? new Gson() : gson;
        return gson1.toJson(javaBean);
    }

    /**
     * gson json字符串转ListMap
     *
     * @param json
     * @return
     */
    public static <T> List<Map<String, T>> jsonToListOfMaps(String json) {
        if (gson == null) {
            gson = new Gson();
        }
        // The same erasure applies here: the values in each map are Gson's generic types
        // regardless of T.
        TypeToken<List<Map<String, T>>> token = new TypeToken<List<Map<String, T>>>() {
        };
        return gson.fromJson(json, token.getType());
    }
}
