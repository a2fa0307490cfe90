/*
 * Pairs a component name with an optional array of loaders. With the one-argument constructor,
 * getComponents returns null, and the array is returned as stored, not copied.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public class ComponentInfo {

    public ComponentInfo(String name) {
        this.name = name;
    }

    public ComponentInfo(String name, ComponentLoader[] components) {
        this.name = name;
        this.components = components;
    }

    public String getName() {
        return this.name;
    }

    public ComponentLoader[] getComponents() {
        return this.components;
    }

    private String name;

    private ComponentLoader[] components;
}
