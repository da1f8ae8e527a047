/*
 * Shows the about page and sends clicks on its back image and two list buttons through one shared
 * listener. The listener branches on the clicked view's id: back closes the activity, and the
 * other two hand a web link or a mail address to an app that handles the intent.
 */
package galvonia.wolwal.mobile.translate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import galvonia.wolwal.mobile.widget.ListItemButton;

public class AboutActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_page);
		
		// One instance serves all three views, so a new button needs both a registration here and
		// a matching case below.
		ItemButtonOnClick listener = new ItemButtonOnClick();
		
		ImageButton back = (ImageButton)this.findViewById(R.id.back_img);
		back.setOnClickListener(listener);
		
		ListItemButton btn_website = (ListItemButton)this.findViewById(R.id.btn_website);
		btn_website.setOnClickListener(listener);
		
		ListItemButton btn_email = (ListItemButton)this.findViewById(R.id.btn_email);
		btn_email.setOnClickListener(listener);
	}
	
	private class ItemButtonOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Ids with no case fall through the switch and do nothing.
			switch (v.getId()) {
			case R.id.back_img:
				AboutActivity.this.finish();
				break;
			case R.id.btn_website:
				Uri uri = Uri.parse("http://www.translator.example");
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				AboutActivity.this.startActivity(it);
				break;
			case R.id.btn_email:
				Uri uri2 = Uri.parse("mailto:feedback@translator.example");
				// ACTION_SENDTO with a mailto URI is answered by mail apps, not by general share
				// targets.
				Intent MymailIntent = new Intent(Intent.ACTION_SENDTO,uri2);
				AboutActivity.this.startActivity(MymailIntent);
				break;
			}
		}
	}

}
