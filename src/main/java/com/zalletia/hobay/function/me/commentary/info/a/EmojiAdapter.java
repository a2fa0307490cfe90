/*
 * Shows a list of emoji strings as a grid of text cells followed by one trailing delete cell, and
 * reports taps to a single listener. getItemCount reserves one slot past the list, getItemViewType
 * marks that last slot as the delete type, and onCreateViewHolder builds either an inflated text
 * cell or a plain image view for it. Each holder keeps the listener it was given at creation, so
 * setListener must be called before the first holders are created to reach them.
 */
package com.zalletia.hobay.function.me.commentary.info.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> emojis;
    private OnEmojiClickListener listener;

    /**
     * These codes choose the cell kind and are also passed as the type argument of onEmojiClick,
     * so a listener can tell an emoji tap (1) from a delete tap (2).
     */
    public static final int emojiType = 1, deleteType = 2;

    public EmojiAdapter(List<String> emojis) {
        this.emojis = emojis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emojiType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            return new EmojiViewHolder(itemView, listener);
        } else {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.ic_delete_emoji);
            return new EmojiDeleteViewHolder(imageView, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delete cell gets its image when it is created, so only emoji cells need binding.
        if (getItemViewType(position) == emojiType)
            ((EmojiViewHolder) holder).bind(emojis, position);
    }

    // one extra item at the end for the delete key
    @Override
    public int getItemCount() {
        return emojis == null ? 0 : emojis.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, which is 0 for a null list. With 23
        // emojis, positions 0 to 22 are emoji cells and position 23, equal to the size, is the
        // delete cell.
        return position == emojis.size() ? deleteType : emojiType;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        private final TextView emojiText;

        public EmojiViewHolder(View itemView, EmojiAdapter.OnEmojiClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(v -> dispatchClick(listener, v));
            emojiText = itemView.findViewById(R.id.tv_emoji);
        }

        private void dispatchClick(EmojiAdapter.OnEmojiClickListener listener, View v) {
            // The position is read when the tap happens, so the emoji sent matches the cell's
            // current place in the list rather than the one it had when bound.
            if (listener != null) listener.onEmojiClick(emojis.get(getLayoutPosition()), emojiType);
        }

        public void bind(List<String> emojiList, int position) {
            emojiText.setText(emojiList.get(position));
        }

    }

    public static class EmojiDeleteViewHolder extends RecyclerView.ViewHolder {
        public EmojiDeleteViewHolder(View view, EmojiAdapter.OnEmojiClickListener listener) {
            super(view);
            view.setOnClickListener(v -> dispatchClick(listener, v));
        }

        private static void dispatchClick(EmojiAdapter.OnEmojiClickListener listener, View v) {
            // Delete taps always send a null emoji; only the type code identifies them.
            if (listener != null) listener.onEmojiClick(null, deleteType);
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji, int type);
    }
}
