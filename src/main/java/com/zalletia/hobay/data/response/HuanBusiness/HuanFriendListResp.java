/*
 * Groups friends under a firstSpell heading and lets each friend serve as an entry in an indexable
 * list. The library reads the index key through getFieldIndexBy, which here is the nickname.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class HuanFriendListResp {

    public String firstSpell;

    public List<FriendListVosBean> friendListVos;

    public static class FriendListVosBean implements IndexableEntity {

        /**
         * The nickname is the only index key, so friends with a null nickname have no key to sort
         * by.
         */
        @Override
        public String getFieldIndexBy() {
            return nickname;
        }
        /**
         * Left empty on purpose, so any pinyin form the library produces is not stored on this
         * bean.
         */
        @Override
        public void setFieldPinyinIndexBy(String s) {

        }
        /**
         * A value written back by the library replaces nickname, so the shown name and the index
         * key stay the same string.
         */
        @Override
        public void setFieldIndexBy(String s) {
            nickname = s;
        }

        public String nickname;
        public String headPortrait;
        public String phone;
        public String company;
        public String position;
        public long userId;
        public int lable;
        public int status;
    }
}
