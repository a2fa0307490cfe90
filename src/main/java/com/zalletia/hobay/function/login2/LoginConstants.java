/*
 * Shared constant values for the login flow: two type numbers and two string keys.
 */
package com.zalletia.hobay.function.login2;

public interface LoginConstants {

    int TYPE_FIRST = 1;

    int TYPE_SECOND = 2;

    String UNION_ID_KEY = "unionid";

    String ARGS_FROM_REGISTER = "args_from_register";
}
