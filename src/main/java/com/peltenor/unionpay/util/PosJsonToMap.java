/*
 * Turns JSON array text or a card list into lists of string maps. getToMap stores the JSON in a
 * static field that the JSON-based conversion methods read, so it must be called before them.
 * Because every method is static, the returned singleton holds no state of its own, and a later
 * getToMap call replaces the JSON for all callers. conversionWithJson puts the card entries first
 * and then appends the entries built from the stored JSON.
 */
package com.peltenor.unionpay.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.entity.MyCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosJsonToMap {
    /**
     * Shared by every caller, and read by conversion(String, String) and the four-key conversion.
     */
    private static String json = "";

    //单例模式
    public static PosJsonToMap posJsonToMap = new PosJsonToMap();

    public static PosJsonToMap getToMap(String json) {
        PosJsonToMap.json = json;
        return posJsonToMap;
    }

    /**
     * 解析Json数据
     * @return
     */
    public static List<Map<String, String>> conversion(String name1, String name2, String isS0, String pos_name) {
        // Each map is keyed by the caller's field names. Entries with an empty name2 value are
        // skipped, a null name1 value becomes "", and the isS0 and pos_name values may stay null.
        JSONArray jsonArray =  JSONObject.parseArray(json);
        JSONObject jsonObject;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        String postype, posno, isS,name;
        Map<String, String> map;
        int j = jsonArray.size();
        for (int i = 0; i < j; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            postype = jsonObject.getString(name1);
            posno = jsonObject.getString(name2);
            isS = jsonObject.getString(isS0);
            name = jsonObject.getString(pos_name);
            if (!TextUtils.isEmpty(posno)) {
                map = new HashMap<String, String>();
                map.put(name1, postype == null ? "" : postype);
                map.put(name2, posno);
                map.put(isS0, isS);
                map.put(pos_name, name);
                list.add(map);
            }
        }
        return list;
    }
    /**
     * 解析Json数据
     * @return
     */
    public static List<Map<String, String>> conversion(String name1, String name2) {
        // Keeps every array entry. A null name1 value becomes "", and the name2 value may be null.
        JSONArray jsonArray = JSONObject.parseArray(json);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        String value1,value2;
        int j = jsonArray.size();
        for (int i = 0; i < j; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            value1 = jsonObject.getString(name1);
            value2 = jsonObject.getString(name2);
            Map<String, String> map = new HashMap<String, String>();
            map.put(name1, value1 == null ? "" : value1);
            map.put(name2, value2);
            list.add(map);
        }
        return list;
    }

    /**
     * 将卡列表转换为List_Map
     * @param list
     * @param item_name  需要匹配的卡类型
     * @return
     */
    public static List<Map<String, String>> conversion(List<MyCard> list, String item_name) {
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        String cardtype, num;
        Map<String, String> map;
        int j = list.size();
        for (int i = 0; i < j; i++) {
            cardtype = list.get(i).getCardtype();
            // A card is kept when its type is empty or equals item_name. With item_name "1", cards
            // of type "1" and untyped cards are kept, and type "2" is dropped.
            if (VerifyUtils.isNullOrEmpty(cardtype) || item_name.equals(cardtype)) {
                num = list.get(i).getScreennum();
                map = new HashMap<String, String>();
                map.put("name", list.get(i).getRealname());
                map.put("phone", list.get(i).getReserverdphone());
                map.put("idcard", list.get(i).getIdnumber());
                map.put("turnway", num);
                map.put("bankname", list.get(i).getHeadname());
                // Each map built from a card has iscard "1".
                map.put("iscard", "1");
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * 将卡列表转换为List_Map，并追加Json数据中的条目
     * @param list
     * @param item_name  需要匹配的卡类型
     * @return
     */
    public static List<Map<String, String>> conversionWithJson(List<MyCard> list, String item_name) {
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        // Builds the extra entries from the stored JSON, keyed "turnway" and "iscard". They are
        // appended after the cards, so the card entries come first.
        List<Map<String, String>> repaylist = conversion("turnway", "iscard");
        String cardtype, num;
        Map<String, String> map;
        int j = list.size();
        for (int i = 0; i < j; i++) {
            cardtype = list.get(i).getCardtype();
            if (VerifyUtils.isNullOrEmpty(cardtype) || item_name.equals(cardtype)) {
                num = list.get(i).getScreennum();
                map = new HashMap<String, String>();
                map.put("name", list.get(i).getRealname());
                map.put("phone", list.get(i).getReserverdphone());
                map.put("idcard", list.get(i).getIdnumber());
                map.put("turnway", num);
                map.put("bankname", list.get(i).getHeadname());
                map.put("iscard", "1");
                mapList.add(map);
            }
        }
        for (Map<String, String> m : repaylist) {
            mapList.add(m);
        }
        return mapList;
    }
}
