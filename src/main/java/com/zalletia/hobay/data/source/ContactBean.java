/*
 * Plain pair of a contact's name and phone number, with no logic.
 */
package com.zalletia.hobay.data.source;

//通过电话簿找到的好友
public class ContactBean {
    public String name;
    public String phoneNum;
}
