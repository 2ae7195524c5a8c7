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
	private final File file = new File("D:\\a7.wav");

	private String run(byte[] content) throws Exception {
		Files.write(file.toPath(), content);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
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

	@Test
	public void printsTheFormatAndTheRangeOfTheSamples() throws Exception {
		// all below zero, so a largest sample that starts at 0 would show
		short[] samples = {-16384, -2048, -8192};
		ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + 2 * samples.length).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
				.put("data".getBytes()).putInt(2 * samples.length);
		for (short s : samples) wav.putShort(s);
		String printed = run(wav.array());
		assertTrue(printed, printed.contains("Frames: 3"));
		assertTrue(printed, printed.contains(String.format("Min: %f, Max: %f", -0.5, -0.0625)));
	}

	@Test
	public void printsTheExceptionForAFileThatIsNotAWav() throws Exception {
		assertTrue(run("not a wav".getBytes()).contains("IOException"));
	}
}
