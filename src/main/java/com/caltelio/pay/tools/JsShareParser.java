/*
 * Unpacks a share request sent from a web page. The constructor strips a fixed 19-character
 * prefix, reads class, method and params from the JSON, and URL-decodes params. getShareBean then
 * turns params into a ShareBean, only for the share method.
 */
package com.caltelio.pay.tools;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.model.ShareBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析网页回调
 */
public class JsShareParser {
    private String className;
    private String methodName;
    private String params;
    private String json;

    /**
     * 解析Json
     *
     * @param json 去掉前19个字符后为JSON，eg:
     *             {"class":"H5Share",
     *             "method":"share"
     *             "params":"xxx"}
     */
    public JsShareParser(String json) {
        // Input shorter than 19 characters throws StringIndexOutOfBoundsException here, before the
        // try.
        this.json = json.substring(19, json.length());
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            className = jsonObject.optString("class");
            methodName = jsonObject.optString("method");
            params = jsonObject.optString("params");
            // URL解码
            params = URLDecoder.decode(params, "utf-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public Object getShareBean() {
        // If the JSON failed to parse, methodName stays null and this returns null.
        if ("share".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject(this.params);
                return JSON.parseObject(jsonObject.toString(), ShareBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
