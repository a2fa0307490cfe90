// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, served only by JitPack): a row that says
// its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
