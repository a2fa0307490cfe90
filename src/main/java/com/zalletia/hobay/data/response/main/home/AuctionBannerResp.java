/*
 * Pairs a list of auction products with one carousel figure that carries only an image URL.
 */
package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.data.response.auction.AuctionListResp;

import java.util.List;

public class AuctionBannerResp {
    public List<AuctionListResp> auctionOlProducts;
    public CarouselFigureBean carouselFigure;

    public static class CarouselFigureBean {
        public String imageUrl;
    }
}
