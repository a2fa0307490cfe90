/*
 * Tracks a market's countdown and status flags and turns them into display text. A server
 * countdown is paired with the local clock reading taken when the object is built, or when
 * timeReplace runs, so getOverTime keeps shrinking between refreshes. The storageNode string picks
 * a phase through getTimeType, and every text method (getTime, getColorTime, getMemberTip,
 * timeStoarge) branches on that phase. storageType and memberStatus drive the ownership and
 * membership checks.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.OverTimeBean;
import com.zalletia.hobay.utils.DateUtils;

import java.util.Locale;

public class MarketState {
    /**
     * Remaining milliseconds as of currentTime; it is never decremented, because getOverTime
     * subtracts the elapsed time when asked.
     */
    public long countDownMilliseconds;
    /**
     * Local clock reading that countDownMilliseconds is measured from.
     */
    public long currentTime;
    public boolean isRequest;
    public int memberNum;
    public int memberStatus;
    public String openStatus;
    public int storageType;
    /**
     * Phase string read by getTimeType: BEFORESTART, PROCESSING or OVER; anything else, null
     * included, maps to phase 0.
     */
    public String storageNode;

    public MarketState() {
        super();
        // Sets the baseline at construction so that getOverTime starts out equal to
        // countDownMilliseconds.
        currentTime = System.currentTimeMillis();
    }

    /**
     * 审核提交
     */
    public boolean isSubmit() {
        return storageType == 1 || storageType == 4;
    }

    /**
     * 计时器
     */
    public void timeReplace(MarketState opt) {
        if (opt != null) {
            // The baseline must be reset together with the new countdown; keeping the old baseline
            // would subtract time that already passed before the fresh value arrived.
            currentTime = System.currentTimeMillis();
            countDownMilliseconds = opt.countDownMilliseconds;
            storageNode = opt.storageNode;
        }
    }

    /**
     * 市场打开状态
     */
    public boolean isOpen() {
        return TextUtils.equals("OPEN", openStatus);
    }

    /**
     * 市场是否结束
     */
    public boolean isOver() {
        return getTimeType() == 3;
    }

    /**
     * 市场是否有倒计时
     */
    public boolean haveCountdown() {
        int timeType = getTimeType();
        return timeType == 1 || timeType == 2;
    }

    /**
     * 市场状态
     */
    public String getTime() {
        int timeType = getTimeType();
        String time = "";
        // Phases 1 and 2 wrap the live countdown; phase 3 uses fixed text, and phase 0 returns an
        // empty string.
        if (timeType == 1) {
            time = String.format("%s后 开始交易", getCountTime());
        } else if (timeType == 2) {
            time = String.format("%s后结束  ", getCountTime());
        } else if (timeType == 3) {
            time = "已结束";
        }

        return time;
    }

    /**
     * 倒计时
     */
    private String getCountTime() {
        long overTime = getOverTime();
        // A countdown that has run out gives a negative remainder, which is clamped to 0 so the
        // text shows zero rather than negative parts.
        OverTimeBean timeBean = DateUtils.toOverTimeBean(overTime <= 0 ? 0 : overTime);
        // isMin is set as a side effect before the early return, so it holds whenever at least one
        // day is left, including the 100-day case.
        isMin = timeBean.day > 0;
        String result;
        // From 100 days up only the day count is shown; below that, with a day or more it shows
        // days, hours and minutes, and under a day it shows hours, minutes and seconds.
        if (timeBean.day >= 100) {
            return String.format(Locale.CHINA, "%d天", timeBean.day);
        }
        if (isMin) {
            result = String.format(Locale.CHINA, "%d天%s时%s分", timeBean.day, DateUtils.formatTwoDigits(timeBean.hour), DateUtils.formatTwoDigits(timeBean.min));
        } else
            result = String.format(Locale.CHINA, "%s时%s分%s秒", DateUtils.formatTwoDigits(timeBean.hour), DateUtils.formatTwoDigits(timeBean.min), DateUtils.formatTwoDigits(timeBean.second));
        return result;
    }

    public boolean isMin;

    public long getOverTime() {
        // Example: countDownMilliseconds 60000 with 15000 ms passed since currentTime gives 45000;
        // once the countdown has run out the result goes negative.
        long time = System.currentTimeMillis() - currentTime;
        return countDownMilliseconds - time;
    }

    public int getTimeType() {
        if (TextUtils.equals(storageNode, "BEFORESTART"))
            return 1;
        else if (TextUtils.equals(storageNode, "PROCESSING"))
            return 2;
        else if (TextUtils.equals(storageNode, "OVER"))
            return 3;
        else return 0;
    }

    public int getOpenStatusDrawable() {
        if (isOpen())
            return R.drawable.ic_market_open;
        else if (TextUtils.equals("CLOSE", openStatus))
            return R.drawable.ic_market_close;
        else return 0;
    }

    public String getMemberTip() {
        // Only phase 2 (PROCESSING) has a tip; the wording steps up at 100 and at 1000 members.
        if (getTimeType() != 2)
            return "";
        if (memberNum < 100) {
            return "近百人火爆交易中";
        } else if (memberNum < 1000) {
            return "超百人火爆交易中";
        } else return "超千人火爆交易中";

    }

    public CharSequence getMemberTipColor() {
        String memberTip = getMemberTip();
        if (memberTip == null || memberTip.isEmpty())
            return memberTip;
        SpannableStringBuilder ssb = new SpannableStringBuilder(memberTip);
        // Colours only characters 1 and 2 of the tip (end index 3 is exclusive), using the
        // app-wide context for the colour lookup.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red)), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public void timeStoarge(TextView textView) {
        int timeType = getTimeType();
        // Phase 0 leaves the TextView unchanged; only phase 3 also sets the whole text colour, so
        // phases 1 and 2 keep whatever colour the view already has.
        if (timeType == 1) {
            textView.setText(getColorTime("#4A90E2"));
        } else if (timeType == 2) {
            textView.setText(getColorTime("#FF7334"));
        } else if (timeType == 3) {
            textView.setText(getColorTime("#666666"));
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    public CharSequence getColorTime(@ColorInt int color) {
        String result = getTime();
        // Strings of four characters or fewer come back unstyled, such as the three-character
        // ended text or an empty phase-0 result.
        if (TextUtils.isEmpty(result) || result.length() <= 4)
            return result;
        SpannableStringBuilder ssb = new SpannableStringBuilder(result);
        // Colours everything except the last four characters, so the countdown and the start of
        // its fixed suffix are tinted while the tail keeps the view's own colour.
        ssb.setSpan(new ForegroundColorSpan(color), 0, result.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public CharSequence getColorTime(String text) {
        // Parses a colour string such as "#FF7334" into an int; a malformed string makes
        // Color.parseColor throw.
        return getColorTime(Color.parseColor(text));
    }

    public boolean isInvite() {
        return storageType == 2 && memberStatus == 4;
    }
    public boolean isMember() {
        return storageType == 2 && memberStatus == 1;
    }

    public boolean isBelong() {
        // True for storageType 1, or for storageType 2 with memberStatus 1, i.e. when isMember
        // holds.
        return storageType == 1 || isMember();
    }
}
