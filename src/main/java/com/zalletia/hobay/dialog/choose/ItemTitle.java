/*
 * An entry a chooser can list: its title, and whether it stands for the same choice as another
 * entry (used to mark the current selection).
 */
package com.zalletia.hobay.dialog.choose;

public interface ItemTitle {

    String getTitle();

    boolean isSelect(ItemTitle other);
}
