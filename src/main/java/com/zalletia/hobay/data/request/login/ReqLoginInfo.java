/*
 * Password login request that carries the credentials, the device push id, the phone model, the
 * client type, the channel and the current coordinates. initData fills the credential, device and
 * location fields in one call, so clientType and channel must be set separately. The private
 * loginClient always starts as Android.
 */
package com.zalletia.hobay.data.request.login;

public class ReqLoginInfo {
    public String username;
    public String password;
    public String clientId;
    public String phoneModel;
    private String loginClient = "Android";
    public int clientType; //1 是法人  2 是员工
    public Double lon;//当前经度
    public Double lat;//当前纬度
    public String channel;

    /**
     * The primitive lon and lat are boxed on assignment, so after this call the coordinates are
     * never null, although the fields could hold null.
     */
    public void initData(String username, String password, String clientId, String phoneModel, double lon, double lat) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.phoneModel = phoneModel;
        this.lon = lon;
        this.lat = lat;
    }

}
