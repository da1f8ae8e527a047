/*
 * Launches WelcomeActivity under Robolectric and checks that it writes favorites.xml to app
 * storage, leaves ResManager.FavorList empty, finishes itself and starts TranslateActivity, which
 * is then built from that same intent and must offer 42 entries in both language spinners.
 */
package galvonia.wolwal.mobile.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import galvonia.wolwal.mobile.comm.ResManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherPreparesFavouritesAndOpensTranslateScreen() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

        assertTrue(new File(welcome.getFilesDir(), "favorites.xml").isFile());
        assertTrue(ResManager.FavorList.isEmpty());
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives TranslateActivity whatever extras the welcome
        // screen put there, as a real launch would.
        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, next).setup().get();
        assertEquals(42, ((Spinner) translate.findViewById(R.id.from_lang)).getCount());
        assertEquals(42, ((Spinner) translate.findViewById(R.id.to_lang)).getCount());
    }
}
