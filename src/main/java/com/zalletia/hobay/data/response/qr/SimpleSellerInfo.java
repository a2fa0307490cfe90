/*
 * Holds a seller's portrait, nickname, name and agent id for display.
 */
package com.zalletia.hobay.data.response.qr;

public class SimpleSellerInfo {

    public String headPortrait;
    public String nickname;


    public long agentId;
    public String name;

}
