/*
 * Draws a numeric password field as a row of equal boxes with a filled dot for each typed
 * character, instead of showing the digits. The constructor reads the box count, dot colour and
 * dot radius from XML, then forces single-line numeric password input with no long press.
 * onMeasure makes every box square, onDraw paints the boxes and dots, and onTextChanged tracks the
 * entered length. When the length reaches the box count, onTextChanged hides the keyboard and
 * passes the text to the InputEndListener.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

/**
 *         支付密码输入框
 */
public class PayPasswordEditText extends AppCompatEditText {
    //密码默认6位
    public static final int DEFAULT_LENGTH = 6;
    @ColorInt
    private int pointColor;
    /**
     * Dot radius in pixels, drawn at the centre of each filled box.
     */
    private float pointRadio;
    // 当前输入字符的数量
    private int inputCount;
    // 圆点的画笔
    private Paint dotPaint;
    // 矩形边框的画笔
    private Paint borderPaint;

    /**
     * Number of boxes. It is always positive once the constructor finishes, because onMeasure and
     * onDraw divide by it.
     */
    private int passwordCount;
    private InputEndListener inputEndListener;

    public PayPasswordEditText(Context context) {
        this(context, null);
    }

    public PayPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fallback radius is 12 dp converted to pixels. It is also used when the attribute
        // gives zero or a negative value.
        float defaultPointRadio = DisplayUtils.dpToPx(12f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPasswordEditText);

        // Indices 0, 1 and 2 follow the attribute order of the PayPasswordEditText styleable.
        pointColor = typedArray.getColor(1,
                ContextCompat.getColor(context, R.color.register_et_textcolror));
        pointRadio = typedArray.getFloat(2, defaultPointRadio);
        passwordCount = typedArray.getInteger(0, DEFAULT_LENGTH);

        typedArray.recycle();

        if (pointRadio <= 0) {
            pointRadio = defaultPointRadio;
        }

        if (passwordCount <= 0) {
            passwordCount = DEFAULT_LENGTH;
        }

        // 单行模式
        super.setSingleLine();
        // 不支持长按
        super.setLongClickable(false);
        // 设置最多输入位数
        super.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(passwordCount)
        });
        // 设置输入的类型为数字形式
        super.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        // 初始化画笔
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 边框
        borderPaint = new Paint();
        // 设置为空心矩形
        borderPaint.setStyle(Paint.Style.STROKE);
        // 设置是否启动抗锯齿
        borderPaint.setAntiAlias(true);

        // 圆点
        dotPaint = new Paint();
        // 设置为实心
        dotPaint.setStyle(Paint.Style.FILL);
        // 设置颜色
        dotPaint.setColor(pointColor);
        // 设置是否启动抗锯齿
        dotPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 2 获取内容的宽度
        int contentWidth = width - super.getPaddingLeft() - super.getPaddingRight();
        // 3 计算每一个文本框的宽度
        int itemWidth = contentWidth / passwordCount;
        // The height is forced to one box width plus vertical padding. For example, a width of 360
        // with no padding and 6 boxes gives boxes 60 wide and a height of 60.
        int height = itemWidth + super.getPaddingTop() + super.getPaddingBottom();
        // 控件的高为 itemWidth + 上下的内边距
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制实现
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h1 = super.getPaddingLeft();// 距离左边的内间内
        int h2 = super.getPaddingRight();
        int v1 = super.getPaddingTop();// 距离上边的内间内
        int v2 = super.getPaddingBottom();

        // 2 获取内容的宽度
        int contentWidth = super.getMeasuredWidth() - h1 - h2;
        // 3 获取内容的高度
        int contentHeight = super.getMeasuredHeight() - v1 - v2;

        // Filling the whole canvas white after super.onDraw covers the typed characters, so only
        // the boxes and dots stay visible.
        canvas.drawColor(Color.WHITE);

        // Box width as a float, so the dividers stay evenly spaced when the content width does not
        // divide exactly.
        float per = contentWidth * 1.0f / passwordCount;

        // 绘制分隔线
        for (int i = 1; i < passwordCount; i++) {
            borderPaint.setStrokeWidth(DisplayUtils.dpToPx(1f));
            borderPaint.setColor(ContextCompat.getColor(super.getContext(), R.color.bg_divider_line));
            // 分割线的y坐标不变，x坐标要每次向x轴的方面移动相同的单位
            float regionX = h1 + i * per;
            // Draws passwordCount - 1 vertical dividers; the outer rectangle supplies the two
            // ends.
            canvas.drawLine(regionX, v1, regionX, v1 + contentHeight, borderPaint);
        }

        // 绘制边框
        borderPaint.setColor(ContextCompat.getColor(super.getContext(), R.color.login_gray));
        borderPaint.setStrokeWidth(DisplayUtils.dpToPx(1f));
        canvas.drawRect(h1, v1, h1 + contentWidth, v1 + contentHeight,
                borderPaint);

        // 在每个格子的中心绘制圆点
        for (int i = 0; i < inputCount; i++) {
            // The centre of box i: with 60-pixel boxes and no padding, the first dot is at x = 30
            // and the second at x = 90.
            float x = h1 + i * per + per / 2;// 圆点的x坐标
            float y = v1 + contentHeight / 2.0f;// 圆点的y坐标
            canvas.drawCircle(x, y, pointRadio, dotPaint);
        }
    }

    /**
     * 当文字发生变化的时候调用  刷新重新绘制  调用onDraw()方法
     */
    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        // A zero count is the field's value before the constructor has read the attributes, so any
        // text change before then is ignored.
        if (passwordCount == 0) {
            return;
        }
        if (inputCount <= passwordCount) {//最多passwordCount位
            if (TextUtils.isEmpty(text)) {
                inputCount = 0;
            } else {
                // inputCount drives how many dots onDraw paints; clearing the text resets it to 0.
                inputCount = text.length();
            }
            // 刷新重新绘制 重新调用onDraw()方法
            super.postInvalidate();

            //达到位数执行回调
            if (inputCount == passwordCount) {
                //失去焦点 隐藏键盘
                clearFocus();
                // When the last box is filled, focus is dropped and the soft keyboard is closed
                // before the listener receives the complete password.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);

                if (inputEndListener != null) {
                    inputEndListener.inputResult(text.toString());
                }
            }
        }
    }

    public void setInputEndListener(InputEndListener inputEndListener) {
        this.inputEndListener = inputEndListener;
    }

    /**
     * Values of zero or below are ignored. No new measure or redraw is requested here.
     */
    public void setPasswordCount(int passwordCount) {
        if (passwordCount > 0) {
            this.passwordCount = passwordCount;
            super.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(passwordCount)
            });
        }
    }

    /**
     * The paint is updated as well, because dotPaint was built once in initPaints and otherwise
     * keeps the old colour.
     */
    public void setPointColor(@ColorInt int pointColor) {
        this.pointColor = pointColor;
        dotPaint.setColor(pointColor);
    }

    /**
     * Non-positive radii are ignored, and onDraw reads the new value the next time it runs.
     */
    public void setPointRadio(float pointRadio) {
        if (pointRadio > 0) {
            this.pointRadio = pointRadio;
        }
    }

    public interface InputEndListener {
        void inputResult(String password);
    }
}
