/*
 * Loose collection of static helpers: lenient number parsing, URL encoding and query parsing,
 * grouping digits in fours, concatenation with or without nulls, and simple styled text. The
 * parsing helpers return a fallback of 0 or null instead of throwing on unparseable text, printing
 * the stack trace. runDelayed only forwards to ViewExtKt.queryLogisticsUrl.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.base.view.BaseActions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LogisticsNav {

    public static String defaultString = "";

    public static String urlEncodeOrDefault(String s, String def) {
        if (!TextUtils.isEmpty(s)) {
            // Byte count differs from char count only when the string holds non-ASCII characters.
            // So "a b&c" is returned unchanged, spaces and & included, while Chinese text is
            // percent-encoded as UTF-8. Null or empty input is returned as is, and def is used
            // only if UTF-8 is unsupported.
            if (s.getBytes().length != s.length()) {
                try {
                    return URLEncoder.encode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return def;
                }
            }
        }
        return s;
    }

    public static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long toLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Double toDouble(String v) {
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以四位为单位，将number分组，并以空格隔开
     */
    public static String groupByFour(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // Example: "123456789" has 9 characters, giving 3 groups "1234", "5678" and "9", and the
        // result "1234 5678 9 " with a trailing space.
        int len = number.length() % 4 == 0 ? number.length() / 4 : number.length() / 4 + 1;

        String[] array = new String[len];
        for (int i = 0; i < len; i++) {
            int sp = i * 4;
            int ep = (sp + 4 > number.length()) ? number.length() : sp + 4;
            array[i] = number.substring(sp, ep);
        }
        String rv = "";
        for (String item : array) {
            rv += (item + " ");
        }
        return rv;
    }

    /**
     * 解析url中?之后的查询参数，遇到不含值的参数时停止解析
     */
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> result = new HashMap<>();

        String[] querys = url.split("\\?");
        if (querys.length <= 1) return result;

        String query = querys[1];

        for (String value : query.split("&")) {
            String[] keyNvalue = value.split("=");
            // A pair without a value ends parsing, so "a=1&b&c=3" and "a=1&b=&c=3" both give
            // {a=1}. Only the text between the first and second ? is read, and a value containing
            // = keeps only its part before that sign. Later duplicate keys overwrite earlier ones,
            // and nothing is URL-decoded.
            if (keyNvalue.length <= 1) return result;

            result.put(keyNvalue[0], keyNvalue[1]);
        }


        return result;
    }

    /**
     * Asks for the logistics page of an order and opens it in the web view when it arrives.
     */
    public static void showLogistics(RxPresenterKT<? extends BaseActions> presenter, long orderId) {
        ViewExtKt.queryLogisticsUrl(presenter, orderId);
    }

    public static void runDelayed(RxPresenterKT<? extends BaseActions> presenter, long delay) {
        ViewExtKt.queryLogisticsUrl(presenter, delay);
    }


    /**
     * 拼接各项，跳过为null的项。
     */
    public static <T> String withStringBuilder(T... item) {
        StringBuilder sb = new StringBuilder();
        // Example: ("a", null, 1) gives "a1" here, whereas withStringBuffer gives "anull1".
        for (T each : item) {
            if (each != null) {
                sb.append(each);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the items, skipping null ones, as withStringBuilder does.
     */
    @SafeVarargs
    public static <T> String join(T... item) {
        return withStringBuilder(item);
    }

    /**
     * Joins every item, a null one as "null", as withStringBuffer does.
     */
    @SafeVarargs
    public static <T> String concat(T... item) {
        return withStringBuffer(item);
    }

    /**
     * 如果确定不受到String的null字符串的影响，可以使用这个方法。
     */
    public static <T> String withStringBuffer(T... item) {
        StringBuffer sb = new StringBuffer();
        for (T each : item) {
            sb.append(each);
        }
        return sb.toString();
    }

    public static String doubleToString(double d) {
        try {
            // The cast truncates toward zero and clamps to the int range: 3.99 gives "3", -2.5
            // gives "-2", 3e10 gives "2147483647" and NaN gives "0".
            int v = (int) d;
            return String.valueOf(v);
        } catch (Exception e) {
            return Double.toString(d);
        }
    }

    /** 样式文本生成器
     *
     * @param color    颜色资源id，-1 时不设置
     * @param textSize dp，-1 时不设置
     */
    public static SpannableString createStyledText(String text, int start, int color, int textSize, Context context) {
        SpannableString spannableString = new SpannableString(text);
        if(color != -1) {
            // color is a resource id resolved here, not a color value. Both spans run from start
            // to the end of the text.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
            spannableString.setSpan(colorSpan, start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(textSize != -1) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize,true);
            spannableString.setSpan(sizeSpan, start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
