/*
 * Turns the banner endpoint's JSON reply into a list of BannerInfo, each holding one image
 * address, its link and its title. parseList never returns null: empty input, a missing images
 * array or malformed JSON all give an empty list.
 */
package com.pelnovik.hezisdk.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * banner接口返回的一张图片及其链接
 */
public class BannerInfo {

    public String image;
    public String url;
    public String title;

    /**
     * 解析 {"images":[{"image":..,"url":..,"title":..}]}；内容为空或无法解析时返回空列表
     */
    public static List<BannerInfo> parseList(String json) {
        List<BannerInfo> list = new ArrayList<>();
        // Null and empty input return before parsing, so no exception is thrown for them.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONArray images = object.optJSONArray("images");
            if (images != null) {
                for (int i = 0; i < images.length(); i++) {
                    JSONObject item = images.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array.
                    if (item == null) {
                        continue;
                    }
                    BannerInfo info = new BannerInfo();
                    // optString yields an empty string for a missing key, so these fields are not
                    // null for parsed entries.
                    info.image = item.optString("image");
                    info.url = item.optString("url");
                    info.title = item.optString("title");
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a parse failure leaves the list
            // empty.
            e.printStackTrace();
        }
        return list;
    }
}
