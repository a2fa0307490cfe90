/*
 * A selectable market entry with an id and a title, exposed through ItemTitle so a chooser can
 * show the title and match entries by id.
 */
package com.zalletia.hobay.data.response.supermarket;

import com.zalletia.hobay.dialog.choose.ItemTitle;

import org.jetbrains.annotations.Nullable;

public class MarketBean implements ItemTitle {

    public long id;
    public String title;

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelect(@Nullable ItemTitle title2) {
        // Two entries match only when both are MarketBean and their ids are equal; the titles are
        // ignored.
        return title2 instanceof MarketBean && ((MarketBean) title2).id == id;
    }
}
