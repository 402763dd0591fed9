/*
 * Check contract with two overloads, each taking a Context and returning a boolean.
 */
package com.lt.plugin;

import android.content.Context;

public interface u {
    boolean check(Context context,String permission);
    boolean check(Context context,String bg,String msg,String positive,boolean isShowNegative);
}
