/*
 * Fills a table, once in the static initializer, that turns each PayType ordinal into a small case
 * number: WEI_CHAT gives 1 and ALIBABA gives 2.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge;

import com.zalletia.hobay.base.view.pay.PayType;

import kotlin.Metadata;

// Maps PayType ordinals to the case numbers used by switches over the pay type.
@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class PayTypeSwitchMap {
    // Sized to the number of PayType constants; any constant not assigned below keeps 0.
    public static final int[] $SwitchMap$com$ecloud$hobay$base$view$pay$PayType = new int[PayType.values().length];

    static {
        $SwitchMap$com$ecloud$hobay$base$view$pay$PayType[PayType.WEI_CHAT.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$base$view$pay$PayType[PayType.ALIBABA.ordinal()] = 2;
    }
}
