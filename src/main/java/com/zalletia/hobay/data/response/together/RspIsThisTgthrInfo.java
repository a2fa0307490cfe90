/*
 * Holds whether the current user belongs to a circle and whether the circle is open, exposed as
 * boolean checks on numeric codes.
 */
package com.zalletia.hobay.data.response.together;

public class RspIsThisTgthrInfo {
    public long id; //圈子id
    private int type; //公圈圈子：2私圈圈子：1
    public int userType; //1:圈子用户2 : 普通用户
    /**
     * Starts at -1, so isOpened stays false unless the field is set to exactly 1.
     */
    private int opened = -1;//开启状态：1.开启 0.关闭

    public int getType(){
        return type;
    }

    public boolean isThisTgthr() {
        return userType == 1;
    }

    public boolean isOpened() {
        return opened == 1;
    }
}
