/*
 * Holds a named group as a name string plus a list of ItemTitle entries.
 */
package com.zalletia.hobay.dialog.choose;

import java.util.List;

public class AddressGroup {
    public String name;
    public List<ItemTitle> items;
}
