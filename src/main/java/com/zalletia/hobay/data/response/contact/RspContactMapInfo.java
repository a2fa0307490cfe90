/*
 * Wraps a map from string keys to lists of contacts, held in the field getmap.
 */
package com.zalletia.hobay.data.response.contact;

import java.util.List;
import java.util.Map;

public class RspContactMapInfo {
    public Map<String, List<RspContactInfo>> getmap;
}
