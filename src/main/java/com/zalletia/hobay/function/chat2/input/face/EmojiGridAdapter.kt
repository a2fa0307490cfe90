/*
 * One page of the emoticon panel: the emoticons numbered startPosition until endPosition (the
 * pictures emoticon/<n>.png in the assets) and a delete cell after them. A tap on an emoticon
 * reports its picture, EMOJI_TYPE_XHS and its number; a tap on the delete cell reports no picture,
 * EMOJI_TYPE_DELETE and -1.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

class EmojiGridAdapter(
    private val startPosition: Int,
    private val endPosition: Int,
    private val onClick: (Bitmap?, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val EMOJI_TYPE_XHS = 1
        const val EMOJI_TYPE_DELETE = 2
    }

    /**
     * Clamped so a reversed range gives an empty page: with start 20 and end 40 the page has 20
     * emoticons, and with end below start it has none.
     */
    private val count = maxOf(endPosition - startPosition, 0)

    /**
     * The extra item is the delete cell, which always sits at position count.
     */
    override fun getItemCount(): Int = count + 1

    /**
     * The view types reuse the click type constants, so onBindViewHolder can tell the delete cell
     * by its type alone.
     */
    override fun getItemViewType(position: Int): Int = if (position == count) EMOJI_TYPE_DELETE else EMOJI_TYPE_XHS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMOJI_TYPE_XHS) {
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_emoticon, parent, false)) {}
        }
        val iv = ImageView(parent.context).apply {
            // The delete cell is built in code as a 40dp high image, with no layout file.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(40))
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.ic_delete_emoji)
        }
        return object : RecyclerView.ViewHolder(iv) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == EMOJI_TYPE_DELETE) {
            holder.itemView.setOnClickListener { onClick(null, EMOJI_TYPE_DELETE, -1) }
            return
        }
        // The page offset makes the number global: on a page starting at 20, position 3 loads
        // emoticon/23.png and reports 23.
        val index = startPosition + position
        // A missing or undecodable file gives null, so the cell shows no picture while the tap
        // still reports the index.
        val bitmap = load(holder.itemView, index)
        holder.itemView.findViewById<ImageView>(R.id.tv_emoji)?.setImageBitmap(bitmap)
        holder.itemView.setOnClickListener { onClick(bitmap, EMOJI_TYPE_XHS, index) }
    }

    private fun load(view: View, index: Int): Bitmap? {
        return try {
            // use closes the asset stream even when decoding throws.
            view.context.assets.open("emoticon/$index.png").use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
