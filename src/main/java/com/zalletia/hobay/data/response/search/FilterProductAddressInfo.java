/*
 * Models the location header of a product filter list and the city and province tags beneath it,
 * as items for a multi-type adapter. The constructor builds the tag list with a title row before
 * each non-empty group, and createSubList places this header first with the tags after it.
 * Choosing the location and choosing a tag exclude each other.
 */
package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterProductAddressInfo implements MultiItemEntity {
    public static final int LOCATION_ING = 1;// 默认
    public static final int LOCATION_ERROR = 2;// 定位失败
    public static final int LOCATION_SCS = 3;// 定位成功


    public int locationStatus = LOCATION_ING;
    public int arrowType = 0;// 0-无图标 1-上 2-下

    public boolean tagSelected = false;
    public boolean locationSelected = false;

    public String locationStr;// 地理位置（失败时要自定义数据）
    public String city;
    private Double lat;
    private Double lon;

    private List<MultiItemEntity> tagList = null;
    private List<MultiItemEntity> subList = null;

    /**
     * For example, one city and two provinces give five items: a city title, the city, a province
     * title and both provinces. A null or empty group adds nothing, not even its title.
     */
    public FilterProductAddressInfo(List<MultiItemEntity> cityList, List<MultiItemEntity> provinceList) {
        tagList = new ArrayList<>();
        if (cityList != null && cityList.size() > 0) {
            tagList.add(new FilterProductTitleInfo("城市"));
            tagList.addAll(cityList);
        }
        if (provinceList != null && provinceList.size() > 0) {
            tagList.add(new FilterProductTitleInfo("省份"));
            tagList.addAll(provinceList);
        }
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Gives a coordinate only when the location entry is selected and locationStatus is
     * LOCATION_SCS; a pending or failed fix yields null. getLon and getLocationStrData follow the
     * same rule.
     */
    public Double getLat() {
        return locationSelected && locationStatus == LOCATION_SCS ? lat : null;
    }

    public Double getLon() {
        return locationSelected && locationStatus == LOCATION_SCS ? lon : null;
    }

    /**
     * Selecting a tag clears locationSelected; deselecting a tag leaves it as it is.
     */
    public void setTagSelected(boolean tagSelected) {
        this.tagSelected = tagSelected;
        if (tagSelected && locationSelected)
            locationSelected = false;
    }

    public void setLocationSelected(boolean locationSelected) {
        this.locationSelected = locationSelected;
        if (locationSelected)
            tagSelected = false;
    }

    public String getLocationStrData() {// 选中地理位置 并且 定位成功
        return locationSelected && locationStatus == LOCATION_SCS ? locationStr : null;
    }


    public List<MultiItemEntity> getTagList() {
        return tagList;
    }


    /**
     * The list is built once and cached, so later calls return the same list even if the tags
     * change afterwards. arrowType is set to 2 only when there are tags.
     */
    public List<MultiItemEntity> createSubList() {
        if (subList == null) {
            subList = new ArrayList<>();
            subList.add(this);
            if (getTagList() != null && getTagList().size() > 0) {
                arrowType = 2;
                subList.addAll(getTagList());
            }
        }
        return subList;
    }


    @Override
    public int getItemType() {
        return 104;
    }
}
