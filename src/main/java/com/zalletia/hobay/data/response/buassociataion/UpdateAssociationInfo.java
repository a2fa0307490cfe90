/*
 * Wraps a single integer result from an association update.
 */
package com.zalletia.hobay.data.response.buassociataion;

public class UpdateAssociationInfo {

    public int result;

}
