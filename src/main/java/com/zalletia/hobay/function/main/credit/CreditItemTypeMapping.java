/*
 * Lookup table indexed by CreditItemType ordinal: COMPANY_INFO gives 1, PERSONAL_INFO gives 2, and
 * every other constant stays 0, for code that branches on these numbers.
 */
package com.zalletia.hobay.function.main.credit;

import c.y;

import com.zalletia.hobay.data.source.CreditItemType;

@y(a = 3, b = {1, 1, 16}, c = {1, 0, 3})
public final class CreditItemTypeMapping {
    public static final int[] $SwitchMap$com$ecloud$hobay$data$source$CreditItemType = new int[CreditItemType.values().length];

    static {
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.COMPANY_INFO.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.PERSONAL_INFO.ordinal()] = 2;
    }
}
