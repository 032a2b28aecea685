/*
 * Runs an animated Android live wallpaper: a background image picked through preferences and
 * stretched to the screen, with two rows of flower bitmaps falling down it, plus an interstitial
 * ad requested when the service is created. The service's onCreate stores the display size in
 * static fields, and each engine's constructor uses them to scale the background and lay out the
 * rows, so engines must be built after onCreate. Each engine runs a draw loop that reschedules
 * itself on a Handler, started and stopped by visibility and surface callbacks. Every frame paints
 * the background, moves each flower down, and resets a row once its middle flower passes the
 * bottom edge.
 */
package com.selleria.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GodLiveWallpaperService extends WallpaperService {
    SharedPreferences prefs;
    /**
     * Screen size read once in onCreate; static, so every engine and both reset methods lay out
     * against the same values.
     */
    public static int width, height;
    private Bitmap bmp;
    /**
     * Background stretched to exactly width by height; static, so each newly built engine replaces
     * the one shared by all engines.
     */
    public static Bitmap bg;
    /**
     * Flower coordinates: rows one (1 to 9) and two (11 to 19); X stays fixed between resets while
     * Y grows by a per-flower step each frame.
     */
    int flower1X, flower2X, flower3X, flower4X, flower5X;
    int flower6X, flower7X, flower8X, flower9X;
    int flower1Y, flower2Y, flower3Y, flower4Y, flower5Y;
    int flower6Y, flower7Y, flower8Y, flower9Y;
    int flower11X, flower12X, flower13X, flower14X, flower15X;
    int flower16X, flower17X, flower18X, flower19X;
    int flower11Y, flower12Y, flower13Y, flower14Y, flower15Y;
    int flower16Y, flower17Y, flower18Y, flower19Y;
    InterstitialAd mInterstitialAd;
    String result;

    @Override
    public void onCreate() {
        super.onCreate();
        // Default preferences, read later by the engine constructor for the flowerShow switch; the
        // background choice is read from a separate "livewall" file.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();
        // Requests a new interstitial each time the service is created.
        showAd();
    }

    public void showAd() {
        // Each call builds a fresh ad object and replaces the previous reference.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inti));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as loading completes, without waiting for any user action.
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // Guard so show is only called on a loaded ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // A new engine per request; its constructor decodes every bitmap again and overwrites the
        // shared bg.
        return new MyWallpaperEngine();
    }

    private void onBackpress() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    class MyWallpaperEngine extends Engine {
        /**
         * Bound to the looper of the thread that builds the engine, so drawRunner and therefore
         * draw run on that thread.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        /**
         * Second-row bitmaps use the same drawables as the first row in reverse order, flower11
         * from f9 down to flower19 from f1.
         */
        private Bitmap flower1, flower2, flower3, flower4, flower5;
        private Bitmap flower6, flower7, flower8, flower9, flower11;
        private Bitmap flower12, flower13, flower14, flower15, flower16;
        private Bitmap flower17, flower18, flower19;
        /**
         * Starts true so the loop keeps rescheduling after the first draw, even if that draw comes
         * from onOffsetsChanged before any visibility callback.
         */
        private boolean visible = true;
        /**
         * Set once the first row passes mid-screen and never cleared, so after that the second row
         * is drawn every frame, including after first-row resets.
         */
        private boolean secondRowStarted = false;

        MyWallpaperEngine() {
            // Setting stores the chosen background's key in the livewall preferences.
            SharedPreferences livewall = getSharedPreferences("livewall", Context.MODE_PRIVATE);
            // Only the presence of a key matters, not its value; keys are tested in order 1 to 12,
            // so if several exist the lowest-numbered one wins.
            if (livewall.contains("Shiv Live Wallpaper 1")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg1);
                // Filtering off and both dimensions forced to the screen size, so the image is
                // stretched to fill it without keeping its aspect ratio.
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);

            } else if (livewall.contains("Shiv Live Wallpaper 2")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg2);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);

            } else if (livewall.contains("Shiv Live Wallpaper 3")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg3);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 4")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg4);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 5")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg5);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 6")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg6);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 7")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg7);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 8")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg8);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 9")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg9);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 10")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg10);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 11")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg11);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else if (livewall.contains("Shiv Live Wallpaper 12")) {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg12);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            } else {
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bg1);
                bg = Bitmap.createScaledBitmap(bmp, width, height, false);
            }
            flower1 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f1);
            flower2 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f2);
            flower3 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f3);
            flower4 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f4);
            flower5 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f5);
            flower6 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f6);
            flower7 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f7);
            flower8 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f8);
            flower9 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f9);
            flower11 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f9);
            flower12 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f8);
            flower13 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f7);
            flower14 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f6);
            flower15 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f5);
            flower16 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f4);
            flower17 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f3);
            flower18 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f2);
            flower19 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.f1);



            // Must come after the flower bitmaps are decoded, because resetSecondRow reads
            // flower11's width.
            resetFirstRow();
            resetSecondRow();
            // Read from preferences only when an engine is built; draw checks the static field on
            // every frame.
            Setting.flowerShow = prefs.getBoolean("flowerShow", true);

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored so draw decides whether to schedule another frame.
            this.visible = visible;
            if (visible) {
                // Posting, not calling draw directly, starts the loop on the handler's thread
                // right away.
                handler.post(drawRunner);
            } else {
                // Stops the loop while hidden so no frames are drawn off-screen.
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible as well as removing the callback stops a draw that is already
            // running from scheduling another frame onto a surface that is gone.
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            // Repaints at once when the home screen scrolls; the loop is not duplicated because
            // draw clears pending callbacks before posting.
            draw();
        }

        /**
         * Draws one frame and schedules the next; positions advance once per call, so speed
         * depends on how often this runs, including extra calls from onOffsetsChanged.
         */
        void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            try {
                // lockCanvas can return null when the surface is not ready; then nothing is drawn
                // or posted, but the next frame is still scheduled.
                Canvas c = holder.lockCanvas();
                if (c != null) {
                    // draw something
                    c.drawBitmap(bg, 0, 0, null);
                    // Flower5 starts lowest in the row, at height/8, and is used as the trigger
                    // for the whole row. With height 1920 it starts at 240, moves 2 per frame, and
                    // passes 1920 after 841 frames, when all nine flowers jump back together
                    // whatever their speeds.
                    if (flower5Y > height) {
                        resetFirstRow();
                    }
                    // Until secondRowStarted is set, flower15Y does not change, so this check only
                    // matters once the second row is moving.
                    if (flower15Y > height) {
                        resetSecondRow();
                    }
                    // the second row starts once the first row is past mid-screen
                    if (flower5Y > (height / 2) + 35) {
                        secondRowStarted = true;
                    }
                    // When flowers are hidden their positions are not advanced either, so the
                    // animation freezes rather than moving unseen, and the second row cannot
                    // start.
                    if(Setting.flowerShow){
                        c.drawBitmap(flower1, flower1X, flower1Y, null);
                        c.drawBitmap(flower2, flower2X, flower2Y, null);
                        c.drawBitmap(flower3, flower3X, flower3Y, null);
                        c.drawBitmap(flower4, flower4X, flower4Y, null);
                        c.drawBitmap(flower5, flower5X, flower5Y, null);
                        c.drawBitmap(flower6, flower6X, flower6Y, null);
                        c.drawBitmap(flower7, flower7X, flower7Y, null);
                        c.drawBitmap(flower8, flower8X, flower8Y, null);
                        c.drawBitmap(flower9, flower9X, flower9Y, null);
                        // Per-frame steps in pixels range from 1 to 4, so flowers in a row drift
                        // apart as they fall.
                        flower1Y = flower1Y + 4;
                        flower2Y = flower2Y + 2;
                        flower3Y = flower3Y + 3;
                        flower4Y = flower4Y + 4;
                        flower5Y = flower5Y + 2;
                        flower6Y = flower6Y + 1;
                        flower7Y = flower7Y + 3;
                        flower8Y = flower8Y + 4;
                        flower9Y = flower9Y + 2;


                        if (secondRowStarted) {
                            c.drawBitmap(flower11, flower11X, flower11Y, null);
                            c.drawBitmap(flower12, flower12X, flower12Y, null);
                            c.drawBitmap(flower13, flower13X, flower13Y, null);
                            c.drawBitmap(flower14, flower14X, flower14Y, null);
                            c.drawBitmap(flower15, flower15X, flower15Y, null);
                            c.drawBitmap(flower16, flower16X, flower16Y, null);
                            c.drawBitmap(flower17, flower17X, flower17Y, null);
                            c.drawBitmap(flower18, flower18X, flower18Y, null);
                            c.drawBitmap(flower19, flower19X, flower19Y, null);
                            // Second-row steps differ from the first row's, so the two rows do not
                            // mirror each other's motion.
                            flower11Y = flower11Y + 3;
                            flower12Y = flower12Y + 4;
                            flower13Y = flower13Y + 2;
                            flower14Y = flower14Y + 3;
                            flower15Y = flower15Y + 2;
                            flower16Y = flower16Y + 1;
                            flower17Y = flower17Y + 4;
                            flower18Y = flower18Y + 3;
                            flower19Y = flower19Y + 2;
                        }
                    }
                }
                if (c != null)
                    holder.unlockCanvasAndPost(c);
                // Clearing pending runs before posting keeps exactly one scheduled frame, even
                // when draw is called directly by onOffsetsChanged or onVisibilityChanged.
                handler.removeCallbacks(drawRunner);
                if (visible) {
                    // A 5 ms delay between frames; real frame spacing also includes drawing time.
                    handler.postDelayed(drawRunner, 5);
                }

            } catch (Throwable t) {
            }
        }

        /**
         * Places row one at the top. With width 1080, width1 is 108, so X runs 83, 191 and on in
         * steps of 108 to 947 for flower9.
         */
        private void resetFirstRow() {
            int width1 = width / 10;
            flower1X = width1 - 25;
            flower2X = flower1X + width1;
            flower3X = flower2X + width1;
            flower4X = flower3X + width1;
            flower5X = flower4X + width1;
            flower6X = flower5X + width1;
            flower7X = flower6X + width1;
            flower8X = flower7X + width1;
            flower9X = flower8X + width1;

            // With height 1920, height1 is 240 and height1/5 is 48: flower5 sits at 240, flowers 4
            // to 1 rise to 192, 144, 96, 48, and flowers 6 to 9 rise by half steps to 216, 192,
            // 168, 144, forming a V that points down at flower5.
            int height1 = height / 8;
            flower5Y = height1;
            flower4Y = flower5Y - (height1 / 5);
            flower3Y = flower4Y - (height1 / 5);
            flower2Y = flower3Y - (height1 / 5);
            flower1Y = flower2Y - (height1 / 5);
            flower6Y = flower5Y - (height1 / 5 / 2);
            flower7Y = flower6Y - (height1 / 5 / 2);
            flower8Y = flower7Y - (height1 / 5 / 2);
            flower9Y = flower8Y - (height1 / 5 / 2);
        }

        /**
         * Same V layout as row one, but only applied when the second row resets; it starts at the
         * same height, not below the first row.
         */
        private void resetSecondRow() {
            int width1 = width / 10;
            // Centres flower11 on width1 using its bitmap's half width, where row one uses a fixed
            // 25; with width1 108 and a 60 px bitmap, X is 78.
            flower11X = width1 - flower11.getWidth() / 2;
            flower12X = flower11X + width1;
            flower13X = flower12X + width1;
            flower14X = flower13X + width1;
            flower15X = flower14X + width1;
            flower16X = flower15X + width1;
            flower17X = flower16X + width1;
            flower18X = flower17X + width1;
            flower19X = flower18X + width1;

            int height1 = height / 8;
            // Flower15 is the lowest and, moving 2 per frame, is the one draw tests against the
            // bottom edge to reset this row.
            flower15Y = height1;
            flower14Y = flower15Y - (height1 / 5);
            flower13Y = flower14Y - (height1 / 5);
            flower12Y = flower13Y - (height1 / 5);
            flower11Y = flower12Y - (height1 / 5);

            flower16Y = flower15Y - (height1 / 5 / 2);
            flower17Y = flower16Y - (height1 / 5 / 2);
            flower18Y = flower17Y - (height1 / 5 / 2);
            flower19Y = flower18Y - (height1 / 5 / 2);
        }
    }
}
