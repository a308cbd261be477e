package com.prirevik.pentakill;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

public class MapActivity extends Activity {
	FrameLayout con;
	//The actual counter for pentakills.
	private int killCount = 0;
	//The index of the sounds for the pentakills.
	int[] kills = new int[6];
	//Sound for ace.
	private int soundAce;
	//Sound for victory.
	private int soundVictory;
	//Sound for welcome screen.
	private int soundWelcome;
	//Values for scaling the victory screen match the layout
	private float scaleH;
	private float scaleW;
	//How far from the left and top the victory screen should be in the end.
	private int fromleft;
	private int fromtop;
	//Boolean for if the user should be able to scroll.
	boolean canscroll = true;

	//Float for playing the sounds at the desired volume.
	float volume;
	//The soundpool which provides the sounds.
	private SoundPool soundPool;
	//The handler which times the ace and the victory.
	private final Handler mHandler = new Handler();

	//Candidate coordinate positions of each champion.
	//Format: 
	//row i*2 holds the X coordinates and row i*2+1 the Y coordinates of champion i;
	//one of the five columns is picked at random.
	int[][] places = {
			{1120,1740,1230,800,1550},
			{590,1080,740,650,1410},
			{1290,1580,1240,800,1550},
			{940,1056,725,650,1410},
			{730,420,930,800,1550},
			{460,240,350,650,1410},
			{2080,1130,2080,800,1550},
			{1500,590,1675,650,1410},
			{2150,2130,1880,800,1550},
			{1410,1600,1515,650,1410}};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		con = (FrameLayout) findViewById(R.id.Container);

