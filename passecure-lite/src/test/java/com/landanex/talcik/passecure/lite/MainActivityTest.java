/*
 * Drives the search screen of the lite app through Robolectric. The search tests type into edt1,
 * tap bt1 and wait behind the progress dialog, then check the toast, the result dialog and
 * notification 1, which must reopen MainActivity. Further tests call both result dialogs directly:
 * Yes must open the store page and No must only close the dialog. The Buy item must open the same
 * page, and the Explain me item must lead to the full explanation text. Each test builds its own
 * activity, but dialogs are found as the latest one shown, so steps within a test run in order.
 */
package com.landanex.talcik.passecure.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    /**
     * The Yes button of both result dialogs and the Buy menu item must all open exactly this
     * address with ACTION_VIEW, because assertStorePage compares the data string in full.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en";

    @Test
    public void searchFindsListedPasswordTypedInAnotherCase() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "PassWord" must count as listed, so the lookup has to ignore letter case.
        search(activity, "PassWord");

        assertEquals("I have your password.", ShadowToast.getTextOfLatestToast());
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(found).getMessage().toString().startsWith("We found your password."));
        assertNotificationReopensMain(activity, "We found your password.");
    }

    @Test
    public void searchAfterAMatchReportsUnlistedPasswordAsNotFound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(activity, "password");
        // Searching a listed entry first makes sure a previous match leaves no state that would
        // report the unlisted entry as found.
        search(activity, "password1x");

        assertEquals("Good job, the password is not there.", ShadowToast.getTextOfLatestToast());
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message is checked without an apostrophe and the notification with one, so
        // the two texts are matched as separate strings.
        assertTrue(shadowOf(notFound).getMessage().toString().startsWith("We cant find your password."));
        assertNotificationReopensMain(activity, "We can't find your password.");
    }

    @Test
    public void resultDialogsOpenTheStorePageOnYesAndOnlyCloseOnNo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog methods are called directly, so their buttons are tested without running a
        // search or waiting on the progress dialog.
        activity.alertdialog();
        assertStorePage(clickOnShownDialog(activity, DialogInterface.BUTTON_POSITIVE));
        activity.alertdialog2();
        assertStorePage(clickOnShownDialog(activity, DialogInterface.BUTTON_POSITIVE));
        activity.alertdialog();
        // getNextStartedActivity removes each intent it returns, so this null shows that No
        // started nothing, not that an earlier Yes intent is left over.
        assertNull(clickOnShownDialog(activity, DialogInterface.BUTTON_NEGATIVE));
        activity.alertdialog2();
        assertNull(clickOnShownDialog(activity, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void menuBuyOpensTheStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title and the result of onOptionsItemSelected are checked before the started intent,
        // so a wrong item or an unhandled id fails early.
        MenuItem buy = menu(activity).findItem(R.id.buy);
        assertEquals("Buy the full app", buy.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(buy));
        assertStorePage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuExplainMeShowsTheWholeExplanation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuItem item = menu(activity).findItem(R.id.explainapp);
        assertEquals("Explain me", item.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(item));

        Intent started = shadowOf(activity).getNextStartedActivity();
        explain screen = Robolectric.buildActivity(explain.class, started).setup().get();
        String text = screen.expl.getText().toString();
        assertTrue(text.startsWith("This is an app for your security."));
        // The middle sentence is matched whole, apostrophe included, so rewording it fails the
        // test.
        assertTrue(text.contains("Antivirus can't stop someone who already knows your password."));
        assertTrue(text.endsWith("by searching on the play store"));
    }

    private static Menu menu(MainActivity activity) {
        Menu menu = new RoboMenu(activity);
        // onCreateOptionsMenu must return true, or the framework would not show the menu at all.
        assertTrue(activity.onCreateOptionsMenu(menu));
        return menu;
    }

    /** Clicks the button on the dialog shown last, checks that it closed, and gives what it started. */
    private static Intent clickOnShownDialog(MainActivity activity, int button) {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shown.getButton(button).performClick();
        // The click only posts the dismissal, and idling the main looper runs it before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        // Returns null when the button started nothing; callers rely on that for the No case.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStorePage(Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE_PAGE, started.getDataString());
    }

    /** Types the entry, taps bt1 and waits, behind the progress dialog, for the search to report. */
    private static void search(MainActivity activity, String entry) throws InterruptedException {
        activity.edt1.setText(entry);
        activity.findViewById(R.id.bt1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must appear straight after the click, before the search reports
        // anything.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
        // time so that results posted from another thread are run.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private static void assertNotificationReopensMain(MainActivity activity, String text) throws Exception {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every result is posted under id 1, so after two searches the notification read here
        // holds only the second result.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(text, shadowOf(notification).getContentText().toString());
        // Sending the content intent must start MainActivity, and that start is read from the
        // activity's record of started intents.
        notification.contentIntent.send();
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    }
}
