/*
 * Draws a circular credit-score gauge: a grey 220-degree track, tick labels from a string array
 * bent along the arc, the score and a "信用值" caption in the centre, and a coloured progress arc
 * over the track. setScore clamps the score, derives an animation duration and starts a
 * ValueAnimator. The animator's update listener rewrites the shared scoreText and sweepAngle
 * fields and posts a redraw; onDraw only reads those fields. The view always measures itself as a
 * fixed 184dp square, which the centring and rotation math relies on.
 */
package com.zalletia.hobay.function.credit2.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

public class CreditScoreView extends View {


    /**
     * 画信用分弧
     */
    private Paint trackPaint;
    /**
     * 画进度条
     */
    private Paint progressPaint;
    /**
     * 画刻度文字
     */
    private Paint tickPaint;

    /**
     * 动画持续的时间长度
     */
    private static final long ANIMATION_DURATION_MS = 600;
    private long animationDuration;

    /**
     * 分数
     */
    private int score;

    /**
     * 信用分中的刻度显示的文字
     */
    private String[] scoreLabels;

    /**
     * 控件总高度和总宽度(不考虑画笔宽度)
     */
    private int viewWidth, viewHeight;

    /**
     * 弧线画笔宽度
     */
    private static final float STROKE_WIDTH_BASE = DisplayUtils.dpToPx(8);
    /**
     * Used by both arc paints and as the inset of the arc and label rectangles, so the
     * constructors set it before initPaints runs.
     */
    private float strokeWidth;

    /**
     * 弧的总角度
     */
    private static final float ARC_ANGLE = 220;
    private static final float ARC_PADDING = 22;

    /**
     * 信用值字面量
     */
    private static final String CREDIT_LABEL = "信用值";


    /**
     * 出现弧度的大小
     */
    private float sweepAngle;

    /**
     * 显示文字的内容
     */
    private String scoreText;
    /**
     * 画出当前显示的分数
     */
    private Paint scorePaint;
    /**
     * 弧动画
     */
    private ValueAnimator scoreAnimator;
    /**
     * Start value of every animation run. It is set to 0 in the constructors and not assigned
     * anywhere else in this class, so each run climbs from 0.
     */
    private int displayedScore;


    public CreditScoreView(Context context) {
        super(context);
        // onMeasure returns these unchanged, so the view is always square.
        viewWidth = viewHeight = (int) (DisplayUtils.dpToPx(184) + 0.5);
        strokeWidth = STROKE_WIDTH_BASE;
        sweepAngle = 0;
        scoreText = "0";
        displayedScore = 0;
        initPaints();
    }

