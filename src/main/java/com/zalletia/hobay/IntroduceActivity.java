/*
 * Shows four intro images in a ViewPager with a row of dots that marks the current page. onCreate
 * binds the views, installs the adapter and the page listener, and then builds one dot per page.
 * On the last page the dots give way to a button, and tapping it opens HomeActivity, saves the
 * current version code under should_show_intro and finishes. The adapter reuses ImageViews from
 * recycledViews, which destroyItem fills.
 */
package com.zalletia.hobay;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;

import java.util.LinkedList;

/**
 * 使用说明页，点击立即体验后在本地保存一个标记，表示显示过这个页面
 */

public class IntroduceActivity extends AppCompatActivity {
    @BindView(R.id.vp_intro)
    ViewPager mVpIntro;
    @BindView(R.id.btn_experience_now)
    Button mBtnExperienceNow;

    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;

    /**
     * The adapter's count and the last-page check in onPageSelected both come from this array's
     * length.
     */
    private final int[] introImages = new int[]{
            R.drawable.ic_intro_first,
            R.drawable.ic_intro_second,
            R.drawable.ic_intro_third,
            R.drawable.ic_intro_fourth
    };
    private Unbinder unbinder;


    /**
     * Holds the ImageViews that destroyItem removes; instantiateItem takes them back so pages
     * reuse views instead of creating new ones.
     */
    private LinkedList<ImageView> recycledViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_introduce);
        unbinder = ButterKnife.bind(this);
        // setupPager must run first, because setupIndicators reads the dot count from the adapter
        // it installs.
        setupPager();
        setupIndicators();
        // instantiateItem reads this pool, so it must be set before the pager lays out its first
        // pages.
        recycledViews = new LinkedList<>();
    }

    private void setupIndicators() {
        // The 9 dp value sets the dot's width, height and corner radius; the large radius makes
        // each dot round.
        int size = (int) DisplayUtils.dpToPx(9.0F);
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(ContextCompat.getColor(this, R.color.bg_divider_line));
        pressedDrawable.setCornerRadius(size);

        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setColor(ContextCompat.getColor(this, R.color.hobay_red));
        checkedDrawable.setCornerRadius(size);

        LinearLayout.LayoutParams params;

        int count = mVpIntro.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            StateListDrawable drawable = new StateListDrawable();
            // The selected state is added before the empty catch-all because StateListDrawable
            // uses the first state that matches; in the other order every dot would always show
            // the unselected color.
            drawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
            drawable.addState(new int[]{}, pressedDrawable);

            View view = new View(this);
            view.setBackgroundDrawable(drawable);
            params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                // Every dot after the first gets a 15 dp left gap; the first dot starts selected
                // to match page 0.
                params.leftMargin = (int) DisplayUtils.dpToPx(15.0F);
            } else {
                view.setSelected(true);
            }

            mLlPoint.addView(view, params);

        }

    }
    private void setupPager() {
        mVpIntro.setAdapter(new IntroPagerAdapter());
        mVpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLlPoint.getChildCount(); i++) {
                    View view = mLlPoint.getChildAt(i);
                    view.setSelected(position == i);
                }
                // The last page (index 3 with four images) swaps the dots for the button; going
                // back to an earlier page swaps them again.
                if (position == introImages.length - 1) {
                    mBtnExperienceNow.setVisibility(View.VISIBLE);
                    mLlPoint.setVisibility(View.GONE);
                } else {
                    mBtnExperienceNow.setVisibility(View.GONE);
                    mLlPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_experience_now)
    public void onViewClicked() {
        // Repeated taps that the guard flags are ignored, so the home screen does not open twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        HomeActivity.start(this);
        // Stores the version code rather than a plain flag, so the saved marker records the
        // version in which the intro was seen.
        SpHelper2.getInstance().saveInt("should_show_intro", BuildConfig.VERSION_CODE);
        super.finish();
    }

    private class IntroPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem returned; after removal it goes
            // back into the pool.
            ImageView iv = (ImageView) object;
            container.removeView(iv);
            recycledViews.add(iv);
        }

        @Override
        public int getCount() {
            return introImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Page keys are the views themselves, so an identity check is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv;
            // A new ImageView is created only when the pool is empty; otherwise the oldest
            // recycled view is reused and only its image changes.
            if (recycledViews.size() == 0) {
                iv = new ImageView(container.getContext());
                iv.setLayoutParams(new ViewPager.LayoutParams());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv = recycledViews.removeFirst();
            }
            iv.setImageResource(introImages[position]);
            container.addView(iv);
            return iv;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        unbinder.unbind();
    }
}
