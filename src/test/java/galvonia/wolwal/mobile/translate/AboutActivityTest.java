/*
 * Drives the about screen from the translate screen's button. It checks each row's text and icon,
 * the intents its links start, and the back button. A second test builds a row with no attributes.
 */
package galvonia.wolwal.mobile.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvonia.wolwal.mobile.widget.ListItemButton;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

    @Test
    public void aboutShowsRowsHandsOffLinksAndGoesBack() {
        TranslateActivity translate = startApp().get();
        click(translate.getWindow().getDecorView(), R.id.btn_about);
        Intent next = shadowOf(translate).getNextStartedActivity();
        // The about screen is built from the intent the translate screen started, so it runs as it
        // would after the tap.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, next).setup().get();

        View website = activity.findViewById(R.id.btn_website);
        assertEquals("Website", ((TextView) website.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("www.translator.example", ((TextView) website.findViewById(R.id.txt_url)).getText().toString());
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.more_wolwal, shadowOf(((ImageView) website.findViewById(R.id.img_ico)).getDrawable()).getCreatedFromResId());

        // The website row hands the link to another app through a view intent rather than opening
        // it itself.
        website.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.translator.example", view.getDataString());

        // The email row starts a send-to intent addressed with a mailto URI.
        activity.findViewById(R.id.btn_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@translator.example", mail.getDataString());

        // The back image only finishes the activity.
        activity.findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowWithoutTextAttributesKeepsLayoutText() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // An empty attribute set supplies no title or URL, so both fields keep the layout's text,
        // which is empty.
        ListItemButton row = new ListItemButton(activity, Robolectric.buildAttributeSet().build());
        assertEquals("", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txt_url)).getText().toString());
    }
}
