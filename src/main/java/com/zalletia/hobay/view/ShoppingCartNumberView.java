/*
 * The number stepper of shopping cart rows: a ShoppingNumberView whose setNumber can also take the
 * available stock, which becomes the upper limit, together with the chosen count.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShoppingCartNumberView extends ShoppingNumberView {

    public ShoppingCartNumberView(Context context) {
        super(context);
    }

    public ShoppingCartNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int maxNumber, int number) {
        setMaxAndNumber(maxNumber, number);
    }
}
