/*
 * A horizontal quantity stepper: a minus button, a five-character numeric EditText and a plus
 * button laid out left to right, with a rounded outline and divider lines drawn between them.
 * Button clicks, focus loss on the edit box and the public setters all go through applyNumber,
 * which clamps the value to 1..maxNumber (0..maxNumber when zero is allowed), sets the buttons'
 * enabled states, stores the value in number and writes it back to the text. Typing is checked
 * live by an input filter and a text watcher, and a NumberChangeListener hears committed changes.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * 商品数量计数器
 */
public class ShoppingNumberView extends ViewGroup {

    /**
     * Upper bound for the quantity; the default 99999 is also the largest value the five-character
     * input filter lets a user type.
     */
    private int maxNumber = 99999;
    /**
     * Last committed quantity; parseNumber falls back to it on unparsable text, and focus loss
     * restores it when the box is empty.
     */
    private int number = 1;
    /**
     * When false, 0 is pushed back up to 1; setMaxAndNumber turns it on when the maximum is 0 or
     * less.
     */
    private boolean zeroAllowed;

    private Paint borderPaint;
    private TextView minusView;
    private EditText numberEdit;
    private TextView plusView;

    private int cornerRadius;
    private NumberChangeListener numberChangeListener;

    public ShoppingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = (int) DisplayUtils.dpToPx(2);

