package com.example.mmrysurveyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServiceTest {

    /** Job 1: the launcher starts MainActivity, which shows the ad and opens check_version after 2 s. */
    @Test
    public void launcherShowsAdThenOpensVersionCheck() throws Exception {
        insert("M_application", 15, 1);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);

        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertTrue(MobileAds.isInitialized());
        assertNotNull(((AdView) main.findViewById(R.id.adView)).getLastRequest());

        ShadowActivity shadow = shadowOf(main);
        assertNull(shadow.peekNextStartedActivity());
        idleUntil(() -> main.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(check_version.class.getName(), next.getComponent().getClassName());
    }
}
