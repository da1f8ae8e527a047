/*
 * Covers the translate screen. It checks the default and remembered languages and the swap button,
 * the joined translation result, and the checks that stop a translation. It also checks speech
 * playback with its animated icon and download failure, starring and unstarring a favourite with
 * its saved audio, and the confirmation dialog on back.
 */
package galvonia.wolwal.mobile.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.entity.LangItemEntity;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TranslateActivityTest extends AppTest {

    /**
     * Reads the language code of the spinner's selected item.
     */
    private static String code(Spinner spinner) {
        return ((LangItemEntity) spinner.getSelectedItem()).getLangCode();
    }

    private static void choose(Spinner spinner, String code) {
        // Selects the item whose code matches, then idles so the selection listener runs.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((LangItemEntity) spinner.getItemAtPosition(i)).getLangCode().equals(code)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    private static int firstFrameOf(ImageViewWithText view) {
        // Playing icons are animations, so their first frame identifies which one is shown.
        return shadowOf(((AnimationDrawable) view.getDrawable()).getFrame(0)).getCreatedFromResId();
    }

    @Test
    public void languagesStartFromDeviceAreRememberedAndSwap() {
        TranslateActivity activity = startApp().get();
        Spinner from = activity.findViewById(R.id.from_lang);
        Spinner to = activity.findViewById(R.id.to_lang);
        // The defaults come from the device's language, English here, with Simplified Chinese as
        // the target.
        assertEquals("en", code(from));
        assertEquals("zh_CN", code(to));
        View shown = to.getSelectedView();
        assertEquals("Chinese (Simplified)", ((TextView) shown.findViewById(R.id.item_txt)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.item_flag)).getDrawable());

        choose(to, "fr");
        // Swapping exchanges the two spinners and stores both codes in the preferences, which the
        // next start reads back.
        click(activity.getWindow().getDecorView(), R.id.btn_exchange_lang);
        assertEquals("fr", code(from));
        assertEquals("en", code(to));
        SharedPreferences prefs = activity.getSharedPreferences("WOLWALTRANSLATEDATA", Context.MODE_PRIVATE);
        assertEquals("fr", prefs.getString("FROMLANG", ""));
        assertEquals("en", prefs.getString("TOLANG", ""));

        TranslateActivity again = startApp().get();
        assertEquals("fr", code((Spinner) again.findViewById(R.id.from_lang)));
        assertEquals("en", code((Spinner) again.findViewById(R.id.to_lang)));
    }

    @Test
    public void translateShowsJoinedSentencesWithVoiceAndStar() {
        TranslateActivity activity = startApp().get();
        choose((Spinner) activity.findViewById(R.id.to_lang), "fr");
        // Two sentences come back as two segments that the app joins into one text.
        translate(activity, "Hello world. Good morning!");

        EditText result = activity.findViewById(R.id.txt_translate);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("Bonjour monde. Bon matin!", result.getText().toString());
        // When the answer arrives the progress bar is hidden again and the translate button
        // returns.
        assertEquals(View.GONE, activity.findViewById(R.id.tans_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_translate).getVisibility());
        ImageViewWithText star = activity.findViewById(R.id.img_favourite);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertEquals(R.drawable.star_unmark, imageOf(star));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_voice).getVisibility());
    }

    @Test
    public void translateRejectsShortTextNoNetworkAndFailedAnswer() {
        TranslateActivity activity = startApp().get();
        // A single character is rejected before any network check, so the progress bar is never
        // shown.
        translate(activity, "a");
        assertEquals(activity.getString(R.string.check_contentshort), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tans_progress).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the network check fails and its message is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        translate(activity, "Hello");
        assertEquals(activity.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the server stopped the request throws, and the failure message is toasted.
        server.stop();
        translate(activity, "Hello");
        assertEquals(activity.getString(R.string.txt_translate_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceStreamsSpeechWithAnimatedIcon() {
        TranslateActivity activity = startApp().get();
        translate(activity, "Hello world");
        ImageViewWithText voice = activity.findViewById(R.id.img_voice);
        click(activity.getWindow().getDecorView(), R.id.img_voice);

        // The speech is downloaded into the temporary file before the player starts.
        assertTrue(isWav(ResManager.getAudioTempFile()));
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.volume_1, firstFrameOf(voice));
        // Two seconds passes the 1000 ms duration, so the player completes and the icon returns to
        // its idle image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.volume_3, imageOf(voice));
    }

    @Test
    public void voiceDownloadFailureToastsAndStops() {
        TranslateActivity activity = startApp().get();
        translate(activity, "Hello world");
        // The download fails, leaving non-WAV content that makes the player report an error 1 ms
        // in.
        server.stop();
        click(activity.getWindow().getDecorView(), R.id.img_voice);
        assertEquals(activity.getString(R.string.err_text_player), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.volume_3, imageOf((ImageViewWithText) activity.findViewById(R.id.img_voice)));
    }

    @Test
    public void starSavesFavouriteWithAudioAndSecondTapRemovesIt() {
        TranslateActivity activity = startApp().get();
        translate(activity, "Good morning");
        View root = activity.getWindow().getDecorView();
        ImageViewWithText voice = activity.findViewById(R.id.img_voice);
        click(root, R.id.img_favourite);

        String id = ResManager.toMd5("好 早上".getBytes());
        assertTrue(ResManager.FavorList.containsKey(id));
        assertEquals(R.drawable.star_mark, imageOf((ImageViewWithText) activity.findViewById(R.id.img_favourite)));
        File audio = new File(ResManager.getAudioFile(id));
        assertTrue(isWav(audio.getPath()));
        // A starred translation shows the voice icon kept for saved favourites.
        assertEquals(R.drawable.volume_33, imageOf(voice));


        translate(activity, "Hello");
        click(root, R.id.img_favourite);
        startApp();
        assertEquals(2, ResManager.FavorList.size());
        // After the reload the first key is still the first favourite, so the saved order
        // survives.
        assertEquals(id, ResManager.FavorList.keySet().iterator().next());

        translate(activity, "Good morning");
        // With the server stopped, the voice still plays because a saved favourite uses its stored
        // audio.
        server.stop();
        click(root, R.id.img_voice);
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(R.drawable.volume_11, firstFrameOf(voice));

        // A second star tap on a saved translation removes it along with its audio.
        click(root, R.id.img_favourite);
        assertFalse(ResManager.FavorList.containsKey(id));
        assertFalse(audio.exists());
        assertEquals(R.drawable.star_unmark, imageOf((ImageViewWithText) activity.findViewById(R.id.img_favourite)));
    }

    @Test
    public void backAsksBeforeQuitting() {
        TranslateActivity activity = startApp().get();
        activity.onBackPressed();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quit_title), shadowOf(dialog).getTitle().toString());
        // The negative button leaves the activity running, and only the positive one finishes it.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
