/*
 * Start screen whose two button handlers each start another screen on top without finishing this
 * one: play opens the map and info opens the instructions.
 */
package com.prirevik.pentakill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void play(View view) {
		startActivity(new Intent(this, MapActivity.class));
	}

	public void info(View view) {
		startActivity(new Intent(this, InfoActivity.class));
	}
}
