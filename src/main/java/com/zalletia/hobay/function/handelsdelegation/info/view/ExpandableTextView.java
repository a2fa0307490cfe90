/*
 * A vertical layout that holds a content TextView and a toggle TextView, both inflated from a
 * layout resource. It clips the content to a set number of lines and animates its own height when
 * the user taps to expand or collapse. setText flags a remeasure; the next onMeasure measures the
 * full text once, decides whether the toggle is needed, and records both heights. onClick then
 * animates between those heights. Collapsed state is kept per position, so bindText can restore it
 * when the view is reused for different list rows.
 */
package com.zalletia.hobay.function.handelsdelegation.info.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

/**
 * TextView which expands/collapses by clicking on it.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Defaults are 5 collapsed lines and a 200 ms animation.
     */
    private static final int DEFAULT_MAX_LINES = 5;
    private static final int DEFAULT_ANIM_DURATION = 200;
    /**
     * The content.
     */
    protected TextView mContentView;

    /**
     * The button to expand/collapse.
     */
    protected TextView mToggleView;

    /**
     * Drawable submitted as the expand indicator.
     */
    private Drawable expandDrawable;

    /**
     * Drawable submitted as the collapse indicator.
     */
    private Drawable collapseDrawable;

    /**
     * The collapse text, R.string.collapse by default.
     */
    private String collapseText;

    /**
     * The expand text, R.string.expand by default.
     */
    private String expandText;

    /**
     * The max collapsed lines. Default is 5
     */
    private int maxCollapsedLines;

    /**
     * Saves the state of the text
     */
    private SparseBooleanArray collapsedStates;

    /**
     * The text color;
     */
    private int textColor;

    /**
     * The text size of the content.
     */
    private float textSize;
    /**
     * The text color of the toggle.
     */
    private int linkColor;

    /**
     * The link text size.
     */
    private float linkTextSize;

    /**
     * The gravity of the toggle.
     */
    private int gravity;

    /**
     * Indicate expanded state of current item.
     * true for collapsed, false for expanded.
     */
    private boolean collapsed = true;

    /**
     * Height of this view outside the content TextView.
     */
    private int verticalOffset;

    /**
     * The full height of the text without a line limit.
     */
    private int collapsedHeight;

    /**
     * The measured height of this view in collapsed state.
     */
    private int expandedHeight;

    /**
     * The position of the expand indicator.
     */
    private int indicatorPosition;

    /**
     * The animation time duration.
     * Default is 200 milliseconds.
     */
    private int animDuration;

    /**
     * Key into collapsedStates for the row currently bound through bindText.
     */
    private int position;

    /**
     * Set by setText and cleared by the next measure pass. Only that one pass does the full-text
     * measurement; every other pass goes straight to the LinearLayout measure.
     */
    private boolean mNeedsMeasure;

    /**
     * True means expand/collapse animation is underway.
     */
    private boolean animating;

    /**
     * Told after each animation ends, with the new expanded state.
     */
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The toggle must stack below the content, so a horizontal orientation throws. initAttributes
     * forces vertical.
     */
    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Attributes are read by their index within the styleable array, with a default when an
     * attribute is absent. Both text sizes default to 14sp converted to pixels.
     */
    private void initAttributes(AttributeSet attrs) {
        collapsedStates = new SparseBooleanArray();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(9, DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(0, DEFAULT_ANIM_DURATION);
        collapseDrawable = typedArray.getDrawable(8);
        expandDrawable = typedArray.getDrawable(1);
        collapseText = typedArray.getString(10);
        expandText = typedArray.getString(11);

        // A missing or empty attribute falls back to the string resource.
        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getContext().getString(R.string.collapse);
        }
        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(R.string.expand);
        }

        textColor = typedArray.getColor(5, ContextCompat.getColor(getContext(), R.color.gray));
        textSize = typedArray.getDimension(6, DisplayUtils.spToPx(14));
        linkColor = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.clickable_link_blue));
        linkTextSize = typedArray.getDimension(4, DisplayUtils.spToPx(14));
        // The toggle's layout gravity defaults to 3. The indicator position defaults to 5, which
        // updateToggle treats as "not 3", so the indicator drawable goes to the right.
        gravity = typedArray.getInt(2, 3);
        indicatorPosition = typedArray.getInt(7, 5);
        // Recycled only after all reads, since a TypedArray must not be used after recycle.
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Runs from onFinishInflate, so the child views exist only once this view has been inflated;
     * getText guards against them being absent.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        inflater.inflate(R.layout.item_expand_collapse, this);

        mContentView = findViewById(R.id.expandable_text);
        // Taps on the content and on the toggle both go to onClick.
        mContentView.setOnClickListener(this);
        mToggleView = findViewById(R.id.expand_collapse);
        updateToggle();
        mToggleView.setOnClickListener(this);

        mContentView.setTextColor(textColor);
        // Sets the paint size directly because textSize already holds pixels.
        mContentView.getPaint().setTextSize(textSize);

        mToggleView.setTextColor(linkColor);
        mToggleView.getPaint().setTextSize(linkTextSize);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = gravity;
        mToggleView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The toggle is visible only when the last measure found more lines than
        // maxCollapsedLines, so short text ignores taps.
        if (mToggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        updateToggle();

        // Save collapsed status
        if (collapsedStates != null) {
            // Stored under the bound position so bindText restores it when this row is shown
            // again.
            collapsedStates.put(position, collapsed);
        }

        // While this is true, onInterceptTouchEvent swallows touches meant for the children.
        animating = true;

        ValueAnimator animator;
        if (collapsed) {
            // Collapsing returns to the height recorded while collapsed. Expanding adds the hidden
            // part of the text. For example, a 300 px view whose content is 250 px tall, with 400
            // px of full text, grows to 450 px.
            animator = ValueAnimator.ofInt(getHeight(), expandedHeight);
        } else {
            animator = ValueAnimator.ofInt(getHeight(),
                    getHeight() + collapsedHeight - mContentView.getHeight());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                // The content's max height follows the layout height, minus the space used by the
                // toggle and padding. This keeps the text clipped in step with the view.
                mContentView.setMaxHeight(height - verticalOffset);
                // Writing a fixed pixel height needs layout params to exist, so the view must
                // already be attached to a parent.
                getLayoutParams().height = height;
                requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only at the end; a cancel leaves animating true.
                animating = false;
                if (listener != null) {
                    listener.onExpandStateChanged(mContentView, !collapsed);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.setDuration(animDuration);
        animator.start();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept touch events while the expand/collapse animation is running.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no change, measure and return
        if (!mNeedsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        mNeedsMeasure = false;

        // Up the line count when measuring
        mToggleView.setVisibility(GONE);
        mContentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text lines does not exceed maximum line number, then there's
        // no need to make it expandable
        if (mContentView.getLineCount() <= maxCollapsedLines) {
            // Here the toggle stays gone and the line limit stays unbounded, so the whole text
            // shows and taps are ignored.
            return;
        }

        // Taken before the line limit is applied, so it holds the height of the full text.
        collapsedHeight = measureTextHeight(mContentView);

        // Allows expand/collapse button to show
        mContentView.setMaxLines(maxCollapsedLines);

        mToggleView.setVisibility(VISIBLE);

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Posted because getHeight reflects the finished layout, not this measurement. A 300
        // px view with 250 px of content gives an offset of 50.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                verticalOffset = ExpandableTextView.this.getHeight() - mContentView.getHeight();
            }
        });
        // Always measured with the collapsed line limit, so the next collapse animation has
        // this row's collapsed height.
        expandedHeight = getMeasuredHeight();

        if (!collapsed) {
            mContentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The top of the line after the last one equals the total height of all lines; adding the
     * compound padding gives the view height. For example, 8 lines of 30 px plus 10 px of padding
     * gives 250. It needs the TextView's layout, so it is called only after a measure.
     */
    private static int measureTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int lineTop = layout.getLineTop(textView.getLineCount());
        int verticalPadding = textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();

        return lineTop + verticalPadding;
    }

    private void updateToggle() {
        // Indicator position 3 puts the drawable on the left; any other value puts it on the
        // right. A collapsed view shows the expand drawable.
        if (3 == indicatorPosition) {
            mToggleView.setCompoundDrawablesWithIntrinsicBounds(collapsed ? expandDrawable : collapseDrawable, null, null, null);
        } else {
            mToggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsed ? expandDrawable : collapseDrawable, null);
        }
        // The label and color always come from resources, whatever was set for collapseText,
        // expandText or linkColor.
        mToggleView.setText(collapsed ? getResources().getString(R.string.expand) : getResources().getString(R.string.collapse));
        mToggleView.setTextColor(collapsed ? getResources().getColor(R.color.clickable_link_blue) : getResources().getColor(R.color.wave_color));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text hides the whole view. Any change flags the full-text remeasure in onMeasure.
     */
    public void setText(CharSequence text) {
        mNeedsMeasure = true;
        mContentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * For reused list rows: restores this position's state (collapsed if none was saved), then
     * resets the fixed height an earlier animation may have left, back to WRAP_CONTENT.
     */
    public void bindText(CharSequence text, int position) {
        this.position = position;
        collapsed = collapsedStates.get(position, true);
        clearAnimation();
        updateToggle();
        String toggleTv = collapsed ? getResources().getString(R.string.expand) : getResources().getString(R.string.collapse);
        mToggleView.setText(toggleTv);
        setText(text);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        if (mContentView == null) {
            return "";
        }
        return mContentView.getText();
    }

    /**
     * isExpanded is the inverse of the internal collapsed flag.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
