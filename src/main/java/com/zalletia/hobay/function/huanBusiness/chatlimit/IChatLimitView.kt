/*
 * Callback contract a screen implements to learn that a chat limit request succeeded.
 */
package com.zalletia.hobay.function.huanBusiness.chatlimit

import com.zalletia.hobay.base.view.IBaseView

interface IChatLimitView: IBaseView {

    fun chatLimitScs()
}
