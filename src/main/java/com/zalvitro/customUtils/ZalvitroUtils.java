/*
 * Converts dp to pixels using the display metrics of the constructor's Context.
 */
package com.zalvitro.customUtils;

import android.content.Context;
import android.util.TypedValue;

public class ZalvitroUtils {
    /**
     * Static, so each new instance replaces the Context all instances use.
     */
    private static Context mContext;

    public ZalvitroUtils(Context context){
        this.mContext = context;
    }
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
