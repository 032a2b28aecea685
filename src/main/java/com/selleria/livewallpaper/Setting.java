/*
 * Lets the user configure the live wallpaper: toggle a flower overlay flag and pick one of twelve
 * backgrounds, and shows an interstitial ad on open. The checkbox listener copies its value into
 * the static flowerShow and into the default shared preferences. Tapping the background preference
 * starts CountrycodeActivity with request code 1. When that returns RESULT_OK, onActivityResult
 * reads Glob.pos, decodes the matching drawable, and scales it into the static
 * GodLiveWallpaperService.bg. It also records the choice as a key in the "livewall" preferences.
 */
package com.selleria.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings({"deprecation", "ConstantValue"})
public class Setting extends PreferenceActivity {

	ListPreference listPreference;
	public static String value = "0";
	SharedPreferences.Editor editor;
	// Thirteen drawables in order, so index i holds bg(i+1), e.g. resId[0] is bg1 and resId[12] is
	// bg13.
	public static int[] resId = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,R.drawable.bg6, R.drawable.bg7,
			R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13};
	SharedPreferences prefs;
	InterstitialAd mInterstitialAd;
	private Bitmap bmp;
	// Static, so the value set by the checkbox listener can be read without a reference to this
	// activity.
	public static boolean flowerShow;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
		// This handle is replaced at 43, so prefs ends up pointing at the default preferences,
		// while editor below keeps writing to "livewall".
		prefs = getSharedPreferences("livewall", Context.MODE_PRIVATE );
		// Kept as a field so onActivityResult can clear and write the background choice to
		// "livewall".
		editor = getSharedPreferences("livewall", Context.MODE_PRIVATE).edit();
		listPreference = (ListPreference) findPreference("bgSetting");
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		CheckBoxPreference mCheckBoxPreference = (CheckBoxPreference) getPreferenceManager().findPreference("checkboxPref");
	    
		// Casting assumes the preference XML declares "checkboxPref" as a CheckBoxPreference; a
		// different type throws ClassCastException here.
		mCheckBoxPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				
				String changedValue = newValue.toString();
				// A CheckBoxPreference passes a Boolean, whose toString is "true" or "false", so
				// any other value counts as off.
				if (changedValue.equals("true")) {
					flowerShow = true;
				} else {
					flowerShow = false;
				}
				Editor editor = prefs.edit();
				editor.putBoolean("flowerShow", flowerShow);
				// commit writes synchronously on the UI thread and returns only after the value is
				// stored.
				editor.commit();		
				// Returning true lets the checkbox also save its own new state; false would reject
				// the change.
				return true;
			}
		});
		
		// The preference key comes from a string resource, so renaming that string must match the
		// key in the preference XML.
		Preference backgroundPref = findPreference(getString(R.string.bg_Settingtitle));
		backgroundPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				// Request code 1 is the value onActivityResult checks before applying a
				// background.
				startActivityForResult(new Intent(getApplicationContext(), CountrycodeActivity.class), 1);
				return true;
			}

		});
		
		// Called from onCreate, so a new ad is requested each time the activity is created.
		showAd();
	}

	public void showAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.inti1));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		// The listener shows the ad as soon as it finishes loading, without waiting for any user
		// action.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showInterstitial();
			}
		});
	}

	private void showInterstitial() {
		// Guards against showing an ad that has not finished loading.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1) {
			// A cancelled or failed pick leaves both the stored choice and the current background
			// unchanged.
			if(resultCode == RESULT_OK) {
				// Drops the earlier choice's key, so the engine finds only the new one.
				editor.clear();
				// Only the branch whose number equals Glob.pos runs. For example, pos 3 decodes
				// bg3, scales it, and stores the "Shiv Live Wallpaper 3" key; pos 13 matches no
				// branch even though resId lists bg13.
				if (Glob.pos == 1) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 1", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
					// Bitmap.createScaledBitmap throws IllegalArgumentException unless both width
					// and height are positive, so the service must have set them before a pick is
					// applied.
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 1", "1");
					editor.commit();    
				}
				// Each branch follows the same pattern: toast, decode, scale into the service's
				// static bg, and write one key named after the wallpaper.
				if (Glob.pos == 2) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 2", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 2","hi");
					editor.putBoolean("Shiv Live Wallpaper 2", true);
					editor.commit();
				}
				if (Glob.pos == 3) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 3", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 3", "3");
					editor.putBoolean("Shiv Live Wallpaper 3", true);
					editor.commit();
				}
				if (Glob.pos == 4) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 4", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 4", "4");
					editor.commit();    
				}
				if (Glob.pos == 5) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 5", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 5", "5");
					editor.commit();    
				}
				if (Glob.pos == 6) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 6", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 6", "6");
					editor.commit();    
				}
				if (Glob.pos == 7) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 7", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 7", "7");
					editor.commit();    
				}
				if (Glob.pos == 8) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 8", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg8);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 8", "8");
					editor.commit();
				}
				if (Glob.pos == 9) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 9", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg9);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 9", "9");
					editor.commit();
				}
				if (Glob.pos == 10) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 10", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg10);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 10", "10");
					editor.commit();    
				}
				if (Glob.pos == 11) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 11", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg11);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 11", "11");
					editor.commit();    
				}
				// The last handled choice; twelve branches in total, one per pos from 1 to 12.
				if (Glob.pos == 12) {
					Toast.makeText(this, "Your selected wallpaper is Shiv Live Wallpaper 12", Toast.LENGTH_SHORT).show();
					bmp =BitmapFactory.decodeResource(getResources(), R.drawable.bg12);
					GodLiveWallpaperService.bg =Bitmap.createScaledBitmap(bmp, GodLiveWallpaperService.width,
							GodLiveWallpaperService.height, false);
					editor.putString("Shiv Live Wallpaper 12", "12");
					editor.commit();    
				}
				
			}
		}
	
	}

}
