/*
 * Bottom-sheet dialog that lists strings, marks one as selected, and reports a tap to an
 * OnItemClickListener before dismissing itself. Callers set the items, title and listener through
 * setters or the showWithItems and showWithItemList helpers before the first show, since onCreate
 * reads them once: bindViews applies the title, setupRecycler builds the ItemPickerAdapter and
 * applies any preselected position, and applyItems hands the list over. The window wraps its
 * content in height, but a one-shot layout listener caps it at 61.8% of the screen height. Taps
 * flow from the adapter's view holder to onItemSelected here.
 */
package com.zalletia.hobay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.OnItemClickListener;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardTypePickerDialog extends Dialog {

    private OnItemClickListener<String> itemClickListener;
    private ItemPickerAdapter adapter;
    private List<String> items = new ArrayList<>();
    private String title;
    /**
     * -1 means no preselection; a value of 0 or more is checked and scrolled to when the list is
     * built.
     */
    private int selectedPosition = -1;

    TextView titleView;
    RecyclerView recyclerView;

    public CardTypePickerDialog(@NonNull Context context) {
        super(context, R.style.ShareStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();

            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Anchors the full-width sheet to the bottom of the screen.
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // Caps the dialog height at 61.8% of the screen once it has been measured
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: on a 1920-pixel-high screen 0.618 * 1920 + 0.5 = 1187.06, so a
                    // measured height above 1187 is clipped to 1187.
                    int maxHeight = (int) (0.618 * DisplayUtils.getDisplayMetrics2().heightPixels + 0.5);
                    int realHeight = window.getDecorView().getMeasuredHeight();
                    Logger.d("addOnGlobalLayoutListener : " + attributes.height + "--" + realHeight + "--" + attributes.width);
                    if (realHeight > maxHeight) {
                        attributes.height = maxHeight;
                        window.setAttributes(attributes);
                    }
                    // The listener stays attached until a nonzero height is measured, so an early
                    // pass with height 0 does not remove it; removeOnGlobalLayoutListener exists
                    // only from API 16.
                    if (realHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        super.setContentView(R.layout.dialog_card_type_picker);

        super.setCanceledOnTouchOutside(true);

        bindViews();

        // Must follow bindViews, which creates the adapter; a null list is skipped and the adapter
        // keeps reporting zero rows.
        applyItems();

        bindClickListeners();
    }


    private void bindViews() {
        titleView = findViewById(R.id.tv_picker_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        recyclerView = findViewById(R.id.item_recycler_view);
        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with a null list, which getItemCount treats as empty, until
        // applyItems supplies one.
        adapter = new ItemPickerAdapter(null, this::onItemSelected);
        recyclerView.setAdapter(adapter);

        if (selectedPosition >= 0) {
            adapter.setSelectedPosition(selectedPosition);
            // Posted so the scroll runs after the RecyclerView has laid out its rows.
            recyclerView.post(this::scrollToSelected);
        }
    }

    private void onItemSelected(String item, View view, int position) {
        // Without a listener, a tap neither moves the check mark nor closes the dialog.
        if (itemClickListener != null) {
            adapter.setSelectedPosition(position);
            itemClickListener.onItemClick(item, view, position);
            // Dismiss is posted so it runs after this click handling has returned.
            view.post(this::dismiss);
        }
    }

    private void scrollToSelected() {
        recyclerView.scrollToPosition(selectedPosition);
    }

    private void applyItems() {
        if (items != null) {
            adapter.setItems(items);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }


    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Sets the listener and shows the dialog with title and items, as showWithItems does.
     */
    public void setOnItemClickListener(OnItemClickListener<String> listener, String title, String... items) {
        showWithItems(listener, title, items);
    }

    /**
     * The list reaches the adapter only in onCreate, so this must be called before the first show;
     * after showWithItemList it clears and refills the caller's own list.
     */
    public void setItems(String... item) {
        items.clear();
        items.addAll(Arrays.asList(item));
    }

    public void showWithItems(OnItemClickListener<String> listener, String title, String... items) {
        this.itemClickListener = listener;
        this.title = title;
        // Guards against a null list left by showWithItemList.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        super.show();
    }

    public void showWithItemList(OnItemClickListener<String> listener, String title, List<String> items) {
        this.itemClickListener = listener;
        this.title = title;
        // Stores the caller's list itself, which may be null; applyItems then skips it.
        this.items = items;
        super.show();
    }

    public CardTypePickerDialog setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Before onCreate the adapter is null, so the value is only stored and applied later in
        // setupRecycler.
        if (adapter != null) {
            adapter.setSelectedPosition(selectedPosition);
        }
        return this;
    }
}
