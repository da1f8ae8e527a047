/*
 * Base for the screen tests. Before each test it starts the local translation server and routes
 * the app's requests through it. It also makes AsyncTasks run at once on the calling thread and
 * records every MediaPlayer created. Media info is set so that the temporary speech file fails to
 * play unless it holds WAV data. The helpers start the app the way the launcher does, type and
 * translate text, click, and let the main looper run briefly.
 */
package galvonia.wolwal.mobile.translate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import stub.TranslateServerStub;

/**
 * Runs the app from its launcher against the stand-in servers. Background tasks run at once; the
 * media player takes a file as audio when it starts with a WAV header, as a decoder would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected TranslateServerStub server;
    /**
     * Each player the app creates is appended here in order, so tests check the newest with the
     * last index.
     */
    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = new TranslateServerStub();
        server.useAsProxy();
        // Running tasks inline means a click's download and its onPostExecute have both finished
        // when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every source reports a duration of 1000 ms and no preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            // Only the temporary speech file gets this check. When a failed download leaves
            // non-WAV content in it, an error is scheduled 1 ms into playback, which the player's
            // error listeners then receive.
            if (source.equals(DataSource.toDataSource(ResManager.getAudioTempFile())) && !isWav(ResManager.getAudioTempFile())) {
                info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return info;
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static boolean isWav(String file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The check compares the first four bytes with "RIFF". A shorter, missing or
            // unreadable file gives false.
            return new String(in.readNBytes(4)).equals("RIFF");
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the launcher and then the translate screen it opens. */
    protected static ActivityController<TranslateActivity> startApp() {
        // The launcher prepares the favourites and then starts the translate screen, whose intent
        // is used to build it.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(TranslateActivity.class, next).setup();
    }

    protected static void idle() {
        // Running 100 ms of the main looper delivers posted work and short delays, such as the 1
        // ms playback error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void translate(TranslateActivity activity, String text) {
        EditText content = activity.findViewById(R.id.txt_content);
        content.setText(text);
        content.requestFocus();
        // The shadow's current focus is set as well as the view's, so code that asks the activity
        // for its focused view finds the content box.
        shadowOf(activity).setCurrentFocus(content);
        click(activity.getWindow().getDecorView(), R.id.btn_translate);
    }

    protected static int imageOf(ImageViewWithText view) {
        // Gives the resource id the view's drawable was created from, so images are compared by
        // id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
