/*
 * Opening screen that fades in its content and slides the logo down into place, then lets the user
 * pick Indonesian or English. A pick blinks the tapped button, and when that animation ends it
 * starts MainActivity with a LANG extra of "id" or "en" and closes itself.
 */
package com.prilerel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, so it comes first. The display
		// height read below is used only to size the logo slide.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int displayHeightPixels = display.getHeight();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		findViewById(R.id.btn_indonesia).setOnClickListener(btnClick);
		findViewById(R.id.btn_english).setOnClickListener(btnClick);
		ObjectAnimator.ofFloat(findViewById(R.id.lin_lay), "alpha", 0.0f, 1.0f).setDuration(2000).start();
		// The logo starts a quarter of the screen height above its place and slides to 0 over 2 s,
		// while the layout fades in over the same time. Example: a height of 1920 px gives
		// -(1920/4) = -480 px.
		ObjectAnimator.ofFloat(findViewById(R.id.splashLogo), "translationY", -(displayHeightPixels/4), 0).setDuration(2000).start();
	}
	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_indonesia:
					// Blink: alpha goes from 1 to 0, then through one REVERSE repeat back to 1,
					// 300 ms each way, so about 600 ms pass before onAnimationEnd starts
					// MainActivity.
					ObjectAnimator objBtnIndon = ObjectAnimator.ofFloat(findViewById(R.id.btn_indonesia), "alpha", 1.0f, 0.0f);
					objBtnIndon.setRepeatMode(ObjectAnimator.REVERSE);
					objBtnIndon.setRepeatCount(1);
					objBtnIndon.setDuration(300);
					objBtnIndon.start();
					objBtnIndon.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationRepeat(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {
							Intent i = new Intent(Splash.this, MainActivity.class);
							i.putExtra("LANG", "id");
							startActivity(i);
							// finish() takes the splash off the back stack, so pressing back in
							// MainActivity does not return here.
							finish();
						}
						@Override
						public void onAnimationCancel(Animator animation) {}
					});
					break;
				case R.id.btn_english:
					ObjectAnimator objAnimBtnEng = ObjectAnimator.ofFloat(findViewById(R.id.btn_english), "alpha", 1.0f, 0.0f);
					objAnimBtnEng.setRepeatMode(ObjectAnimator.REVERSE);
					objAnimBtnEng.setRepeatCount(1);
					objAnimBtnEng.setDuration(300);
					objAnimBtnEng.start();
					objAnimBtnEng.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationRepeat(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {
							Intent i = new Intent(Splash.this, MainActivity.class);
							// The only difference from the Indonesian branch is the LANG value
							// passed on.
							i.putExtra("LANG", "en");
							startActivity(i);
							finish();
						}
						@Override
						public void onAnimationCancel(Animator animation) {}
					});
					break;
			}
		}
	};
}
