/*
 * Connects a CommentaryInfoFragment to the views of its layout. The constructor looks up each view
 * by id and stores a typed reference in the matching fragment field. Clicks on six views all go to
 * the single target.onViewClicked(View), which has to tell them apart by the view it is passed.
 * The clickable views are also kept here so that unbind can detach their listeners. Binding must
 * happen on the UI thread after the layout exists, unbind may run only once, and after it the
 * fragment's view fields are null.
 */
package com.zalletia.hobay.function.me.commentary.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CommentaryInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private CommentaryInfoFragment target;

    @UiThread
    public CommentaryInfoFragment_ViewBinding(CommentaryInfoFragment target, View source) {
        this.target = target;

        // If the id is missing from the source view, each findRequired lookup fails with an
        // exception naming the quoted field or method. A layout that lacks any of these ids
        // therefore cannot be bound at all.
        target.mRvCommentaryInfo = Utils.findRequiredViewAsType(source, R.id.rv_commentary_info, "field 'mRvCommentaryInfo'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_good, "field 'mTvGood' and method 'onViewClicked'");
        target.mTvGood = Utils.castView(view, R.id.tv_good, "field 'mTvGood'", TextView.class);
        // Kept so that unbind can remove the click listener, because by then the fragment field
        // has already been cleared.
        viewTvGood = view;
        // The debouncing listener drops rapid repeated clicks, so one tap reaches onViewClicked
        // once. Every clickable view here shares that one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_commentary, "field 'mEtCommentary' and method 'onViewClicked'");
        target.mEtCommentary = Utils.castView(view, R.id.et_commentary, "field 'mEtCommentary'", EditText.class);
        viewEtCommentary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlCommentary = Utils.findRequiredViewAsType(source, R.id.rl_commentary, "field 'mRlCommentary'", RelativeLayout.class);
        target.mRlEmojiPanel = Utils.findRequiredViewAsType(source, R.id.rl_emoji_panel, "field 'mRlEmojiPanel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_ico, "field 'mIvIco' and method 'onViewClicked'");
        target.mIvIco = Utils.castView(view, R.id.iv_ico, "field 'mIvIco'", ImageView.class);
        viewIvIco = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mVpEmoji'", ViewPager.class);
        target.mLlDotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'mLlDotContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_left_emoji, "field 'mTvLeftEmoji' and method 'onViewClicked'");
        target.mTvLeftEmoji = Utils.castView(view, R.id.tv_left_emoji, "field 'mTvLeftEmoji'", TextView.class);
        viewTvLeftEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
        // tv_commentary and iv_send get only a click handler and no fragment field. The private
        // view reference is the only handle unbind has on them.
        viewTvCommentary = Utils.findRequiredView(source, R.id.tv_commentary, "method 'onViewClicked'");
        viewTvCommentary.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvSend = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
        viewIvSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentaryInfoFragment target = this.target;
        // A second unbind fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's hold on the view hierarchy. Any fragment code
        // that reads these fields afterwards sees null.
        target.mRvCommentaryInfo = null;
        target.mTvGood = null;
        target.mEtCommentary = null;
        target.mRlCommentary = null;
        target.mRlEmojiPanel = null;
        target.mIvIco = null;
        target.mVpEmoji = null;
        target.mLlDotContainer = null;
        target.mTvLeftEmoji = null;
        target.mLlCommentContainer = null;

        // Listeners are removed before the references are dropped. The anonymous listeners capture
        // the fragment, so leaving them attached would keep it reachable from the views.
        viewTvGood.setOnClickListener(null);
        viewTvGood = null;
        viewEtCommentary.setOnClickListener(null);
        viewEtCommentary = null;
        viewIvIco.setOnClickListener(null);
        viewIvIco = null;
        viewTvLeftEmoji.setOnClickListener(null);
        viewTvLeftEmoji = null;
        viewTvCommentary.setOnClickListener(null);
        viewTvCommentary = null;
        viewIvSend.setOnClickListener(null);
        viewIvSend = null;
    }

    private View viewTvGood;
    private View viewEtCommentary;
    private View viewIvIco;
    private View viewTvLeftEmoji;
    private View viewTvCommentary;
    private View viewIvSend;
}
