/*
 * Shows the how-to-play screen from its layout and keeps no state of its own.
 */
package com.prirevik.pentakill;

import android.app.Activity;
import android.os.Bundle;

public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
