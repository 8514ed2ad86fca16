/*
 * Shows a scrollable list of picture buttons and, when one is tapped, swaps the list for a
 * full-screen web view that opens a bundled drawable resource as a page. Every picture listener
 * follows the same three steps: set the flag to 1, show the web view and hide the scroll view,
 * then load its own file. While the flag is 1, the back key reverses that swap; otherwise it
 * closes the screen. So the flag and the two visibilities must always change together. Two text
 * views open a join link in another app and a timetable screen.
 */
package com.my.muallimaide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class Std2Activity extends AppCompatActivity {
	
	// 1 while a syllabus page is shown in the web view, 0 while the list is shown
	private double webViewShown = 0;
	/**
	 * Reused across taps; setClass sets the same target each time, so one instance serves every
	 * timetable launch.
	 */
	private Intent intent = new Intent();
	/**
	 * Holds the view action and link for the join text; both are set again on every tap before
	 * starting.
	 */
	private Intent intent2 = new Intent();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private WebView webview1;
	private TextView textview3;
	private TextView timetabl3;
	private LinearLayout linear2;
	private TextView textview2;
	private TextView textview4;
	private ImageView std1;
	private TextView textview5;
	private ImageView std2;
	private TextView textview6;
	private ImageView std3;
	private TextView textview7;
	private ImageView std4;
	private TextView textview8;
	private ImageView std5;
	private TextView textview9;
	private ImageView std6;
	private TextView textview10;
	private ImageView std7;
	private TextView textview11;
	private ImageView std8;
	private TextView textview12;
	private ImageView std9;
	private TextView textview13;
	private ImageView std10;
	private TextView textview16;
	private ImageView imageview1;
	private TextView textview17;
	private ImageView imageview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize, since every findViewById there reads from
		// it. initializeLogic then relies on the fields that initialize fills.
		setContentView(R.layout.std2);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		webview1 = findViewById(R.id.webview1);
		// Only JavaScript and zoom support are set here; the remaining zoom and viewport settings
		// are applied in initializeLogic.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		textview3 = findViewById(R.id.textview3);
		timetabl3 = findViewById(R.id.timetabl3);
		linear2 = findViewById(R.id.linear2);
		textview2 = findViewById(R.id.textview2);
		textview4 = findViewById(R.id.textview4);
		std1 = findViewById(R.id.std1);
		textview5 = findViewById(R.id.textview5);
		std2 = findViewById(R.id.std2);
		textview6 = findViewById(R.id.textview6);
		std3 = findViewById(R.id.std3);
		textview7 = findViewById(R.id.textview7);
		std4 = findViewById(R.id.std4);
		textview8 = findViewById(R.id.textview8);
		std5 = findViewById(R.id.std5);
		textview9 = findViewById(R.id.textview9);
		std6 = findViewById(R.id.std6);
		textview10 = findViewById(R.id.textview10);
		std7 = findViewById(R.id.std7);
		textview11 = findViewById(R.id.textview11);
		std8 = findViewById(R.id.std8);
		textview12 = findViewById(R.id.textview12);
		std9 = findViewById(R.id.std9);
		textview13 = findViewById(R.id.textview13);
		std10 = findViewById(R.id.std10);
		textview16 = findViewById(R.id.textview16);
		imageview1 = findViewById(R.id.imageview1);
		textview17 = findViewById(R.id.textview17);
		imageview2 = findViewById(R.id.imageview2);
		
		// Installing any WebViewClient keeps link taps inside this web view instead of handing
		// them to a browser; both callbacks only defer to the base class.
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
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent2.setAction(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("https://t.me/joinchat/EXAMPLEGROUP"));
				startActivity(intent2);
			}
		});
		
		timetabl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), TimetableActivity.class);
				startActivity(intent);
			}
		});
		
		std1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Every picture below repeats this pattern. The resource numbers do not follow the
				// button order (this one opens sylla_9), so check each listener's path before
				// renumbering files or buttons.
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_9");
			}
		});
		
		std2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_8");
			}
		});
		
		std3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_10");
			}
		});
		
		std4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_5");
			}
		});
		
		std5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_2");
			}
		});
		
		std6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_3");
			}
		});
		
		std7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_6");
			}
		});
		
		std8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_1");
			}
		});
		
		std9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_4");
			}
		});
		
		std10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/sylla_7");
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				// These two open files from the syllas_ series, a separate name series from the
				// sylla_ ones above.
				webview1.loadUrl("file:///android_res/drawable/syllas_2");
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webViewShown = 1;
				webview1.setVisibility(View.VISIBLE);
				vscroll1.setVisibility(View.GONE);
				webview1.loadUrl("file:///android_res/drawable/syllas_1");
			}
		});
	}
	
	private void initializeLogic() {
		// Starts in list mode so that a first back press closes the screen; the web view stays
		// hidden until a picture is tapped.
		webViewShown = 0;
		webview1.setVisibility(View.GONE);
		vscroll1.setVisibility(View.VISIBLE);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden. Wide viewport together
		// with overview mode starts a page zoomed out to fit the screen width.
		webview1.getSettings().setBuiltInZoomControls(true);
		webview1.getSettings().setDisplayZoomControls(false);
		webview1.getSettings().setLoadWithOverviewMode(true);
		webview1.getSettings().setUseWideViewPort(true);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// No activity is started for a result from this screen, so this only passes the call to
		// the base class.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back only hides the web view; it does not step through its page history. The loaded page
		// stays in place until the next tap loads another file.
		if (webViewShown == 1) {
			webViewShown = 0;
			webview1.setVisibility(View.GONE);
			vscroll1.setVisibility(View.VISIBLE);
		}
		else {
			finish();
		}
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills [x, y] relative to the window, not the screen; index 0 is x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same lookup as getLocationX, returning index 1, the y offset within the window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are included: for 1 and 6, nextInt(6) gives 0 to 5, and adding 1 gives 1 to
		// 6. When max is below min the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can also hold positions whose value is false, so each one is checked. Keys
		// come back in ascending order as doubles; for example, checked rows 0 and 3 give [0.0,
		// 3.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels by the display density: 10 at density 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current resource display metrics, so width and height reflect the
		// configuration at call time.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
