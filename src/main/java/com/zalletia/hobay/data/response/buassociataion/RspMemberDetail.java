/*
 * An empty class with no fields or methods, so every instance carries no data.
 */
package com.zalletia.hobay.data.response.buassociataion;

public class RspMemberDetail {
}
