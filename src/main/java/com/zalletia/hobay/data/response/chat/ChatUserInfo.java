/*
 * Maps a string key to each chat participant's nickname, avatar, shop and company names and icons.
 * A private status code is read only through companyAuthed.
 */
package com.zalletia.hobay.data.response.chat;

import java.util.HashMap;

public class ChatUserInfo {

    public HashMap<String, UserChildInfo> userMap;

    public static class UserChildInfo {
        public String nickname;
        public String headPortrait;

        public String shopName;//店铺名称
        public String shopLog;//店铺图标

        public String companyLog;//公司图标
        public String companyName;//公司名称

        private int status;

        /**
         * 判断是否认证  true认证
         */
        public boolean  companyAuthed(){
            return status==2;
        }
    }
}
