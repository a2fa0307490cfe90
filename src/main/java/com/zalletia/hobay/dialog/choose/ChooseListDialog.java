/*
 * Bottom sheet that lists choices under a title and reports the tapped one. Entries that are
 * ItemTitle show getTitle, others their toString; the entry last chosen (matched through
 * ItemTitle.isSelect, or equals) is drawn in red with a check mark. A tap records the choice,
 * tells the listener (a Kotlin (position, item) -> Unit, or an OnItemClickListener given to
 * showWithItemList) and closes the sheet when dismissOnClick is set; showWithItemList always
 * closes it. setData may be called again to refill an existing dialog. The views are built in
 * code, with literal colours and sizes.
 */
package com.zalletia.hobay.dialog.choose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalletia.hobay.base.OnItemClickListener;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds its whole layout in the constructor: a title row hidden until setTitle gets text, a
 * ListView whose adapter draws the items list, and a cancel row. setData replaces the contents of
 * items and refreshes the adapter, so one dialog can be refilled and shown again. selected is set
 * only by a tap and survives both refills and dismissal. A later list that holds an equal entry
 * therefore shows it already checked. Both listeners may be set at once; a tap calls itemListener
 * first, then clickListener.
 */
public class ChooseListDialog<T> extends Dialog {

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#F23030");

    /**
     * setData copies the caller's list into this one, so the caller's later changes to its own
     * list do not show up.
     */
    private final List<T> items = new ArrayList<>();
    private final TextView titleView;
    private final ListView listView;
    private final ItemsAdapter adapter = new ItemsAdapter();

    /**
     * Never reset by any method here, so a chosen entry stays marked across setData and show
     * calls.
     */
    private T selected;
    private Function2<Integer, T, Unit> itemListener;
    @SuppressWarnings("rawtypes")
    private OnItemClickListener clickListener;
    /**
     * Defaults to true, so a sheet set up without setOnItemClickListener still closes after a tap.
     */
    private boolean dismissOnClick = true;

    public ChooseListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(COLOR_TEXT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        // The row id is ignored; onItemTapped works from the position alone.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemTapped(view, position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setBackgroundColor(Color.parseColor("#F5F5F5"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with full width makes the dialog sit as a sheet along the bottom
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(float value) {
        return (int) DisplayUtils.dpToPx(value);
    }

    public ChooseListDialog<T> setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the row, so the list starts at the top of the sheet.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public ChooseListDialog<T> setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * listener gets the tapped position and entry; dismissOnClick closes the sheet after it.
     */
    public ChooseListDialog<T> setOnItemClickListener(Function2<Integer, T, Unit> listener, boolean dismissOnClick) {
        // This replaces an earlier function listener but leaves any clickListener from
        // showWithItemList in place, so both can fire on one tap.
        this.itemListener = listener;
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public T getSelected() {
        return selected;
    }

    /**
     * Fills the sheet with items under title and shows it; listener gets the tapped entry, its
     * view and position.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void showWithItemList(OnItemClickListener listener, String title, List items) {
        this.clickListener = listener;
        // This overrides an earlier setOnItemClickListener(..., false), so this path always closes
        // on tap.
        this.dismissOnClick = true;
        setTitle(title);
        // An unchecked cast: the elements are stored as given.
        setData((List<T>) items);
        show();
    }

    @SuppressWarnings("unchecked")
    private void onItemTapped(View view, int position) {
        // Positions outside items are dropped without calling any listener.
        if (position < 0 || position >= items.size()) {
            return;
        }
        T item = items.get(position);
        selected = item;
        // Redraws the rows so the check mark moves to the new entry, which matters when
        // dismissOnClick is false and the sheet stays open.
        adapter.notifyDataSetChanged();
        if (itemListener != null) {
            itemListener.invoke(position, item);
        }
        if (clickListener != null) {
            clickListener.onItemClick(item, view, position);
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

    /**
     * Two ItemTitle values are compared through isSelect, and everything else through equals. A
     * null on either side never counts as chosen. If several entries are equal to selected, each
     * of them shows the mark.
     */
    private boolean isSelected(T item) {
        if (selected == null || item == null) {
            return false;
        }
        if (item instanceof ItemTitle && selected instanceof ItemTitle) {
            return ((ItemTitle) item).isSelect((ItemTitle) selected);
        }
        return item.equals(selected);
    }

    private static String titleOf(Object item) {
        if (item instanceof ItemTitle) {
            String title = ((ItemTitle) item).getTitle();
            // A null title draws an empty row rather than the text "null".
            return title == null ? "" : title;
        }
        return item == null ? "" : item.toString();
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; the adapter keeps no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // Gravity, size, minimum height and padding are applied only to a freshly built view;
            // a recycled TextView already carries them.
            if (convertView == null) {
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view.setMinHeight(dp(48));
                view.setPadding(dp(15), 0, dp(15), 0);
            }
            T item = getItem(position);
            boolean chosen = isSelected(item);
            // For example, a chosen entry titled "Apple" draws as "Apple  ✓" in red, and the
            // others in the normal text colour.
            view.setText(chosen ? titleOf(item) + "  ✓" : titleOf(item));
            view.setTextColor(chosen ? COLOR_SELECTED : COLOR_TEXT);
            return view;
        }
    }
}
