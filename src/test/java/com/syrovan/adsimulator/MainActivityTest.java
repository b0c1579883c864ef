/*
 * Runs MainActivity under Robolectric: start() builds a fresh activity before each test, and the
 * tests drive it through button clicks or by calling the ad listener directly, then idle the main
 * looper so that callbacks posted by the ad run before the labels are checked. The counters are
 * expected to carry over when start() builds a second activity.
 */
package com.syrovan.adsimulator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private View button;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        button = activity.findViewById(R.id.adbutton);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void requestsAdAtStartAndShowsButtonOnceLoaded() {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.notavailable).getVisibility());
    }

    @Test
    public void tapShowsLoadedAdOnceAndLabelCatchesUpOnClose() {
        button.performClick();
        button.performClick();
        // Both clicks come before the posted close callback runs, yet only one view is expected to
        // be counted.
        ShadowLooper.idleMainLooper();
        assertEquals("Ads viewed: 1", text(R.id.viewed));
        button.performClick();
        start();
        assertEquals("Ads viewed: 2", text(R.id.viewed));
    }

    @Test
    public void countsClicksAndFailedLoads() {
        // Reads the private ad field by reflection to reach the listener the activity registered.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        button.setVisibility(View.INVISIBLE);
        ad.getAdListener().onAdClicked();
        ad.getAdListener().onAdFailedToLoad(3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Ads clicked: 1", text(R.id.clicked));
        assertEquals("Ads failed to load: 1", text(R.id.failed));
        // Rebuilding the activity must keep both counts at 1.
        start();
        assertEquals("Ads clicked: 1", text(R.id.clicked));
        assertEquals("Ads failed to load: 1", text(R.id.failed));
    }
}
