/*
 * Request that wraps a list of ReqContactInfo entries as phoneList.
 */
package com.zalletia.hobay.data.request.business;

import com.zalletia.hobay.data.request.contact.ReqContactInfo;

import java.util.ArrayList;

/**
 * 联系人实体类  头像 昵称  电话
 */
public class LinkmanReq {
    public ArrayList<ReqContactInfo> phoneList;

}
