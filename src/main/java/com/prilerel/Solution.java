/*
 * Shows a solution screen: it loads a banner ad, builds a title and a list of description lines
 * from the intent extras, and controls how the screen is left. The hardware back key and the
 * on-screen back section, after its fade animation, both go through backButtonFire. That method
 * reads a static press counter shared by all instances of this screen. When the count is divisible
 * by three it loads an interstitial ad and closes the activity from the ad callbacks; otherwise it
 * finishes straight away.
 */
package com.prilerel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalvitro.customUtils.ZalvitroUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class Solution extends Activity {
	private ZalvitroUtils utils = new ZalvitroUtils(this);
	/**
	 * This is static so the count carries over to later instances of this screen. Starting at 1
	 * means presses 1 and 2 finish at once, and press 3 takes the ad branch.
	 */
	private static int countBackButton = 1;
	private InterstitialAd mInterstitialAd;
	@Override
	public void onBackPressed() {
		backButtonFire();
	}
	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.section_back:
					// The alpha goes from 1 to 0, then REVERSE with one repeat brings it back to
					// 1. At 300 ms per pass, backButtonFire runs about 600 ms after the tap.
					ObjectAnimator objAnimBtnBack = ObjectAnimator.ofFloat(findViewById(R.id.section_back), "alpha", 1.0f, 0.0f);
					objAnimBtnBack.setRepeatMode(ObjectAnimator.REVERSE);
					objAnimBtnBack.setRepeatCount(1);
					objAnimBtnBack.setDuration(300);
					objAnimBtnBack.start();
					objAnimBtnBack.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationRepeat(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {
							backButtonFire();
						}
						@Override
						public void onAnimationCancel(Animator animation) {}
					});
					break;
			}
		}
	};
	
	// every third back press shows an interstitial ad before closing
	private void backButtonFire(){
		if(countBackButton % 3 == 0) loadInterstitialAd();
		else finish();
		// The counter increases after either branch, so the check always sees the value from
		// before this press.
		countBackButton++;
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before the content view is set, so this
		// line must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_solution);
		//adviewnya
		AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		//ambilkan data untuk judul dan deskripsi
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			TextView txvJudul = findViewById(R.id.title);
			txvJudul.setText(extras.getString("TITLE_SOLUTION"));
			String delims = "\n"; //split tiap enter
			// Each newline-separated piece becomes its own TextView. Each TextView is wrapped in a
			// LinearLayout with a 10dp left margin and appended to the description container in
			// input order.
			String[] deskripsi = extras.getString("DESCRIPTION_SOLUTION").split(delims);
			for (int i = 0; i < deskripsi.length; i++) {
				TextView newTextView = new TextView(Solution.this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);		
				newTextView.setTextColor(Color.BLACK);
				newTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				newTextView.setLineSpacing(utils.dp2px(5), 1);
				newTextView.setLayoutParams(layoutParams);
				// lines starting with '~' are shown as bullet points
				if(deskripsi[i].charAt(0) == '~'){
					// The substring drops the leading '~'. The span end of length minus one equals
					// the stripped text's length, so "~Step" becomes "Step" with the bullet
					// covering 0 to 4.
					SpannableString s = new SpannableString(deskripsi[i].substring(1));
					s.setSpan(new BulletSpan(30),0, deskripsi[i].length()-1, 0);
					newTextView.setText(s);
				} else newTextView.setText(deskripsi[i]);
				LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
					 ViewGroup.LayoutParams.WRAP_CONTENT,
					 ViewGroup.LayoutParams.WRAP_CONTENT);
				linearLayoutParam.setMargins(utils.dp2px(10), 0, 0, 0);
				LinearLayout myLinear = new LinearLayout(Solution.this);
				myLinear.setLayoutParams(linearLayoutParam);
				myLinear.addView(newTextView);
				((LinearLayout) findViewById(R.id.description)).addView(myLinear);
			}
		} else {
			// finish() does not return early, so the back listener below is still attached in this
			// branch.
			Toast.makeText(getApplicationContext(), "Something error with data", Toast.LENGTH_LONG).show();
			finish();
		}
		findViewById(R.id.section_back).setOnClickListener(btnClick);
	}
	private void loadInterstitialAd() {
        // Create the new ad.
       	AdRequest adRequest = new AdRequest.Builder().build();
        // All three of dismissal, failure to show and the impression call finish, so the activity
        // closes through whichever of these the ad reports.
        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the ad reference to null 
                mInterstitialAd = null;
				finish();
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Set the ad reference to null 
                mInterstitialAd = null;
				finish();
            }
			@Override
            public void onAdImpression() {
                finish();
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdShowedFullScreenContent() {
            }
        };
        // Loading is asynchronous: the activity stays open until one of these callbacks runs. A
        // failed load clears the reference and finishes, so the back press still closes the
        // screen.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() { 
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    mInterstitialAd.show(Solution.this);
                }
                else finish();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
				finish();
            }
        });
    }
}
