/*
 * The four hosts of one environment: the API base URL, the image host, the mobile web host and
 * the app-log host. Each is a base URL ending in a slash.
 */
package com.zalletia.hobay.data.source;

public class IPAddressBean {
    public String api;
    public String image;
    public String web;
    public String applogs;

    public IPAddressBean(String api, String image, String web, String applogs) {
        this.api = api;
        this.image = image;
        this.web = web;
        this.applogs = applogs;
    }
}
