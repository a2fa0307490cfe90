/*
 * Presenter actions that screens import by name. notifySuperSuccess is the customer-service action
 * of an RxPresenterKT: it fetches the service phone number and hands it to the view's dialPhone.
 */
package com.zalletia.hobay.base.presenter

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun RxPresenterKT<*>.notifySuperSuccess() {
    queryPhone()
}
