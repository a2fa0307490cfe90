/*
 * Plain holder for one staff mortgage bill row, with a helper that picks a display name.
 */
package com.zalletia.hobay.data.response.staff;

import android.text.TextUtils;

public class RspMortgageBill {
    public long userId;
    public String userName;
    public String nickname;
    public String headPortrait;
    public long parentUserId;
    public int status;
    public double ratio;
    public double consume;

    /**
     * Returns userName unless it is null or empty, in which case it returns nickname, which may
     * itself be null.
     */
    public String getName() {
        return TextUtils.isEmpty(userName) ? nickname : userName;
    }
}
