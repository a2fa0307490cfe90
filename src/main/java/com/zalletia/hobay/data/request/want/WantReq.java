/*
 * Request body carrying a list of tag ids.
 */
package com.zalletia.hobay.data.request.want;

import java.util.List;

public class WantReq {
    public List<Long> tagIds;
}
