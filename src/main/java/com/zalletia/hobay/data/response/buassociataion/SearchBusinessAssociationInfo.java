/*
 * Holds one page of association search results: page carries the matching entries and their
 * counters, and the outer fields carry page navigation numbers. params and sorts are typed Object,
 * so they can hold any shape of value.
 */
package com.zalletia.hobay.data.response.buassociataion;

import java.util.List;

public class SearchBusinessAssociationInfo {

    public Info page;
    public int first;
    public int prePage;
    public int nextPage;
    public int lastPage;
    public int firstPage;
    public Object params;
    public Object sorts;

    public static class Info {

        /**
         * May be null when nothing populated it, so check it before iterating.
         */
        public List<InfoChild> result;
        public int currentPage;
        public int totalCount;
        public int pageSize;
        public int totalPages;
        public boolean totalCountAble;

        public static class InfoChild {

            public long id;
            public String name;
            public String logo;
            public String introduce;
            public String recommend;
            public String associationCreateTime;
        }
    }
}
