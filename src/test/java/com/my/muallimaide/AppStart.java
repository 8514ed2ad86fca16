/*
 * Drives screens as a user would. launcher opens the manifest's launch entry, follow clicks a view
 * and opens the intent that click started, and open builds, creates and resumes whatever activity
 * an intent's component names.
 */
package com.my.muallimaide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does, from the manifest, and follows the screens that it opens. */
final class AppStart {
	
	static Activity launcher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}
	
	/** Taps the view and opens the screen that the tap started. */
	static Activity follow(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}
	
	static Activity open(Intent intent) throws Exception {
		// Needs an explicit component; an implicit intent, such as a view intent, has none and
		// cannot be opened here.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
