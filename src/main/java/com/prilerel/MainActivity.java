/*
 * Records a short microphone clip, matches it against five bundled reference recordings and shows
 * the texts for the closest one. onCreate fills the header, the button image and the default texts
 * from the GlobalValue instance for the LANG extra. The record button checks permissions and asks
 * for them through a dialog if needed. record then runs recordToFile and identify on a background
 * thread and hands the index to showResult on the UI thread. showResult stores the solution texts
 * that a click on the result section later passes to Solution; until then that click does nothing.
 * The references' MFCC live in a static field that the first identification fills.
 */
package com.prilerel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitro.customUtils.DTW;
import com.zalvitro.customUtils.GlobalValue;
import com.zalvitro.customUtils.MFCC;
import com.zalvitro.customUtils.WavFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen in the language Splash passes as LANG. The record button records a cry for three
 * seconds and names it as the nearest of five reference words; tapping the result opens Solution.
 */
public class MainActivity extends Activity {
	/**
	 * Used for recording and also passed to the MFCC for every file, references included, whatever
	 * rate their WAV header states.
	 */
	private static final int SAMPLE_RATE = 8000;
	private static final int PERMISSION_REQUEST = 1;
	/**
	 * hasPermissions requires both, so if either one is missing the user goes through the
	 * permission dialog.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	// same order as the words in showResult
	private static final int[] REFERENCES = {R.raw.neh, R.raw.owh, R.raw.eh, R.raw.eairh, R.raw.heh};
	/** The references' MFCC, computed once per process. */
	private static double[][][] referenceMfcc;
	private GlobalValue globalValue;
	private ProgressDialog loading;
	private String solutionTitle, solutionDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so it comes first in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		// The instance returned here supplies every text and image name this activity shows.
		globalValue = GlobalValue.getInstance(getIntent().getStringExtra("LANG"));
		((ImageView) findViewById(R.id.header)).setImageResource(getResources().getIdentifier(globalValue.HEADER_IMAGE, "drawable", getPackageName()));
		((ImageView) findViewById(R.id.record)).setImageResource(getResources().getIdentifier(globalValue.RECORD_IMAGE, "drawable", getPackageName()));
		((TextView) findViewById(R.id.result_title)).setText(globalValue.DEFAULT_TITLE);
		((TextView) findViewById(R.id.result_description)).setText(globalValue.DEFAULT_DESCRIPTION);
		// Both views share one listener, which switches on the view id.
		findViewById(R.id.record).setOnClickListener(btnClick);
		findViewById(R.id.section_result).setOnClickListener(btnClick);
	}

	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.record:
					// With both permissions granted, recording starts at once. Otherwise a dialog
					// explains why, and only its OK button sends the system request, whose answer
					// arrives in onRequestPermissionsResult.
					if (hasPermissions()) record();
					else new AlertDialog.Builder(MainActivity.this)
							.setTitle(globalValue.PERMISSION_TITLE)
							.setMessage(globalValue.PERMISSION_MESSAGE)
							.setPositiveButton(globalValue.PERMISSION_OK_BUTTON, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									requestPermissions(PERMISSIONS, PERMISSION_REQUEST);
								}
							})
							.setNegativeButton(globalValue.PERMISSION_CANCEL_BUTTON, null)
							.show();
					break;
				// Before any result there is no solution to open.
				case R.id.section_result:
					if (solutionTitle == null) break;
					// The extra keys must match what Solution reads; SolutionTest shows that
					// Solution shows a toast and finishes when they are missing.
					Intent i = new Intent(MainActivity.this, Solution.class);
					i.putExtra("TITLE_SOLUTION", solutionTitle);
					i.putExtra("DESCRIPTION_SOLUTION", solutionDescription);
					startActivity(i);
					break;
			}
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes are ignored. The permissions are checked again instead of reading
		// grantResults.
		if (requestCode != PERMISSION_REQUEST) return;
		if (hasPermissions()) record();
		else Toast.makeText(getApplicationContext(), globalValue.PERMISSION_FAILED_TEXT, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// Back does not leave at once: only the positive button finishes, and the negative one
		// just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle(globalValue.EXIT_TITLE)
				.setMessage(globalValue.EXIT_DESCRIPTION)
				.setPositiveButton(globalValue.EXIT_POSITIVE_BUTTON, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton(globalValue.EXIT_NEGATIVE_BUTTON, null)
				.show();
	}

	/**
	 * Returns false at the first permission not granted, and true only when both are granted.
	 */
	private boolean hasPermissions() {
		for (String permission : PERMISSIONS)
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
		return true;
	}

	/** Records and identifies off the main thread, with the loading dialog up until the result. */
	private void record() {
		// The user cannot cancel this dialog; it stays up until the UI-thread runnable below
		// dismisses it.
		loading = ProgressDialog.show(this, globalValue.LOADING_TITLE_TEXT, globalValue.LOADING_BODY_TEXT, true, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int word;
				try {
					// Any exception from recording, writing or matching becomes -1, and so does a
					// -1 from DTW.nearest when no frame can be compared; either way the texts stay
					// unchanged.
					word = identify(recordToFile());
				} catch (Exception e) {
					word = -1;
				}
				// Copied into a final local so the inner runnable can read it.
				final int result = word;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Dismissed on every outcome, so the dialog never stays up after a
						// failure.
						loading.dismiss();
						if (result >= 0) showResult(result);
					}
				});
			}
		}).start();
	}

	/** Three seconds at 8000 Hz, mono, 16 bit, saved as a WAV file in the app's external files folder. */
	private File recordToFile() throws IOException {
		// This gives 24000 frames. The recorder buffer gets 48000 bytes, two per 16-bit sample,
		// which is enough for the whole clip.
		int frames = SAMPLE_RATE * 3;
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, frames * 2);
		short[] pcm = new short[frames];
		int read = 0, n = 1;
		recorder.startRecording();
		// read can return fewer samples than asked, so the loop runs until 24000 are in. A zero or
		// negative return ends it early, and only the samples read so far are kept.
		while (read < frames && n > 0) {
			n = recorder.read(pcm, read, frames - read);
			if (n > 0) read += n;
		}
		recorder.stop();
		recorder.release();
		double[] signal = new double[read];
		// Divides by 32768 to get -1..1 (16384 becomes 0.5), the range WavFile.writeFrames takes.
		for (int i = 0; i < read; i++) signal[i] = pcm[i] / 32768.0;
		// Each recording overwrites the same file.
		File file = new File(getExternalFilesDir(null), "record.wav");
		// The header is sized from read, the count actually captured, so a short read still
		// produces a consistent file.
		WavFile wavFile = WavFile.newWavFile(file, 1, read, 16, SAMPLE_RATE);
		wavFile.writeFrames(signal, read);
		wavFile.close();
		return file;
	}

	private int identify(File file) throws IOException {
		// Built into a local array and assigned whole, so other readers of the field see either
		// null or all five references.
		if (referenceMfcc == null) {
			double[][][] references = new double[REFERENCES.length][][];
			for (int k = 0; k < REFERENCES.length; k++) references[k] = mfcc(getResources().openRawResource(REFERENCES[k]));
			referenceMfcc = references;
		}
		// mfcc closes the FileInputStream through WavFile.close.
		return DTW.nearest(mfcc(new FileInputStream(file)), referenceMfcc);
	}

	/** Reads a mono WAV file through WavFile, as ReadExample does, and takes its MFCC. */
	private static double[][] mfcc(InputStream stream) throws IOException {
		WavFile wavFile = WavFile.openWavFile(stream);
		// One double per frame, so the sample count equals the frame count only for mono input.
		double[] signal = new double[(int) wavFile.getNumFrames()];
		wavFile.readFrames(signal, signal.length);
		wavFile.close();
		// Frames of 256 samples that step by half a frame, with 13 coefficients each; MFCCTest
		// shows that 1000 samples give 7 frames.
		return new MFCC().do_mfcc(signal, SAMPLE_RATE, 256, 0.5, 13);
	}

	private void showResult(int word) {
		GlobalValue g = globalValue;
		// Rows follow the REFERENCES order, so the index k from DTW.nearest picks the row for the
		// k-th reference. The columns are title, description, solution title and solution
		// description.
		String[][] texts = {
				{g.NEH_TITLE, g.NEH_DESCRIPTION, g.NEH_SOLUTION_TITLE, g.NEH_SOLUTION_DESCRIPTION},
				{g.OWH_TITLE, g.OWH_DESCRIPTION, g.OWH_SOLUTION_TITLE, g.OWH_SOLUTION_DESCRIPTION},
				{g.EH_TITLE, g.EH_DESCRIPTION, g.EH_SOLUTION_TITLE, g.EH_SOLUTION_DESCRIPTION},
				{g.EAIRH_TITLE, g.EAIRH_DESCRIPTION, g.EAIRH_SOLUTION_TITLE, g.EAIRH_SOLUTION_DESCRIPTION},
				{g.HEH_TITLE, g.HEH_DESCRIPTION, g.HEH_SOLUTION_TITLE, g.HEH_SOLUTION_DESCRIPTION}};
		((TextView) findViewById(R.id.result_title)).setText(texts[word][0]);
		((TextView) findViewById(R.id.result_description)).setText(texts[word][1]);
		// Once these are set, a click on the result section opens Solution.
		solutionTitle = texts[word][2];
		solutionDescription = texts[word][3];
	}
}
