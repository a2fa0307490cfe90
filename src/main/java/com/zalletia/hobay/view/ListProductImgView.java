/*
 * Product picture for list cells: a square-cropped ImageView (getProductView, which the image
 * loaders fill) with two labels over it. The top-left label shows the sale kind: type 1 is a
 * discount, shown as "8.5折", type 2 a special price, shown as "特价"; other types or a null type
 * hide it. The bottom label "易货圈" marks products that joined the barter circle.
 * setLabelVisible(false) hides both labels until it is called with true. The several setter names
 * are the spellings the list adapters call.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

public class ListProductImgView extends FrameLayout {

    public static final int TYPE_DISCOUNT = 1;
    public static final int TYPE_SPECIAL_PRICE = 2;

    private final ImageView productView;
    private final TextView typeTag;
    private final TextView circleTag;
    private boolean labelVisible = true;
    private boolean typeShown;
    private boolean circleShown;

    public ListProductImgView(Context context) {
        this(context, null);
    }

    public ListProductImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListProductImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        productView = new ImageView(context);
        productView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(productView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        typeTag = createTag(context, Color.parseColor("#F23030"));
        addView(typeTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        circleTag = createTag(context, Color.parseColor("#FF7334"));
        circleTag.setText("易货圈");
        addView(circleTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    private static TextView createTag(Context context, int color) {
        TextView tag = new TextView(context);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int h = (int) DisplayUtils.dpToPx(4);
        int v = (int) DisplayUtils.dpToPx(1);
        tag.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DisplayUtils.dpToPx(2));
        tag.setBackground(background);
        tag.setVisibility(View.GONE);
        return tag;
    }

    public ImageView getProductView() {
        return productView;
    }

    //----------------------------------- sale kind label -----------------------------------

    public void setDiscount(Integer type, Double discount) {
        String text = null;
        if (type != null && type == TYPE_DISCOUNT && discount != null) {
            text = TextFormatUtils.formatDecimal(discount) + "折";
        } else if (type != null && type == TYPE_SPECIAL_PRICE) {
            text = "特价";
        }
        typeTag.setText(text);
        typeShown = text != null;
        refreshLabels();
    }

    public void showDiscountTag(Integer type, Double discount) {
        setDiscount(type, discount);
    }

    public void showTypeTag(Integer type, Double discount) {
        setDiscount(type, discount);
    }

    /**
     * The voucher list's spelling: target is the discount of a discount sale.
     */
    public void showSaleTag(int saleType, double target) {
        setDiscount(saleType, target);
    }

    //----------------------------------- barter circle label -----------------------------------

    public void setJoinCircle(boolean joined) {
        circleShown = joined;
        refreshLabels();
    }

    public void showJoinCircle(boolean joined) {
        setJoinCircle(joined);
    }

    public void showCircleTag(boolean joined) {
        setJoinCircle(joined);
    }

    public void showBarterCircle(boolean joined) {
        setJoinCircle(joined);
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
        refreshLabels();
    }

    private void refreshLabels() {
        typeTag.setVisibility(labelVisible && typeShown ? View.VISIBLE : View.GONE);
        circleTag.setVisibility(labelVisible && circleShown ? View.VISIBLE : View.GONE);
    }
}
