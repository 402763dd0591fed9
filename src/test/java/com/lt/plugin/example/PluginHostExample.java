/*
 * Drives a plain Robolectric Activity by hand as host to a StatePlugin, forwarding each lifecycle
 * step and one rotation and printing the plugin view's text after each. Between those steps it
 * runs HostChecker against the shadow application's permissions, once before and once after
 * granting CAMERA. It then uses the prompting overload, which shows an AlertDialog. Finally it
 * sends two statuses to PrintingStatus, applies an x lambda and prints two w0 fields. Nothing is
 * asserted; all results go to standard output.
 */
package com.lt.plugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;
import com.lt.plugin.q0;
import com.lt.plugin.s0;
import com.lt.plugin.u;
import com.lt.plugin.w0;
import com.lt.plugin.x;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An example, not a test: plays the host app's part for one plugin and prints each step.
 * Run it with {@code mvn -q test -Dtest=PluginHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {

    /** The plugin's part: a view that shows the plugin's latest state. */
    static class StatePlugin implements q0 {
        /**
         * This TextView is both the view the host shows and the place the plugin's state is
         * displayed.
         */
        private final TextView view;
        private String state = "created";

        StatePlugin(Context context) {
            view = new TextView(context);
            view.setText(state);
        }

        /**
         * Keeps the field and the visible text in step. Lifecycle calls replace the text, while
         * rotation appends to it.
         */
        private void show(String newState) {
            state = newState;
            view.setText(state);
        }

        @Override public void onConfigurationChanged(Configuration newConfig) {
            // Any orientation other than landscape, including undefined, prints "portrait". After
            // resume and then landscape, the text reads "resumed, landscape".
            show(state + ", " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? "landscape" : "portrait"));
        }
        @Override public void onStart() { show("started"); }
        @Override public void onResume() { show("resumed"); }
        @Override public void onPause() { show("paused"); }
        @Override public void onStop() { show("stopped"); }
        @Override public void onDestroy() { show("destroyed"); }
        @Override public View getView() { return view; }
    }

    /** The plugin's status callback. */
    static class PrintingStatus extends s0 {
        @Override public void onStatus(int flag, String msg, boolean isSuccess) {
            System.out.println("plugin status: flag=" + flag + " msg=" + msg + " success=" + isSuccess);
        }
    }

    /** The checker the host hands to its plugins. */
    static class HostChecker implements u {
        @Override public boolean check(Context context, String permission) {
            // Under Robolectric the result follows the permissions granted on the shadow
            // application.
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        @Override public boolean check(Context context, String bg, String msg, String positive,
                boolean isShowNegative) {
            // bg is passed as the permission name. If it is already held, no dialog is shown and
            // the result is true.
            if (check(context, bg)) {
                return true;
            }
            // The buttons have null listeners, so a click only dismisses the dialog and the answer
            // never reaches this code.
            AlertDialog.Builder prompt = new AlertDialog.Builder(context)
                    .setMessage(msg)
                    .setPositiveButton(positive, null);
            if (isShowNegative) {
                prompt.setNegativeButton(android.R.string.cancel, null);
            }
            prompt.show();
            // Returns false once the dialog is shown, because show() does not wait for a choice.
            return false;
        }
    }

    /** The host forwards one call to the plugin, then prints what the plugin's view shows. */
    private static void forward(String step, TextView view, Runnable call) {
        // The call runs first, so the printed text reflects the state after the step.
        call.run();
        System.out.println("after " + step + ": " + view.getText());
    }

    @Test
    public void run() {
        // Only create() runs here, so each later controller step can be paired with its own plugin
        // call and printout.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity host = controller.get();
        StatePlugin plugin = new StatePlugin(host);
        TextView view = (TextView) plugin.getView();
        host.setContentView(view);

        // While coming up, the activity's step runs before the plugin's call.
        forward("onStart", view, () -> { controller.start(); plugin.onStart(); });
        // visible() attaches the window, so the next line reports the view as on screen.
        forward("onResume", view, () -> { controller.resume().visible(); plugin.onResume(); });
        System.out.println("view on screen: " + view.isAttachedToWindow());
        Configuration landscape = new Configuration(host.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Only the plugin is told of the rotation; the activity's configuration is left unchanged.
        forward("rotation", view, () -> plugin.onConfigurationChanged(landscape));

        u checker = new HostChecker();
        String camera = Manifest.permission.CAMERA;
        System.out.println("check CAMERA before grant: " + checker.check(host, camera));
        // The grant is made on the shadow application, so the second check on the same activity
        // sees CAMERA as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        System.out.println("check CAMERA after grant: " + checker.check(host, camera));
        // RECORD_AUDIO is never granted here, so the plain check fails, the dialog is shown with a
        // Cancel button, and the call returns false.
        boolean held = checker.check(host, Manifest.permission.RECORD_AUDIO,
                "The plugin records audio.", "Allow", true);
        // The latest dialog is the one just shown, so its message is "The plugin records audio.".
        System.out.println("prompted check RECORD_AUDIO: " + held + ", dialog says: "
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        s0 status = new PrintingStatus();
        // One successful status and one failed status, so both values of isSuccess are printed.
        status.onStatus(0, "loaded", true);
        status.onStatus(1, "network down", false);
        // For example, "hello" becomes "HELLO!". toUpperCase uses the default locale.
        x<String, String> shout = text -> text.toUpperCase() + "!";
        System.out.println("x applied to 'hello': " + shout.apply("hello"));
        System.out.println("back icon ids: plg_ic_back=" + w0.plg_ic_back + " ic_nav_back=" + w0.ic_nav_back);

        // Pause and stop run the controller step before the plugin's call, while destroy tells the
        // plugin before the activity is destroyed.
        forward("onPause", view, () -> { controller.pause(); plugin.onPause(); });
        forward("onStop", view, () -> { controller.stop(); plugin.onStop(); });
        forward("onDestroy", view, () -> { plugin.onDestroy(); controller.destroy(); });
    }
}
