/*
 * A TextWatcher whose three callbacks do nothing, so a caller overrides only the one it needs
 * (mostly afterTextChanged). The one class of this name: the price inputs here, the chat transfer
 * and red-packet screens and the other inputs that import it all extend this class.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
