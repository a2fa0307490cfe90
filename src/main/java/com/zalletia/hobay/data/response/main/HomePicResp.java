/*
 * Groups four CustomizeResp entries used as the head image, head background, minor banner and
 * navigation bar background.
 */
package com.zalletia.hobay.data.response.main;

import com.zalletia.hobay.data.response.main.home.CustomizeResp;

public class HomePicResp {

    public CustomizeResp imageModelByHead;
    public CustomizeResp backgroundByHead;
    public CustomizeResp minorBanner;
    public CustomizeResp navigationBarBackground;

}
