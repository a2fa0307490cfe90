// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, served only by JitPack): fixed rows shown above
// the lettered entries of an IndexableLayout, under their own index letter and (if given) title row.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;
    private final List<Runnable> observers = new ArrayList<>();
    private OnItemHeaderClickListener<T> mListener;
    private OnItemHeaderLongClickListener<T> mLongListener;

    /** index: the letter in the index bar; indexTitle: the title row above the rows (null for none). */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
    }

    /** The view type of these rows; different from the other header adapters' types. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public String getIndex() {
        return mIndex;
    }

    public String getIndexTitle() {
        return mIndexTitle;
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mListener = listener;
    }

    public void setOnItemHeaderLongClickListener(OnItemHeaderLongClickListener<T> listener) {
        mLongListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return mListener;
    }

    OnItemHeaderLongClickListener<T> getOnItemHeaderLongClickListener() {
        return mLongListener;
    }

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }

    public interface OnItemHeaderLongClickListener<T> {
        boolean onItemLongClick(View v, int currentPosition, T entity);
    }
}
