/*
 * Shows picker content either as a full-screen overlay added to the activity's content view or,
 * when isDialogMode is true, inside a bottom-anchored Dialog. initLayout builds the views for the
 * chosen mode and must run before show, dismiss, setFocusable or findView, and initAnimations must
 * run before an animated show or dismiss. In overlay mode show adds the container and plays the
 * entry animation, while dismiss plays the exit animation and then removes the container in a
 * posted runnable, with isShowing and isDismissing guarding against double adds and double exits.
 * Both modes report closing through the same dismissListener.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

/**
 * 选择器弹出层基类
 */

public class BasePickerPopup {

    /**
     * 父布局 容纳选择器View的布局
     */
    public ViewGroup parentView;

    /**
     * Overlay-mode root that is added to and removed from parentView; stays null in dialog mode.
     */
    private ViewGroup pickerContainer;
    protected ViewGroup contentContainer;

    /**
     * 消失动画
     */
    private Animation outAnimation;

    /**
     * 显示动画
     */
    private Animation inAnimation;

    /**
     * Full width, height fitting its content, pinned to the bottom of the overlay.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
    );

    protected View anchorView;

    private Context context;

    private OnDismissListener dismissListener;
    /**
     * Set as soon as show adds the view and cleared only in the posted removal, so it covers the
     * gap before the view is actually detached.
     */
    private boolean isShowing;
    /**
     * True from the start of a dismiss until the posted removal runs; dismiss calls in between are
     * ignored.
     */
    private boolean isDismissing;

    protected int titleBarColor = 0xFF057DFF;
    protected int cancelTextColor = 0xFFC2DAF5;

    protected int backgroundColor = 0xFFF5F5F5;
    protected int textColor = 0xFF000000;
    protected int pickerBackgroundColor = 0xFFFFFFFF;

    /**
     * Chooses which enter and exit animations are loaded; nothing in this class changes it.
     */
    private int gravity = Gravity.BOTTOM;

    private boolean animationEnabled = true;

    private ViewGroup rootView;

    private Dialog dialog;

    /**
     * Read only inside initDialog, so it must be set before initLayout to affect the dialog.
     */
    private boolean cancelable;

    public BasePickerPopup(Context context) {
        this.context = context;
    }

