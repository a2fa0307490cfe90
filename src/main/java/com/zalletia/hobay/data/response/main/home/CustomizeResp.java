/*
 * Holds one configurable content entry with image, text, source and link, plus its template
 * position and related ids.
 */
package com.zalletia.hobay.data.response.main.home;

import android.text.TextUtils;

public class CustomizeResp {
    public String content;
    public String imageUrl;
    public String source;
    public String link;
    public String linkUrl;
    public String name;
    public int type;
    //表示第几个模版
    public int orders;

    public long sourceId;
    public long swapProductId;
    public long beginTime;
    public int imageTemplateId;

    /**
     * Prefers link. When link is null or empty it falls back to linkUrl, which may itself be null.
     */
    public String getLink(){
        if (TextUtils.isEmpty(link))
            return linkUrl;
        return link;
    }
}
