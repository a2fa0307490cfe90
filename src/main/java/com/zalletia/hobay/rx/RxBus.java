/*
 * The event bus under the name that some screens import; everything is inherited from bus.RxBus,
 * so posts and subscriptions made through either name meet on the same bus.
 */
package com.zalletia.hobay.rx;

public final class RxBus extends com.zalletia.hobay.bus.RxBus {
    private RxBus() {
    }
}