        // Order matters: the views need the paint and corner radius, and listeners are attached
        // only after initViews has written the first number, so that initial text never reaches
        // the text watcher or the listener.
        initPaint();
        initViews();
        initListeners();
    }

    public ShoppingNumberView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(ContextCompat.getColor(super.getContext(), R.color.cccccc));
        borderPaint.setAntiAlias(true);
    }

    private void initViews() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 减号
        minusView = createButton("—", true);
        // The starting number 1 is the minimum when zero is not allowed, so minus starts disabled.
        minusView.setEnabled(false);

        // 编辑框
        numberEdit = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.edit_text, this, false);
        setNumberText(number);

        // 加号
        plusView = createButton("＋", false);

        addView(minusView, params);
        addView(numberEdit, params);
        addView(plusView, params);

        super.setBackgroundDrawable(getBack());

        // Making the group focusable gives focus somewhere to go when the edit box clears its
        // focus, which runs onEditFocusChange and commits the typed value.
        super.setFocusable(true);
        super.setFocusableInTouchMode(true);
    }


    private TextView createButton(String text, boolean enableRadius) {
        TextView button = new TextView(super.getContext());
        button.setTextSize(14);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getTextColor());
        button.setBackgroundDrawable(createBackground(enableRadius));
        button.setText(text);

        return button;
    }

    private void initListeners() {
        minusView.setOnClickListener(this::onMinusClick);
        plusView.setOnClickListener(this::onPlusClick);
        numberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numberStr = s.toString();
                // Empty text is left alone while typing; onEditFocusChange restores the stored
                // number once focus leaves.
                if (TextUtils.isEmpty(numberStr)) {
                    return;
                }

                Integer number = parseNumber(numberStr);
                // Over the maximum the text is replaced by maxNumber: with a maximum of 50, typing
                // 500 shows the toast and leaves 50. Writing the text re-enters this watcher with
                // the new value, which then passes the checks.
                if (number > maxNumber) {
                    ToastUtils.showToast("最大数量为" + maxNumber);
                    setNumberText(maxNumber);
                    return;
                } else if (number == 0 && !zeroAllowed) {
                    setNumberText(1);
                    return;
                }

                // Minus stays enabled only while one step down remains valid: above 0 when zero is
                // allowed, above 1 otherwise.
                if (zeroAllowed) {
                    minusView.setEnabled(number > 0);
                } else {
                    minusView.setEnabled(number > 1);
                }

                // Only this path consults shouldNotify; applyNumber notifies the listener without
                // asking it.
                if (numberChangeListener != null && numberChangeListener.shouldNotify()) {
                    numberChangeListener.onNumberChanged(number);
                }
            }
        });
        numberEdit.setOnFocusChangeListener(this::onEditFocusChange);
        // Disabling long press keeps the text selection menu, and with it pasting, away from the
        // box.
        numberEdit.setLongClickable(false);
        numberEdit.setOnEditorActionListener(this::onEditorAction);
        numberEdit.setFilters(new InputFilter[]{this::filterInput});
    }

    /**
     * Both buttons step from whatever is currently typed, not from the stored number, so an
     * uncommitted edit is the starting point; applyNumber then clamps the result.
     */
    private void onMinusClick(View view) {
        int editNumber = parseNumber(numberEdit.getText().toString());
        applyNumber(--editNumber);
    }

    private void onPlusClick(View view) {
        int editNumber = parseNumber(numberEdit.getText().toString());
        applyNumber(++editNumber);
    }

    private void onEditFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String numberStr = numberEdit.getText().toString();
            // An empty box is refilled with the stored number rather than treated as 0.
            if (TextUtils.isEmpty(numberStr)) {
                applyNumber(number);
            } else {
                applyNumber(parseNumber(numberStr));
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Clearing focus on Done hands off to onEditFocusChange, which commits the value;
        // returning false leaves the default editor action handling in place.
        if (actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_DONE) {
            numberEdit.clearFocus();
        }
        return false;
    }

    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destStr = dest.toString();
        int destLength = destStr.length() - (dend - dstart);
        // Caps the text at five characters by trimming the insertion: with "123" present, pasting
        // "4567" keeps only "45".
        if (source.length() + destLength > 5) {
            return source.subSequence(0, 5 - destLength);
        }

        if (source.equals(".")) {
            return "";
        }

        // A "0" typed at the start is refused unless zero is allowed, which keeps leading zeros
        // and a bare 0 out of the box.
        if (source.equals("0") && dstart == 0 && !zeroAllowed) {
            return "";
        }
        if (destLength >= 5) {
            return "";
        }
        // Returning null accepts the insertion unchanged.
        return null;
    }

    /**
     * Any text that fails to parse, including values beyond int range, yields the stored number
     * instead of an error, so "abc" gives back number.
     */
    private Integer parseNumber(String numberStr) {
        int result;
        try {
            result = Integer.valueOf(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            result = number;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = super.getChildCount();
        // Every child gets the full height exactly, and the group takes the sizes from its own
        // specs whatever their mode.
        int childHeightSize = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof EditText) {
                // The edit box gets the width left after two square buttons: at 120 by 30 px the
                // buttons are 30 by 30 and the box 60 by 30.
                int childSize = heightSize * 2;
                super.measureChild(childView, MeasureSpec.makeMeasureSpec(widthSize - childSize, MeasureSpec.EXACTLY),
                        childHeightSize);
            } else {
                super.measureChild(childView, childHeightSize, childHeightSize);
            }
        }

        super.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = super.getChildCount();
        // Children are placed edge to edge from x 0 in child order, minus, edit, plus, so widths
        // of 30, 60 and 30 span 0-30, 30-90 and 90-120.
        int left = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int top = 0;
            int bottom = childView.getMeasuredHeight();
            int right = left + childView.getMeasuredWidth();
            childView.layout(left, top, right, bottom);
            left = right;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two dividers sit at the minus button's right edge and at the same distance in from
        // the right side, which relies on plus having the same width as minus.
        int childWidthSize = getChildAt(0).getWidth();
        int childHeightSize = super.getMeasuredHeight();
        canvas.drawLine(childWidthSize, 0, childWidthSize, childHeightSize, borderPaint);
        canvas.drawLine(getWidth() - childWidthSize, 0, getWidth() - childWidthSize, childHeightSize, borderPaint);
    }

    private void applyNumber(int number) {
        // Button states are set from the requested value before it is clamped.
        plusView.setEnabled(number < maxNumber);
        // For 1 or less, minus is enabled only at exactly 1 with zero allowed, the one case where
        // a step down stays in range.
        if (number <= 1) {
            minusView.setEnabled(number == 1 && zeroAllowed);
        } else {
            minusView.setEnabled(true);
        }
        // An unchanged value only rewrites the text, which normalises what was typed without
        // notifying the listener.
        if (this.number == number) {
            setNumberText(this.number);
            return;
        }
        this.number = Math.max(0, number);

        // Over the maximum: clamp, show the toast, and notify with the clamped value.
        if (this.number > maxNumber) {
            ToastUtils.showToast("最大数量为" + maxNumber);
            this.number = maxNumber;
            setNumberText(this.number);
            if (numberChangeListener != null) {
                numberChangeListener.onNumberChanged(this.number);
            }
            return;
        }

        // 0 without zero allowed is lifted to 1 and reported as 1.
        if (this.number == 0 && !zeroAllowed) {
            this.number = 1;
            setNumberText(this.number);
            if (numberChangeListener != null) {
                numberChangeListener.onNumberChanged(this.number);
            }
            return;
        }

        // The listener is told before the text is written.
        if (numberChangeListener != null) {
            numberChangeListener.onNumberChanged(this.number);
        }
        setNumberText(this.number);
    }

    /**
     * Setting the text runs the text watcher, so every write is re-checked against the range
     * there.
     */
    private void setNumberText(int number) {
        numberEdit.setText(String.valueOf(number));
    }

    public void setMaxAndNumber(int maxNumber, int number) {
        this.maxNumber = maxNumber;
        // 最大数量不大于0时允许数量为0
        if(this.maxNumber <= 0) {
            this.maxNumber = 0;
            zeroAllowed = true;
        }
        // The number is clamped to the new maximum before applyNumber, so setMaxAndNumber(0, 3)
        // sets the maximum to 0, allows zero and applies 0.
        setNumber(Math.min(this.maxNumber, number));
    }

    /**
     * Keeps the current number but re-clamps it against the new maximum.
     */
    public void setNumMax(int maxNumber){
        setMaxAndNumber(maxNumber, number);
    }

    /**
     * Reads the box rather than the stored field, so an uncommitted edit is committed here, capped
     * at maxNumber, and written back to the text.
     */
    public int getNum() {
        String s = numberEdit.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            number = Math.min(parseNumber(s), maxNumber);
        }
        setNumberText(number);
        return number;
    }

    public void setEditTextSize(int size) {
        if (size > 0)
            numberEdit.setTextSize(size);
    }

    /**
     * Changes only the flag; the current value and button states are not re-applied.
     */
    public void setZero(boolean isZero) {
        this.zeroAllowed = isZero;
    }

    public void setEditTextColor(@ColorInt int color) {
        numberEdit.setTextColor(color);
    }

    public void setNumber(int number) {
        applyNumber(number);
    }

    public void setNumberChangeListener(NumberChangeListener numberChangeListener) {
        this.numberChangeListener = numberChangeListener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * ColorStateList picks the first matching state set: pressed is white, enabled is the
     * color_111111 resource, and anything else, i.e. disabled, falls through to the empty set and
     * gets the cccccc resource.
     */
    private ColorStateList getTextColor() {
        int[] colors = new int[]{Color.WHITE, ContextCompat.getColor(App.getInstance(), R.color.color_111111), ContextCompat.getColor(App.getInstance(), R.color.cccccc)};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * Transparent at rest and filled with hobay_red while pressed.
     */
    private StateListDrawable createBackground(boolean isLeft) {
        GradientDrawable defaultBack = new GradientDrawable();
        defaultBack.setColor(Color.TRANSPARENT);

        GradientDrawable pressedBack = new GradientDrawable();
        pressedBack.setColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red));

        // GradientDrawable radii come as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the left button rounds its left corners and the right button its right
        // ones, matching the outline.
        if (isLeft) {
            pressedBack.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        } else {
            pressedBack.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBack);
        stateListDrawable.addState(new int[]{}, defaultBack);
        return stateListDrawable;
    }

    /**
     * The group's own background: a 1 px cccccc outline with the 2 dp corners, inside which the
     * buttons' pressed fills sit.
     */
    private GradientDrawable getBack() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(1, ContextCompat.getColor(App.getInstance(), R.color.cccccc));
        return gradientDrawable;
    }


    /**
     * Callback for quantity changes; shouldNotify lets an implementation mute the notifications
     * raised while typing.
     */
    public interface NumberChangeListener {

        /**
         * 是否需要回调
         */
        default boolean shouldNotify() {
            return true;
        }

        /**
         * 数量发生变化的时候调用
         */
        void onNumberChanged(int number);
    }
}
