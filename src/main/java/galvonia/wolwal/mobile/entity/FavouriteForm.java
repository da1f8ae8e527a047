package galvonia.wolwal.mobile.entity;

import android.content.Context;
import android.widget.TextView;

import galvonia.wolwal.mobile.adapter.FavouritePageAdapter;

import java.util.List;
import java.util.Map;

/**
 * Holds the favourites screen's title view, context, page adapter and the list of favourite
 * entries that FavouriteService fills from ResManager.FavorList.
 */
public class FavouriteForm {
	
	private TextView titleTab;
	
	private Context context;
	
	private FavouritePageAdapter adapter;
	
	/**
	 * A list of the map's entries, in the map's iteration order, so entries can be reached by
	 * position; it is replaced as a whole by each LoadFavourites call.
	 */
	private List<Map.Entry<String, FavoriteEntity>> favorList;
	
	public void setTitleTab(TextView titleTab) {
		this.titleTab = titleTab;
	}
	
	public TextView getTitleTab() {
		return titleTab;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
	
	public void setAdapter(FavouritePageAdapter adapter) {
		this.adapter = adapter;
	}
	
	public FavouritePageAdapter getAdapter() {
		return adapter;
	}

	public void setFavorList(List<Map.Entry<String, FavoriteEntity>> favorList) {
		this.favorList = favorList;
	}

	public List<Map.Entry<String, FavoriteEntity>> getFavorList() {
		return favorList;
	}

}
