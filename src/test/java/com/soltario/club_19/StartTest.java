/*
 * Drives the start-up chain under Robolectric. The first test checks that the splash starts
 * InitActivity and follows it on to HomeActivity. It then requires the stored system version and
 * home info to parse as JSON holding verCode and slider, and the visible fragment to be a
 * HomeWebFragment. The second test runs splash to home inside ClubTestRunner.whileServerDown and
 * requires home to stay open with no system version stored.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.soltario.club_19.Fragment.HomeWebFragment;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.InitActivity;
import com.soltario.club_19.activity.Start19ClubActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** J1: the app starts from its launcher, through the splash and InitActivity, to the home tab. */
@RunWith(ClubTestRunner.class)
public class StartTest {

    @Test
    public void launcherHandsOverToHomeWithTheStartValuesStored() throws Exception {
        Start19ClubActivity splash = Robolectric.buildActivity(Start19ClubActivity.class).setup().get();
        // The target of the splash's intent is checked before Host.launch builds InitActivity from
        // it.
        Intent toInit = Host.nextStarted(splash, 5000);
        assertEquals(InitActivity.class.getName(), toInit.getComponent().getClassName());

        InitActivity init = Host.launch(toInit);
        HomeActivity home = Host.follow(init, 5000);

        // Both stored strings are waited on before the next lines parse them, because new
        // JSONObject throws on an empty string.
        Host.waitFor(() -> !MySharePreferenceHelper.getSystemVersion().isEmpty()
                && !MySharePreferenceHelper.getHomeInfo().isEmpty(), 5000);
        assertTrue(new JSONObject(MySharePreferenceHelper.getSystemVersion()).has("verCode"));
        assertTrue(new JSONObject(MySharePreferenceHelper.getHomeInfo()).has("slider"));

        Fragment shown = null;
        // Every fragment the manager holds is scanned, and the last one that is not hidden is
        // kept, so the check is on the tab actually showing rather than on the first one added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof HomeWebFragment);
        assertFalse(home.isFinishing());
    }

    @Test
    public void withTheBackendUnreachableTheSplashStillHandsOverToHome() throws Exception {
        ClubTestRunner.whileServerDown(() -> {
            Start19ClubActivity splash = Robolectric.buildActivity(Start19ClubActivity.class).setup().get();
            HomeActivity home = Host.follow(Host.follow(splash, 5000), 5000);
            Host.settle(300);
            assertFalse(home.isFinishing());
            assertTrue(MySharePreferenceHelper.getSystemVersion().isEmpty());
        });
    }
}
