/*
 * Plain field holder for a short client entry: id, name, phone, avatar and partner status.
 */
package com.zalletia.hobay.data.response.client;

public class ClientResp {

    public long id;
    public String name;
    public String phone;
    public String headImage;
    public int partnerStatus;
}
