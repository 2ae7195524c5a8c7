/*
 * Steps Splash's entrance animation under Robolectric's paused main looper, checking its start and
 * end states. It then follows the started intent into a new MainActivity and returns that
 * activity's title, which each test compares with the chosen language's default title.
 */
package com.prilerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalvitro.customUtils.GlobalValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts Splash, taps a language and walks on to the MainActivity it opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private String mainTitleAfterTapping(int button) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// One millisecond in, both animations have only just started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		// the content fades in and the logo slides down from above
		assertTrue(splash.findViewById(R.id.lin_lay).getAlpha() < 0.1f && splash.findViewById(R.id.splashLogo).getTranslationY() < 0);
		// After two seconds both animations are done: full alpha and zero offset.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1f, splash.findViewById(R.id.lin_lay).getAlpha(), 0);
		assertEquals(0f, splash.findViewById(R.id.splashLogo).getTranslationY(), 0);
		splash.findViewById(button).performClick();
		// it moves on once the button's blink ends
		assertFalse(splash.isFinishing());
		// One second covers the blink, after which Splash finishes and starts MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The intent's LANG extra decides MainActivity's texts, so its title shows which language
		// was passed.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		return ((TextView) main.findViewById(R.id.result_title)).getText().toString();
	}

	@Test
	public void englishOpensMainActivityInEnglish() {
		assertEquals(new GlobalValue("en").DEFAULT_TITLE, mainTitleAfterTapping(R.id.btn_english));
	}

	@Test
	public void indonesiaOpensMainActivityInIndonesian() {
		assertEquals(new GlobalValue("id").DEFAULT_TITLE, mainTitleAfterTapping(R.id.btn_indonesia));
	}
}
