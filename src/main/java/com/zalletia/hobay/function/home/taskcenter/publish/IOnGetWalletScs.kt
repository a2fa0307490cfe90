/*
 * Callback for a wallet balance query; the wallet may arrive null.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.data.response.wallet.MyWallet

/**
 * 查询钱包余额
 *
 */
interface IOnGetWalletScs {
    fun onGetWalletScs(wallet: MyWallet?)
}
