/*
 * Plain data holder for one splash entry: an image, a link, a source id and a type.
 */
package com.zalletia.hobay.data.response.splash;

public class SplashBean {

    public int id;
    public String imageUrl;
    public String linkUrl;
    public long sourceId;
    public int type;
}
