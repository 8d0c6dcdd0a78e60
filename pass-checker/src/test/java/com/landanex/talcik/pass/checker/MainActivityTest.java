/*
 * Drives the search screen through Robolectric. Each search test types an entry into edt1, taps
 * bt1 and waits while a progress dialog is shown, then checks the toast, the result dialog and
 * notification 1, whose content intent must reopen MainActivity. The searches require that
 * matching ignores letter case, and that an unlisted entry is reported as not found even right
 * after a match. A menu test follows the Explain me item into the explain activity and checks the
 * start, the paragraph breaks and the end of its text.
 */
package com.landanex.talcik.pass.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void searchFindsListedPasswordTypedInAnotherCase() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "PassWord" must count as listed, so the lookup has to compare entries without regard to
        // letter case.
        search(activity, "PassWord");

        assertEquals("I have your password.", ShadowToast.getTextOfLatestToast());
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(found).getMessage().toString().startsWith("We found your password."));
        Button close = found.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // Clicking the button only posts the dismissal to the main looper, and idling runs it;
        // without the idle the dialog would still report that it is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(found.isShowing());
        assertNotificationReopensMain(activity, "We found your password.");
    }

    @Test
    public void searchAfterAMatchReportsUnlistedPasswordAsNotFound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(activity, "password");
        // A listed entry is searched first, so that state left by a match cannot make the next,
        // unlisted entry look found.
        search(activity, "password1x");

        assertEquals("Good job, the password is not there.", ShadowToast.getTextOfLatestToast());
        assertEquals("We can't find your password.\nStill confused? click the menu and explain me.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotificationReopensMain(activity, "We can't find your password.");
    }

    @Test
    public void menuExplainMeShowsTheWholeExplanation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        // RoboMenu takes the place of the menu the framework would build, so the inflated items
        // can be looked up by id.
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.explainapp);
        assertEquals("Explain me", item.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(item));

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The menu handler only records the intent; building explain from that same intent
        // recreates what the framework would launch.
        explain screen = Robolectric.buildActivity(explain.class, started).setup().get();
        String text = screen.expl.getText().toString();
        assertTrue(text.startsWith("This is an app for your security."));
        assertTrue(text.contains("how easily you can be hacked. \n\n "));
        // These checks fix the blank-line breaks, including the spaces on each side of them, so
        // changing the whitespace of the text fails the test.
        assertTrue(text.contains(" \n\n After telling you"));
        assertTrue(text.endsWith("be smart about it."));
    }

    /** Types the entry, taps bt1 and waits, behind the progress dialog, for the search to report. */
    private static void search(MainActivity activity, String entry) throws InterruptedException {
        activity.edt1.setText(entry);
        activity.findViewById(R.id.bt1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog must already be showing right after the click, so the search has to open it
        // before it finishes.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, because the result may come
        // from another thread; each idle runs whatever that thread has posted to the main looper.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private static void assertNotificationReopensMain(MainActivity activity, String text) throws Exception {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both results are posted under id 1, so a later search replaces the earlier notification,
        // and the text read here is always the newest one.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(text, shadowOf(notification).getContentText().toString());
        // Sending the content intent must start MainActivity; that start is then read from the
        // activity's record of started intents.
        notification.contentIntent.send();
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    }
}
