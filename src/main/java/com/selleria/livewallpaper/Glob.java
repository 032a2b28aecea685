/*
 * Holds process-wide static values: two ad unit id strings and three parallel arrays that describe
 * other apps by logo link, display name and store page. The fields pos, img and result1 are
 * mutable statics that any class can read or write, and they keep their values for as long as the
 * process lives.
 */
package com.selleria.livewallpaper;

public class Glob {
	/**
	 * Shared mutable state with no synchronization, and it is reset whenever the process restarts.
	 */
	public static int pos;

	/* Enter Banner id */
	public static final String AD_UNIT_ID_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/* Enter Intestial id */
	public static final String AD_UNIT_ID_full = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	public static android.R.drawable img;

	public static String result1;

	/**
	 * The same index across app_logoonline, appname1 and appurl describes one app, and each array
	 * holds fifteen entries. Adding or removing an app means editing all three arrays at the same
	 * position.
	 */
	public static String[] app_logoonline = {
			"https://files.example/s/logo_livewall.png?dl=0",
			"https://files.example/s/logo_photogridcollage.png?dl=0",
			"https://files.example/s/logo_phototovideomaker.png?dl=0",
			"https://files.example/s/logo_shikhcouple.png?dl=0",
			"https://files.example/s/logo_beststatus2016-2017.png?dl=0",
			"https://files.example/s/logo_butterfly.png?dl=0",
			"https://files.example/s/logo_beststatus.png?dl=0",
			"https://files.example/s/logo_newyear.png?dl=0",
			"https://files.example/s/logo_bedroomphoto.png?dl=0",
			"https://files.example/s/logo_photoonbdaycake.png?dl=0",
			"https://files.example/s/logo_photoartframe.png?dl=0",
			"https://files.example/s/logo_callrecoder.png?dl=0",
			"https://files.example/s/logo_couplephoto.png?dl=0",
			"https://files.example/s/logo_miss2.png?dl=0",
			"https://files.example/s/logo_moneyphoto.png?dl=0" };

	public static String[] appname1 = { "God Live Wallpaper", "Grid Photo Collage",
			"Photo To Video Maker", "Shikh Couple Photo", "Best Status 2016-17",
			"Butterfly Photo Frame", "Whasapp Status", "Happy New Year",
			"Bedroom Photo Frame", "Birthday Cake Photo", "Photo Art Frame",
			"Call Recoder", "Couple Photo Suit","Miss You Photo","Money Photo Frame" };

	/**
	 * These arrays are public and not final, so any class can replace an element, and every reader
	 * will then see the change.
	 */
	public static String[] appurl = {
			"https://play.google.com/store/apps/details?id=com.example.godlivewallpaper",
			"https://play.google.com/store/apps/details?id=com.example.gridphotocollage",
			"https://play.google.com/store/apps/details?id=com.example.phototovideomaker",
			"https://play.google.com/store/apps/details?id=com.example.shikhphotosuit",
			"https://play.google.com/store/apps/details?id=com.example.beststatus",
			"https://play.google.com/store/apps/details?id=com.example.butterlyphoto",
			"https://play.google.com/store/apps/details?id=com.example.allinonestatus",
			"https://play.google.com/store/apps/details?id=com.example.happynewyear",
			"https://play.google.com/store/apps/details?id=com.example.interiorphoto",
			"https://play.google.com/store/apps/details?id=com.example.bdayphotocake",
			"https://play.google.com/store/apps/details?id=com.example.artphotoframe",
			"https://play.google.com/store/apps/details?id=com.example.autocallrecoder",
			"https://play.google.com/store/apps/details?id=com.example.couplesuit" ,
			"https://play.google.com/store/apps/details?id=com.example.missyou",
			"https://play.google.com/store/apps/details?id=com.example.moneyphoto" };

}
