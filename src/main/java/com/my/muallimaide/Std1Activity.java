/*
 * Runs a screen of twelve class tiles, where each tile opens a YouTube playlist in an embedded
 * WebView and hides the tile menu. The webViewShown flag and the classStart history index are set
 * by the tile handlers and read by onBackPressed. Back first walks the open class's web history,
 * then returns to the menu, then closes the screen. Setup that needs storage waits in
 * initializeLogic until the permission check passes or the permission request returns. Files
 * downloaded from the WebView are queued with DownloadManager, with one completion receiver per
 * download, and CustomWebClient shows fullscreen video over the window.
 */
package com.my.muallimaide;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Std1Activity extends AppCompatActivity {
	
	// 1 while a class playlist is shown in the web view, 0 while the menu is shown
	private double webViewShown = 0;
	/**
	 * Index in the WebView back-forward list where the open class's first page sits; onBackPressed
	 * never goes back past it.
	 */
	private int classStart = 0;
	/**
	 * Completion receivers still registered for unfinished downloads; each one removes itself when
	 * its download ends, and onDestroy unregisters whatever is left.
	 */
	private ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
	/**
	 * Both intents are kept and reused on every click; setClass, setAction and setData overwrite
	 * the previous target each time.
	 */
	private Intent intent = new Intent();
	private Intent intent2 = new Intent();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private WebView webview1;
	private LinearLayout linear4;
	private LinearLayout action_bar;
	private ImageView bac;
	private ImageView imageview14;
	private TextView textview9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear15;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private LinearLayout linear18;
	private TextView attendance;
	private LinearLayout std1;
	private LinearLayout std2;
	private TextView class1;
	private TextView class2;
	private LinearLayout std3;
	private LinearLayout std4;
	private TextView class3;
	private TextView class4;
	private LinearLayout std5;
	private LinearLayout std6;
	private TextView class5;
	private TextView class6;
	private LinearLayout std7;
	private LinearLayout std8;
	private TextView class7;
	private TextView class8;
	private LinearLayout std9;
	private LinearLayout std10;
	private TextView class9;
	private TextView class10;
	private LinearLayout std11;
	private LinearLayout std12;
	private TextView class11;
	private TextView class12;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.std1);
		// Firebase is initialised before the views are bound and before any permission check.
		com.google.firebase.FirebaseApp.initializeApp(this);
		// Views and click handlers are bound on every start, but the menu styling and download
		// setup in initializeLogic wait for storage permission.
		initialize(_savedInstanceState);
		// initializeLogic runs at once only when both read and write permission are already
		// granted; otherwise it waits for the request with code 1000 to return.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 1000);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// This runs for code 1000 whatever grantResults holds, so the screen is set up even after
		// a denial, and the download listener checks write permission again when a download
		// starts.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		webview1 = findViewById(R.id.webview1);
		// Only zoom support is switched on here; built-in zoom gestures are enabled and their
		// on-screen buttons hidden later, in initializeLogic.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		linear4 = findViewById(R.id.linear4);
		action_bar = findViewById(R.id.action_bar);
		bac = findViewById(R.id.bac);
		imageview14 = findViewById(R.id.imageview14);
		textview9 = findViewById(R.id.textview9);
		linear10 = findViewById(R.id.linear10);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear15 = findViewById(R.id.linear15);
		linear16 = findViewById(R.id.linear16);
		linear17 = findViewById(R.id.linear17);
		linear18 = findViewById(R.id.linear18);
		attendance = findViewById(R.id.attendance);
		std1 = findViewById(R.id.std1);
		std2 = findViewById(R.id.std2);
		class1 = findViewById(R.id.class1);
		class2 = findViewById(R.id.class2);
		std3 = findViewById(R.id.std3);
		std4 = findViewById(R.id.std4);
		class3 = findViewById(R.id.class3);
		class4 = findViewById(R.id.class4);
		std5 = findViewById(R.id.std5);
		std6 = findViewById(R.id.std6);
		class5 = findViewById(R.id.class5);
		class6 = findViewById(R.id.class6);
		std7 = findViewById(R.id.std7);
		std8 = findViewById(R.id.std8);
		class7 = findViewById(R.id.class7);
		class8 = findViewById(R.id.class8);
		std9 = findViewById(R.id.std9);
		std10 = findViewById(R.id.std10);
		class9 = findViewById(R.id.class9);
		class10 = findViewById(R.id.class10);
		std11 = findViewById(R.id.std11);
		std12 = findViewById(R.id.std12);
		class11 = findViewById(R.id.class11);
		class12 = findViewById(R.id.class12);
		
		// Setting any WebViewClient, even with empty callbacks, keeps links that are tapped inside
		// the WebView rather than handing them to an outside browser.
		webview1.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
				
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
				
			}
		});
		
		bac.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finish() closes this screen after StudymaterialActivity starts.
				intent.setClass(getApplicationContext(), StudymaterialActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		attendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The report page opens in whatever app handles ACTION_VIEW for that URL, not in
				// webview1.
				intent2.setAction(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("https://onlineclass.samastha.info/report/"));
				startActivity(intent2);
			}
		});
		
		// Every stdN handler does the same thing with its own playlist. It sets webViewShown to 1,
		// shows the WebView and hides the menu. onBackPressed relies on webViewShown being 1 while
		// the WebView is shown.
		std1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				// loadUrl adds an entry right after the current back-forward index, which is where
				// classStart was set when the last class closed, so this page becomes the floor
				// for back navigation. On the very first load both are 0.
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHBVnxyWEf9IEkvUfFM37dMc");
			}
		});
		
		std2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHCNPEzImPqPqmSpxrQf2Kdt");
			}
		});
		
		std3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHCvyUUGRZwZ0_MBXxG-lhcS");
			}
		});
		
		std4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHDeVy6jmIapGD1ElcdAEgll");
			}
		});
		
		std5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHCqc0jbrPvpdMuzpFLHGF5_");
			}
		});
		
		std6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHBhD7_Pvelpe90GrO243fZ_");
			}
		});
		
		std7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHApFb0-vfPjwNGtb7S8tAb8");
			}
		});
		
		std8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHDNn2PcZrc4LuLyiTAp7kxF");
			}
		});
		
		std9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHBcYtQdIG9ro_I7FqEiLQIg");
			}
		});
		
		std10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHCMc8sF6m5dzkkrG9drKAAC");
			}
		});
		
		std11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHBu1gdGHrYNdwoSd9SFhTnk");
			}
		});
		
		std12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				
				webview1.loadUrl("https://www.youtube.com/playlist?list=PL42zYQiifYHDy7FLW4-Og6RmLo1qM10q_");
			}
		});
	}
	
	/**
	 * Called from onCreate or from onRequestPermissionsResult, so it can run before or after the
	 * user has given any answer about permission.
	 */
	private void initializeLogic() {
		// Resets to the menu state, with webViewShown at 0, the WebView hidden and the menu visible.
		// This matches the state onBackPressed restores.
		webViewShown = 0;
		webview1.setVisibility(View.GONE);
		vscroll1.setVisibility(View.VISIBLE);
		linear1.setVisibility(View.VISIBLE);
		// The folder is created through FileUtil only when FileUtil reports it missing.
		_download_path("/Muallim Aide/Download/");
		webview1.setDownloadListener(new DownloadListener() {
			  @Override
				public void onDownloadStart(String urlx, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					// Without write permission the request below can't reach public storage and throws.
					if (ContextCompat.checkSelfPermission(Std1Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						showMessage("Storage permission is needed to download");
						return;
					}
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlx));

					 // The WebView's cookies for this URL are copied into the request, so
					 // DownloadManager sends the same session the page had.
					 request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(urlx));     
					 request.addRequestHeader("User-Agent", userAgent);                                   
					 request.setDescription("Downloading file...");                                         
					 // Title and saved file name come from the same guessFileName call arguments,
					 // so the notification shows the name the file is saved under.
					 request.setTitle(URLUtil.guessFileName(urlx, contentDisposition, mimetype));           
					 request.allowScanningByMediaScanner();
					 request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					 
					// The folder is created again here at download time, under the external
					// storage root.
					File direct = new File(Environment.getExternalStorageDirectory().getPath().concat("/Muallim Aide/Download"));

					 // If the folder can't be made, the failure is only logged and the request is
					 // still queued.
					 if(!direct.exists() && !direct.mkdirs()){
						  Log.e("TravellerLog ::", "Problem creating Image folder");
					 }

					 request.setDestinationInExternalPublicDir("/Muallim Aide/Download", URLUtil.guessFileName(urlx, contentDisposition, mimetype));               
					 DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
					 // The id is final so the receiver below can compare it with the id carried by
					 // each completion broadcast.
					 final long id = dm.enqueue(request);
					showMessage("Downloading File....");
					// A new receiver is registered for every download. It removes itself when the
					// ACTION_DOWNLOAD_COMPLETE broadcast for its own download arrives, or when the
					// screen is destroyed.
					BroadcastReceiver onComplete = new BroadcastReceiver() {
					 @Override
					 public void onReceive(Context ctxt, Intent intent) { 
							// ACTION_DOWNLOAD_COMPLETE is sent for every finished download,
							// including others started from this screen, so each receiver acts
							// only on its own id; a broadcast without the extra reads as -1.
							if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
							showMessage("Download Complete!");
							// Unregistering and leaving the list together keeps onDestroy from
							// unregistering this receiver a second time, which would throw
							// IllegalArgumentException.
							unregisterReceiver(this);
							receivers.remove(this);
						}
					};
					registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					receivers.add(onComplete);
			}
			});
		webview1.getSettings().setBuiltInZoomControls(true);
		webview1.getSettings().setDisplayZoomControls(false);
		// With a wide viewport and overview mode, pages are laid out at their own viewport width
		// and zoomed out to fit the screen.
		webview1.getSettings().setLoadWithOverviewMode(true);
		webview1.getSettings().setUseWideViewPort(true);
		// This client takes over fullscreen video requests from the page and supplies its default
		// poster.
		webview1.setWebChromeClient(new CustomWebClient());
		_RippleEffects("Grey", class1);
		_RippleEffects("Grey", class2);
		_RippleEffects("Red", class3);
		_RippleEffects("Grey", class4);
		_RippleEffects("Grey", bac);
		// Each tile gets its own fill colour, the same amber border, and a corner radius of 15.
		_gd(std1, "#e0f2f1", "#ffc107", 15);
		_gd(std3, "#efebe9", "#ffc107", 15);
		_gd(std2, "#eceff1", "#ffc107", 15);
		_gd(std4, "#fbe9e7", "#ffc107", 15);
		_gd(std5, "#fff3e0", "#ffc107", 15);
		_gd(std6, "#fffde7", "#ffc107", 15);
		_gd(std7, "#e0f7fa", "#ffc107", 15);
		_gd(std8, "#e8f5e9", "#ffc107", 15);
		_gd(std9, "#e8eaf6", "#ffc107", 15);
		_gd(std10, "#f3e5f5", "#ffc107", 15);
		_gd(std11, "#fce4ec", "#ffc107", 15);
		_gd(std12, "#ffebee", "#ffc107", 15);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		// Only receivers whose downloads haven't finished are still in the list, because finished
		// ones removed themselves.
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back is handled in this order: the WebView history of the open class first, then a return
		// from the WebView to the menu, and only then closing the activity. The next class opened
		// from the menu starts its history at classStart.
		if (webview1.canGoBack() && webview1.copyBackForwardList().getCurrentIndex() > classStart) {
			webview1.goBack();
		}
		else {
			if (webViewShown == 1) {
				webViewShown = 0;
				// In that example, classStart becomes 1, the index the next class's loadUrl will
				// take, so back within the next class never reaches pages of the first one.
				classStart = webview1.copyBackForwardList().getCurrentIndex() + 1;
				webview1.setVisibility(View.GONE);
				vscroll1.setVisibility(View.VISIBLE);
				linear1.setVisibility(View.VISIBLE);
			}
			else {
				// Reached only when the menu is showing and there is no history of the open class
				// left to go back through.
				finish();
			}
		}
	}
	public class CustomWebClient extends WebChromeClient {
		/**
		 * Non-null while a fullscreen view is attached to the window's decor view.
		 */
		private View mCustomView;
		private CustomViewCallback mCustomViewCallback;
		protected FrameLayout frame;
		/**
		 * Holds the orientation to apply next: landscape before a fullscreen view is shown, and
		 * portrait while one is showing. So show requests landscape and hide requests portrait,
		 * then the value flips back to landscape.
		 */
		private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		/**
		 * System UI flags saved when a fullscreen view is shown and restored when it is hidden.
		 */
		private int mOriginalSystemUiVisibility;
		
		@Override
		public Bitmap getDefaultVideoPoster() {
			if (Std1Activity.this == null) {
				return null;
			}
			// The bundled poster is drawn for video elements before playback starts.
			return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
		}
		
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second request while a view is already showing hides the current one and returns
			// without attaching the new view.
			if (mCustomView != null) {
				onHideCustomView();
				return;
			}
			mCustomView = view;
			// The flags are saved before the immersive flags below overwrite them.
			mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			setRequestedOrientation(mOriginalOrientation);
			mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			mCustomViewCallback = callback;
			((FrameLayout)getWindow().getDecorView()).addView(mCustomView,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// These flags hide the status and navigation bars, and the layout flags keep the video
			// sized as if the bars were absent; IMMERSIVE keeps them hidden until the user swipes
			// from an edge.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		
		/**
		 * Reverses onShowCustomView: it detaches the view, restores the saved UI flags, requests
		 * portrait and resets the next orientation to landscape.
		 */
		@Override
		public void onHideCustomView() {
			((FrameLayout)getWindow().getDecorView()).removeView(mCustomView);
			mCustomView = null;
			getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
			setRequestedOrientation(mOriginalOrientation);
			mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			// The WebView is told the fullscreen view is gone so it can return the video to the
			// page.
			mCustomViewCallback.onCustomViewHidden();
			mCustomViewCallback = null;
		}
	}
	
	
	/**
	 * Builds a rounded background with a 2px border. Both colours go through Color.parseColor,
	 * which throws IllegalArgumentException for strings it can't parse, such as a hex code missing
	 * its #.
	 */
	private void _gd(final View _view, final String ClrCode, final String SColor, final double BCurve) {
		android.graphics.drawable.GradientDrawable Gd = new android.graphics.drawable.GradientDrawable();
		Gd.setColor(Color.parseColor(ClrCode));
		// The radius is in pixels, not dp, so a BCurve of 15 looks rounder on low-density screens.
		Gd.setCornerRadius((float)BCurve);
		Gd.setStroke(2, Color.parseColor(SColor));
		_view.setBackground(Gd);
	}
	
	
	private void _RippleEffects(final String _color, final View _view) {
		// A single empty state set matches every state, so the ripple uses this one colour for
		// pressed, focused and all other states.
		ColorStateList clrr = new ColorStateList( new int[][]{ new int[]{ } }, new int[] { Color.parseColor(_color) } );
		// With no content and no mask, the ripple replaces the view's previous background
		// completely.
		RippleDrawable ripdr = new RippleDrawable(clrr, null, null);
		_view.setBackground(ripdr);
	}
	
	
	private void _extra() {
	}
	
	
	/**
	 * FileUtil is passed the path exactly as given, with no external-storage prefix added here.
	 */
	private void _download_path(final String _path) {
		if (!FileUtil.isExistFile(_path)) {
			FileUtil.makeDir(_path);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// The application context is used, so the toast doesn't hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The range is inclusive at both ends: with 1 and 6, nextInt(6) gives 0 to 5, and adding 1
		// gives 1 to 6. nextInt throws IllegalArgumentException when _max is less than _min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions mapped to false, so only entries whose value is true
		// are added, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density; for example, 16 at a density of 2.0
		// gives 32.0f.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}

}
