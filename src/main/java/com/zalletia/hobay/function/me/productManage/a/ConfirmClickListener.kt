/*
 * The confirm button of the search screen's warning dialog: a click runs the action it was given.
 */
package com.zalletia.hobay.function.me.productManage.a

import android.view.View

class ConfirmClickListener(private val click: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        click.invoke()
    }
}
