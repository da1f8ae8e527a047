/*
 * Feeds the favourites list from the form's list. It draws each row's two language names and
 * texts, and shows the voice and star buttons only on the row at currentPosition. The voice button
 * plays the favourite's saved audio through the single MediaPlayer held in player. Both play and
 * remove release that player first. Removing a row updates the form's list, ResManager.FavorList,
 * the saved favourites file, the audio file and the tab count, then redraws.
 */
package galvonia.wolwal.mobile.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.entity.FavoriteEntity;
import galvonia.wolwal.mobile.entity.FavouriteForm;
import galvonia.wolwal.mobile.translate.R;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.FileInputStream;

/**
 * Rows of the favourites page; only the current row shows its play and remove buttons.
 */
public class FavouritePageAdapter extends BaseAdapter implements MediaPlayer.OnCompletionListener {
	
	private FavouriteForm vform;
	
	/**
	 * Row whose buttons are shown, or -1 for none. setCurrentPosition does not redraw, so a new
	 * value appears only when the list next binds its rows.
	 */
	private int currentPosition = -1;
	
	private MediaPlayer player;
	
	public FavouritePageAdapter(FavouriteForm vform){
		this.vform = vform;
	}
	
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		return vform.getFavorList().size();
	}

	@Override
	public Object getItem(int position) {
		return vform.getFavorList().get(position).getValue();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Context context = vform.getContext();
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.favourite_page_listview, parent, false);
		}
		// getItem returns the entry's value, so this cast needs the form's list to hold
		// FavoriteEntity values.
		final FavoriteEntity favor = (FavoriteEntity)getItem(position);
		((TextView)convertView.findViewById(R.id.text_native_sign)).setText(context.getText(ResManager.getResFromString(favor.getFromLang())));
		((TextView)convertView.findViewById(R.id.text_native_lang)).setText(favor.getFromValue());
		((TextView)convertView.findViewById(R.id.text_obj_sign)).setText(context.getText(ResManager.getResFromString(favor.getToLang())));
		((TextView)convertView.findViewById(R.id.text_obj_lang)).setText(favor.getToValue());
		
		final ImageViewWithText voice = (ImageViewWithText)convertView.findViewById(R.id.img_voice);
		ImageViewWithText star = (ImageViewWithText)convertView.findViewById(R.id.img_favourite);
		// Visibility is set on every bind because a recycled row keeps whatever its last position
		// left on it.
		int visibility = (position == currentPosition ? View.VISIBLE : View.GONE);
		voice.setVisibility(visibility);
		star.setVisibility(visibility);
		// Puts the idle image back on each bind, so the redraws after completion or after a play
		// error undo the playing image.
		ResManager.setPlayImg(null, voice, ResManager.getPlayImgResId(favor.getFavorId(), false), false);
		// Listeners are replaced on each bind so that a recycled row plays and removes its current
		// favourite, not the one it showed before.
		voice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				play(favor, voice);
			}
		});
		star.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove(position);
			}
		});
		return convertView;
	}
	
	/**
	 * 播放收藏的音频
	 */
	private void play(FavoriteEntity favor, ImageViewWithText voice){
		// Releasing the earlier player first means a second tap stops the first sound instead of
		// playing over it.
		stop();
		try {
			ResManager.setPlayImg(vform.getContext(), voice, ResManager.getPlayImgResId(favor.getFavorId(), true), true);
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			FileInputStream fis = new FileInputStream(ResManager.getAudioFile(favor.getFavorId()));
			player.setDataSource(fis.getFD());
			// The player keeps its own copy of the descriptor once setDataSource returns, so the
			// stream can be closed before prepare.
			fis.close();
			player.prepare();
			player.start();
		} catch (Exception e) {
			Toast.makeText(vform.getContext(), vform.getContext().getText(R.string.err_text_player), Toast.LENGTH_SHORT).show();
			// Rebinding the rows resets the voice icon that was switched to playing above.
			notifyDataSetChanged();
		}
	}
	
	private void stop(){
		if(player != null){
			player.release();
			player = null;
		}
	}
	
	/**
	 * 取消收藏: 列表, 收藏文件, 音频和标签的数量
	 */
	private void remove(int position){
		// Stopping before deleting keeps the audio file from being removed while it is still
		// playing.
		stop();
		// The entry's key names the favourite both in ResManager.FavorList and in its audio file
		// path.
		String key = vform.getFavorList().remove(position).getKey();
		ResManager.FavorList.remove(key);
		ResManager.saveFavoriteList();
		ResManager.deleteAudioFile(key);
		// Rows after the removed one shift up by one, so the selection is cleared rather than left
		// on a different favourite.
		currentPosition = -1;
		// getCount already reflects the removal. With two favourites, removing one gives the tab
		// text followed by "(1)".
		vform.getTitleTab().setText(vform.getContext().getText(R.string.txt_favourite_tab)
				+ String.format("(%d)", getCount()));
		notifyDataSetChanged();
	}

	/**
	 * 播放结束, 重绘为停止图标
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The finished player stays held until the next play or remove calls stop.
		notifyDataSetChanged();
	}
}
