package galvonia.wolwal.mobile.comm;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import galvonia.wolwal.mobile.entity.TranslateForm;
import galvonia.wolwal.mobile.exception.MyAudioNetWorkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads the speech of a text into an audio file, then either plays it on the given player or,
 * for a favourite, keeps it as the favourite's saved audio.
 */
public class AsyncVoicePlayer extends AsyncTask<String, Object, Boolean> {
	
	/**
	 * The first %s takes the language code, the second the URL-encoded text.
	 */
	private static final String SPEECH_URL = "http://translate.google.cn/translate_tts?ie=UTF-8&tl=%s&q=%s";
	
	private TranslateForm vform;
	
	private MediaPlayer player;
	
	private String lang;
	
	private String file;
	
	/**
	 * 下载收藏的音频文件
	 */
	public AsyncVoicePlayer(TranslateForm vform){
		this.vform = vform;
		// Leaves player null, which selects the favourite branch in doInBackground and
		// onPostExecute.
		this.lang = vform.getFavorEntity().getToLang();
		this.file = ResManager.getAudioFile(vform.getFavorEntity().getFavorId());
	}
	
	/**
	 * 下载音频到file并用player播放
	 */
	public AsyncVoicePlayer(MediaPlayer player, String lang, String file){
		this.player = player;
		this.lang = lang;
		this.file = file;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// Only the first parameter is used, as the text to speak.
			download(params[0]);
			return true;
		} catch (MyAudioNetWorkException e) {
			e.printStackTrace();
			// A favourite keeps no partial audio; the player's file stays for the player to reject.
			if(player == null){
				new File(file).delete();
			}
			return false;
		}
	}
	
	private void download(String text) throws MyAudioNetWorkException {
		File audio = new File(file);
		// Creates the audio directory on first use; an existing directory is no error.
		audio.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(audio);
			try {
				// URLEncoder turns "Hello world" into "Hello+world".
				URL url = new URL(String.format(SPEECH_URL, lang, URLEncoder.encode(text, "utf-8")));
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				InputStream is = conn.getInputStream();
				byte[] buffer = new byte[1024];
				int count;
				while((count = is.read(buffer)) > 0){
					fos.write(buffer, 0, count);
				}
				is.close();
				conn.disconnect();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			// Every IOException, including an HTTP error status raised by getInputStream, becomes
			// this exception.
			throw new MyAudioNetWorkException(e.toString());
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(player != null){
			// A failed download leaves a file the player cannot read, so the error reaches the
			// player's own listeners.
			try {
				player.setDataSource(file);
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// Prepares off the main thread; playback starts from onPrepared.
				player.prepareAsync();
			} catch (Exception e) {
				// Such as a player released by a newer play request before the download ended.
				e.printStackTrace();
			}
		}else if(result){
			// Only a successful favourite download redraws the voice button, with that favourite's
			// idle image.
			ResManager.setPlayImg(null, vform.getBtnVoice(), ResManager.getPlayImgResId(vform.getFavorEntity().getFavorId(), false), false);
		}
	}
}
