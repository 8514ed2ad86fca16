/*
 * Shows the timetable layout and nothing else: no views are looked up and no listeners are set,
 * and Firebase is initialized after the layout.
 */
package com.my.muallimaide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/** Shows the timetable image; Std2Activity's timetabl3 opens it. */
public class TimetableActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.timetable);
		FirebaseApp.initializeApp(this);
	}
}
