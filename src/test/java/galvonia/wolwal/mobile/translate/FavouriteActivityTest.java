/*
 * Covers the favourites screen and the favourites file. Favourites are saved from the translate
 * screen, then listed, selected, played and removed, and the removal is checked after a reload.
 * Other tests check that a file that cannot be decrypted, a path that cannot be opened, or an
 * entry without a value still leave the app usable, and that later saves keep working.
 */
package galvonia.wolwal.mobile.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import galvonia.wolwal.mobile.comm.EncryptionTool;
import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FavouriteActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesScreenListsPlaysAndRemoves() {
        TranslateActivity translate = startApp().get();
        View root = translate.getWindow().getDecorView();
        translate(translate, "Hello world");
        // Each star tap saves the current translation, so two favourites exist before the screen
        // opens.
        click(root, R.id.img_favourite);
        translate(translate, "Good morning");
        click(root, R.id.img_favourite);
        click(root, R.id.favorites_img);
        Intent next = shadowOf(translate).getNextStartedActivity();
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, next).setup().get();

        TextView tab = activity.findViewById(R.id.txt_tab);
        assertEquals("Favourites(2)", tab.getText().toString());
        ListView list = activity.findViewById(R.id.favourite_list);
        // The second child is the second favourite saved, "Good morning".
        View row = list.getChildAt(1);
        assertEquals("English", text(row, R.id.text_native_sign));
        assertEquals("Good morning", text(row, R.id.text_native_lang));
        assertEquals("Chinese (Simplified)", text(row, R.id.text_obj_sign));
        assertEquals("好 早上", text(row, R.id.text_obj_lang));
        // No row is selected yet, so the voice button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.img_voice).getVisibility());

        // Selecting row 1 shows its buttons and leaves the others hidden.
        list.performItemClick(row, 1, 1);
        idle();
        row = list.getChildAt(1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_voice).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_favourite).getVisibility());
        click(row, R.id.img_voice);
        // The saved audio plays, and its voice icon switches to an animation.
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertTrue(((ImageViewWithText) row.findViewById(R.id.img_voice)).getDrawable() instanceof AnimationDrawable);

        // The favourite's id is the MD5 of its translation, and that id also names its audio file.
        String id = ResManager.toMd5("好 早上".getBytes());
        click(row, R.id.img_favourite);
        assertEquals("Favourites(1)", tab.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(ResManager.FavorList.containsKey(id));
        assertFalse(new File(ResManager.getAudioFile(id)).exists());
        // Starting the launcher again reloads the favourites from the saved file, so the removal
        // must have been written.
        startApp();
        assertEquals(1, ResManager.FavorList.size());

        click(activity.getWindow().getDecorView(), R.id.back_img);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableFavouritesFileLeavesEmptyUsableList() throws IOException {
        TranslateActivity translate = startApp().get();
        // Plain bytes over the favourites file cannot be decrypted when it is read again.
        try (FileOutputStream out = new FileOutputStream(ResManager.getFavorFile())) {
            out.write("not encrypted".getBytes());
        }
        startApp();
        assertTrue(ResManager.FavorList.isEmpty());
        translate(translate, "Hello");
        click(translate.getWindow().getDecorView(), R.id.img_favourite);
        // The new favourite was saved over the bad file, so the reload finds exactly one.
        startApp();
        assertEquals(1, ResManager.FavorList.size());
    }

    @Test
    public void favouritesFileThatCannotBeOpenedLeavesEmptyUsableScreens() {
        // As in a new process that reopens the favourites screen without the launcher.
        ResManager.FileDir = "";
        // With the list unset, the screen opened directly is expected to show a count of zero
        // rather than fail.
        ResManager.FavorList = null;
        FavouriteActivity restored = Robolectric.setupActivity(FavouriteActivity.class);
        assertEquals("Favourites(0)", ((TextView) restored.findViewById(R.id.txt_tab)).getText().toString());

        // A directory at the file's path makes the favourites file impossible to open.
        new File(restored.getFilesDir(), "favorites.xml").mkdirs();
        ResManager.FavorList = null;
        TranslateActivity translate = startApp().get();
        assertTrue(ResManager.FavorList.isEmpty());
        translate(translate, "Hello");
        // The star still appears, so favouriting stays available with an empty list.
        assertEquals(View.VISIBLE, translate.findViewById(R.id.img_favourite).getVisibility());
    }

    @Test
    public void entryMissingAValueDoesNotCorruptSavedFavourites() throws Exception {
        TranslateActivity translate = startApp().get();
        // This entry has no to_value attribute.
        EncryptionTool.encryptFile(ResManager.getFavorFile(),
                "<favorite><item id=\"old\" from_lang=\"en\" to_lang=\"fr\" from_value=\"Hello\"/></favorite>");
        startApp();
        translate(translate, "Good morning");
        click(translate.getWindow().getDecorView(), R.id.img_favourite);
        startApp();
        // Saving a new favourite after loading that entry still writes a file from which the entry
        // reads back.
        assertTrue(ResManager.FavorList.containsKey("old"));
    }
}
