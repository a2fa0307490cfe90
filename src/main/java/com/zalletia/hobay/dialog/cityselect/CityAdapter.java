/*
 * Gives a wheel one province's cities as display names, treats a null list as empty, and maps
 * names back to positions.
 */
package com.zalletia.hobay.dialog.cityselect;

import com.zalletia.hobay.data.source.AddressBean;

import java.util.List;

public class CityAdapter implements com.contrarywind.adapter.WheelAdapter {
    private final List<AddressBean.CitysBean> cities;

    public CityAdapter(List<AddressBean.CitysBean> cities) {
        this.cities = cities;
    }

    @Override
    public int getItemsCount() {
        return cities == null ?0:cities.size();
    }

    @Override
    public Object getItem(int i) {
        return getCityAt(i);
    }

    public String getCityAt(int index){
        // Out-of-range positions, including every position on an empty list, show as an empty
        // string.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        return cities.get(index).city;
    }

    public int indexOfCity(String cityName){
        if(cities != null){
            for(int i=0;i<cities.size();i++){
                if(cities.get(i).city.equals(cityName)){
                    return i;
                }
            }
        }

        // A name with no match falls back to position 0, so a miss looks the same as the first
        // city.
        return 0;
    }

    public List<AddressBean.CitysBean> getCities() {
        // Returns the stored list itself, so changes to it appear in the wheel.
        return cities;
    }

    @Override
    public int indexOf(Object o) {
        // Names are matched by city text; an argument that is not a String fails at the cast.
        return indexOfCity((String) o);
    }
}
