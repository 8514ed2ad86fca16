/*
 * Shows the study material menu and sends each tap to another screen. Both listeners retarget the
 * one shared intent field with setClass before starting it, so each start carries only the class
 * just set.
 */
package com.my.muallimaide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/** The app's start: Class videos opens Std1Activity and Syllabus opens Std2Activity. */
public class StudymaterialActivity extends AppCompatActivity {
	
	private Intent intent = new Intent();
	
	private TextView classvideos;
	private TextView syllabus;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.studymaterial);
		FirebaseApp.initializeApp(this);
		// Runs after setContentView because initialize looks its views up in that layout; before
		// it, findViewById would return null and setting the listeners would fail.
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		classvideos = findViewById(R.id.classvideos);
		syllabus = findViewById(R.id.syllabus);
		
		classvideos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std1Activity.class);
				startActivity(intent);
			}
		});
		
		syllabus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Std2Activity.class);
				startActivity(intent);
			}
		});
	}
}
