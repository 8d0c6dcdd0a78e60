/*
 * Checks that the activity the manifest marks for launching is the screen with the search button.
 * The launch intent comes from the package manager, and its component names the class. Robolectric
 * then drives that class to a visible state before bt1 is asserted to be shown.
 */
package com.landanex.talcik.passecure.lite;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher would: the MAIN, LAUNCHER activity of its manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsTheSearchScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A launcher entry naming a class other than an Activity fails here with
        // ClassCastException; an app with no launcher entry fails at getComponent on a null
        // intent.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        assertTrue(activity.findViewById(R.id.bt1).isShown());
        System.out.println("Started " + activity.getComponentName().flattenToShortString());
    }
}
