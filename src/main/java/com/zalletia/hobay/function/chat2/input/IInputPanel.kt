/*
 * A panel below the chat input that the root layout collapses while the soft keyboard is up and
 * may bring back once it closes (see ConstRootParent).
 */
package com.zalletia.hobay.function.chat2.input

interface IInputPanel {
    /** The last keyboard state reported to the panel. */
    fun isKeyBoardShowing(): Boolean

    /** Whether the panel still wants to be shown. */
    fun shouldVisible(): Boolean

    fun handleShow()

    fun handleHide()
}
