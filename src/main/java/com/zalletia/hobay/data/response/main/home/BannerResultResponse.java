/*
 * Holds a main banner list, plus a secondary carousel made of one head banner and a list of foot
 * banners.
 */
package com.zalletia.hobay.data.response.main.home;

import java.util.List;

public class BannerResultResponse {

    public List<BannerResponse> result;
    public SecCarouse secCarouse;

    public static class SecCarouse {
        public BannerResponse headCarouseFigure;
        public List<BannerResponse> footCarouseFigure;
    }
}
