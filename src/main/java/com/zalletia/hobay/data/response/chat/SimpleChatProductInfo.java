/*
 * Pairs any payload with a type code, product or typing, plus a title that the constructor leaves
 * null.
 */
package com.zalletia.hobay.data.response.chat;

public class SimpleChatProductInfo<T> {

    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_TYPING = 2;

    public T data;
    public int type;
    public String title;

    public SimpleChatProductInfo(T data , int type){
        this.data = data;
        this.type = type;
    }
}
