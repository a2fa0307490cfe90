/*
 * Single-field holder for an image link string.
 */
package com.zalletia.hobay.data.source;

public class ImageUrl {
    public String imageUrl;  //图片链接
}
