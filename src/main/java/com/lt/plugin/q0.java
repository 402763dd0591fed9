/*
 * Plugin contract: the host forwards configuration changes and lifecycle events, and obtains the
 * plugin's view.
 */
package com.lt.plugin;

import android.content.res.Configuration;
import android.view.View;

public interface q0 {
    void onConfigurationChanged(Configuration newConfig);//横竖屏切换回调
    void onStart();//生命周期
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();

    View getView();//返回插件View
}