    public CreditScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewWidth = viewHeight = (int) (DisplayUtils.dpToPx(184) + 0.5);
        strokeWidth = STROKE_WIDTH_BASE;
        sweepAngle = 0;
        scoreText = "0";
        displayedScore = 0;
        initPaints();
    }

    private void initPaints() {

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_divider_line));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.credit_progress));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);

        scorePaint = new Paint();
        scorePaint.setTextSize(DisplayUtils.spToPx(40));
        scorePaint.setColor(ContextCompat.getColor(getContext(), R.color.credit_progress));
        scorePaint.setAntiAlias(true);
        // The label spacing is later divided by length - 1, so this array needs at least two
        // entries for the spacing to be finite.
        scoreLabels = getResources().getStringArray(R.array.credit_score);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The progress arc is drawn last so that it covers the grey track.
        drawTrack(canvas);
        drawTicks(canvas);
        drawScore(canvas);
        drawProgress(canvas);
    }

    /**
     * 画信用分弧
     */
    private void drawTrack(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half the stroke keeps the
        // whole stroke inside the view.
        RectF bounds = new RectF(0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                getMeasuredWidth() - strokeWidth / 2,
                getMeasuredHeight() - strokeWidth / 2);
        // Starts at -200 degrees, measured clockwise from the right-hand side, and sweeps 220
        // degrees to end at 20; drawProgress uses the same start, so both arcs line up.
        canvas.drawArc(bounds, -200, ARC_ANGLE, false, trackPaint);
    }

    /**
     * 画刻度
     */
    private void drawTicks(Canvas canvas) {
        //文字内容
        tickPaint.setTextSize(DisplayUtils.spToPx(12));
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_gray));
        //文字路径(其实就是一开始的圆弧)
        Path textPath = new Path();
        //第一个是裁切区域, 度数, 意义: 0度是最右边开始, 然后是sweep, 顺时针走得角度, 是否连接起始点
        RectF bounds2 = new RectF(0 + strokeWidth, 0 + strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
        // The label path is one 220-degree arc on a rectangle inset by a full stroke width,
        // starting at -211; every label reuses it, and the canvas rotation moves each label to its
        // own tick.
        textPath.arcTo(bounds2, -211, ARC_ANGLE, false);
        // Rotations accumulate inside the loop; the save here and the restore after it keep them
        // off the centre caption.
        canvas.save();
        for (int i = 0; i < scoreLabels.length; i++) {
            //绘制文字的基线起始点
            String scoreLabel = scoreLabels[i];
            // Each label is shifted along the path by computeTextAngle's offset and sideways by
            // strokeWidth + 20 px.
            canvas.drawTextOnPath(scoreLabel, textPath, computeTextAngle(scoreLabel), strokeWidth + 20, tickPaint);
            // For example, with five labels each step turns 220 / 4 = 55 degrees, so the last
            // label lands 220 degrees from the first. The height is used for both pivot
            // coordinates, which gives the centre because the view is square.
            canvas.rotate(ARC_ANGLE / (scoreLabels.length - 1), getMeasuredHeight() / 2, getMeasuredHeight() / 2);
        }
        canvas.restore();

        //中间的“信用值字样”
        tickPaint.setTextSize(DisplayUtils.spToPx(16));
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.credit_progress));
        Rect bounds1 = new Rect();
        tickPaint.getTextBounds(CREDIT_LABEL, 0, CREDIT_LABEL.length(), bounds1);
        // The caption's baseline is one text height below the centre, so it sits under the score.
        canvas.drawText(CREDIT_LABEL,
                (getMeasuredWidth() - bounds1.width()) / 2,
                getMeasuredHeight() / 2 + bounds1.height(),
                tickPaint);
    }

    /**
     * 计算刻度文字在路径上居中的偏移量
     */
    private float computeTextAngle(String text) {
        // Radius is half the width minus one stroke width; viewWidth / 2 is integer division.
        double circumference = Math.PI * 2 * (viewWidth / 2 - strokeWidth);
        double arcLength = circumference * (ARC_ANGLE / 360);
        arcLength = arcLength / (scoreLabels.length - 1);   //每个刻度的长度
        Rect textBound = new Rect();
        tickPaint.getTextBounds(text, 0, text.length(), textBound);
        double chordAngle = computeChordAngle(textBound, circumference);
        // The offset is half of what remains after the text's arc length is taken from one
        // spacing, which centres the label in its spacing. For example, a 120 px spacing and 40 px
        // of text give an offset of 40.
        double sweepAngle = (arcLength - chordAngle) / 2;
        return (float) Math.abs(sweepAngle);
    }

    /**
     * 计算文字宽度在圆上对应的弧长
     */
    private double computeChordAngle(Rect textBound, double arcLength) {
        double MAX_ANGLE = 360;
        double height = textBound.height();
        double width = textBound.width();
        double radius = viewWidth / 2 - strokeWidth;
        double halfWidth = (width / 2);
        // Distance from the centre to a chord as wide as the text. If half the text width exceeds
        // the radius, sqrt returns NaN.
        double distance = Math.sqrt(radius * radius - halfWidth * halfWidth);

        // Half-angle seen from the centre once that chord is pulled inward by the text height, so
        // taller text gives a wider angle.
        double angle = Math.atan(halfWidth / (distance - height));
        // The full angle becomes a length as a share of the passed length, which the caller sets
        // to the whole circumference. For example, 30 degrees of a 600 px circumference gives 50
        // px.
        return Math.toDegrees(angle) * 2 / MAX_ANGLE * arcLength;
    }

    /**
     * 画进度弧
     */
    private void drawProgress(Canvas canvas) {
        RectF bounds = new RectF(0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                getMeasuredWidth() - strokeWidth / 2,
                getMeasuredHeight() - strokeWidth / 2);
        canvas.drawArc(bounds, -200, sweepAngle, false, progressPaint);
    }

    private void drawScore(Canvas canvas) {
        Rect bounds = new Rect();
        scorePaint.getTextBounds(scoreText, 0, scoreText.length(), bounds);
        float x = (getMeasuredWidth() - bounds.width()) / 2;
        // The baseline sits half a text height above the centre, so the digits end in the upper
        // half of the gauge.
        float y = getMeasuredHeight() / 2 - bounds.height() / 2;
        canvas.drawText(scoreText, x, y, scorePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * 设置分数，调用开始动画
     */
    public void setScore(int s) {
        // Zero and negative scores are ignored and leave the display as it was.
        if (s <= 0) {
            return;
        }
        score = s > 100 ? 100 : s;
        //动画时长按分数占满分的比例计算
        animationDuration = (long) (ANIMATION_DURATION_MS * (score / 100f) + 0.5);
        //分数走的过程
        startScoreAnimation();
    }

    private void startScoreAnimation() {
        // end() jumps a running animation to its final value before it is replaced, so two
        // animators never write the fields together.
        if (scoreAnimator != null && scoreAnimator.isRunning()) {
            scoreAnimator.end();
        }
        scoreAnimator = ValueAnimator.ofInt(displayedScore, score);
        scoreAnimator.setDuration(animationDuration);
        scoreAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scoreAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            scoreText = "" + value;
            float x, percentage, sweepAngle;
            // The mapping has two linear pieces. Scores 0 to 60 fill the first 44 degrees (60
            // gives percentage 2, and 2 * 220 / 10 = 44). Scores 60 to 100 fill the other 176 (100
            // gives x = 50, percentage 10, the full 220). Both branches give 44 at 60, so the arc
            // never jumps.
            if (value <= 60) {
                x = value;
                percentage = x / 60f * 2f;
            } else {
                x = value - 50;
                percentage = x / 5f;
            }
            sweepAngle = percentage * ARC_ANGLE / 10;
            // Stores the value in the field that drawProgress reads; the local of the same name
            // only holds it.
            CreditScoreView.this.sweepAngle = sweepAngle;
            postInvalidate();
        });
        scoreAnimator.start();
    }
}