		//Sound settings
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		//Call a method to play the welcome music if loading is completed
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// This fires once per loaded sample; only the welcome sound is played as soon as
				// it is ready.
				if (sampleId == soundWelcome) {
					play(soundWelcome);		
				}
			}
		});

		//Sound volume
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		//Loading the sounds
		soundWelcome = soundPool.load(this, R.drawable.welcome, 1);
		kills[1] = soundPool.load(this, R.drawable.first, 1);
		kills[2] = soundPool.load(this, R.drawable.doublekill, 1);
		kills[3] = soundPool.load(this, R.drawable.tripplekill, 1);
		kills[4] = soundPool.load(this, R.drawable.quadrakill, 1);
		kills[5] = soundPool.load(this, R.drawable.pentakill, 1);
		soundAce = soundPool.load(this, R.drawable.aced, 1);
		soundVictory = soundPool.load(this, R.drawable.win, 1);


		//Getting the size of the screen
		Point dimension = getDisplaySize(getWindowManager().getDefaultDisplay());
		int screenWidth = dimension.x;
		int screenHeight = dimension.y;
		
		//converting from DP to pixels
		final float scale = this.getResources().getDisplayMetrics().density;
		// With density 2.0 this gives 4000 px high and 5000 px wide.
		int heightpixels =  (int) (2000 * scale + 0.5f);
		int widthpixels =  (int) (2500 * scale + 0.5f);

		//Scaling for the height and width.
		//The division is the size of the big map in DP.
		scaleH = (float) (2000.0 / (2009f / scale + 0.5));
		scaleW = (float) (2500.0 / (2500f / scale + 0.5));

		//x and y represents how far it can scroll.
		int x = widthpixels - screenWidth;
		int y = -(heightpixels - screenHeight);

		fromtop = (int) (100*scaleH);
		fromleft = (int) (1930*scaleW);

		//All the champion buttons
		Button[] champs = new Button[]{
				(Button)findViewById(R.id.nasus),
				(Button)findViewById(R.id.orianna),
				(Button)findViewById(R.id.garen),
				(Button)findViewById(R.id.vayne),
				(Button)findViewById(R.id.sona)
		};

		//Randomising the location of the champs
		for (int i = 0; i < 5; i++){
			// Rounding random()*4 gives a column index from 0 to 4, matching the five columns;
			// each champion picks its own column.
			int rand = (int) Math.round(Math.random()*(4));
			// Champion i uses rows i*2 and i*2+1, so the ten rows cover exactly the five buttons,
			// in the order of the champs array.
			int left = (int) (places[i*2][rand] * scaleW);
			int top = (int) (places[(i*2)+1][rand] * scaleH);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP;
			params.setMargins(left, top, 0, 0);
			champs[i].setLayoutParams(params);
		}

		//Creates a window in your world of league of legends
		con.scrollTo(0, heightpixels-screenHeight);

		//For scrolling
		con.setOnTouchListener(new View.OnTouchListener() {
			float downX; float downY; int scrollByX; int scrollByY; int totalX; int totalY;
			// points on the screen


			@Override
			public boolean onTouch(View v, MotionEvent event) {

				//Limits the scrolling and prevent it from breaking when not on the map.
				if (canscroll == true){

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						//When you put your finger on the screen - record it.
						downX = event.getX();
						downY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						//Whenever you move.
						float currentX = event.getX(); // current point of X
						float currentY = event.getY(); // current point of Y
						// A finger moving right gives a negative step, so the map follows the
						// finger.
						scrollByX = (int) (downX - currentX);
						scrollByY = (int) (downY - currentY);

						// scrolling to right
						if (currentX > downX) {
							if (totalX == 0){
								scrollByX = 0;
							} else if (totalX > 0) {
								totalX = totalX + scrollByX;
							}
							if (totalX < 0){
								// If the total has passed the bound, it is pinned there and the
								// step is recomputed from the overshoot.
								scrollByX = 0 - (totalX - scrollByX);
								totalX = 0;
							}
						}

						// scrolling to left
						if (currentX < downX) {
							if (totalX == x){
								scrollByX = 0;
							} else if (totalX < x) {
								totalX = totalX + scrollByX;
							}
							if (totalX > x){
								scrollByX = x - (totalX - scrollByX);
								totalX = x;
							}
						}

						// scrolling up
						if (currentY > downY) {
							if (totalY == y){
								scrollByY = 0;
							} else if (totalY > y) {
								totalY = totalY + scrollByY;
							}
							if (totalY < y){
								scrollByY = y - (totalY - scrollByY);
								totalY = y;
							}
						}

						// scrolling down
						if (currentY<downY) {
							if (totalY == 0){
								scrollByY = 0;
							} else if (totalY < 0) {
								totalY = totalY + scrollByY;
							}
							if (totalY > 0){
								scrollByY = 0 - (totalY - scrollByY);
								totalY = 0;
							}
						}

						con.scrollBy(scrollByX, scrollByY);
						// scroll to the pts
						downX = currentX; // get current to down(last) points
						downY = currentY; // get current to down(last) points
					}
				}
				// The touch is always consumed, even when scrolling is locked.
				return true;
			}
		});
	}

	private void play(int soundName){
		soundPool.play(soundName, volume, volume, 1, 0, 1f);
		// The sample is unloaded right after it starts, so each sound id can be played only once.
		soundPool.unload(soundName);
	}

	public void kill(View view) {
		//Changes the visibility and starts the sound.
		view.setVisibility(View.GONE);
		killCount++;
		// Kill counts 1 to 5 select kills[1] to kills[5]; kills[0] is never loaded.
		play(kills[(killCount % 6)]);

		//Starts ace and then the victory!
		if (killCount == 5){
			Runnable mDelayedTimeTask = new Runnable() {
				int counter = 0;

				@Override
				public void run() {
					counter++;

					// The first run is called directly and only reschedules, so the ace plays 2000
					// ms after the fifth kill.
					if (counter == 1) {
						mHandler.postDelayed(this, 2000);
					} else {
						play(soundAce);
						win();
					}
				}
			};

			mDelayedTimeTask.run();
		}
	}

	private void win() {
		Runnable mDelayedTimeTask = new Runnable() {
			int counter = 0;

			@Override
			public void run() {
				counter++;

				// Same two-step delay: victory follows the ace by another 2000 ms.
				if (counter == 1) {
					mHandler.postDelayed(this, 2000);
				} else {
					//Plays victory and moves everything to the correct place.
					play(soundVictory);
					Button win = (Button)findViewById(R.id.win);
					win.setVisibility(View.VISIBLE);

					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.TOP;
					params.setMargins(fromleft+30, fromtop, 0, 0);
					win.setLayoutParams(params);
					// Locks the map so touches can't move it off the victory screen.
					canscroll = false;
					con.scrollTo(fromleft, fromtop);
				}
			}
		};

		mDelayedTimeTask.run();
	}

	public void reset(View view) {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing keeps this map off the back stack.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending ace and victory, and frees the sounds.
		mHandler.removeCallbacksAndMessages(null);
		soundPool.release();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings("deprecation")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		// getSize needs API 13; older devices throw NoSuchMethodError and fall back to the
		// deprecated getters.
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}
}
