/*
 * Maps TIMMessageStatus ordinals to case numbers once, at class load. Only Sending gives 1 and
 * SendSucc gives 2, and every other status reads 0.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img;

import com.tencent.imsdk.TIMMessageStatus;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 16}, bv = {1, 0, 3})
public final class ImageStatusSwitch {
    public static final int[] $SwitchMap$com$tencent$imsdk$TIMMessageStatus = new int[TIMMessageStatus.values().length];

    static {
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.Sending.ordinal()] = 1;
        $SwitchMap$com$tencent$imsdk$TIMMessageStatus[TIMMessageStatus.SendSucc.ordinal()] = 2;
    }
}
