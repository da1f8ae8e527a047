/*
 * Drives a translation screen: it fills two language spinners from a string array and restores the
 * last chosen pair from private preferences, falling back to the device locale on first run. The
 * translate button packs the source text and the selected language codes into a new FavoriteEntity
 * held by the shared TranslateForm, and TranslateAsyncService then runs with that form. The voice
 * button plays a stored audio file when one exists; otherwise it streams speech through
 * AsyncVoicePlayer. The favourite button toggles the entry in ResManager.FavorList, saves the
 * list, and saves or deletes the entry's audio. One MediaPlayer field is shared by both playback
 * paths, and stopVoice stops it before each new play and when the screen is destroyed.
 */
package galvonia.wolwal.mobile.translate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import galvonia.wolwal.mobile.adapter.TranslateLangSpinnerAdapter;
import galvonia.wolwal.mobile.comm.AsyncVoicePlayer;
import galvonia.wolwal.mobile.comm.IntentUtil;
import galvonia.wolwal.mobile.comm.NetWorkTool;
import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.entity.FavoriteEntity;
import galvonia.wolwal.mobile.entity.LangItemEntity;
import galvonia.wolwal.mobile.entity.TranslateForm;
import galvonia.wolwal.mobile.service.TranslateAsyncService;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TranslateActivity extends Activity {

	/**
	 * Player for the current playback, replaced on each play; stopVoice stops and releases it.
	 */
	private MediaPlayer voice_player;
	/**
	 * Holds the views and the current FavoriteEntity that the listeners, ResManager and the async
	 * service all read and write.
	 */
	private TranslateForm vform;
	private Spinner from_lang, to_lang;
	/**
	 * Private preferences that keep the last chosen language codes under FROMLANG and TOLANG.
	 */
	private SharedPreferences sharedata;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translate_page);
		vform = new TranslateForm();
		vform.setContext(this);
		sharedata = getSharedPreferences("WOLWALTRANSLATEDATA",
						Context.MODE_PRIVATE);
		// An empty value marks a first run; the target language defaults to "en".
		String local = sharedata.getString("FROMLANG", "");
		String tolang = sharedata.getString("TOLANG", "en");
		String[] langs = getResources().getStringArray(R.array.langList);
		
		List<LangItemEntity> langlist = new ArrayList<LangItemEntity>();
		// On first run the source comes from the device locale, and Chinese gets the country
		// appended, e.g. "zh" with country CN gives "zh_CN". If the locale language equals the
		// target, e.g. "en" on an English device, the target becomes "zh_CN", so the two spinners
		// don't start on the same language.
		if (local.equals("")) {
			local = Locale.getDefault().getLanguage();
			if(local.equals("zh"))local+="_"+Locale.getDefault().getCountry();
			if(local.equals(tolang))tolang="zh_CN";
		}
		int default_from_index = 0;
		int default_to_index = 0;
		// Each code becomes an entry with a display name looked up through ResManager and a flag
		// path such as "flag/en.png"; an unmatched code leaves its default index at 0.
		for (int i = 0; i < langs.length; i++) {
			String lang = langs[i];
			LangItemEntity item = new LangItemEntity();
			item.setLangCode(lang);
			item.setLangName(getText(ResManager.getResFromString(lang))
							.toString());
			item.setLangFlag(String.format("flag/%s.png", lang));
			langlist.add(item);
			if (lang.equals(local)) {
				default_from_index = i;
			}
			if (lang.equals(tolang)) {
				default_to_index = i;
			}
		}
		vform.setTransContent((EditText) findViewById(R.id.txt_content));
		vform.setTransResult((EditText) findViewById(R.id.txt_translate));
		vform.setTansProgress((ProgressBar) findViewById(R.id.tans_progress));
		// Stores the bare device language, without the country suffix added above.
		vform.setLocalLang(Locale.getDefault().getLanguage());

		// Both spinners share one adapter, so an index means the same language in each, which the
		// exchange button relies on.
		TranslateLangSpinnerAdapter adapter = new TranslateLangSpinnerAdapter(
						this, langlist);
		from_lang = (Spinner) findViewById(R.id.from_lang);
		from_lang.setAdapter(adapter);
		// Selections are set before the listeners below are attached.
		from_lang.setSelection(default_from_index, true);

		to_lang = (Spinner) findViewById(R.id.to_lang);
		to_lang.setAdapter(adapter);
		to_lang.setSelection(default_to_index, true);
		SpinnerOnSelectListener splistener = new SpinnerOnSelectListener();

		from_lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
				// Writes the source code to preferences as soon as it is picked, so the next
				// launch restores it.
				LangItemEntity item = (LangItemEntity) from_lang
								.getItemAtPosition(position);
				String from_code = item.getLangCode();
				// make cache
				sharedata.edit().putString("FROMLANG", from_code)
								.commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		to_lang.setOnItemSelectedListener(splistener);
		BtnOnClickListener listener = new BtnOnClickListener();
		vform.setBtnTranslate((Button) findViewById(R.id.btn_translate));
		vform.setBtnVoice((ImageViewWithText) findViewById(R.id.img_voice));
		vform.setBtnFavor((ImageViewWithText) findViewById(R.id.img_favourite));
		vform.getBtnTranslate().setOnClickListener(listener);
		vform.getBtnVoice().setOnClickListener(listener);
		vform.getBtnFavor().setOnClickListener(listener);
		// A null key listener stops the result field from being edited by typing.
		vform.getTransResult().setKeyListener(null);

		ImageButton btnImg = (ImageButton) findViewById(R.id.favorites_img);
		btnImg.setOnClickListener(listener);
		btnImg = (ImageButton) findViewById(R.id.btn_exchange_lang);
		btnImg.setOnClickListener(listener);
		btnImg = (ImageButton) findViewById(R.id.btn_about);
		btnImg.setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the star icon on return, e.g. after the favourites screen removed this entry.
		if (ResManager.FavorList.containsKey(vform.getFavorEntity()
						.getFavorId())) {
			vform.getBtnFavor().setImageResource(R.drawable.star_mark);
		} else {
			vform.getBtnFavor().setImageResource(R.drawable.star_unmark);
		}

		// The play icon is refreshed only when a translation id exists, because the id keys the
		// icon lookup.
		if (vform.getFavorEntity().getFavorId() != null)
			ResManager.setPlayImg(null, vform.getBtnVoice(),
							ResManager.getPlayImgResId(vform.getFavorEntity()
											.getFavorId(), false), false);
	}

	@Override
	protected void onDestroy() {
		stopVoice();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		IntentUtil.alertDialogClose(this);
	}

	/**
	 * Saves the target code to preferences; the source spinner uses an inline listener that does
	 * the same for FROMLANG.
	 */
	private class SpinnerOnSelectListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
			LangItemEntity item = (LangItemEntity) to_lang
							.getItemAtPosition(position);
			String to_code = item.getLangCode();
			// make cache
			sharedata.edit().putString("TOLANG", to_code).commit();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	/**
	 * One object handles every button click and also serves as the completion and error listener
	 * for the players it creates.
	 */
	private class BtnOnClickListener implements View.OnClickListener,
					MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_voice:
				// Any running playback stops first, so only one player is active at a time.
				stopVoice();
				String audiofile = ResManager.getAudioFile(vform
								.getFavorEntity().getFavorId());
				try {
					File file = new File(audiofile);
					// A stored file plays locally; without one, speech is fetched over the
					// network, which needs a connection.
					if (file.exists()) {
						start(audiofile);
					} else {
						if (!NetWorkTool.checkNetWork(TranslateActivity.this)) {
							Toast.makeText(
											TranslateActivity.this,
											getText(R.string.check_network),
											Toast.LENGTH_SHORT).show();
						} else {
							String langtxt = vform.getFavorEntity()
											.getToValue();
							// Inserts a space after a comma, period or question mark that is
							// directly followed by a non-space, e.g. "Hi,there." becomes "Hi,
							// there.".
							langtxt = langtxt.replaceAll("([\\,\\.\\?])([^\\s])", "$1 $2");
							startUrl(langtxt);
						}
					}
				} catch (Exception ex) {
					// On any failure the play icon goes back to idle and a player error is shown.
					ResManager.setPlayImg(
									null,
									vform.getBtnVoice(),
									ResManager.getPlayImgResId(vform
													.getFavorEntity()
													.getFavorId(), false),
									false);
					Toast.makeText(vform.getContext(),
									vform.getContext().getText(
													R.string.err_text_player),
									Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.favorites_img:
				IntentUtil
								.intentNavi(TranslateActivity.this,
												FavouriteActivity.class);
				break;

			case R.id.btn_about:
				IntentUtil.intentNavi(TranslateActivity.this,
								AboutActivity.class);
				break;

			case R.id.btn_exchange_lang:
				// Swaps the two selections by index, which works because both spinners share one
				// adapter.
				int findex = from_lang.getSelectedItemPosition();
				int tindex = to_lang.getSelectedItemPosition();
				from_lang.setSelection(tindex, true);
				to_lang.setSelection(findex, true);
				break;
			case R.id.btn_translate:
				if (!NetWorkTool.checkNetWork(TranslateActivity.this)) {
					Toast.makeText(TranslateActivity.this,
									getText(R.string.check_network),
									Toast.LENGTH_SHORT).show();
					break;
				}
				// Text shorter than two characters is rejected before any request is made.
				if(vform.getTransContent().getText().length() < 2){
					Toast.makeText(TranslateActivity.this,
							getText(R.string.check_contentshort),
							Toast.LENGTH_SHORT).show();
					break;
				}
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						TranslateActivity.this.getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// A new entity replaces the previous one, so later favourite and voice actions
				// refer to this translation; the translate button is hidden before the service
				// starts.
				vform.setFavorEntity(new FavoriteEntity());
				vform.getFavorEntity().setFromLang(
						((LangItemEntity) from_lang.getSelectedItem())
										.getLangCode());
				vform.getFavorEntity().setToLang(
						((LangItemEntity) to_lang.getSelectedItem())
										.getLangCode());
				vform.getFavorEntity().setFromValue(
						vform.getTransContent().getText().toString());
				vform.getBtnTranslate().setVisibility(View.INVISIBLE);
				TranslateAsyncService service = new TranslateAsyncService(vform);
				service.execute();
				break;

			case R.id.img_favourite:
				// Toggles by favourite id. Removing deletes the entry's stored audio and resets
				// the play icon. Adding saves the list and starts an async audio download, so
				// later playback can use the local file.
				String key = vform.getFavorEntity().getFavorId();
				if (ResManager.FavorList.containsKey(key)) {
					ResManager.FavorList.remove(key);
					ResManager.saveFavoriteList();
					Toast.makeText(vform.getContext(),
									vform.getContext().getText(
													R.string.favourite_cancel),
									Toast.LENGTH_SHORT).show();
					vform.getBtnFavor().setImageResource(R.drawable.star_unmark);

					// 删除收藏音频
					ResManager.deleteAudioFile(key);
					ResManager.setPlayImg(null, vform.getBtnVoice(),
									ResManager.getPlayImgResId(key, false),
									false);
				} else {
					// 收藏
					ResManager.FavorList.put(key, vform.getFavorEntity());
					ResManager.saveFavoriteList();
					Toast.makeText(vform.getContext(),
									vform.getContext().getText(
													R.string.favourite_ok),
									Toast.LENGTH_SHORT).show();
					vform.getBtnFavor().setImageResource(R.drawable.star_mark);

					// 异步下载收藏文件
					ResManager.asyncSaveAudioFile(vform);
				}
				break;
			}
		}

		/**
		 * Switches the voice button to the playing icon for the current entry.
		 */
		private void startPlay() {
			ResManager.setPlayImg(vform.getContext(), vform.getBtnVoice(),
							ResManager.getPlayImgResId(
											vform.getFavorEntity()
															.getFavorId(),
											true), true);
		}
		private void start(String audio) throws IllegalArgumentException,
						IllegalStateException, IOException {
			startPlay();
			voice_player = new MediaPlayer();
			voice_player.setOnCompletionListener(this);
			// The file's descriptor becomes the data source; the player is then prepared
			// synchronously and started.
			FileInputStream fis = new FileInputStream(new File(audio));
			voice_player.setDataSource(fis.getFD());
			fis.close();
			voice_player.prepare();
			voice_player.start();
		}
	
		/**
		 * Streaming path: AsyncVoicePlayer gets the player, the target language and a temp file,
		 * and runs in the background with the text; failures come back through onError.
		 */
		private void startUrl(String langtxt) throws IllegalArgumentException,
						IllegalStateException, IOException {
			startPlay();
			voice_player = new MediaPlayer();
			voice_player.setOnCompletionListener(this);
			voice_player.setOnErrorListener(this);
			AsyncVoicePlayer player = new AsyncVoicePlayer(voice_player,
							vform.getFavorEntity().getToLang(),ResManager.getAudioTempFile());
			player.execute(langtxt);
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// When playback ends, the play icon returns to idle.
			ResManager.setPlayImg(null, vform.getBtnVoice(),
							ResManager.getPlayImgResId(vform.getFavorEntity()
											.getFavorId(), false), false);
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Toast.makeText(
							TranslateActivity.this,
							TranslateActivity.this.getText(R.string.err_text_player),
							Toast.LENGTH_SHORT).show();
			// Returning false makes MediaPlayer also call onCompletion, which restores the idle
			// icon.
			return false;

		}

	}

	/**
	 * Stops the player and resets the icon only while it is playing; exceptions from the state
	 * check are swallowed, so release still runs.
	 */
	private void stopVoice() {
		if (voice_player != null) {
			try {
				if (voice_player.isPlaying()) {
					voice_player.stop();
					ResManager.setPlayImg(null, vform.getBtnVoice(),
									ResManager.getPlayImgResId(
													vform.getFavorEntity()
																	.getFavorId(),
													false), false);
				}
			} catch (Exception ex) {

			}
			voice_player.release();
		}
	}
}
