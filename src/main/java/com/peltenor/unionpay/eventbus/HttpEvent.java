/*
 * Event object that reports the outcome of a network request through a message, a request method
 * name, a success flag and an integer tag, plus at most one payload chosen by the constructor: a
 * result string, a single map or a list of maps. There are no setters, so fields are fixed once
 * constructed. Readers must know which constructor built the event, because every other payload
 * keeps its default.
 */
package com.peltenor.unionpay.eventbus;

import java.util.List;
import java.util.Map;

/**
 * Description: 网络请求
 */
public class HttpEvent {
    /**
     * Defaults are empty strings, null collections, tag 0 and false. A reader sees these for any
     * field the chosen constructor skips.
     */
    private String mMsg = "";
    private String mMethod = "";
    private Map<String, String> mMap = null;
    private List<Map<String, String>> mListMap = null;
    private int mTag = 0;
    private String mResult = "";
    private boolean mSuccess = false;

    /**
     * Sets only the tag, so message and method stay empty and success stays false.
     */
    public HttpEvent(int tag) {
        mTag = tag;
    }

    public HttpEvent(String msg, String method, boolean success) {
        mMsg = msg;
        mMethod = method;
        mSuccess = success;
    }

    /**
     * Passing a literal null as the fourth argument does not compile, because it matches the
     * String, List and Map overloads alike. Cast it to choose one.
     */
    public HttpEvent(String msg, String method, boolean success, String result) {
        mMsg = msg;
        mMethod = method;
        mSuccess = success;
        mResult = result;
    }

    public HttpEvent(String msg, String method, boolean success, List<Map<String, String>> listMap) {
        mMsg = msg;
        mMethod = method;
        mSuccess = success;
        mListMap = listMap;
    }

    /**
     * Only this constructor and the tag-only one set mTag.
     */
    public HttpEvent(String msg, String method, boolean success, List<Map<String, String>> listMap, int tag) {
        mMsg = msg;
        mMethod = method;
        mSuccess = success;
        mListMap = listMap;
        mTag = tag;
    }

    public HttpEvent(String msg, String method, boolean success, Map<String, String> map) {
        mMsg = msg;
        mMethod = method;
        mSuccess = success;
        mMap = map;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getMethod() {
        return mMethod;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public Map<String, String> getMap() {
        return mMap;
    }

    public List<Map<String, String>> getListMap() {
        return mListMap;
    }

    public int getTag() {
        return mTag;
    }

    public String getmResult() {
        return mResult;
    }
}
