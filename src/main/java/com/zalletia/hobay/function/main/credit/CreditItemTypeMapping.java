/*
 * Lookup table indexed by CreditItemType ordinal: COMPANY_INFO gives 1, PERSONAL_INFO gives 2, and
 * every other constant stays 0, for code that branches on these numbers.
 */
package com.zalletia.hobay.function.main.credit;

import com.zalletia.hobay.data.source.CreditItemType;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class CreditItemTypeMapping {
    public static final int[] $SwitchMap$com$ecloud$hobay$data$source$CreditItemType = new int[CreditItemType.values().length];

    static {
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.COMPANY_INFO.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.PERSONAL_INFO.ordinal()] = 2;
    }
}
