/*
 * Robolectric tests of the class videos screen, always reached from the launcher through its class
 * videos entry. They check how the screen answers the storage permission, switches between its
 * tile menu and its web view, handles Back, hands page downloads to the download manager and shows
 * full-screen video. Permission grants live on the one shared application, and open sets them
 * before the screen starts. Files live under the emulated external storage root, where the Request
 * shadow below makes the download folder.
 */
package com.my.muallimaide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Config annotation installs LegacyStorageRequest for every test here, so an enqueued
 * download's destination is resolved by that shadow rather than by Robolectric's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Std1ActivityTest.LegacyStorageRequest.class)
public class Std1ActivityTest {
	
	/**
	 * Robolectric's own Request shadow refuses a folder that is not a standard one from SDK 29 on;
	 * an app on legacy storage gets that folder under external storage, as here, and without write
	 * permission can't make it.
	 */
	@Implements(DownloadManager.Request.class)
	public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
		/**
		 * The real Request being shadowed; it is returned so callers can keep chaining on it as
		 * the real method allows.
		 */
		@RealObject DownloadManager.Request request;
		
		@Implementation
		@Override
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			// Treats dirType as a folder directly under the external storage root, not as a
			// standard public folder; this is how the download test's expected path under
			// downloads is reached.
			File folder = new File(Environment.getExternalStorageDirectory(), dirType);
			// Reads the grant from the shared application, which open gives only when
			// permissionsHeld is true; without it the call throws before any folder is made.
			if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				throw new IllegalStateException("Unable to create directory: " + folder);
			}
			folder.mkdirs();
			// Points the destination at subPath inside the folder just made, the path the download
			// test later reads back from getDestination.
			setDestinationFromBase(folder, subPath);
			return request;
		}
	}
	
	/**
	 * The one application that every screen in a test shares; permission grants, broadcasts and
	 * registered receivers all go through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The folder the screen is expected to create and save downloads into; it is absent until the
	 * permission answer arrives.
	 */
	private final File downloads = new File(Environment.getExternalStorageDirectory(), "Muallim Aide/Download");
	
	/**
	 * With permissionsHeld true, both storage permissions are granted before the launcher starts,
	 * so the screen already has them when it is created; with false, it starts without them and
	 * asks.
	 */
	private Std1Activity open(boolean permissionsHeld) throws Exception {
		if (permissionsHeld) {
			shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		return (Std1Activity) AppStart.follow(AppStart.launcher(), R.id.classvideos);
	}
	
	/**
	 * The web view's shadow records the loaded URLs, the history entries and the listeners and
	 * clients the screen installs.
	 */
	private static ShadowWebView web(Std1Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webview1));
	}
	
	/**
	 * In the menu state the web view is gone and vscroll1 and linear1 are visible, and the page
	 * state is the exact reverse, so one flag checks all three views.
	 */
	private static void assertMenuShown(Std1Activity screen, boolean shown) {
		assertEquals(shown ? View.GONE : View.VISIBLE, screen.findViewById(R.id.webview1).getVisibility());
		assertEquals(shown ? View.VISIBLE : View.GONE, screen.findViewById(R.id.vscroll1).getVisibility());
		assertEquals(shown ? View.VISIBLE : View.GONE, screen.findViewById(R.id.linear1).getVisibility());
	}
	
	@Test
	public void openingAsksForStorageAndSetsUpOnTheAnswerOrAtOnceWhenHeld() throws Exception {
		Std1Activity asked = open(false);
		// The request uses code 1000, the same code the answer below is delivered with.
		assertEquals(1000, shadowOf(asked).getLastRequestedPermission().requestCode);
		// No download listener exists until setup runs on the answer.
		assertNull(web(asked).getDownloadListener());
		assertFalse(downloads.exists());
		
		// An empty answer, with no permission granted, still runs the full setup: the menu shows,
		// the download folder is made and the tiles get their backgrounds.
		asked.onRequestPermissionsResult(1000, new String[0], new int[0]);
		assertMenuShown(asked, true);
		assertTrue(downloads.isDirectory());
		assertTrue(asked.findViewById(R.id.std12).getBackground() instanceof GradientDrawable);
		assertTrue(asked.findViewById(R.id.class3).getBackground() instanceof RippleDrawable);
		// a download once storage is denied is refused, not enqueued
		web(asked).getDownloadListener().onDownloadStart("https://example.org/a.pdf", "TestAgent/1.0", null, "application/pdf", 10);
		assertEquals(0, shadowOf(asked.getSystemService(DownloadManager.class)).getRequestCount());
		assertEquals("Storage permission is needed to download", ShadowToast.getTextOfLatestToast());
		
		// A second screen, opened with the grant already in place, asks nothing and sets up at
		// once.
		Std1Activity held = open(true);
		// Null means this screen made no permission request at all.
		assertNull(shadowOf(held).getLastRequestedPermission());
		assertMenuShown(held, true);
		assertNotNull(web(held).getDownloadListener());
	}
	
	@Test
	public void eachTileLoadsItsPlaylistInTheWebView() throws Exception {
		// Playlist ids kept in step with tiles, so entry i is the one tiles[i] must load.
		String[] lists = {"PL42zYQiifYHBVnxyWEf9IEkvUfFM37dMc", "PL42zYQiifYHCNPEzImPqPqmSpxrQf2Kdt",
				"PL42zYQiifYHCvyUUGRZwZ0_MBXxG-lhcS", "PL42zYQiifYHDeVy6jmIapGD1ElcdAEgll",
				"PL42zYQiifYHCqc0jbrPvpdMuzpFLHGF5_", "PL42zYQiifYHBhD7_Pvelpe90GrO243fZ_",
				"PL42zYQiifYHApFb0-vfPjwNGtb7S8tAb8", "PL42zYQiifYHDNn2PcZrc4LuLyiTAp7kxF",
				"PL42zYQiifYHBcYtQdIG9ro_I7FqEiLQIg", "PL42zYQiifYHCMc8sF6m5dzkkrG9drKAAC",
				"PL42zYQiifYHBu1gdGHrYNdwoSd9SFhTnk", "PL42zYQiifYHDy7FLW4-Og6RmLo1qM10q_"};
		int[] tiles = {R.id.std1, R.id.std2, R.id.std3, R.id.std4, R.id.std5, R.id.std6,
				R.id.std7, R.id.std8, R.id.std9, R.id.std10, R.id.std11, R.id.std12};
		Std1Activity screen = open(true);
		for (int i = 0; i < tiles.length; i++) {
			screen.findViewById(tiles[i]).performClick();
			// Each tile's URL is the fixed playlist prefix followed by its id, compared with the
			// web view's last load.
			assertEquals("https://www.youtube.com/playlist?list=" + lists[i], web(screen).getLastLoadedUrl());
			assertMenuShown(screen, false);
			// Back returns to the menu, so every tile is clicked from the same state as the first.
			screen.onBackPressed();
		}
	}
	
	@Test
	public void backGoesThroughTheClassHistoryThenToTheMenuThenCloses() throws Exception {
		Std1Activity screen = open(true);
		screen.findViewById(R.id.std5).performClick();
		// The shadow keeps no history on its own, so the tile's page is pushed by hand; with only
		// that entry, Back goes straight to the menu.
		web(screen).pushEntryToHistory(web(screen).getLastLoadedUrl());
		screen.onBackPressed();
		assertMenuShown(screen, true);
		
		// a second class: Back leaves its own pages, and then goes to the menu, not to the first class
		screen.findViewById(R.id.std6).performClick();
		web(screen).pushEntryToHistory(web(screen).getLastLoadedUrl());
		// A second entry gives the web view a page within this class to go back to.
		web(screen).pushEntryToHistory("https://www.youtube.com/watch?v=1");
		screen.onBackPressed();
		// There is one goBack across the whole test: the first class's Back reached the menu
		// without calling it, and the page view stays up here.
		assertEquals(1, web(screen).getGoBackInvocations());
		assertMenuShown(screen, false);
		
		// Once this class's history is spent, Back shows the menu and leaves the screen open.
		screen.onBackPressed();
		assertMenuShown(screen, true);
		assertFalse(screen.isFinishing());
		
		screen.onBackPressed();
		// From the menu, Back finishes the screen.
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void backArrowReturnsToStudyMaterialAndClosesTheScreen() throws Exception {
		Std1Activity screen = open(true);
		// The back arrow must start the study material screen and also finish the video screen.
		assertTrue(AppStart.follow(screen, R.id.bac) instanceof StudymaterialActivity);
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void attendanceOpensTheReportPage() throws Exception {
		Std1Activity screen = open(true);
		screen.findViewById(R.id.attendance).performClick();
		// The attendance entry starts an outside view intent for the report page.
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://onlineclass.samastha.info/report/"), view.getData());
	}
	
	@Test
	public void downloadFromThePageIsEnqueuedIntoTheAppFolderAndReportedWhenComplete() throws Exception {
		Std1Activity screen = open(true);
		String url = "https://example.org/files/notes.pdf";
		// A cookie is stored for the URL first, so the enqueued request must carry it as a header.
		CookieManager.getInstance().setCookie(url, "session=42");
		// The attachment header and the URL both end in notes.pdf, so the title and file name
		// checked below are notes.pdf whichever one the screen uses.
		web(screen).getDownloadListener().onDownloadStart(url, "TestAgent/1.0", "attachment; filename=\"notes.pdf\"", "application/pdf", 10);
		
		ShadowDownloadManager manager = shadowOf(screen.getSystemService(DownloadManager.class));
		assertEquals(1, manager.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
		assertEquals(Uri.parse(url), request.getUri());
		// Pair equality compares both parts, so the header names must match exactly, with
		// lowercase cookie and capitalized User-Agent.
		assertTrue(request.getRequestHeaders().contains(Pair.create("cookie", "session=42")));
		assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "TestAgent/1.0")));
		assertEquals("Downloading file...", request.getDescription());
		assertEquals("notes.pdf", request.getTitle());
		assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
		// The file lands in downloads under that name, through the shadow's folder handling above.
		assertEquals(new File(downloads, "notes.pdf").getPath(), request.getDestination().getPath());
		assertEquals("Downloading File....", ShadowToast.getTextOfLatestToast());
		
		// Completion is broadcast for the enqueued request's id, as the download manager would.
		Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId());
		app.sendBroadcast(complete);
		// Broadcasts are delivered on the main looper, so it is idled before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Download Complete!", ShadowToast.getTextOfLatestToast());
		// No receiver for this action is left once the completion has been handled.
		assertTrue(shadowOf(app).getReceiversForIntent(complete).isEmpty());
	}
	
	@Test
	public void fullScreenVideoGoesOverTheWindowAndIsPutBack() throws Exception {
		Std1Activity screen = open(true);
		WebChromeClient chrome = web(screen).getWebChromeClient();
		FrameLayout decor = (FrameLayout) screen.getWindow().getDecorView();
		// Saved before any full-screen view is shown, to compare with the flags after it is
		// hidden.
		int flags = decor.getSystemUiVisibility();
		View video = new View(screen);
		// An array, so the lambda can record that the first view's hide callback ran.
		boolean[] hidden = {false};
		
		chrome.onShowCustomView(video, () -> hidden[0] = true);
		// The video view is added straight to the decor view, so it covers the whole window.
		assertSame(decor, video.getParent());
		// This is the exact set of system UI flags the screen applies while a view is in full
		// screen.
		assertEquals(3846, decor.getSystemUiVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		
		// a second request while one is up only hides the first
		chrome.onShowCustomView(new View(screen), () -> {});
		// The first view is removed and the second is never added, leaving only the window's own
		// content child.
		assertNull(video.getParent());
		assertEquals(1, decor.getChildCount());
		assertEquals(flags, decor.getSystemUiVisibility());
		// Hiding restores the saved flags and portrait orientation and calls the first view's
		// callback.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		assertTrue(hidden[0]);
		
		// The default video poster is built from the app's video_poster drawable.
		assertEquals(R.drawable.video_poster, shadowOf(chrome.getDefaultVideoPoster()).getCreatedFromResId());
	}
}
