/*
 * Checks that the manifest's launch entry is the study material screen and that its two entries
 * start the video screen and the syllabus screen.
 */
package com.my.muallimaide;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: `mvn test -Dtest=StartTest` starts the launcher that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	
	@Test
	public void launcherOpensStudyMaterialWhoseEntriesStartBothScreens() throws Exception {
		Activity start = AppStart.launcher();
		assertTrue(start instanceof StudymaterialActivity);
		assertTrue(AppStart.follow(start, R.id.classvideos) instanceof Std1Activity);
		// Taps the same start screen again; each follow takes the next started intent, so this tap
		// sees only its own.
		assertTrue(AppStart.follow(start, R.id.syllabus) instanceof Std2Activity);
	}
}
