/*
 * Maps each CreditItemType constant to a small case number, so code can switch on the enum through
 * an int table. Each array has one slot per enum constant, indexed by ordinal. Listed constants
 * get labels 1 to 6, and any constant not listed stays 0. For example, the slot at
 * NEEDED.ordinal() holds 6. Both arrays hold identical contents.
 */
package com.zalletia.hobay.function.credit2;

import com.zalletia.hobay.data.source.CreditItemType;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class CreditItemTypeSwitch {
    // The array is sized from values().length, so every current constant's ordinal is a valid
    // index even though only six are filled.
    public static final int[] $SwitchMap$com$ecloud$hobay$data$source$CreditItemType = new int[CreditItemType.values().length];
    public static final int[] $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$;

    static {
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.MEMBER_LEVEL.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.UPLOAD_PRODUCT.ordinal()] = 2;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.COMPANY_INFO.ordinal()] = 3;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.PERSONAL_INFO.ordinal()] = 4;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.OTHER_INFO.ordinal()] = 5;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType[CreditItemType.NEEDED.ordinal()] = 6;
        // The second table is created only here in the static block, because the declaration above
        // leaves it unassigned. It is then filled with the same six labels.
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$ = new int[CreditItemType.values().length];
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.MEMBER_LEVEL.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.UPLOAD_PRODUCT.ordinal()] = 2;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.COMPANY_INFO.ordinal()] = 3;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.PERSONAL_INFO.ordinal()] = 4;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.OTHER_INFO.ordinal()] = 5;
        $SwitchMap$com$ecloud$hobay$data$source$CreditItemType$[CreditItemType.NEEDED.ordinal()] = 6;
    }
}
