/*
 * Lists saved favourites, with one FavouriteForm shared by this activity, FavouriteService and
 * FavouritePageAdapter. onCreate fills the form in order: context first, then the loaded
 * favourites, then the title view and adapter. Tapping a row only records its position in the
 * adapter and redraws the list.
 */
package galvonia.wolwal.mobile.translate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import galvonia.wolwal.mobile.adapter.FavouritePageAdapter;
import galvonia.wolwal.mobile.entity.FavouriteForm;
import galvonia.wolwal.mobile.service.FavouriteService;

public class FavouriteActivity extends Activity {

	private FavouriteService service;
	private FavouriteForm favouriteForm = new FavouriteForm();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite_page);
		// The context goes into the form before the service is built from it and asked to load.
		favouriteForm.setContext(this);
		service = new FavouriteService(favouriteForm);
		service.LoadFavourites();

		TextView titletab = (TextView) this.findViewById(R.id.txt_tab);
		// Appends the count of loaded items to the tab's existing text, e.g. "Favourite" with 3
		// items becomes "Favourite(3)".
		titletab.setText(titletab.getText().toString()
				+ String.format("(%d)", favouriteForm.getFavorList().size()));

		// The form keeps the title view and, below, the adapter, so anything holding the form can
		// reach them after onCreate.
		favouriteForm.setTitleTab(titletab);
		ListView listView = (ListView) this.findViewById(R.id.favourite_list);

		FavouritePageAdapter adapter = new FavouritePageAdapter(favouriteForm);
		listView.setAdapter(adapter);
		favouriteForm.setAdapter(adapter);

		listView.setOnItemClickListener(new ListViewOnClick());

		ImageButton back = (ImageButton) this.findViewById(R.id.back_img);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The back image calls this too, so both ways out simply finish the activity.
	 */
	public void onBackPressed() {
		this.finish();
	}

	private class ListViewOnClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			// The adapter comes from the form. Calling notifyDataSetChanged after setting the
			// position makes the list rebind its rows, so the tapped row can be drawn differently.
			FavouritePageAdapter adapter = favouriteForm.getAdapter();
			adapter.setCurrentPosition(position);
			adapter.notifyDataSetChanged();
		}
	}

}
