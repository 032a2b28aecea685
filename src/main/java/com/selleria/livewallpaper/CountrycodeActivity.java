/*
 * Builds the chooser rows from Setting.resId in array order and hands the user's pick back through
 * shared static state, not through a result Intent.
 */
package com.selleria.livewallpaper;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the backgrounds of Setting.resId; a tap stores its position (1 based) in Glob.pos and
 * returns RESULT_OK to Setting.
 */
public class CountrycodeActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Country> list = new ArrayList<Country>();
		for (int i = 0; i < Setting.resId.length; i++) {
			// Labels count from 1, so index 3 reads "Shiv Live Wallpaper 4", the same number the
			// click handler stores in Glob.pos.
			list.add(new Country("Shiv Live Wallpaper " + (i + 1), getDrawable(Setting.resId[i])));
		}
		setListAdapter(new CountryListArrayAdapter(this, list));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Glob.pos = position + 1;
		// No data Intent is attached, so the caller can learn the choice only from Glob.pos.
		setResult(RESULT_OK);
		finish();
	}
}
