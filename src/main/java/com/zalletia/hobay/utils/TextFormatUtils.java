/*
 * Formats money amounts, distances and unit-scaled numbers for display, and installs InputFilters
 * that restrict what an EditText accepts. The amount helpers all go through formatNumber, which
 * returns "" for null and otherwise gives either a fixed two-decimal string or a trimmed form with
 * at most two decimals. The set*Text methods then add a glyph prefix and switch the TextView to
 * the icon font so that glyph can be drawn. A DecimalFormat and a Typeface are cached in static
 * fields and created on first use. Each limit* method replaces any filters already on the EditText
 * rather than adding to them.
 */
package com.zalletia.hobay.utils;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.NumStrInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * Prefix characters added by the with*Prefix methods; they are meant to be shown with the font
     * returned by getIconTypeface.
     */
    public static final String iconGlyphOne = "\ue691";
    public static final String iconGlyphTwo = "\ue693";
    public static final String iconGlyphThree = "\ue69d";
    private static DecimalFormat decimalFormat;
    private static Typeface iconTypeface;

    public static String formatAmount(Double money) {
        return formatNumber(money, false);
    }

    /**
     * An amount already formatted as text, with the currency glyph in front; "" for empty text.
     */
    public static String formatAmount(String amountText) {
        return withIconPrefix(amountText);
    }

    public static Typeface getIconTypeface() {
        if (iconTypeface == null) {
            // The font is loaded from the app's assets once and then reused; this needs
            // App.getInstance() to be ready.
            iconTypeface = Typeface.createFromAsset(App.getInstance()
                    .getAssets(), "iconfont/iconfont.ttf");
        }
        return iconTypeface;
    }

    public static void setIconAmount(Double money, TextView textView) {
        setIconAmountWithFlag(money, textView, true);
    }

    /**
     * Shows an amount that is already formatted, with the currency glyph, like setIconAmount.
     */
    public static void setIconAmount(String amountText, TextView textView) {
        setIconText(amountText, textView);
    }

    public static void setAmount(Double money, TextView textView) {
        setIconAmountWithFlag(money, textView, false);
    }

    /**
     * Shows an amount that is already formatted, with the currency glyph.
     */
    public static void setAmount(String amountText, TextView textView) {
        setIconText(amountText, textView);
    }

    public static void setPrice(Double money, TextView textView) {
        setIconAmount(money, textView);
    }

    public static void setIconAmountWithFlag(Double money, TextView textView, boolean hasUnit) {
        // hasUnit is passed as formatNumber's fixed flag, so setIconAmount shows 5.0 as "5.00"
        // while setAmount shows "5".
        setIconText(formatNumber(money, hasUnit), textView);
    }

    public static void setIconText(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(getIconTypeface());
        // Empty or null text becomes "", so the view is cleared instead of showing a lone glyph.
        textView.setText(withIconPrefix(text));
    }

    public static String withIconPrefix(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return String.format(Locale.CHINA, "%s %s", iconGlyphOne, text);
    }


    public static void setFormattedAmount(Double money, TextView textView) {
        setFormattedAmountWithFlag(money, textView, false);
    }

    public static void setFormattedAmountAlt(Double money, TextView textView) {
        setFormattedAmountWithFlag(money, textView, false);
    }

    public static void setFormattedAmountWithFlag(Double money, TextView textView, boolean hasUnit) {
        // Always uses the trimmed form, for example 12.50 is shown as "12.5".
        setSecondIconText(formatNumber(money, false), textView);
    }

    public static void setSecondIconText(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(getIconTypeface());
        textView.setText(withSecondIconPrefix(text));
    }

    public static String withSecondIconPrefix(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return String.format(Locale.CHINA, "%s %s", iconGlyphTwo, text);
    }

    public static String withThirdIconPrefix(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return String.format(Locale.CHINA, "%s %s", iconGlyphThree, text);
    }



    public static String formatAmountText(String amountText) {
        return withIconPrefix(amountText);
    }

    public static String formatPriceText(String priceText) {
        return withIconPrefix(priceText);
    }

    /**
     * The original price with the currency glyph, at most two decimals; "" for null.
     */
    public static String formatOriginalPrice(Double price) {
        return withIconPrefix(formatNumber(price, false));
    }

    public static String formatDecimal(Double number) {
        return formatNumber(number, false);
    }

    /**
     * A price for an input field, at most two decimals and no trailing zeros; "" for null.
     */
    public static String formatPrice(Double price) {
        return formatNumber(price, false);
    }

    public static String formatDoubleToMoney(Double money) {
        return formatNumber(money, true);
    }

    public static String toTwoDecimals(Double number) {
        return number == null ? "" : formatTwoDecimals(number);
    }

    /**
     * "¥ " before an amount already formatted as text.
     */
    public static String formatYuanFixed(String amountText) {
        return "¥ " + (amountText == null ? "" : amountText);
    }

    public static String formatYuan(Double money) {
        return formatYuan(money, false);
    }

    public static String formatYuanFixed(Double money) {
        return formatYuan(money, true);
    }


    public static String formatYuan(Double money, boolean fixed) {
        // A null amount makes formatNumber return "", so the result is just "¥ ".
        return "¥ " + formatNumber(money, fixed);
    }



    public static String formatNumber(Double money, boolean fixed) {
        if (money == null) {
            return "";
        }

        if (decimalFormat == null) {
            // The pattern has no grouping separator and at most two fraction digits, and it drops
            // trailing zeros: 1234.5 gives "1234.5" and 3.0 gives "3". It is created with the
            // default locale's symbols and uses DecimalFormat's default HALF_EVEN rounding.
            decimalFormat = new DecimalFormat("###################.##");
        }
        if (fixed) {
            return formatTwoDecimals(money);
        } else {
            return decimalFormat.format(money);
        }
    }

    /**
     * Two decimals for a number given as text; "" for empty text, and text that is not a number
     * comes back unchanged.
     */
    public static String formatTwoDecimals(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            return formatTwoDecimals(Double.valueOf(content.trim()));
        } catch (NumberFormatException e) {
            return content;
        }
    }

    public static String formatTwoDecimals(Double content) {
        // Locale.CHINA fixes "." as the decimal separator, and the output always has two decimals,
        // for example 1.5 gives "1.50".
        return String.format(Locale.CHINA, "%.2f", content);
    }


    public static double addPrecise(double amount,double stake){
        final BigDecimal a = new BigDecimal(amount);
        final BigDecimal s = new BigDecimal(stake);
        // new BigDecimal(double) keeps the exact binary value of each argument; the sum is
        // converted back to a double without any rounding step.
        return a.add(s).doubleValue();
    }


    public static double subtractPrecise(double amount,double stake){
        final BigDecimal a = new BigDecimal(amount);
        final BigDecimal s = new BigDecimal(stake);
        return a.subtract(s).doubleValue();
    }

    public static String multiplyFormatted(double bigDecimal, double multiplier) {
        return multiplyFormattedWithFlag(bigDecimal, multiplier, false);
    }

    public static String multiplyFormattedWithFlag(double bigDecimal, double multiplier, boolean asYuan) {
        return formatNumber(multiplyPrecise(bigDecimal, multiplier), asYuan);
    }


    public static double multiplyPrecise(double bigDecimal, double multiplier){
        final BigDecimal bd = BigDecimal.valueOf(bigDecimal);

        final BigDecimal mu = BigDecimal.valueOf(multiplier);

        // The product is rounded half-up to two places before it is converted back: 0.125 × 1
        // gives 0.13.
        return bd.multiply(mu).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The product rounded half up to two places, as multiplyPrecise.
     */
    public static Double multiply(double bigDecimal, Double multiplier) {
        return multiplyPrecise(bigDecimal, multiplier);
    }

    public static double multiplyPrecise(double bigDecimal, int multiplier) {
        return multiplyPrecise(bigDecimal, (double) multiplier);
    }

    public static double dividePrecise(double v1, double v2, int scale) throws IllegalAccessException {
        // Division by zero is not checked here; BigDecimal.divide throws ArithmeticException in
        // that case.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The quotient is rounded half-up at the given scale: 10 / 3 with scale 2 gives 3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatYuanUnit(double yuan) {
        return formatWithUnit(yuan, "元");
    }


    public static String formatWithUnit(double yuan, String defaultUnit) {


        String unit = defaultUnit;
        double showVlue;
        // Values below 10000 keep the default unit, values below 1e8 are divided by 10000 and get
        // "万", and larger values are divided by 1e8 and get "亿". Negative values always take the
        // first branch.
        if (yuan < 10000) {
            showVlue = yuan;
        } else if (yuan < 100000000) {
            unit = "万";

            showVlue = yuan / 10000;
        } else {
            unit = "亿";
            showVlue = yuan / 10000 / 10000;
        }

        // Whole values print without ".0": 30000 becomes 3 and then "3万".
        if (showVlue % 1.0 == 0) {//整数直接显示
            return (int) showVlue + unit;
        }


        // Otherwise one decimal is kept: 12345 becomes 1.2345, Math.round(12.345) gives 12, and
        // the result is "1.2万".
        return (double) Math.round(showVlue * 10) / 10 + unit;

    }

    public static String formatDistance(double distance) {
        // Distances above 200000 produce "", so callers show nothing.
        if (distance > 200000) return "";
        String unit = "m";
        double showVlue = distance;

        // From 1000 upward the value is shown in km: 1500 gives "1.5km" and 2000 gives "2km".
        if (!(distance < 1000)) {
            showVlue = distance/1000;
            unit = "km";
        }

        if (showVlue % 1.0 == 0) {//整数直接显示
            return (int) showVlue + unit;
        }
        return (double) Math.round(showVlue * 10) / 10 + unit;
    }

    public static void setDecimalInput(EditText editText) {
        limitDecimalInput(editText);
    }

    public static void limitDecimalInput(EditText textView) {
        limitDecimalInputTo(textView, 6);
    }


    public static void limitDecimalInputTo(EditText textView, int digitsDe) {
        final int maxIntegerDigits = digitsDe;
        // Returning null from filter keeps the typed text, "" drops it, and any other string
        // replaces it. For a deletion, source is "", so returning "" still lets the deletion
        // happen.
        textView.setLongClickable(false);
        textView.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dValue = dest.toString();
                int spaceIndex = dValue.length();
                // Deleting a "." that has text after it, when the field holds more than 7
                // characters, is refused by putting the "." back. This stops the integer and
                // fraction parts from merging into an over-long integer.
                if (TextUtils.equals("", source) && TextUtils.equals(".", dValue.substring(dstart,dend)) && spaceIndex-1>6  && spaceIndex > dend) {
                    return ".";
                }
                if (source.equals(".")) {
                    // Typing "." into an empty field gives "0.".
                    if (spaceIndex == 0) {
                        return "0.";
                    }
                    // A "." inserted more than two characters before the end is refused, since it
                    // would leave more than two decimals: in "12345", inserting at 2 gives 5 − 2 =
                    // 3, so it is rejected.
                    if (spaceIndex - dend > 2) {
                        return "";
                    }
                    // With no "." yet, the new "." is accepted at once, skipping the
                    // integer-length check below.
                    if (!dValue.contains(".")) {
                        //不包含.
                        return null;
                    }
                    return "";
                }
                if (dValue.contains(".")) {
                    int dotIndex = dValue.indexOf(".");
                    // Typing after the dot is allowed while fewer than two decimals exist: in
                    // "12.5" the dot is at 2 and 4 − 2 = 2, so typing at the end gives "12.55".
                    if ((spaceIndex - dotIndex <= 2) && dstart > dotIndex) {
                        return null;//小数两位
                    } else if (dValue.substring(dotIndex).length() == 3 && dstart > dotIndex) {
                        return "";//小数超出两位
                    }
                    // Here the cursor is at or before the dot; the input is refused once the
                    // integer part has maxIntegerDigits characters, so with 6, "123456.1" accepts
                    // no more integer digits.
                    if (dotIndex >= maxIntegerDigits) {
                        return "";//整数部分不能超过阈值
                    }

                } else {
                    //不包含.
                    if (spaceIndex >= maxIntegerDigits) {
                        return "";//整数部分不能超过阈值
                    }
                }
                // A "0" cannot go in front of existing text, and a second "0" cannot follow a
                // leading "0", so values like "00" or "0123" cannot be typed.
                if (source.equals("0") && dstart == 0 && spaceIndex > 0) {
                    return "";//小数点前不可用输入0
                } else if (source.equals("0") && dstart == 1 && dValue.startsWith("0")) {
                    return "";//小数点前不可用输入0
                }
                return null;
            }
        }});
    }

    /**
     * A null input gives num 0 and leaves unit as set by NumStrInfo. Values below 10000 keep their
     * num and also leave unit unset.
     */
    public static NumStrInfo toUnitNumber(Double num){
        NumStrInfo info = new NumStrInfo();
        if(num==null){
            info.num = 0D;
            return info;
        }
        info.num = num;
        if(num>=100000000D){
            num = num/100000000D;
            // The scaled value is rounded up, not to nearest, at two decimals: 123456789 becomes
            // 1.23456789, ceil(123.456789) = 124, so the result is 1.24 with unit "亿".
            info.num = BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
            info.unit = "亿";
        }else if(num>=10000D){
            num = num/10000D;
            info.num = BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
            info.unit = "万";
        }

        return info;
    }

    public static void limitLengthInput(final EditText editText) {
        // The filter limits the text to 5 characters, refuses ".", and refuses a "0" at the start.
        final int maxIntegerDigits = 5;
        editText.setLongClickable(false);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dValue = dest.toString();
                int spaceIndex = dValue.length();
                int len = Float.valueOf(spaceIndex + source.length()).intValue();
                if(len > maxIntegerDigits) {
                    // A paste that would go past 5 characters is cut to the space left: with 3
                    // characters present, pasting "1234" keeps "12".
                    CharSequence temp = source.subSequence(0, maxIntegerDigits - spaceIndex);
                    return temp;
                }
                if (source.equals(".")) {
                    return "";
                }
                if (source.equals("0") && dstart == 0) {
                    return "";//小数点前不可用输入0
                }
                // With 5 characters present, all new input is dropped; deletions still go through
                // because their replacement is empty.
                if(dValue.length()>=5) {
                    return "";
                }
                return null;
            }
        }});
    }


    public static void limitAlphanumericInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String toString = dest.toString();
                // Input is refused once the text is longer than 20 characters.
                if (toString.length() > 20) {
                    return "";
                }
                // The whole source must be a single ASCII letter or digit, so a multi-character
                // paste is dropped entirely.
                String regEx  = "^[A-Za-z0-9]$";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source);
                if(!m.matches()){
                    return "";
                }
                return null;
            }
        }});
    }

    public static void limitIdCardInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Text of more than one character, such as a paste, is accepted without the length
                // or character checks.
                if(source.length()>1) return null;
                String toString = dest.toString();
                if (toString.length() >= 18) {
                    return "";
                }
                // Only the 18th character may be a lowercase "x"; every earlier position takes
                // digits only.
                String regEx  = toString.length() == 17 ?"^[0-9x]$" :"^[0-9]$";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source);
                if(!m.matches()){
                    return "";
                }
                return null;
            }
        }});
    }

    public static void limitTwoDecimalInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dValue = dest.toString();
                // Deleting a "." that has text after it is refused by putting the "." back.
                if (TextUtils.equals("", source) && TextUtils.equals(".", dValue.substring(dstart,dend)) && dValue.length() > dend) {
                    return ".";
                }
                if (dValue.contains(".")) {
                    int dotIndex = dValue.indexOf(".");
                    if (dValue.substring(dotIndex).length() == 2 && dstart > dotIndex) {
                        return "";//小数最多一位
                    }
                }
                // Together with the position checks below, this allows at most one digit, a ".",
                // and one digit, for example "5.3": position 0 cannot be ".", position 1 must be
                // ".", position 2 cannot be ".", and later positions are refused.
                if(dValue.length()>2) {
                    return "";
                }
                if(dstart==0&&source.equals(".")) {
                    return "";
                }
                if(dstart==1&&!source.equals(".")) {
                    return "";
                }
                if(dstart==2&&source.equals(".")) {
                    return "";
                }
                if (dstart > 2){
                    return "";
                }
                return null;
            }
        }});
    }


}
