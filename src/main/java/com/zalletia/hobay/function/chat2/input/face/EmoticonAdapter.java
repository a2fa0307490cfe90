/*
 * Grid adapter for one page of the emoji picker. It holds that page's slice of bitmaps and adds
 * one extra delete cell after them. Emoji cells draw their picture from a numbered asset file.
 * When clicked, an emoji cell hands the bitmap at its position to the shared click listener. The
 * delete cell hands null with VIEW_TYPE_DELETE, so the listener can tell the two apart.
 */
package com.zalletia.hobay.function.chat2.input.face;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Bitmap> emoticons;
    private int startPosition;
    private EmoticonPagerAdapter.OnEmoticonClickListener listener;
    public static final int VIEW_TYPE_EMOTICON = 1;

    public static final int VIEW_TYPE_DELETE = 2;

    public EmoticonAdapter(List<Bitmap> emoticons, int startPosition, EmoticonPagerAdapter.OnEmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.startPosition = startPosition;
        this.listener = listener;
    }

    /**
     * Leaves emoticons null, so getItemCount reports zero cells.
     */
    public EmoticonAdapter(int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_EMOTICON inflates the layout. Every other type builds a plain ImageView
        // in code that shows the delete icon.
        if (viewType == VIEW_TYPE_EMOTICON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoticon, parent, false);
            return new EmoticonViewHolder(view, listener);
        }
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_delete_emoji);
        return new DeleteViewHolder(imageView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delete cells need no binding, because their icon is set when they are created.
        if (getItemViewType(position) == VIEW_TYPE_EMOTICON) {
            EmoticonViewHolder emoticonViewHolder = (EmoticonViewHolder) holder;
            emoticonViewHolder.loadEmoticon(emoticons, startPosition + position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last bitmap is the delete cell. With 20 bitmaps, positions 0 to
        // 19 are emoji and position 20 is delete.
        return position == emoticons.size() ? VIEW_TYPE_DELETE : VIEW_TYPE_EMOTICON;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the delete cell. A null list shows
        // nothing, not even the delete cell.
        return emoticons == null ? 0 : emoticons.size() + 1;
    }


    public class EmoticonViewHolder extends RecyclerView.ViewHolder {
        private final ImageView emoticonView;

        public EmoticonViewHolder(View itemView, final EmoticonPagerAdapter.OnEmoticonClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(view -> onItemClick(listener, view));
            emoticonView = itemView.findViewById(R.id.tv_emoji);


        }

        private void onItemClick(EmoticonPagerAdapter.OnEmoticonClickListener listener, View view) {
            if (listener != null) {
                // getLayoutPosition indexes straight into emoticons, which works because every
                // emoji cell comes before the delete cell.
                listener.onEmoticonClick(emoticons.get(getLayoutPosition()), VIEW_TYPE_EMOTICON);
            }
        }


        /**
         * Reads the asset named by position; for example, position 3 opens emoticon/3.png. If the
         * asset cannot be opened, the stack trace is printed and the view keeps whatever image it
         * had. The stream is closed in every case.
         */
        public void loadEmoticon(List<Bitmap> emoticons, int position) {
            AssetManager assetManager = emoticonView.getContext().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open("emoticon/" + position + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                emoticonView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public static class DeleteViewHolder extends RecyclerView.ViewHolder {

        public DeleteViewHolder(View itemView, EmoticonPagerAdapter.OnEmoticonClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(view -> onDeleteClick(listener, view));
        }

        private static void onDeleteClick(EmoticonPagerAdapter.OnEmoticonClickListener listener, View view) {
            if (listener != null) {
                // A null bitmap marks this click as coming from the delete cell.
                listener.onEmoticonClick(null, VIEW_TYPE_DELETE);
            }
        }
    }
}
