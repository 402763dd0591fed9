/*
 * Exercises three callback types through anonymous subclasses and a lambda: s0's onStatus, both
 * with and without an override, x's apply, and u's two check overloads. Each override records its
 * arguments in a list, so the assertions show which body ran and in what order.
 */
package com.lt.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CallbacksTest {

    @Test
    public void statusReachesOverrideAndDefaultTakesItQuietly() {
        // An empty subclass runs s0's own onStatus, and the test only needs that call to return
        // without throwing.
        new s0() {}.onStatus(1, "ignored", false);

        List<String> seen = new ArrayList<>();
        s0 status = new s0() {
            @Override public void onStatus(int flag, String msg, boolean isSuccess) {
                // The arguments are joined with colons, so (7, "done", true) is recorded as
                // "7:done:true".
                seen.add(flag + ":" + msg + ":" + isSuccess);
            }
        };
        status.onStatus(7, "done", true);
        assertEquals(List.of("7:done:true"), seen);
    }

    @Test
    public void functionReturnsTheLambdasResult() {
        // x can be a lambda target, so it has exactly one abstract method, and apply("hello")
        // returns 5.
        x<String, Integer> length = text -> text.length();
        assertEquals(Integer.valueOf(5), length.apply("hello"));
    }

    @Test
    public void eachCheckOverloadReachesItsOwnMethod() {
        List<String> seen = new ArrayList<>();
        // Stands for the checker that the loading program hands in.
        u checker = new u() {
            // The plain overload returns true and the prompt overload returns false, so the two
            // assertions below tell the bodies apart.
            @Override public boolean check(Context context, String permission) {
                seen.add("plain:" + permission);
                return true;
            }
            @Override public boolean check(Context context, String bg, String msg, String positive,
                    boolean isShowNegative) {
                seen.add("prompt:" + bg + ":" + msg + ":" + positive + ":" + isShowNegative);
                return false;
            }
        };
        // A null Context is enough because neither override touches it.
        assertTrue(checker.check(null, "CAMERA"));
        assertFalse(checker.check(null, "CAMERA", "Allow?", "OK", true));
        // List equality checks both records and their order, which matches the order of the calls.
        assertEquals(List.of("plain:CAMERA", "prompt:CAMERA:Allow?:OK:true"), seen);
    }
}
