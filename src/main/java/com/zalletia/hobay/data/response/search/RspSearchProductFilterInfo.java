/*
 * Lists the suggestions, cities, provinces and categories offered as product search filters.
 */
package com.zalletia.hobay.data.response.search;

import java.util.List;

public class RspSearchProductFilterInfo {

    public List<String> searchHelp;
    public List<String> citys;
    public List<String> provinces;
    public List<String> categorys;

}