    /**
     * A bgColor of 0 keeps the layout's own background.
     */
    protected void initLayout(int bgColor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isDialogMode()) {
            rootView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, null, false);
            rootView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = rootView.findViewById(R.id.content_container);
            initDialog();
            // Clicks that reach the dialog's root view dismiss the dialog.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (parentView == null) {
                // Without a set parent the activity's content frame is used, so overlay mode needs
                // an Activity context.
                parentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            pickerContainer = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, parentView, false);
            pickerContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (bgColor != 0) {
                pickerContainer.setBackgroundColor(bgColor);
            }
            contentContainer = (ViewGroup) pickerContainer.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(layoutParams);
        }
        // Focus is enabled so the back-key listener can close the picker.
        setFocusable(true);
    }

    protected void onInit() {

    }

    protected void initAnimations() {
        inAnimation = createInAnimation();
        outAnimation = createOutAnimation();
    }

    /**
     * 设置显示的View
     */
    public void showAt(View v, boolean isAnim) {
        this.anchorView = v;
        this.animationEnabled = isAnim;
        show();
    }

    public void showWithAnimation(boolean isAnim) {
        this.animationEnabled = isAnim;
        show();
    }

    public void showAt(View v) {
        this.anchorView = v;
        show();
    }

    public void show() {
        if (isDialogMode()) {
            showDialog();
        } else {
            // Prevents adding the same container to the parent twice.
            if (isShowingPicker()) {
                return;
            }
            isShowing = true;
            attachToParent(pickerContainer);
            // Focus moves to the container so its key listener receives the back key.
            pickerContainer.requestFocus();
        }
    }

    private void attachToParent(View pickerView) {
        parentView.addView(pickerView);
        if (animationEnabled) {
            contentContainer.startAnimation(inAnimation);
        }
    }

    public boolean isShowingPicker() {
        if (isDialogMode()) {
            return false;
        } else {
            // Either check is enough: the flag covers the span before the view is attached, and
            // the parent check covers a container still attached.
            return pickerContainer.getParent() != null || isShowing;
        }

    }

    public void dismiss() {
        if (isDialogMode()) {
            dismissDialog();
        } else {
            if (isDismissing) {
                return;
            }
            // The listener is installed on every dismiss, replacing any earlier one, so the
            // container is removed only after the exit animation ends.
            if (animationEnabled) {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                contentContainer.startAnimation(outAnimation);
            } else {
                dismissImmediately();
            }
            // Set after the exit starts, yet before the posted removal runs, because
            // dismissImmediately only queues its work; that runnable later clears the flag.
            isDismissing = true;
        }

    }

    public void dismissImmediately() {
        // Posting defers removal to a later UI-thread message, so it never runs inside the
        // animation callback that triggered it.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                parentView.removeView(pickerContainer);
                isShowing = false;
                isDismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(BasePickerPopup.this);
                }
            }
        });
    }

    /**
     * 获取入场动画
     */
    public Animation createInAnimation() {
        // Enter and exit animations come from the picker library according to gravity, here the
        // bottom.
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * 获取退场动画
     */
    public Animation createOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    public BasePickerPopup setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }


    /**
     * 设置是否可获取焦点，可获取焦点时按返回键关闭选择器
     *
     * @param focusable true 按返回键时关闭
     */
    public BasePickerPopup setFocusable(boolean focusable) {
        ViewGroup v;
        if (isDialogMode()) {
            v = rootView;
        } else {
            v = pickerContainer;
        }
        v.setFocusable(focusable);
        v.setFocusableInTouchMode(focusable);
        if (focusable) {
            v.setOnKeyListener(keyListener);
        } else {
            v.setOnKeyListener(null);
        }
        return this;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the down event of the back key is handled, and only while the picker is
            // showing; returning true consumes it, otherwise the key passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowingPicker()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 点击空白处关闭插件面板
     *
     * @param enabled true 空白处可点击
     */
    protected BasePickerPopup setTouchOutsideEnabled(boolean enabled) {
        // Applies only in overlay mode; in dialog mode pickerContainer is null and this does
        // nothing.
        if (pickerContainer != null) {
            View v = pickerContainer.findViewById(R.id.outmost_container);
            if (enabled) {
                v.setOnTouchListener(touchListener);
            } else {
                v.setOnTouchListener(null);
            }
        }
        return this;
    }

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returning false lets the touch continue to other handlers after the dismiss starts.
            return false;
        }
    };


    public boolean isDialogMode() {
        // Always false here, so every call takes the overlay path unless a subclass overrides it.
        return false;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * build Dialog
     */
    public void initDialog() {
        // Works only once rootView is inflated, which initLayout does just before calling this.
        if (rootView != null) {
            dialog = new Dialog(context, R.style.ShareStyle);
            dialog.setCancelable(cancelable);
            dialog.setContentView(rootView);
            final Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // After layout, the dialog height is capped at 61.8% of the screen height: for 1920
            // px, 1920 × 0.618 + 0.5 = 1187.06, truncated to 1187. The listener removes itself
            // once a nonzero height has been measured.
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int max = (int) (DisplayUtils.getDisplayMetrics2().heightPixels * 0.618 + 0.5);
                    int height = window.getDecorView().getMeasuredHeight();
                    Logger.d((Object) ("addOnGlobalLayoutListener : "+params.height + "--" + height+"--"+params.width));
                    if (height > max) {
                        params.height = max;
                        window.setAttributes(params);
                    }
                    if (height > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
            // Dialog closes by any route, including dismissDialog, reach the same dismissListener
            // as overlay dismissal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(BasePickerPopup.this);
                    }
                }
            });
        }

    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }


}
