/*
 * Drives MainActivity under Robolectric with a fake microphone. feed installs an AudioRecord
 * source that plays the given samples and then silence. recordAndWait grants the permissions, taps
 * record and pumps the main looper until the loading dialog closes, because recognition runs on a
 * background thread. The tests check the language texts, the exit dialog, the intent to Solution
 * and the denied-permission path, and clearSource removes the fake source after each test.
 */
package com.prilerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitro.customUtils.GlobalValue;
import com.zalvitro.customUtils.WavFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Must match MainActivity's list, since grantPermissions and denyPermissions act on these
	 * names.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private MainActivity open(String lang) {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("LANG", lang)).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Feeds the given samples to the app's AudioRecord, then silence. */
	private static void feed(final short[] samples) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int position;

			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				// Pads with zeros past the given samples and always reports the full size, so the
				// activity's read loop fills all 24000 frames.
				for (int i = 0; i < size; i++, position++) buffer[offset + i] = position < samples.length ? samples[position] : 0;
				return size;
			}
		});
	}

	/** Taps record with both permissions granted and waits for the loading dialog to close. */
	private void recordAndWait(MainActivity activity) throws InterruptedException {
		shadowOf(activity).grantPermissions(PERMISSIONS);
		activity.findViewById(R.id.record).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		// With the permissions already granted, the latest dialog is the loading one.
		assertEquals(GlobalValue.getInstance().LOADING_TITLE_TEXT, shadowOf(loading).getTitle());
		// Up to 1200 rounds of 100 ms, two minutes in total; each round idles the main looper so
		// the runOnUiThread runnable can run.
		for (int i = 0; i < 1200 && loading.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
	}

	@After
	public void clearSource() {
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void showsTheChosenLanguage() {
		MainActivity activity = open("id");
		GlobalValue id = new GlobalValue("id");
		assertEquals(id.DEFAULT_TITLE, text(activity, R.id.result_title));
		assertEquals(id.DEFAULT_DESCRIPTION, text(activity, R.id.result_description));
		// For the id language, onCreate resolves these drawables by name through getIdentifier.
		assertEquals(R.drawable.judul_indo, shadowOf(((ImageView) activity.findViewById(R.id.header)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.btn_rekam, shadowOf(((ImageView) activity.findViewById(R.id.record)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity activity = open("en");
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(new GlobalValue("en").EXIT_DESCRIPTION, shadowOf(dialog).getMessage());
		// Showing the dialog alone does not finish the activity; only its positive button does.
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void namesARecordedWordAndOpensItsSolution() throws Exception {
		MainActivity activity = open("en");
		// "owh" at half loudness after half a second of silence
		WavFile reference = WavFile.openWavFile(activity.getResources().openRawResource(R.raw.owh));
		double[] word = new double[(int) reference.getNumFrames()];
		reference.readFrames(word, word.length);
		short[] samples = new short[4000 + word.length];
		// word is in -1..1, so multiplying by 16384 gives half of full scale. The 4000 leading
		// zeros are half a second at 8000 Hz.
		for (int i = 0; i < word.length; i++) samples[4000 + i] = (short) (word[i] * 16384);
		feed(samples);
		recordAndWait(activity);
		GlobalValue en = new GlobalValue("en");
		assertEquals(en.OWH_TITLE, text(activity, R.id.result_title));
		assertEquals(en.OWH_DESCRIPTION, text(activity, R.id.result_description));
		activity.findViewById(R.id.section_result).performClick();
		Intent solution = shadowOf(activity).getNextStartedActivity();
		assertEquals(Solution.class.getName(), solution.getComponent().getClassName());
		assertEquals(en.OWH_SOLUTION_TITLE, solution.getStringExtra("TITLE_SOLUTION"));
		assertEquals(en.OWH_SOLUTION_DESCRIPTION, solution.getStringExtra("DESCRIPTION_SOLUTION"));
	}

	@Test
	public void silenceKeepsTheDefaultTexts() throws Exception {
		MainActivity activity = open("en");
		// With no samples, the fake source yields 24000 zeros.
		feed(new short[0]);
		recordAndWait(activity);
		assertEquals(new GlobalValue("en").DEFAULT_TITLE, text(activity, R.id.result_title));
		activity.findViewById(R.id.section_result).performClick();
		// No result was shown, so the result section still opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void refusedPermissionsRecordNothing() {
		MainActivity activity = open("en");
		shadowOf(activity).denyPermissions(PERMISSIONS);
		activity.findViewById(R.id.record).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		GlobalValue en = new GlobalValue("en");
		assertEquals(en.PERMISSION_TITLE, shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Both permissions were requested in one call.
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
		int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
		// The test calls the callback itself with the recorded request code and both permissions
		// denied.
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, PERMISSIONS, denied);
		assertEquals(en.PERMISSION_FAILED_TEXT, ShadowToast.getTextOfLatestToast());
		// no loading dialog followed the permission dialog
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// record never ran, so no recording file was written.
		assertFalse(new File(activity.getExternalFilesDir(null), "record.wav").exists());
	}
}
