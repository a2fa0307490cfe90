/*
 * Draws a horizontal step indicator. The width is split into equal columns, one per label, and
 * each column holds a state icon (a grey circle while pending, a bitmap once current or finished)
 * with its label below. A short line joins each pair of neighbouring columns. initViews prepares
 * paints, icons, text height and four default labels, all pending. onSizeChanged then derives the
 * column width, the line length and the vertical positions, which onDraw only reads. setState and
 * setStates change entries of the shared states array and invalidate; setTextContent swaps the
 * labels and resets every state.
 */
package com.zalletia.hobay.function.credit2.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

public class CustomProgressView extends View {

    /**
     * 节点画笔
     */
    private Paint circlePaint;
    /**
     * 分割线画笔,分隔开节点
     */
    private Paint linePaint;

    private static final int DEFAULT_HEIGHT;
    private static final int MIN_HEIGHT;

    static {
        DEFAULT_HEIGHT = (int) (DisplayUtils.dpToPx(70) + 0.5);
        MIN_HEIGHT = (int) (DisplayUtils.dpToPx(50) + 0.5);
    }

    /**
     * 文本画笔
     */
    private Paint textPaint;

    /**
     * 当前节点图标,已完成节点图标
     */
    private Bitmap currentIcon, finishIcon;

    /**
     * 控件宽高
     */
    private int viewWidth, viewHeight;

    /**
     * State codes stored in states; drawStateIcons draws nothing for any other value.
     */
    public static final int STATE_PENDING = 1;
    public static final int STATE_CURRENT = 2;
    public static final int STATE_FINISHED = 3;

    /**
     * 图标宽高
     */
    private int iconWidth, iconHeight;
    /**
     * 文本高度
     */
    private int textHeight;
    /**
     * 间距
     */
    private int margin;

    /**
     * 单个节点占据的宽度
     */
    private float stepWidth;

    /**
     * 连接节点线的长度
     */
    private int lineLength;

    /**
     * 连接线在Y上的位置
     */
    private float lineY;
    /**
     * 节点Y轴起始位置
     */
    private float circleTop;
    /**
     * 文字在Y轴上的基线位置
     */
    private float labelY;

    /**
     * 默认显示的文字内容
     */
    private String[] labels;

    /**
     * 各个状态
     */
    private int[] states;

    public CustomProgressView(Context context) {
        super(context);
        initViews();
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.login_gray));
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.line_gray));
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(2));
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.register_et_textcolror));
        textPaint.setTextSize(DisplayUtils.spToPx(14));
        textPaint.setAntiAlias(true);

        currentIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_state_current);
        finishIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_state_finish);

        // Both bitmaps are positioned using the current icon's size, including where finishIcon is
        // drawn.
        iconHeight = currentIcon.getHeight();
        iconWidth = currentIcon.getWidth();

        // Measured on a sample string after textPaint's size is set; this one height is used to
        // lay out every label.
        textHeight = (int) (measureTextHeight("企业") + 0.5);
        margin = (int) (DisplayUtils.dpToPx(8) + 0.5);

        labels = new String[]{getResources().getString(R.string.company_certification), getResources().getString(R.string.product_certification), getResources().getString(R.string.choose_member_grade), getResources().getString(R.string.waiting_verify)};

        // Must follow the labels assignment, because the states array is sized from it.
        resetStates();
    }

    private void resetStates() {
        states = new int[labels.length];
        for (int i = 0; i < states.length; i++) {
            states[i] = STATE_PENDING;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Integer division: for example, 1080 px over 4 labels gives 270 px per column.
        stepWidth = viewWidth / labels.length;

        // Half the free space beside an icon in one column, less a 9dp gap so the line stops short
        // of the icons. It is rounded, then doubled, because one line covers the halves of two
        // neighbouring columns. For example, 270 px columns and a 60 px icon give (270 - 60) / 2 =
        // 105 px before the gap.
        double lineWidth = (stepWidth - finishIcon.getWidth()) / 2;
        lineWidth -= DisplayUtils.dpToPx(9);
        lineLength = (int) (lineWidth + 0.5);
        lineLength *= 2;

        // Runs after viewHeight is set, because it reads it.
        computeLayout();
    }

    /**
     * 计算各元素的纵向位置
     */
    private void computeLayout() {
        // Centres the icon, margin and text block vertically. The arithmetic is integer, so an odd
        // remainder is truncated.
        circleTop = (viewHeight - (iconHeight + textHeight + margin)) / 2;
        // labelY is a baseline, so adding the text height puts the text's bottom at the bottom of
        // the block.
        labelY = circleTop + iconHeight + textHeight + margin;
        lineY = circleTop + iconHeight / 2 - DisplayUtils.dpToPx(1);
    }

    private float measureTextHeight(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and UNSPECIFIED use whatever size the spec carries; the width always comes from
        // its spec.
        int v = mode == MeasureSpec.AT_MOST ? DEFAULT_HEIGHT : height; //wrap_content时使用默认高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), v);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.e("控件高度 : " + viewHeight);
        drawStateIcons(canvas);
        drawConnectLines(canvas);
        drawLabels(canvas);
    }

    private void drawStateIcons(Canvas canvas) {
        for (int i = 0; i < labels.length; i++) {
            if (states[i] == STATE_PENDING) {
                // A pending step draws a circle as tall as the icon, centred in its column.
                canvas.drawCircle(i * stepWidth + stepWidth / 2, circleTop + iconHeight / 2, iconHeight / 2, circlePaint);
            } else if (states[i] == STATE_CURRENT) {
                canvas.drawBitmap(currentIcon, i * stepWidth + (stepWidth - iconWidth) / 2, circleTop, null);
            } else if (states[i] == STATE_FINISHED) {
                canvas.drawBitmap(finishIcon, i * stepWidth + (stepWidth - iconWidth) / 2, circleTop, null);
            }
        }
    }

    private void drawConnectLines(Canvas canvas) {
        for (int i = 0; i < labels.length - 1; i++) {
            // Each line is centred on the boundary between columns i and i + 1 and extends
            // lineLength / 2 (integer half) to either side.
            canvas.drawLine((i + 1) * stepWidth - lineLength / 2, lineY, (i + 1) * stepWidth - lineLength / 2 + lineLength, lineY, linePaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            // Each label is centred in its column using its own measured width.
            canvas.drawText(label, i * stepWidth + (stepWidth - measureTextWidth(label)) / 2, labelY, textPaint);
        }
    }

    private float measureTextWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public void setState(int index, int state) {
        // index is 1-based, valid from 1 to the number of labels; the state value itself is not
        // checked.
        if (index < 1 || index > states.length) {
            throw new IllegalArgumentException("状态数组下表越界, 请输入合法参数");
        }
        states[index - 1] = state;
        invalidate();
    }

    /**
     * 设置状态
     */
    public void setStates(int... index) {
        // Values fill states from the first step onward; if fewer values are given than there are
        // steps, the rest keep their old states.
        if (index.length > states.length) {
            throw new IllegalArgumentException("状态数组下表越界, 请输入合法参数");
        }
        for (int i = 0; i < index.length; i++) {
            states[i] = index[i];
        }
        invalidate();
    }

    public void setTextContent(String[] labels) {
        // The states array is rebuilt as all pending for the new label count; stepWidth and
        // lineLength are recomputed through onSizeChanged for the current size.
        this.labels = labels;
        resetStates();
        if (labels.length > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        requestLayout();
    }
}
