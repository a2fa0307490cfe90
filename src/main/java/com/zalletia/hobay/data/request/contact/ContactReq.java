/*
 * Wraps a list of client info objects under the coruscateCustomer field.
 */
package com.zalletia.hobay.data.request.contact;

import com.zalletia.hobay.data.response.client.ClientInfoResp;

import java.util.List;

public class ContactReq {

    public List<ClientInfoResp> coruscateCustomer;


}
