/*
 * The empty TextWatcher under the package name three outside screens import (confirm order,
 * virtual confirm, price settings). The one full class is chat2.hongbao.SimpleTextWatcher; this
 * name only hands on to it and goes away once those imports point there.
 */
package com.zalletia.hobay.function.me.specialsell;

public abstract class SimpleTextWatcher extends com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher {
}
