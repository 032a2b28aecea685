/*
 * Forwards straight to the system live wallpaper preview for GodLiveWallpaperService and closes
 * itself, so the launcher entry shows no screen of its own.
 */
package com.selleria.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the system's live wallpaper chooser on GodLiveWallpaperService.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, GodLiveWallpaperService.class));
		startActivity(intent);
		// Finishing right after startActivity drops this activity from the back stack, so leaving
		// the preview does not return here.
		finish();
	}
}
