/*
 * Checks Solution under Robolectric: how it lays out the description extra, what it does without
 * extras, and when a close goes through an interstitial ad. The InterstitialAd class here loads by
 * posting to the main looper, and its show reports shown, impression and dismissed at once. Idling
 * the looper is therefore enough to complete each close.
 */
package com.prilerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SolutionTest {
	private Solution open() {
		// Lines are split on newlines, and a line starting with ~ becomes a bulleted row without
		// the ~, as the first test checks.
		Intent intent = new Intent().putExtra("TITLE_SOLUTION", "\"Neh\"").putExtra("DESCRIPTION_SOLUTION", "Feed\n~A\n~B");
		return Robolectric.buildActivity(Solution.class, intent).setup().get();
	}

	private TextView row(Solution solution, int i) {
		// Each line is a LinearLayout row inside the description container, and the row's first
		// child holds its text.
		return (TextView) ((LinearLayout) ((LinearLayout) solution.findViewById(R.id.description)).getChildAt(i)).getChildAt(0);
	}

	@Test
	public void showsOneRowALineWithBullets() {
		Solution solution = open();
		assertEquals("\"Neh\"", ((TextView) solution.findViewById(R.id.title)).getText().toString());
		assertEquals(3, ((LinearLayout) solution.findViewById(R.id.description)).getChildCount());
		assertEquals("Feed", row(solution, 0).getText().toString());
		Spanned bulleted = (Spanned) row(solution, 2).getText();
		assertEquals("B", bulleted.toString());
		assertEquals(1, bulleted.getSpans(0, 1, BulletSpan.class).length);
	}

	@Test
	public void withoutExtrasTellsAndCloses() {
		Solution solution = Robolectric.buildActivity(Solution.class).setup().get();
		// Without the extras, Solution shows this toast and finishes in onCreate.
		assertEquals("Something error with data", ShadowToast.getTextOfLatestToast());
		assertTrue(solution.isFinishing());
	}

	@Test
	public void everyThirdCloseShowsTheInterstitialFirst() {
		// The three closes are counted across Solution instances, so they must run in this order
		// within one test.
		Solution first = open();
		first.onBackPressed();
		assertTrue(first.isFinishing());
		Solution second = open();
		second.findViewById(R.id.section_back).performClick();
		assertFalse(second.isFinishing());
		// The second close, made through the layout's back section, finishes only after a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(second.isFinishing());
		Solution third = open();
		third.onBackPressed();
		// The third close shows the ad first, and the activity finishes once the looper delivers
		// the ad.
		assertFalse(third.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(third.isFinishing());
	}
}
