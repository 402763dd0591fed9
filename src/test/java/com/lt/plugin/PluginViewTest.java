/*
 * Runs a Robolectric activity that hosts a recording plugin and checks two things. The plugin's
 * view is attached to the window once setup finishes, and a rotation followed by pause, stop and
 * destroy reach the plugin in order. HostActivity creates the plugin in onCreate, makes the
 * plugin's view its whole content, and forwards each callback. Start and resume go to the plugin
 * after the activity's own step, while pause, stop and destroy go to it before that step.
 */
package com.lt.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PluginViewTest {

    /** A plugin that records each call its host forwards. */
    static class RecordingPlugin implements q0 {
        /**
         * Calls are appended in the order they arrive, and the test compares the list exactly.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The view is built once in the constructor, so getView always returns the same instance.
         */
        final View view;

        RecordingPlugin(Context context) {
            view = new View(context);
        }

        @Override public void onConfigurationChanged(Configuration newConfig) {
            // Orientation is recorded as its int constant, so landscape shows as
            // "onConfigurationChanged:2".
            calls.add("onConfigurationChanged:" + newConfig.orientation);
        }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public View getView() { return view; }
    }

    /** Plays the host app: shows the plugin's view and forwards rotation and lifecycle to it. */
    public static class HostActivity extends Activity {
        /**
         * Set in onCreate, which the framework runs before every other callback this class
         * forwards.
         */
        RecordingPlugin plugin;

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            plugin = new RecordingPlugin(this);
            // Using the plugin's view as the content view is what makes it attached once the
            // activity is visible.
            setContentView(plugin.getView());
        }
        @Override public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            plugin.onConfigurationChanged(newConfig);
        }
        /**
         * The activity finishes its own step before the plugin hears of it. The next three methods
         * reverse this on the way down.
         */
        @Override protected void onStart() { super.onStart(); plugin.onStart(); }
        @Override protected void onResume() { super.onResume(); plugin.onResume(); }
        @Override protected void onPause() { plugin.onPause(); super.onPause(); }
        @Override protected void onStop() { plugin.onStop(); super.onStop(); }
        @Override protected void onDestroy() { plugin.onDestroy(); super.onDestroy(); }
    }

    @Test
    public void hostShowsPluginViewAndForwardsRotationAndLifecycle() {
        // setup() drives create, start, postCreate, resume and visible, so onStart and onResume
        // are recorded and the view is attached to a window.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();
        RecordingPlugin plugin = host.plugin;
        assertTrue(plugin.getView().isAttachedToWindow());

        // Copying the current configuration leaves every field except orientation unchanged.
        Configuration landscape = new Configuration(host.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Called directly rather than through the controller, so the activity is not recreated and
        // the call goes straight to the host's override.
        host.onConfigurationChanged(landscape);
        controller.pause().stop().destroy();

        // Exact equality means any extra, missing or reordered call fails the test.
        assertEquals(List.of("onStart", "onResume",
                "onConfigurationChanged:" + Configuration.ORIENTATION_LANDSCAPE,
                "onPause", "onStop", "onDestroy"), plugin.calls);
    }
}
