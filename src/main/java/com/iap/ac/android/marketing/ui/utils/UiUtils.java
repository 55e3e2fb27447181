/*
 * Static view helpers for the marketing UI: dp-to-pixel conversion, locale-aware string lookup
 * driven by LocaleManager, dark-mode detection, background and color styling, and placing a toast
 * view according to a JSON template. Each method works only on the Context or View passed in and
 * keeps no state between calls. setTexViewTextColor, getStringWithLocal and isSystemInDarkMode
 * catch and log failures, while the other helpers let exceptions reach the caller.
 */
package com.iap.ac.android.marketing.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.iap.ac.android.marketing.foundation.locale.LocaleManager;

import java.util.Locale;

public class UiUtils {

    public static int getPxFromDp(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates: at density
        // 2.625, 28 dp is 73.5 px and becomes 73.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String getStringWithLocal(Context context, int id) {
        String code;
        try {
            code = LocaleManager.getInstance().getLocale();
            LogUtils.d("UiUtils", "locale =" + code);
            if (TextUtils.isEmpty(code)) {
                return context.getResources().getString(id);
            }
            // The locale code is expected as language-country, e.g. "en-US" gives Locale("en",
            // "US"); a code with no dash such as "en" falls back to the default resources, and
            // only the first two pieces are used.
            String[] localArr = code.split("-");
            if (localArr.length < 2) {
                return context.getResources().getString(id);
            }
            // A copy of the current configuration is changed and used to build a separate context,
            // so the app's own resources keep their locale.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale(localArr[0], localArr[1]));
            return context.createConfigurationContext(configuration).getResources().getString(id);
        }catch (Exception e){
            LogUtils.d("UiUtils", "getStringByLanguageCode e = " + e.getMessage(), e);
            return context.getResources().getString(id);
        }
    }

    /**
     * android版本适配暗黑模式
     * 返回布尔值,表示当前设备系统是否处于暗黑模式
     */
    public static boolean isSystemInDarkMode(Context context){
        boolean isDarkMode;
        // uiMode packs several flags; masking with UI_MODE_NIGHT_MASK isolates the night bits, so
        // only UI_MODE_NIGHT_YES counts as dark, while NIGHT_NO and NIGHT_UNDEFINED both give
        // false.
        try{
            //暗黑模式
            int darkModeFlag= Configuration.UI_MODE_NIGHT_YES;
            //获取当前系统styles
            int currentFlags=context.getResources().getConfiguration().uiMode;
            //判断是否为暗黑模式
            isDarkMode= (currentFlags & Configuration.UI_MODE_NIGHT_MASK)== darkModeFlag;

        }catch (Exception e){
            LogUtils.d("UiUtils", "#isSystemInDarkMode e = " + e.getMessage(), e);
            return false;
        }
        return isDarkMode;
    }

    public static void setCornerRadius(View view, int id, int roundRadius) {
        Resources res = view.getResources();
        // mutate gives this view its own drawable state, so changing the radius does not alter
        // other views using the same resource; the resource must be a GradientDrawable or the cast
        // throws, and roundRadius is in pixels.
        GradientDrawable gradientDrawable= (GradientDrawable) res.getDrawable(id).mutate();
        //设置矩形的圆角半径。
        gradientDrawable.setCornerRadius(roundRadius);
        view.setBackground(gradientDrawable);
    }

    public static int dp2px(Context context, float dpValue) {
        // densityDpi over the 160 dpi baseline gives the scale, and Math.round rounds instead of
        // truncating: at 420 dpi, 28 dp is 73.5 px and becomes 74, one more than getPxFromDp
        // returns.
        float scale = context.getResources().getDisplayMetrics().densityDpi;
        return Math.round(dpValue * (scale / 160)); //四舍五入取整
    }

    public static void setProgressBarColor(ProgressBar progressBar, String style) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, and
        // it is not caught here.
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(style));
        progressBar.setIndeterminateTintList(colorStateList);
    }

    /**
     * 设置textView 字体颜色
     * @param textView
     * @param style：#EEE或#EEEEEE格式的字体颜色
     */
    public static void setTexViewTextColor(TextView textView, String style) {
        // An empty color leaves the current text color unchanged; an unparsable one is logged and
        // also leaves it unchanged.
        if (TextUtils.isEmpty(style)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(style));
        } catch (Exception ex) {
            LogUtils.d("UiUtils", "#setTexViewTextColor e:" + ex.getMessage(), ex);
        }
    }

    public static void setToastPosition(Context context, Widget widget, View view) {
        if (widget == null) {
            return;
        }
        Template template = widget.template;
        if (template == null || TextUtils.isEmpty(template.content)) {
            return;
        }
        // The template content must parse as JSON; its optional "ext" object may carry
        // toastPosition.
        JSONObject ext = JSON.parseObject(widget.template.content).getJSONObject("ext");
        String toastPosition = "middle";
        if (ext != null) {
            // If ext exists but has no toastPosition this yields null, which falls through to the
            // centered layout just like "middle".
            toastPosition = ext.getString("toastPosition");
        }
        // The view's layout params must be FrameLayout.LayoutParams or the cast throws; null
        // params leave the view untouched.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        if (params != null) {
            if (TextUtils.equals("top", toastPosition)) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // Top and bottom placements use a 28 dp margin from that edge and zero on the
                // other.
                params.topMargin = getPxFromDp(context, 28);
                params.bottomMargin = 0;
            } else if (TextUtils.equals("bottom", toastPosition)) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.topMargin = 0;
                params.bottomMargin = getPxFromDp(context, 28);
            } else {
                params.gravity = Gravity.CENTER;
                params.topMargin = 0;
                params.bottomMargin = 0;
            }
            // requestLayout makes the changed gravity and margins take effect.
            view.requestLayout();
        }
    }
}
