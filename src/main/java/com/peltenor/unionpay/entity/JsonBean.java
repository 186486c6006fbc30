/*
 * One province for a picker. Its display text is the province name, and getCityList exposes the
 * cities, each with its own list of area names, which gives a three-level choice of province, city
 * and area.
 */
package com.peltenor.unionpay.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省（Gson 按字段名解析：name、city；城市：name、area）
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
