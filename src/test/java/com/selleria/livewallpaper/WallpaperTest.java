/*
 * Robolectric tests of the launcher and of GodLiveWallpaperService's drawing engine on a plain
 * bitmap. The engine helper returns an engine whose SurfaceHolder is a proxy: it counts lockCanvas
 * calls in frames and hands out a Canvas on the bitmap, so each drawn frame can be read back pixel
 * by pixel. colour samples a resource at (12, 12), and the tests compare that with the same offset
 * into the drawn bitmap. The tests cover the first frame's layout, how far flowers move per frame,
 * when each row starts and wraps, and that hiding or destroying the surface stops the frame loop.
 */
package com.selleria.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	/** Frames drawn so far on the surface that {@link #engine} hands out. */
	static int frames;

	/** An engine of the service whose surface is the given bitmap, as the host would lock it. */
	static GodLiveWallpaperService.MyWallpaperEngine engine(GodLiveWallpaperService service, Bitmap surface) {
		// Reset here so that the count belongs to the engine just returned; the tests compare
		// absolute counts.
		frames = 0;
		final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						frames++;
						return new Canvas(surface);
					}
					// Every other holder call, unlockCanvasAndPost included, does nothing and
					// returns null; a holder method with a primitive return type would throw on
					// that null.
					return null;
				});
		// An anonymous subclass of the inner engine class, tied to this service, so its drawing
		// reads and moves this service's flower fields.
		return service.new MyWallpaperEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
	}

	static Bitmap surface() {
		// Same size as the wallpaper's static width and height, which the tests also expect bg to
		// have, so the background fills the surface exactly.
		return Bitmap.createBitmap(GodLiveWallpaperService.width, GodLiveWallpaperService.height,
				Bitmap.Config.ARGB_8888);
	}

	static int colour(GodLiveWallpaperService service, int drawable) {
		// Decodes the resource again on every call; callers compare it with drawn pixels at the
		// same 12-pixel offset.
		return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(12, 12);
	}

	@Test
	public void launcherOpensTheLiveWallpaperChooserOnTheService() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
		assertEquals(new ComponentName(activity, GodLiveWallpaperService.class),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void engineDrawsBackgroundAndFallingFlowers() {
		GodLiveWallpaperService service = Robolectric.setupService(GodLiveWallpaperService.class);
		// The ad object already exists once the service is set up.
		assertNotNull(service.mInterstitialAd);
		Bitmap surface = surface();
		GodLiveWallpaperService.MyWallpaperEngine engine = engine(service, surface);
		assertEquals(GodLiveWallpaperService.width, GodLiveWallpaperService.bg.getWidth());
		assertEquals(GodLiveWallpaperService.height, GodLiveWallpaperService.bg.getHeight());

		int y = service.flower1Y;
		// Becoming visible posts a frame on the main looper; idle() runs only what is due now,
		// which gives exactly one frame.
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, frames);
		int bottomRight = surface.getPixel(surface.getWidth() - 1, surface.getHeight() - 1);
		// No flower covers the bottom-right corner, so it shows bg1, the background used when
		// nothing has been chosen.
		assertEquals(colour(service, R.drawable.bg1), bottomRight);
		assertEquals(colour(service, R.drawable.f1), surface.getPixel(service.flower1X + 12, y + 12));

		engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
		// onOffsetsChanged draws at once, without the looper.
		assertEquals(2, frames);
		// Two frames moved flower 1 by 8, so 4 per frame; frame 1 drew it at y, so a frame draws
		// the flower before moving it, and frame 2 drew it at y + 4.
		assertEquals(y + 8, service.flower1Y);
		assertEquals(colour(service, R.drawable.f1), surface.getPixel(service.flower1X + 12, y + 4 + 23));
	}

	@Test
	public void rowsStartAndResetAtTheirThresholds() {
		GodLiveWallpaperService service = Robolectric.setupService(GodLiveWallpaperService.class);
		GodLiveWallpaperService.MyWallpaperEngine engine = engine(service, surface());
		int height = GodLiveWallpaperService.height;

		// The second row waits until flower 5 is past mid-screen + 35.
		service.flower5Y = height / 2 + 35;
		int y15 = service.flower15Y;
		engine.draw();
		assertEquals(y15, service.flower15Y);
		// At exactly height / 2 + 35 the second row stays put; one pixel further and flower 15
		// moves, 2 per frame.
		service.flower5Y = height / 2 + 36;
		engine.draw();
		assertEquals(y15 + 2, service.flower15Y);

		// Each row starts again at the top once its flower 5 / 15 is below the bottom.
		service.flower5Y = height;
		engine.draw();
		// Exactly at height is not yet past the bottom, so flower 5 still moves by 2.
		assertEquals(height + 2, service.flower5Y);
		engine.draw();
		// Once past the bottom it goes back to the top and ends this frame at height / 8 + 2.
		assertEquals(height / 8 + 2, service.flower5Y);
		service.flower15Y = height + 1;
		engine.draw();
		// The second row wraps the same way, to the same height / 8 + 2.
		assertEquals(height / 8 + 2, service.flower15Y);
	}

	@Test
	public void hiddenOrDestroyedSurfaceStopsTheLoop() {
		GodLiveWallpaperService service = Robolectric.setupService(GodLiveWallpaperService.class);
		GodLiveWallpaperService.MyWallpaperEngine engine = engine(service, surface());
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		// Two frames within 5 ms: one at once and one rescheduled inside that time.
		assertEquals(2, frames);
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// While hidden, 50 ms of looper time draws nothing more.
		assertEquals(2, frames);

		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, frames);
		// A destroyed surface stops the loop just as hiding does; the holder argument is null
		// here.
		engine.onSurfaceDestroyed(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(3, frames);
	}
}
