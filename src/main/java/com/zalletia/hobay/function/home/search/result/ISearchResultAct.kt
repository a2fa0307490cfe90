/*
 * Declares a callback that hands a keyword to the search result screen.
 */
package com.zalletia.hobay.function.home.search.result

interface ISearchResultAct {
    fun onErrorRightClick(keyword: String)
}
