/*
 * Shows each language of a spinner as its name with a flag read from the assets. getView draws the
 * closed spinner and getDropDownView the open list, both through bindView with different layouts.
 * The items are the LangItemEntity objects themselves, and the id is the position.
 */
package galvonia.wolwal.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galvonia.wolwal.mobile.entity.LangItemEntity;
import galvonia.wolwal.mobile.translate.R;

import java.io.InputStream;
import java.util.List;

/**
 * Lists the languages with their flags and names; the items are the LangItemEntity objects.
 */
public class TranslateLangSpinnerAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<LangItemEntity> langList;
	
	public TranslateLangSpinnerAdapter(Context context, List<LangItemEntity> langList){
		this.context = context;
		this.langList = langList;
	}

	@Override
	public int getCount() {
		return langList.size();
	}

	@Override
	public Object getItem(int position) {
		return langList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, R.layout.translate_lang_list_item);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, R.layout.translate_lang_list_dropdown_item);
	}
	
	/**
	 * Inflates only when no recycled view is given, then fills the name and the flag for this
	 * position.
	 */
	private View bindView(int position, View convertView, ViewGroup parent, int layout){
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		LangItemEntity item = langList.get(position);
		((TextView)convertView.findViewById(R.id.item_txt)).setText(item.getLangName());
		// 国旗图片取自assets
		try {
			// The flag is decoded from its asset on every bind, with the asset path passed as the
			// drawable's source name.
			InputStream is = context.getAssets().open(item.getLangFlag());
			((ImageView)convertView.findViewById(R.id.item_flag)).setImageDrawable(Drawable.createFromStream(is, item.getLangFlag()));
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
