/*
 * Holds a product's extra attributes (brand, origin, manufacturer, licence number, shelf life in
 * days and a manufacturing date range) and turns them into labelled display rows. isEmpty tells
 * whether any of these attributes has been filled in. generateList builds the rows once and caches
 * them in result, so field changes made after the first call do not show up on the same instance.
 */
package com.zalletia.hobay.data.request.publishproduct;

import android.text.TextUtils;

import com.zalletia.hobay.function.home.productdetail2.entity.pair.ParameterItem;
import com.zalletia.hobay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductOtherParametersBean {
    /**
     * productId : 1
     * dateManufactureEnd : 1516339665673
     * id : 0
     * dateManufactureStart : 1516339665673
     * manufacturer : string
     * placeOrigin : string
     * productionLicenseUmber : string
     * qualityGuaranteePeriod : 1
     */
    public Long id, productId;
    public Long dateManufactureEnd;
    public Long dateManufactureStart;
    public String manufacturer;
    public String placeOrigin;
    public String productionLicenseUmber;
    public Long qualityGuaranteePeriod;

    public String brand;//品牌

    private List<ParameterItem> result;

    /**
     * Ignores id and productId. A single non-null date is enough to make this false, even though
     * generateList adds the date row only when both dates are present.
     */
    public boolean isEmpty() {
        return (TextUtils.isEmpty(brand))
                && (TextUtils.isEmpty(placeOrigin))
                && (TextUtils.isEmpty(manufacturer))
                && (TextUtils.isEmpty(productionLicenseUmber))
                && (qualityGuaranteePeriod == null)
                && (dateManufactureStart == null)
                && (dateManufactureEnd == null);
    }

    /**
     * Rows come in a fixed order: brand, date range, shelf life, origin, manufacturer, licence.
     * For example, a brand of Acme and a qualityGuaranteePeriod of 30 with nothing else set give
     * two rows, the brand and then 30 followed by the day unit.
     */
    public List<ParameterItem> generateList() {
        // The null check means the list is built only once; an instance with every attribute empty
        // still caches an empty list.
        if (result == null) {
            result = new ArrayList<>();

            if (!TextUtils.isEmpty(brand)) {
                result.add(new ParameterItem("品牌", brand));
            }
            // Both ends are needed; with only one date the range row is skipped.
            if (dateManufactureStart != null && dateManufactureEnd != null) {
                String time = DateUtils.formatTime(dateManufactureStart, "yyyy年MM月dd") + " 至 " + DateUtils.formatTime(dateManufactureEnd, "yyyy年MM月dd");
                result.add(new ParameterItem("产品日期", time));
            }

            if (qualityGuaranteePeriod != null) {
                // The Long is joined as text, so 30 becomes 30, a space and the day character.
                result.add(new ParameterItem("保质期", qualityGuaranteePeriod + " 天"));
            }

            if (!TextUtils.isEmpty(placeOrigin)) {
                result.add(new ParameterItem("产地", placeOrigin));
            }

            if (!TextUtils.isEmpty(manufacturer)) {
                result.add(new ParameterItem("制造商", manufacturer));
            }

            if (!TextUtils.isEmpty(productionLicenseUmber)) {
                result.add(new ParameterItem("生产许可证", productionLicenseUmber));
            }
        }
        return result;
    }
}
