/*
 * Bottom sheet with the parameters of a product (brand, origin, maker ...), one row per parameter
 * (ProductParameerDialogAdapter); showParameters fills it and opens it.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R

/**
 * The content view and list are built here rather than in onCreate, so showParameters can fill the
 * adapter before the dialog has ever been shown.
 */
class ProductParameterDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    private val adapter = ProductParameerDialogAdapter()

    init {
        // The layout is inflated without a parent, so its root layout size is not applied; the
        // window width is set in onCreate instead.
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_product_parameter, null)
        setContentView(view)
        view.findViewById<RecyclerView>(R.id.rv_parameters).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductParameterDialog.adapter
        }
        view.findViewById<View>(R.id.tv_parameter_close).setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is only configured when the dialog is created on its first show(), so the
        // sheet sits at the bottom at full width.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * setNewData replaces the rows of any earlier call, so one dialog can be reused for another
     * product.
     */
    fun showParameters(list: List<ParameterItem>) {
        adapter.setNewData(list)
        show()
    }
}
