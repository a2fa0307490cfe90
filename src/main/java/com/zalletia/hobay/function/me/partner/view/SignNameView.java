/*
 * Captures a freehand signature. A touch-down starts a new subpath, and each move appends a
 * quadratic curve smoothed through midpoints. onDraw paints the path in black on a white
 * background, and the view is always one and a half times as tall as it is wide. Every redraw and
 * every clear tells the registered listener whether the path is empty. createSignBitmap captures
 * the drawn view, shrinks it to 60% and turns it a quarter-turn counterclockwise, returning null
 * when nothing has been drawn.
 */
package com.zalletia.hobay.function.me.partner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zalletia.hobay.function.application.act.info.ActQRDialog;

public class SignNameView extends View {

    private Paint paint;
    private Path path;

    private PointF lastPoint;
    /**
     * Receives path.isEmpty(): true when there are no strokes, false once any stroke exists.
     */
    private Function1<Boolean, Unit> clearListener;

    public SignNameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3.0F);
        paint.setAntiAlias(true);

        path = new Path();
        lastPoint = new PointF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Height follows width with integer arithmetic, so a width of 600 gives a height of 900
        // whatever height the parent offered.
        setMeasuredDimension(width, width * 15 / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // -1 is the ARGB int 0xFFFFFFFF, opaque white, so the signature is drawn on white rather
        // than on a transparent background.
        canvas.drawColor(-1);
        canvas.drawPath(path, paint);
        // Every move invalidates the view, so the listener is called once per drawn frame, not
        // just once per stroke.
        notifyClearListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 以上一点为控制点、与当前点的中点为终点画二次贝塞尔曲线，使笔迹平滑
                float cX = (lastPoint.x + event.getX()) / 2;
                float cY = (lastPoint.y + event.getY()) / 2;

                path.quadTo(lastPoint.x, lastPoint.y, cX, cY);
                // The curve stops at the midpoint, so with a last point of (0,0) and a touch at
                // (10,20) it ends at (5,10), and the final half-segment of a stroke is never
                // drawn.
                lastPoint.set(event.getX(), event.getY());

                postInvalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                lastPoint.set(event.getX(), event.getY());
                // Returning true on down is what makes the view receive the following move events;
                // up and other actions fall through to super.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void clear() {
        path.reset();
        // The listener learns that the path is empty right away, and the redraw queued next
        // reports it again from onDraw.
        notifyClearListener();

        postInvalidate();
    }

    private void notifyClearListener() {
        if (clearListener != null) {
            clearListener.invoke(path.isEmpty());
        }
    }

    public Bitmap createSignBitmap() {
        if (path.isEmpty()) return null;

        Bitmap bitmap = ActQRDialog.captureView(this);
        Matrix matrix = new Matrix();

        // 缩小并逆时针旋转90度
        matrix.postScale(0.6F, 0.6F);
        matrix.postRotate(-90);
        // Scaling is applied before rotating, so a 600x900 capture becomes a 540x360 bitmap;
        // filtering smooths the downscale.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The full-size capture is released, so only the returned bitmap stays usable.
        bitmap.recycle();

        return bitmap2;
    }

    public void setClearListener(Function1<Boolean, Unit> listener) {
        clearListener = listener;
    }

}
