/*
 * Response holder that pairs a list of city entries with one long value.
 */
package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

public class BookedCityResp {
    public List<PartnerCityResp> obj;
    public long data;

}
