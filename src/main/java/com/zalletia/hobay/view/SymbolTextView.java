/*
 * Shortens an ellipsized product name so that it still ends with its original last character,
 * placing "..." just before it instead of at the end.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 商品名称处理
 */
public class SymbolTextView extends AppCompatTextView {
    public SymbolTextView(Context context) {
        super(context);
    }

    public SymbolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getLineCount() == 0) {
            return;
        }
        if (getLayout() == null) {
            return;
        }
        // Nothing to do unless the layout ellipsized the last line.
        if (getLayout().getEllipsisCount(getLineCount() - 1) == 0) {
            return;
        }

        String text = getText().toString();
        String lastStr = text.substring(text.length() - 1, text.length());
        // The whole text must fit in width times line count, treated as one long line; characters
        // are removed from the end until text plus "..." plus the last character fits (or only one
        // character is left), then one
        // more is dropped, so "ABCDEFG)" may become "ABC...)".
        int lineAllWidth = getMeasuredWidth() * getLineCount();
        while (text.length() > 1 && getPaint().measureText(text + "..." + lastStr) > lineAllWidth) {
            text = text.substring(0, text.length() - 1);
        }
        setText(text.substring(0, text.length() - 1) + "..." + lastStr);

    }
}
