/*
 * Three figures with their labels, shown side by side on a statistics row (the auction list
 * header, the market home header). TotalHelp counts each figure up from zero under its label; a
 * Double figure keeps its decimals, any other number is shown whole.
 */
package com.zalletia.hobay.function.application.auction.list

data class StatisticsItem(
    val firstNum: Number,
    val firstText: String,
    val secondNum: Number,
    val secondText: String,
    val thirdNum: Number,
    val thirdText: String
)
