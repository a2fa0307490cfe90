/*
 * Holds a single integer code classifying the current user's login state.
 */
package com.zalletia.hobay.data.response.association;

public class NoWhetherLogin {

    /**
     * tourist:1
     * noValidated:2
     * validated:3
     */
    public int userType;
}
