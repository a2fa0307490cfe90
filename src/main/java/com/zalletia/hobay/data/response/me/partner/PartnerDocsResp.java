/*
 * Describes a partner document: title, begin and end times, text content, signing URL, image lists
 * and a version, with type choosing text or image content.
 */
package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

public class PartnerDocsResp {

    /*
     * title : 商家入驻了解1
     * beginTime : 1592058504000
     * endTime : 1592058520000
     * baseStr : [""]
     * imgUrl : ["96b83001d82a4ea5ae08dc56f2272b3f_gifshow_05.jpg","timg.jpg"]
     */

    public long beginTime;
    public String content;
    public long endTime;
    public String title;
    public String signUrl;
    public List<String> baseStr;
    public List<String> imgUrl;

    //0--文本，1--图片
    public int type;

    public String version;
}
