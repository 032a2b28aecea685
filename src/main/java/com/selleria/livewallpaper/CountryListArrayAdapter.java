/*
 * Adapts a list of Country objects into list rows built from R.layout.listitem, each row showing a
 * name and a flag image. getView reuses recycled rows and caches each row's two child views in a
 * ViewHolder stored as the row's tag.
 */
package com.selleria.livewallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CountryListArrayAdapter extends
		ArrayAdapter<Country> {

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated, not on
	 * every bind.
	 */
	static class ViewHolder {
		protected TextView name;
		protected ImageView flag; 
	}

	private final List<Country> list;
	private final Activity context;

	public CountryListArrayAdapter(Activity context,
			List<Country> list) {
		super(context, R.layout.listitem, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			// Inflating with a null parent means the root layout params from listitem are not
			// applied against the list.
			view = inflater.inflate(R.layout.listitem, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.name = view.findViewById(R.id.name);
			viewHolder.flag = view.findViewById(R.id.flag);
			view.setTag(viewHolder);
		} else {
			view = convertView;
		}
		// fill data 
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.name.setText(list.get(position).getName());
		holder.flag.setImageDrawable(list.get(position).getFlag());
		return view;
	}
}
