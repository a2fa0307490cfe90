// Stand-in for Umeng share's UMWeb under its shrunk name com.umeng.socialize.media.k (Umeng share
// is not served by any registry): a link to share, b = setTitle, a(String) = setDescription,
// a(h) = setThumb.
package com.umeng.socialize.media;

public class k {
    private final String url;
    private String title;
    private String description;
    private h thumb;

    public k(String url) {
        this.url = url;
    }

    /** setTitle. */
    public void b(String title) {
        this.title = title;
    }

    /** setDescription. */
    public void a(String description) {
        this.description = description;
    }

    /** setThumb. */
    public void a(h thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return title + " " + url;
    }
}
