/*
 * Holds a circle's trading statistics as doubles and turns each one into a NumStrInfo through
 * TextFormatUtils.toUnitNumber for display. The state field tells whether the circle has not
 * started, is running or has finished.
 */
package com.zalletia.hobay.data.response.together;

import com.zalletia.hobay.data.source.NumStrInfo;
import com.zalletia.hobay.utils.TextFormatUtils;

public class RspTgthrHotData {
    public double barterCicleOrderNum;//成交订单
    public double barterCicleOrderTotalMoney;//交易总额
    public double barterCicleUserNum;//参与用户数
    public int state;//圈子动态数据：1.未开始2.进行中3.结束;

    public NumStrInfo getTotalMoney() {
        return TextFormatUtils.toUnitNumber(barterCicleOrderTotalMoney);
    }

    public NumStrInfo getUserNum() {
        return TextFormatUtils.toUnitNumber(barterCicleUserNum);
    }

    public NumStrInfo getOrderNum() {
        return TextFormatUtils.toUnitNumber(barterCicleOrderNum);
    }

    /**
     * Only codes 1, 2 and 3 map to a phase; any other state makes all three checks return false.
     */
    public boolean unStart() {
        return state == 1;
    }

    public boolean onGoing() {
        return state == 2;
    }

    public boolean finished() {
        return state == 3;
    }

}
