/*
 * Robolectric tests of the syllabus screen, reached from the launcher through its syllabus entry.
 * It starts on its scrollable list, each class image loads a bundled drawable page into the web
 * view, and Back steps from a page to the list and then closes the screen. Two entries start other
 * screens. The last test calls the screen's public helpers directly on a live instance.
 */
package com.my.muallimaide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Std2ActivityTest {
	
	private static Std2Activity open() throws Exception {
		return (Std2Activity) AppStart.follow(AppStart.launcher(), R.id.syllabus);
	}
	
	/**
	 * In the list state the web view is gone and vscroll1 is visible; a shown page reverses both.
	 */
	private static void assertListShown(Std2Activity screen, boolean shown) {
		assertEquals(shown ? View.GONE : View.VISIBLE, screen.findViewById(R.id.webview1).getVisibility());
		assertEquals(shown ? View.VISIBLE : View.GONE, screen.findViewById(R.id.vscroll1).getVisibility());
	}
	
	@Test
	public void opensOnTheList() throws Exception {
		assertListShown(open(), true);
	}
	
	@Test
	public void eachClassImageOpensItsOwnSyllabusPage() throws Exception {
		int[] images = {R.id.std1, R.id.std2, R.id.std3, R.id.std4, R.id.std5, R.id.std6,
				R.id.std7, R.id.std8, R.id.std9, R.id.std10, R.id.imageview1, R.id.imageview2};
		// Page names kept in step with images. The order is not numeric, so each image is paired
		// by index; for example, std1 goes with sylla_9 and imageview1 with syllas_2.
		String[] pages = {"sylla_9", "sylla_8", "sylla_10", "sylla_5", "sylla_2", "sylla_3",
				"sylla_6", "sylla_1", "sylla_4", "sylla_7", "syllas_2", "syllas_1"};
		Std2Activity screen = open();
		WebView web = screen.findViewById(R.id.webview1);
		for (int i = 0; i < images.length; i++) {
			screen.findViewById(images[i]).performClick();
			// Pages load from the app's drawable resources through the android_res file scheme.
			assertEquals("file:///android_res/drawable/" + pages[i], shadowOf(web).getLastLoadedUrl());
			// A nonzero identifier shows that the named drawable ships with the app, not only that
			// the URL was built.
			assertNotEquals(0, screen.getResources().getIdentifier(pages[i], "drawable", screen.getPackageName()));
			assertListShown(screen, false);
			// Back returns to the list, so every image is clicked from the starting state.
			screen.onBackPressed();
		}
	}
	
	@Test
	public void backReturnsFromAPageToTheListThenCloses() throws Exception {
		Std2Activity screen = open();
		screen.findViewById(R.id.std4).performClick();
		screen.onBackPressed();
		assertListShown(screen, true);
		// The first Back only hides the page, so the screen must still be open.
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void groupLinkOpensWithAViewIntent() throws Exception {
		Std2Activity screen = open();
		screen.findViewById(R.id.textview3).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The group entry hands its link to an outside app as a view intent instead of loading it
		// in the screen.
		assertEquals(Uri.parse("https://t.me/joinchat/EXAMPLEGROUP"), view.getData());
	}
	
	@Test
	public void timetableOpensAndShowsTheTimetable() throws Exception {
		TimetableActivity timetable = (TimetableActivity) AppStart.follow(open(), R.id.timetabl3);
		// The timetable layout's first view under the content frame must be an image built from
		// the timetable drawable.
		ImageView shown = (ImageView) timetable.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
		assertEquals(R.drawable.timetable, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}
	
	@Test
	@Config(qualifiers = "xhdpi")
	public void helpersFollowTheirRulesOnALiveScreen() throws Exception {
		Std2Activity screen = open();
		screen.showMessage("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		
		Set<Integer> drawn = new HashSet<>();
		// With 200 draws, each of 1, 2 and 3 is all but certain to appear, which shows that both
		// bounds are inclusive and nothing outside them is drawn.
		for (int i = 0; i < 200; i++) {
			drawn.add(screen.getRandom(1, 3));
		}
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), drawn);
		
		ListView list = new ListView(screen);
		list.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_multiple_choice, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		// Unchecking position 1 leaves 0 and 2, which come back as doubles in ascending order.
		list.setItemChecked(1, false);
		assertEquals(Arrays.asList(0.0, 2.0), screen.getCheckedItemPositionsToArray(list));
		
		assertEquals(32f, screen.getDip(16), 0f);
	}
}
