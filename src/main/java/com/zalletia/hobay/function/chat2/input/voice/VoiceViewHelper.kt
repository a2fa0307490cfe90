/*
 * Supplies BasePanelHelper with a new VoicePanel on each getContentView call. It wires the
 * constructor's start, end and cancel callbacks into the panel so recording events reach the
 * caller.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.view.ViewGroup
import com.zalletia.hobay.function.chat2.input.BasePanelHelper

class VoiceViewHelper(
    parent: ViewGroup,
    val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val onCancel: () -> Unit
) : BasePanelHelper<VoicePanel>(parent) {
    override fun getContentView(): VoicePanel {
        return VoicePanel(parent.context).apply {
            this.onStart = this@VoiceViewHelper.onStart
            this.onEnd = this@VoiceViewHelper.onEnd
            this.onCancel = this@VoiceViewHelper.onCancel
        }
    }
}
