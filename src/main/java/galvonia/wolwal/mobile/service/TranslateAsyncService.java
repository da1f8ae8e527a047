/*
 * Runs one translation off the UI thread. onPreExecute shows the progress bar, doInBackground
 * requests the translation and joins the returned sentences, and onPostExecute hides the progress
 * bar, shows the result controls and fills the form. A non-empty result gets an MD5 id that marks
 * the favourite star and selects the voice icon; an empty result shows a failure toast.
 * ResManager.FavorList must already be non-null when a result arrives.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.comm.NetWorkTool;
import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.entity.TranslateForm;
import galvonia.wolwal.mobile.translate.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranslateAsyncService extends AsyncTask<String, Object, String>{

	private TranslateForm vform;
	
	public TranslateAsyncService(TranslateForm vform){
		this.vform = vform;
	}
	
	@Override
	protected void onPreExecute() {
		vform.getTansProgress().setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		// The text comes from the form's input field, not from the execute arguments, which are
		// ignored.
		String value = vform.getTransContent().getText().toString();
		StringBuilder result = new StringBuilder();
		try {
            // 建立网络连接
			String url =  String.format("http://translate.google.cn/translate_a/t?client=p&text=%s&hl=%s&sl=%s&tl=%s&ie=UTF-8&oe=UTF-8", URLEncoder.encode(value, "utf-8"), vform.getLocalLang(), vform.getFavorEntity().getFromLang(), vform.getFavorEntity().getToLang());
			// The response must be a JSON object with a "sentences" array. Each element's "trans"
			// is appended in order, so [{trans:"A"},{trans:"B"}] gives AB. Any error keeps what
			// was appended so far, possibly nothing.
			JSONArray array = new JSONObject(NetWorkTool.getContentByGet(url)).getJSONArray("sentences");
            for(int i = 0; i < array.length(); i++){
            	result.append(array.getJSONObject(i).getString("trans"));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		vform.getTansProgress().setVisibility(View.GONE);
		vform.getBtnTranslate().setVisibility(View.VISIBLE);
		vform.getTransResult().setVisibility(View.VISIBLE);
		vform.getBtnVoice().setVisibility(View.VISIBLE);
		vform.getBtnFavor().setVisibility(View.VISIBLE);
		// An empty string is the only failure signal, since doInBackground never returns null.
		if(!result.equals("")){
			vform.getTransResult().setText(result);
			vform.getTransResult().setLines(vform.getTransResult().getLineCount() + 1);
			// The id is the MD5 of the translated text, so the same translation always maps to the
			// same favourite and cached audio file.
			vform.getFavorEntity().setFavorId(ResManager.toMd5(result.getBytes()));
			vform.getFavorEntity().setToValue(result);
			// 判断是否已收藏
			if(ResManager.FavorList.containsKey(vform.getFavorEntity().getFavorId())){
				vform.getBtnFavor().setImageResource(R.drawable.star_mark);
			}else{
				vform.getBtnFavor().setImageResource(R.drawable.star_unmark);
			}
			// 设置图片
			ResManager.setPlayImg(null, vform.getBtnVoice(), ResManager.getPlayImgResId(vform.getFavorEntity().getFavorId(), false), false);
		}else{
			Toast.makeText(vform.getContext(), vform.getContext().getText(R.string.txt_translate_fail), Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

}
