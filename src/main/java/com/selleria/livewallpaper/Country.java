/*
 * Holds one chooser row's label and picture; both are set once in the constructor and cannot be
 * reassigned, since the fields are final.
 */
package com.selleria.livewallpaper;

import android.graphics.drawable.Drawable;

/**
 * One row of the background list: its name and its picture.
 */
public class Country {
	private final String name;
	private final Drawable flag;

	public Country(String name, Drawable flag) {
		this.name = name;
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public Drawable getFlag() {
		return flag;
	}
}
