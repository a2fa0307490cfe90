/*
 * The list chooser under the name the zero-price publish page uses, listing plain objects (its
 * titles are their toString); everything is inherited from choose.ChooseListDialog.
 */
package com.zalletia.hobay.dialog;

import android.content.Context;

public class ChooseListDialog extends com.zalletia.hobay.dialog.choose.ChooseListDialog<Object> {

    public ChooseListDialog(Context context) {
        super(context);
    }
}
