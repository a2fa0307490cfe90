/*
 * Describes one task and its reward. It maps the task's type code to an icon and its category code
 * to a reward label. The status constants give the values finishStatus can hold.
 */
package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.R;

/**
 * 新手任务
 *
 */
public class RspNewTaskBean {

    public static final int STATUS_UN_FINISH = -1;//未完成
    public static final int STATUS_UN_RECEIVE = 1;//未领取
    public static final int STATUS_RECEIVE = 2;//已领取

    public static final int TYPE_PERSONAL = 1;//个人认证
    public static final int TYPE_COMPANY=2;//公司认证
    public static final int TYPE_UPLOAD=3;//上传商品
    public static final int TYPE_WECHAT=4;//添加微信用户

    public long id;
    public long updateId;
    public String title;
    public String description;
    public double amount;
    public long updateTime;
    public int type;
    public int category;
    public int validity;

    /**
     * Defaults to STATUS_UN_FINISH until something sets it.
     */
    public int finishStatus=STATUS_UN_FINISH;

    /**
     * Returns the drawable for the task type. Any type outside the four TYPE_ constants, such as
     * 5, gives 0, which is not a valid Android resource ID.
     */
    public int getIcon(){
        switch (type){
            case TYPE_COMPANY:
                return R.drawable.ic_new_task_company;
            case TYPE_PERSONAL:
                return R.drawable.ic_new_task_personal;
            case TYPE_UPLOAD:
                return R.drawable.ic_new_task_upload;
            case TYPE_WECHAT:
                return R.drawable.ic_new_task_wechat;
        }
        return 0;
    }

    /**
     * Maps the category to a label. Only 1, 2, 3 and 10 have labels; any other value, such as 4,
     * returns an empty string.
     */
    public String getAmountType(){

        switch (category){
            case 1:
                return "易贝";
            case 2:
                return "现金";
            case 3:
                return "服务费";
            case 10:
                return "易贝券";
        }
        return "";
    }
}
