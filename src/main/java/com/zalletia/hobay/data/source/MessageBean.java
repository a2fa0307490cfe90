/*
 * Plain message record: id, owner userId, type, state, send time, a search id, display texts and
 * firstCategory. It has no logic, and its fields follow the sample in the comment below.
 */
package com.zalletia.hobay.data.source;

public class MessageBean {

    /**
     * id : 85
     * userId : 1
     * type : 2
     * content : 八成新CD，热卖中八成新CD，热卖中
     * state : 2
     * sendTime : 1539077305407
     * searchId : 3
     * title : 去 XXX的货找我详情去 XXX的货找我详情去 XXX的货找我详情
     * text : 去 XXX的货找我详情去 XXX的货找我详情
     * firstCategory : 2
     */

    public long id;
    public long userId;
    public int type;
    public String content;
    public int state;
    public long sendTime;
    public long searchId;
    public String title;
    public String text;
    public int firstCategory;
}
