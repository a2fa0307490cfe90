/*
 * Hides or shows the soft keyboard through InputMethodManager, taking the window token from the
 * activity's focused view or from the given text view.
 */
package com.zalletia.hobay.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

public class KeyboardUtils {

    //隐藏键盘
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focusView = activity.getCurrentFocus();
            // With no focused view there is no window token to use, so nothing happens.
            if (imm != null && focusView != null) {
                //关闭软键盘
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInput(TextView textView, boolean clearFocus) {
        if (textView == null) {
            return;
        }
        try {
            // Pass false to hide the keyboard while the field keeps focus.
            if (clearFocus) {
                textView.clearFocus();//clear textView focus
            }
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The returned boolean is only passed to Logger.d; the caller gets nothing back.
                boolean value = imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                Logger.d((Object) ("InputMethodUtils -> hideSoftInputFromWindow : " + value));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience form that also clears the view's focus.
     */
    public static void hideSoftInput(TextView textView) {
        hideSoftInput(textView, true);
    }

    public static void showKeyboard(EditText editText, Context context) {
        // Focus is taken first so the editor is the view the show request targets; the input
        // method is then both asked to show and toggled with SHOW_FORCED.
        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
