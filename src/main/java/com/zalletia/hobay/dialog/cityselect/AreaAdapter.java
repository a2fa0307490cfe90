/*
 * Gives a wheel one city's areas as display names, treats a null list as empty, and maps names
 * back to positions.
 */
package com.zalletia.hobay.dialog.cityselect;

import com.zalletia.hobay.data.source.AddressBean;

import java.util.List;

public class AreaAdapter implements com.contrarywind.adapter.WheelAdapter {
    private final List<AddressBean.AreasBean> areas;

    public AreaAdapter(List<AddressBean.AreasBean> areas) {
        this.areas = areas;
    }

    @Override
    public int getItemsCount() {
        return areas == null ?0:areas.size();
    }

    @Override
    public Object getItem(int i) {
        return getAreaAt(i);
    }

    public String getAreaAt(int index){
        // Out-of-range positions, including every position on an empty list, show as an empty
        // string.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        return areas.get(index).area;
    }

    public int indexOfArea(String areaName){
        if(areas != null){
            for(int i=0;i<areas.size();i++){
                if(areas.get(i).area.equals(areaName)){
                    return i;
                }
            }
        }

        // An unknown name maps to the first position, not to -1.
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        // The object is cast to String, so only names can be looked up.
        return indexOfArea((String) o);
    }
}
