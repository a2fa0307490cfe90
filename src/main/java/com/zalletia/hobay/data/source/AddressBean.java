/*
 * Holds a three-level region tree (province, then cities, then areas) as public fields shaped like
 * the sample below. Nothing here checks that the codes of different levels agree.
 */
package com.zalletia.hobay.data.source;

import java.util.List;

/*
省份
 */

public class AddressBean {


    /**
     * provinceCode : 110000
     * province : 北京市
     * citys : [{"cityCode":"110100","city":"北京市","areas":[{"areaCode":"110101","area":"东城区"}]}]
     */


    public String provinceCode;
    public String province;
    public List<CitysBean> citys;

    /**
     * One city inside a province. Its areas list carries the third level.
     */
    public static class CitysBean {
        /**
         * cityCode : 110100
         * city : 北京市
         * areas : [{"areaCode":"110101","area":"东城区"}]
         */

        public String cityCode;
        public String city;
        public List<AreasBean> areas;
    }

    public static class AreasBean {
        /**
         * areaCode : 110101
         * area : 东城区
         */

        public String areaCode;
        public String area;


    }
}
