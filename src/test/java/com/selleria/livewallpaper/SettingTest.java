/*
 * Robolectric tests that drive the Setting screen and its background chooser and check the effect
 * on GodLiveWallpaperService's shared static state. The flowers test toggles the checkbox, then
 * draws with a newly made engine and expects background where the first flower would be. The
 * chooser test follows the request-code-1 round trip: CountrycodeActivity writes Glob.pos, and
 * Setting's onActivityResult turns it into a toast, a new bg bitmap at the wallpaper's width and a
 * saved preference. The cancel test shows that RESULT_CANCELED leaves all three untouched.
 */
package com.selleria.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("deprecation")
public class SettingTest {

	/** Clicks the background preference, the second row of the settings list. */
	static IntentForResult openBackgrounds(Setting setting) {
		setting.getListView().performItemClick(null, 1, 1);
		// If the click started nothing this returns null, and the callers' field reads would then
		// throw.
		return shadowOf(setting).getNextStartedActivityForResult();
	}

	@Test
	public void flowersCheckboxIsStoredAndANewEngineDrawsNoFlowers() {
		GodLiveWallpaperService service = Robolectric.setupService(GodLiveWallpaperService.class);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("checkboxPref");
		// It starts checked, so the single click at position 0 below flips it off.
		assertTrue(box.isChecked());

		setting.getListView().performItemClick(null, 0, 0);
		assertFalse(box.isChecked());
		// Both the static field and the stored key must change; the default true passed to
		// getBoolean makes a key that was never written fail the check.
		assertFalse(Setting.flowerShow);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("flowerShow", true));

		Bitmap surface = WallpaperTest.surface();
		// The engine is made after the click so that it sees the new setting; the pixel 12 in from
		// the first flower's corner shows bg1, so no flower was drawn there.
		WallpaperTest.engine(service, surface).draw();
		assertEquals(WallpaperTest.colour(service, R.drawable.bg1),
				surface.getPixel(service.flower1X + 12, service.flower1Y + 12));
	}

	@Test
	public void chosenBackgroundReplacesTheWallpaperBackground() {
		GodLiveWallpaperService service = Robolectric.setupService(GodLiveWallpaperService.class);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		IntentForResult request = openBackgrounds(setting);
		// This is the code that Setting's onActivityResult handles; the last part of the test
		// calls it directly with 1.
		assertEquals(1, request.requestCode);
		assertEquals(CountrycodeActivity.class.getName(), request.intent.getComponent().getClassName());

		CountrycodeActivity chooser = Robolectric.buildActivity(CountrycodeActivity.class, request.intent).setup().get();
		ListView list = chooser.getListView();
		// One row for each entry of Setting.resId.
		assertEquals(13, list.getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Shiv Live Wallpaper 4", ((TextView) row.findViewById(R.id.name)).getText().toString());
		BitmapDrawable flag = (BitmapDrawable) ((ImageView) row.findViewById(R.id.flag)).getDrawable();
		assertEquals(WallpaperTest.colour(service, R.drawable.bg4), flag.getBitmap().getPixel(12, 12));

		// Position 3 gives Glob.pos 4, because the chooser stores position + 1.
		list.performItemClick(row, 3, 3);
		assertEquals(4, Glob.pos);
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertTrue(chooser.isFinishing());

		// Delivers the chooser's result to Setting; the data is null, so Setting has to read the
		// choice from Glob.pos.
		shadowOf(setting).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals("Your selected wallpaper is Shiv Live Wallpaper 4", ShadowToast.getTextOfLatestToast());
		assertEquals(GodLiveWallpaperService.width, GodLiveWallpaperService.bg.getWidth());
		assertEquals(WallpaperTest.colour(service, R.drawable.bg4), GodLiveWallpaperService.bg.getPixel(0, 0));
		// The choice is saved in the livewall file under its label, with the number as a string.
		assertEquals("4", setting.getSharedPreferences("livewall", Context.MODE_PRIVATE)
				.getString("Shiv Live Wallpaper 4", null));
		// A later engine still shows bg4, so creating an engine does not undo the chosen
		// background.
		service.onCreateEngine();
		assertEquals(WallpaperTest.colour(service, R.drawable.bg4), GodLiveWallpaperService.bg.getPixel(0, 0));

		// A second choice, passed straight to onActivityResult, replaces the first; the next
		// engine shows bg5.
		Glob.pos = 5;
		setting.onActivityResult(1, Activity.RESULT_OK, null);
		service.onCreateEngine();
		assertEquals(WallpaperTest.colour(service, R.drawable.bg5), GodLiveWallpaperService.bg.getPixel(0, 0));
	}

	@Test
	public void cancelledChoiceChangesNothing() {
		Robolectric.setupService(GodLiveWallpaperService.class).onCreateEngine();
		// An engine is made first so that bg exists and its identity can be compared after the
		// cancel.
		Bitmap bg = GodLiveWallpaperService.bg;
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// A valid position is set, so only the result code keeps Setting from acting.
		Glob.pos = 4;
		shadowOf(setting).receiveResult(openBackgrounds(setting).intent, Activity.RESULT_CANCELED, null);
		assertSame(bg, GodLiveWallpaperService.bg);
		assertNull(ShadowToast.getLatestToast());
		assertTrue(setting.getSharedPreferences("livewall", Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
