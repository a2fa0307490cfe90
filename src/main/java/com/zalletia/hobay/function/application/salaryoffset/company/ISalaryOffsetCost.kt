/*
 * Pairs the employer's pay-wages home with its presenter: the presenter loads the company wallet
 * and the pay grade, and the view shows them (the view callbacks are those of
 * SalaryOffsetContract.SalaryOffsetView).
 */
package com.zalletia.hobay.function.application.salaryoffset.company

import com.zalletia.hobay.base.view.IBaseView

interface ISalaryOffsetCost {

    interface Presenter {
        fun getWallet()

        fun queryPayGradeInfo()
    }

    interface View : IBaseView, SalaryOffsetContract.SalaryOffsetView
}
