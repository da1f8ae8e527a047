package galvonia.wolwal.mobile.entity;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import galvonia.wolwal.mobile.widget.ImageViewWithText;

/**
 * Bundles the translate screen's widgets, the user's language and the FavoriteEntity being worked
 * on, so one object can be passed to TranslateAsyncService and the audio task. The service reads
 * the input text, languages and widgets from here and writes the result's id and text back into
 * the entity. Because the entity is created along with the form, the first translation can read
 * and write it without a null check.
 */
public class TranslateForm {
	
	private EditText transContent;
	
	private EditText transResult;
	
	private ImageViewWithText btnVoice;
	
	private ImageViewWithText btnFavor;
	
	private Button btnTranslate;
	
	private ProgressBar tansProgress;
	
	// 当前语言
	private String localLang;
	
	private Context context;
	
	// 当前需要操作的FavoriteEntity
	private FavoriteEntity favorEntity = new FavoriteEntity();

	public EditText getTransContent() {
		return transContent;
	}

	public void setTransContent(EditText transContent) {
		this.transContent = transContent;
	}

	public EditText getTransResult() {
		return transResult;
	}

	public void setTransResult(EditText transResult) {
		this.transResult = transResult;
	}

	public ProgressBar getTansProgress() {
		return tansProgress;
	}

	public void setTansProgress(ProgressBar tansProgress) {
		this.tansProgress = tansProgress;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setLocalLang(String localLang) {
		this.localLang = localLang;
	}

	/**
	 * Sent as the hl parameter of the translation request.
	 */
	public String getLocalLang() {
		return localLang;
	}

	public void setBtnVoice(ImageViewWithText btnVoice) {
		this.btnVoice = btnVoice;
	}

	public ImageViewWithText getBtnVoice() {
		return btnVoice;
	}

	public void setBtnFavor(ImageViewWithText btnFavor) {
		this.btnFavor = btnFavor;
	}

	public ImageViewWithText getBtnFavor() {
		return btnFavor;
	}

	public void setBtnTranslate(Button btnTranslate) {
		this.btnTranslate = btnTranslate;
	}

	public Button getBtnTranslate() {
		return btnTranslate;
	}

	/**
	 * Replacing the entity changes which languages the next translation uses and which object
	 * receives its id and text.
	 */
	public void setFavorEntity(FavoriteEntity favorEntity) {
		this.favorEntity = favorEntity;
	}

	public FavoriteEntity getFavorEntity() {
		return favorEntity;
	}

}
