/*
 * Shared string constants; interface fields are implicitly public static final, so every user
 * reads the same values.
 */
package com.zalletia.hobay.function.home.productdetail2;

public interface CommentTypes {
    String TYPE_ALL = "all";
    String TYPE_GOOD = "good";
    String TYPE_MIDDLE = "middle";
    String TYPE_BAD = "bad";
    String TYPE_IMG = "img";


    String TYPE_LOCAL_ERROR = "local_error";

}
