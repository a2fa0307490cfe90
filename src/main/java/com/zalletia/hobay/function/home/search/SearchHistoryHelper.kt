/*
 * Keeps a capped, newest-first list of search texts under one SpHelper2 key: save prepends new
 * text and trims the oldest entries to stay within maxCount, get splits the stored string back
 * into entries, and clearAll deletes the key.
 */
package com.zalletia.hobay.function.home.search

import android.text.TextUtils
import com.zalletia.hobay.utils.SpHelper2

// The history is kept as one string: every entry is preceded by "\n1" and the last one is
// followed by it too, newest entry first.
class SearchHistoryHelper(private val key: String, private val maxCount: Int) {

    fun save(text: String): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }
        var his = SpHelper2.getInstance().getString(key)
        val historyString: String
        if (TextUtils.isEmpty(his)) {
            historyString = "\n1$text\n1"
        } else {
            // A repeated text is refused and stays at its old position instead of moving to the
            // front.
            if (his.contains("\n1$text\n1")) {
                return false
            } else {
                // Splitting yields an empty piece before the first separator and after the last,
                // so both are dropped.
                val list = his.split("\n1").drop(1).dropLast(1)
                if (list.size >= maxCount) {
                    // Remove the oldest entries so that the new one fits in maxCount
                    val delText = StringBuilder()
                    // With maxCount 3 and "\n1a\n1b\n1c\n1", this removes "c\n1", leaving
                    // "\n1a\n1b\n1" before the new entry is prepended.
                    for (i in maxCount - 1..list.lastIndex) {
                        delText.append(list[i])
                        delText.append("\n1")
                    }
                    his = his.removeSuffix(delText.toString())
                }
                historyString = "\n1$text$his"
            }
        }
        SpHelper2.getInstance().putString(key, historyString)
        return true
    }

    fun get(): List<String> {
        val history = SpHelper2.getInstance().getStringOrDefault(key, "")
        // The limit caps the split pieces, so at most maxCount entries come back.
        return history.split("\n1", limit = maxCount + 2).drop(1).dropLast(1)
    }

    fun clearAll() {
        SpHelper2.getInstance().remove(key)
    }
}
