/*
 * Extends the app-compat edit text with three separate features. It holds two message strings, for
 * empty input and badly formatted input, that callers read back. It can optionally append a
 * SpecialCharFilter to whatever input filters are installed. It can forward text changes to a
 * single TextChangeListener that also receives this view. Its touch dispatch decides, once the
 * text is taller than the view, whether a vertical drag scrolls the text itself or is handed to an
 * enclosing scrolling parent. Filtering is decided only by the XML attribute read in the
 * two-argument constructor, before init() runs.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.SpecialCharFilter;

import java.util.Arrays;

public class CustomEditText extends AppCompatEditText {

    //空字符提示
    private String emptyTips;
    //格式错误提示
    private String errorTips;
    //是否进行过滤
    private boolean filterEnabled = false;
    /**
     * The single registered listener; it is non-null exactly while textWatcher is attached to the
     * view.
     */
    private TextChangeListener listener2;
    private TextWatcher textWatcher;
    /**
     * Minimum vertical travel, in pixels, before a drag at the top or bottom edge is handed to the
     * parent; set in init().
     */
    private int touchSlop;
    //点坐标x,y
    private float downX;
    /**
     * Position of the last ACTION_DOWN, which each ACTION_MOVE measures its drag against.
     */
    private float downY;

    /**
     * Reads no attributes and skips init(), so filtering stays off and touchSlop stays 0.
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0, 1 and 2 follow the attribute order of the CustomEditText styleable. They are
        // read before init() so that filterEnabled is already known there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        emptyTips = typedArray.getString(0);
        errorTips = typedArray.getString(1);
        filterEnabled = typedArray.getBoolean(2, false);
        typedArray.recycle();
        init();
    }

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // 是否进行过滤
        if (filterEnabled) {
            // Keeps any filters already set (from XML, for example) and adds the special-character
            // filter last. It calls super.setFilters so the override below does not append a
            // second copy.
            InputFilter[] originFilter = getFilters();
            if (originFilter == null) {
                super.setFilters(new InputFilter[]{
                        new SpecialCharFilter()
                });
            } else {
                InputFilter[] result = Arrays.copyOf(originFilter, originFilter.length + 1);
                result[result.length - 1] = new SpecialCharFilter();
                super.setFilters(result);
            }
        }
    }

    /**
     * 设置过滤器
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        // While filtering is on, every call appends one SpecialCharFilter to the caller's array,
        // so passing [LengthFilter] installs [LengthFilter, SpecialCharFilter]; null installs the
        // special filter alone.
        if (filterEnabled) {
            if (filters == null) {
                super.setFilters(new InputFilter[]{
                        new SpecialCharFilter()
                });
                return;
            }

            InputFilter[] result = Arrays.copyOf(filters, filters.length + 1);
            result[result.length - 1] = new SpecialCharFilter();
            super.setFilters(result);
        } else {
            super.setFilters(filters);
        }
    }

    /**
     * 添加文本变化监听器
     */
    public void setTextChangeListener(TextChangeListener listener) {
        // Only the first listener is kept. Later calls do nothing until removeTextChangeListener
        // clears it.
        if (listener2 == null) {
            listener2 = listener;
            // Each callback is forwarded with this view as its first argument, so one listener can
            // tell several fields apart.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (listener2 != null) {
                        listener2.beforeTextChanged2(CustomEditText.this, s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener2 != null) {
                        listener2.onTextChanged2(CustomEditText.this, s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener2 != null) {
                        listener2.afterTextChanged2(CustomEditText.this, s);
                    }
                }
            };
            addTextChangedListener(textWatcher);
        }
    }

    /**
     * 移除文本变化监听器
     */
    public void removeTextChangeListener(TextChangeListener listener) {
        // Detaches whichever listener is registered; the argument is not compared.
        if (listener2 != null) {
            listener2 = null;
            removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    public String getEmptyTips() {
        return emptyTips;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    /**
     * Resolves the resource string immediately with the view's current context.
     */
    public void setEmptyTips(@StringRes int tipsRes) {
        this.emptyTips = getContext().getString(tipsRes);
    }

    public void setFormatErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public void setFormatErrorTips(@StringRes int tipsRes) {
        this.errorTips = getContext().getString(tipsRes);
    }

    /**
     * ScrollView+edittext滑动冲突解决
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 1.获取滚动的范围 + 上下padding
        int scrollRange = computeVerticalScrollRange() + getPaddingBottom() + getPaddingTop();

        // 2.判断scrollRange与控件测量高度的关系
        if (scrollRange <= getMeasuredHeight()) {
            // 还未达到滚动的条件，按默认方式分发
            return super.dispatchTouchEvent(ev);
        }

        // Reached only when the text overflows the view: for example, a range of 280 plus padding
        // 20 is 300, which is more than a measured height of 200.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                // On touch-down the parent is told not to intercept, so the drag scrolls the text
                // first.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // 3.1 事件坐标
                float newY = ev.getY();
                float newX = ev.getX();
                float dY = newY - downY;
                float dX = newX - downX;

                // A mostly horizontal drag changes nothing about interception and is dispatched
                // normally.
                if (Math.abs(dX) > Math.abs(dY)) {//(1)只有左右滑动==》横向滑动
                    return super.dispatchTouchEvent(ev);
                }

                //( 2 )dY > 0 且已滑动到顶部
                if (Math.abs(dY) > touchSlop && dY > 0 && getScrollY() == 0) {
                    /*
                     * true:代表 父控件 不来拦截 自己来处理触摸事件
                     * false:代表 父控件 要来拦截 触摸事件，
                     */
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(false);//允许父控件拦截
                    }
                    return super.dispatchTouchEvent(ev);
                }

                //( 3 ）由下滑动到底部
                boolean bootm = (getScrollY() + getMeasuredHeight()) == (computeVerticalScrollRange() + getPaddingBottom() + getPaddingTop());
                // Bottom is detected by exact equality: for example, scrollY 100 plus height 200
                // equals range 280 plus padding 20. An upward drag past touchSlop from there lets
                // the parent take over.
                if (Math.abs(dY) > touchSlop && dY < 0 && bootm) {
                    //下滑动 滑到底部
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(false);//允许父控件拦截
                    }
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }
        // Drags within the text's own range keep the parent's interception disabled from
        // ACTION_DOWN.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Mirrors TextWatcher, with the source view added as the first parameter of each callback.
     */
    public interface TextChangeListener {
        void beforeTextChanged2(View view, CharSequence s, int start, int count, int after);

        void onTextChanged2(View view, CharSequence s, int start, int before, int count);

        void afterTextChanged2(View view, Editable s);
    }

}
