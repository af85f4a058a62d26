package com.dalretec.tools;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * 判空工具类
 */
public class EmptyUtils {

    /**
     * 判断字符串是否为空
     *
     * @param str 要判断的字符串
     * @return true是 false否
     */
    public static boolean isEmpty(String str) {
        // TextUtils.isEmpty is true for null or length 0, while whitespace such as " " is not
        // empty. A bare null argument matches several overloads and will not compile until it is
        // cast.
        return TextUtils.isEmpty(str);
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 要判断的字符串
     * @return true是 false否
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 判断Bundle是否为空
     *
     * @param bundle Bundle
     * @return true是 false否
     */
    public static boolean isEmpty(Bundle bundle) {
        // null is checked first so the size check never runs on null. Every overload below follows
        // the same order.
        return null == bundle || bundle.isEmpty();
    }

    /**
     * 判断列表是否为空
     *
     * @param list 列表
     * @return true是 false否
     */
    public static boolean isEmpty(List list) {
        return null == list || 0 == list.size();
    }

    /**
     * 判断键值对是否为空
     *
     * @param map 键值对
     * @return true是 false否
     */
    public static boolean isEmpty(Map map) {
        return null == map || 0 == map.size();
    }

    /**
     * 判断集合是否为空
     *
     * @param set 集合
     * @return true是 false否
     */
    public static boolean isEmpty(Set set) {
        return null == set || 0 == set.size();
    }

    /**
     * 判断数组是否为空
     *
     * @param array 列表
     * @return true是 false否
     */
    public static boolean isEmpty(JSONArray array) {
        // JSONArray has no size(), so length() gives its element count.
        return null == array || 0 == array.length();
    }

    /**
     * 判断数组是否为空
     *
     * @param array 数组
     * @return true是 false否
     */
    public static boolean isEmpty(Object[] array) {
        // Only object arrays match this overload. int[] and other primitive arrays are not
        // accepted.
        return null == array || 0 == array.length;
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str 要判断的字符串
     * @return true是 false否
     */
    public static boolean notEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str 要判断的字符串
     * @return true是 false否
     */
    public static boolean notEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 判断Bundle是否不为空
     *
     * @param bundle Bundle
     * @return true是 false否
     */
    public static boolean notEmpty(Bundle bundle) {
        // Delegating to isEmpty keeps null counting as empty, so notEmpty is never true for null.
        return !isEmpty(bundle);
    }

    /**
     * 判断列表是否不为空
     *
     * @param list 列表
     * @return true是 false否
     */
    public static boolean notEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * 判断键值对是否不为空
     *
     * @param map 键值对
     * @return true是 false否
     */
    public static boolean notEmpty(Map map) {
        return !isEmpty(map);
    }

    /**
     * 判断集合是否不为空
     *
     * @param set 集合
     * @return true是 false否
     */
    public static boolean notEmpty(Set set) {
        return !isEmpty(set);
    }

    /**
     * 判断数组是否不为空
     *
     * @param array 列表
     * @return true是 false否
     */
    public static boolean notEmpty(JSONArray array) {
        return !isEmpty(array);
    }

    /**
     * 判断数组是否不为空
     *
     * @param array 数组
     * @return true是 false否
     */
    public static boolean notEmpty(Object[] array) {
        return !isEmpty(array);
    }

}
