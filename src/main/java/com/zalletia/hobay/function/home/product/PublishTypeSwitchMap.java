/*
 * Holds a lookup array indexed by PublishProductType ordinal. ENTITY gives 1, CIRCLE gives 2 and
 * SERVICE gives 3, while any other constant keeps the default 0.
 */
package com.zalletia.hobay.function.home.product;

import com.zalletia.hobay.function.publishproduct.PublishProductType;

/**
 * <p>
 * 发布类型枚举序号到分支序号的映射
 */
public final class PublishTypeSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index even for unmapped constants.
     */
    public static final int[] $SwitchMap$com$ecloud$hobay$function$publishproduct$PublishProductType = new int[PublishProductType.values().length];

    static {
        $SwitchMap$com$ecloud$hobay$function$publishproduct$PublishProductType[PublishProductType.ENTITY.ordinal()] = 1;
        $SwitchMap$com$ecloud$hobay$function$publishproduct$PublishProductType[PublishProductType.CIRCLE.ordinal()] = 2;
        $SwitchMap$com$ecloud$hobay$function$publishproduct$PublishProductType[PublishProductType.SERVICE.ordinal()] = 3;
    }
}
