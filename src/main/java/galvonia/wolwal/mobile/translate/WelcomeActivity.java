package galvonia.wolwal.mobile.translate;

import android.app.Activity;
import android.os.Bundle;

import galvonia.wolwal.mobile.comm.IntentUtil;
import galvonia.wolwal.mobile.service.WelcomeService;

/**
 * Launcher: prepares the favourites file and list, then opens the translate screen.
 */
public class WelcomeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page);
		// Runs before navigation so the translate screen finds the favourites loaded.
		new WelcomeService(this).initVform();
		IntentUtil.intentNavi(this, TranslateActivity.class);
		// Finishes so that back from the translate screen does not return here.
		this.finish();
	}
}
