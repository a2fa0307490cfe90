/*
 * Holds one activity entry; isOpen is true only when opened equals 1.
 */
package com.zalletia.hobay.data.response.main;

/**
 * 活动数据
 *
 */

public class ActResp {
    public int type;
    public String title;
    public int opened;
    public String imageUrl;
    public String linkUrl;

    public boolean isOpen(){
        return opened==1;
    }
}
