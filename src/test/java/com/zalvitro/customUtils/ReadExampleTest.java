/*
 * Writes WAV bytes to the path that ReadExample.main reads, captures what main prints to standard
 * out, and checks the printed format, frame count and sample range, or the exception name for bad
 * input. The file is deleted after each test.
 */
package com.zalvitro.customUtils;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class ReadExampleTest {
	/**
	 * main is run with no arguments, so the tests write their input to this fixed path.
	 */
	private final File file = new File("D:\\a7.wav");

	private String run(byte[] content) throws Exception {
		Files.write(file.toPath(), content);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard out is swapped so the printed text can be captured, and the finally block
		// restores it even when main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			ReadExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@After
	public void delete() {
		file.delete();
	}

	private static byte[] wav(int channels, short... samples) {
		// A 44-byte canonical header followed by the samples, all little-endian as WAV requires.
		ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
		// Byte rate is 8000 × 2 × channels and block align is 2 × channels, as 16-bit PCM needs.
		wav.put("RIFF".getBytes()).putInt(36 + 2 * samples.length).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) channels).putInt(8000).putInt(16000 * channels)
				.putShort((short) (2 * channels)).putShort((short) 16)
				.put("data".getBytes()).putInt(2 * samples.length);
		for (short s : samples) wav.putShort(s);
		return wav.array();
	}

	@Test
	public void printsTheFormatAndTheRangeOfTheSamples() throws Exception {
		// all below zero, so a largest sample that starts at 0 would show
		String printed = run(wav(1, (short) -16384, (short) -2048, (short) -8192));
		assertTrue(printed, printed.contains("Frames: 3"));
		// -16384 / 32768 = -0.5 and -2048 / 32768 = -0.0625. Building the expected text with the
		// same %f keeps it in line with how the values are printed.
		assertTrue(printed, printed.contains(String.format("Min: %f, Max: %f", -0.5, -0.0625)));
	}

	@Test
	public void readsEveryChannelOfAStereoFile() throws Exception {
		// Two interleaved frames; the range covers all four samples, and 8192 / 32768 gives 0.25.
		String printed = run(wav(2, (short) -16384, (short) 8192, (short) -2048, (short) 0));
		assertTrue(printed, printed.contains("Channels: 2, Frames: 2"));
		assertTrue(printed, printed.contains(String.format("Min: %f, Max: %f", -0.5, 0.25)));
	}

	@Test
	public void printsTheExceptionForAFileThatIsNotAWav() throws Exception {
		// Bytes without a RIFF header make openWavFile throw, and main prints the exception.
		assertTrue(run("not a wav".getBytes()).contains("IOException"));
	}
}
