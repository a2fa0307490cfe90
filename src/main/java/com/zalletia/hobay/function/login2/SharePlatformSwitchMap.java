/*
 * Holds two lookup tables indexed by SHARE_MEDIA ordinal: QQ_THEN_WEIXIN gives QQ 1 and WEIXIN 2,
 * and WEIXIN_THEN_QQ gives WEIXIN 1 and QQ 2. Every other platform keeps the array default of 0.
 */
package com.zalletia.hobay.function.login2;

import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Metadata;

/**
 * 说明：分享平台
 */
@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class SharePlatformSwitchMap {
    public static final int[] QQ_THEN_WEIXIN = new int[SHARE_MEDIA.values().length];
    public static final int[] WEIXIN_THEN_QQ;

    static {
        QQ_THEN_WEIXIN[SHARE_MEDIA.QQ.ordinal()] = 1;
        QQ_THEN_WEIXIN[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
        WEIXIN_THEN_QQ = new int[SHARE_MEDIA.values().length];
        WEIXIN_THEN_QQ[SHARE_MEDIA.WEIXIN.ordinal()] = 1;
        WEIXIN_THEN_QQ[SHARE_MEDIA.QQ.ordinal()] = 2;
    }
}
