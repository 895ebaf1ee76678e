/*
 * Robolectric tests of MainActivity. While the map copy is held back, the screen shows the loading
 * text with the action bar hidden. Each button opens its dialog, and the action bar shows until
 * that dialog is dismissed.
 */
package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(); each test builds its own activity.
     */
    private MainActivity activity;

    private void start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // started the map load when the asserts run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsLoadingTextWithoutActionBarUntilTheMapIsLoaded() throws InterruptedException {
        TextView text;
        // The map copy locks the AssetManager to read the assets: holding it keeps the copy waiting.
        synchronized (RuntimeEnvironment.getApplication().getAssets()) {
            start();
            text = activity.findViewById(R.id.text_home);
            assertTrue(activity.getApplication() instanceof MapsApplication);
            assertFalse(activity.getSupportActionBar().isShowing());
            assertEquals("Loading map...", text.getText().toString());
            assertEquals(View.VISIBLE, text.getVisibility());
        }

        // Runs once the lock is released. The text turns GONE only when isMapLoaded becomes true,
        // after the background copy has delivered on the main looper.
        MainLooper.idleUntil(() -> text.getVisibility() == View.GONE);
    }

    @Test
    public void creditsButtonOpensTheCredits() {
        String text = openDialog(R.id.button_credits, "Credits");
        // Passing the text as the message prints all of it when the prefix does not match.
        assertTrue(text, text.startsWith("Antananarivo Offline Map Credits"));
    }

    @Test
    public void privacyPolicyButtonOpensTheStatement() {
        String text = openDialog(R.id.button_privacy_policy, "Privacy Policy");
        assertTrue(text, text.startsWith("Antananarivo Offline Map Data Usage Privacy Policy"));
        // Checks the statement's last line as well as its heading.
        assertTrue(text, text.endsWith("Effective Date: May 10, 2019"));
    }

    /**
     * Clicks the button, checks the action bar while the dialog shows and after it is closed, and
     * returns the dialog's text.
     */
    private String openDialog(int buttonId, String title) {
        start();
        activity.findViewById(buttonId).performClick();
        // Idles the main looper so the fragment transaction from show() runs and the dialog
        // exists.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog =
                (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ActionBar bar = activity.getSupportActionBar();
        assertTrue(bar.isShowing());
        assertEquals(title, bar.getTitle());
        // Keeps the view so its text can still be read after the dialog is dismissed.
        TextView textView = dialog.requireView().findViewById(R.id.textView);

        dialog.dismiss();
        // Idles again so the dismissal and its action bar change take effect before the check.
        shadowOf(getMainLooper()).idle();
        assertFalse(bar.isShowing());
        return textView.getText().toString();
    }
}
