/*
 * Checks the start-up route through the welcome screen. On a first run, the welcome screen leads
 * to the guide: a swipe turns its flipper, and its button opens login, clears the first-run flag
 * and finishes the guide. On later runs, the welcome screen goes straight to login.
 */
package com.peltenor.unionpay;

import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.peltenor.unionpay.ui.u_user.GuideActivity;
import com.peltenor.unionpay.ui.u_user.Login_Activity;
import com.peltenor.unionpay.ui.u_user.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Driver {

    @Test
    public void firstRunShowsTheGuideWhoseButtonOpensLogin() throws Exception {
        // Requires the first-run flag to be set when this test starts, since the other test clears
        // it itself.
        assertTrue(MyApplication.isWelcomefirst());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);

        ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.flipper);
        // The two events make a leftward drag of 200 pixels, from x 300 to x 100, which must move
        // the flipper from child 0 to child 1.
        guide.onTouch(flipper, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        guide.onTouch(flipper, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, flipper.getDisplayedChild());

        guide.findViewById(R.id.btn_toLogin).performClick();
        next(Login_Activity.class);
        assertFalse(MyApplication.isWelcomefirst());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunGoesFromTheSplashToLogin() throws Exception {
        // Clearing the flag first makes the welcome screen take its later-run branch.
        MyApplication.setWelcomefirst(false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(Login_Activity.class);
    }
}
