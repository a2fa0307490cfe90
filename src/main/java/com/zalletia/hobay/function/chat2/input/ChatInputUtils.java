/*
 * Heights the chat input and the full-screen pages work with. StatusBarHeight reads the system
 * status bar height once (0 when the system has none); it is the height change that only means
 * the bar came or went (ignoredDelta). minDelta is the smallest height change taken for the soft
 * keyboard, and panelHeight the height of the panels under the input: the last keyboard height
 * seen, or 260dp before any.
 */
package com.zalletia.hobay.function.chat2.input;

import android.content.res.Resources;

import com.zalletia.hobay.App;

public class ChatInputUtils {

    private ChatInputUtils() {
    }

    public static int getStatusBarHeight() {
        return StatusBarHeight.getHeight();
    }

    public static int getHeight() {
        return StatusBarHeight.getHeight();
    }

    public static final class StatusBarHeight {
        private static int height = -1;
        private static int panelHeight = -1;

        private StatusBarHeight() {
        }

        public static synchronized int getHeight() {
            if (height < 0) {
                height = 0;
                Resources resources = resources();
                if (resources != null) {
                    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
                    if (id > 0) {
                        height = resources.getDimensionPixelSize(id);
                    }
                }
            }
            return height;
        }

        public static int get() {
            return getHeight();
        }

        public static int getStatusBarHeight() {
            return getHeight();
        }

        /** A height change of exactly this much is the status bar, not the keyboard. */
        public static int ignoredDelta() {
            return getHeight();
        }

        /** Height changes below this are not the keyboard. */
        public static int minDelta() {
            return dp(100);
        }

        public static synchronized int panelHeight() {
            return panelHeight > 0 ? panelHeight : dp(260);
        }

        public static synchronized void setPanelHeight(int value) {
            if (value > 0) {
                panelHeight = value;
            }
        }

        private static int dp(int value) {
            Resources resources = resources();
            float density = resources == null ? 1f : resources.getDisplayMetrics().density;
            return (int) (value * density + 0.5f);
        }

        private static Resources resources() {
            App app = App.getInstance();
            return app == null ? Resources.getSystem() : app.getResources();
        }
    }
}
