/*
 * Parses and writes canonical PCM WAV, byte by byte in little-endian order. openWavFile walks the
 * chunks until it reaches data, takes the format from fmt, and leaves the stream at the first
 * sample. newWavFile writes the whole header up front from the frame count it is given, so that
 * many frames should then be written before close. framesLeft starts at the header's frame count
 * and caps both readFrames and writeFrames. Each factory sets only one of in and out, so an
 * instance either reads or writes.
 */
package com.zalvitro.customUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes canonical PCM WAV files (RIFF/WAVE with fmt and data chunks, 8 or 16 bits per
 * sample). Samples are doubles from -1 to 1, channels interleaved.
 */
public class WavFile {
	private InputStream in;
	private OutputStream out;
	private int numChannels, bitsPerSample;
	/**
	 * framesLeft counts down from numFrames as frames are read or written.
	 */
	private long numFrames, sampleRate, framesLeft;

	private WavFile() {}

	public static WavFile openWavFile(File file) throws IOException {
		return openWavFile(new FileInputStream(file));
	}

	public static WavFile openWavFile(InputStream stream) throws IOException {
		WavFile wav = new WavFile();
		wav.in = new BufferedInputStream(stream);
		try {
			// Chunk ids are compared as little-endian ints, so each constant holds the four ASCII
			// bytes in reverse order.
			if (wav.readLE(4) != 0x46464952L) throw new IOException("Not a RIFF file");
			// The RIFF size is ignored; the data chunk's own size sets the length.
			wav.readLE(4);
			if (wav.readLE(4) != 0x45564157L) throw new IOException("Not a WAVE file");
			boolean fmt = false;
			while (true) {
				long id = wav.readLE(4), size = wav.readLE(4);
				if (id == 0x20746d66L) { // "fmt "
					if (wav.readLE(2) != 1) throw new IOException("Only PCM WAV files are read");
					wav.numChannels = (int) wav.readLE(2);
					wav.sampleRate = wav.readLE(4);
					wav.readLE(6); // byte rate and block align
					wav.bitsPerSample = (int) wav.readLE(2);
					// Skips any fmt bytes past the 16 already read, plus one pad byte when the
					// size is odd; for example, size 18 skips 2.
					wav.skip(size - 16 + (size & 1));
					if (wav.numChannels < 1 || (wav.bitsPerSample != 8 && wav.bitsPerSample != 16))
						throw new IOException("Unsupported format: " + wav.numChannels + " channels, " + wav.bitsPerSample + " bits");
					fmt = true;
				} else if (id == 0x61746164L) { // "data"
					if (!fmt) throw new IOException("data chunk before fmt chunk");
					// Frame count from the byte size: 6 bytes of 16-bit stereo is 6 / 4 = 1 frame,
					// and the trailing bytes are dropped.
					wav.numFrames = size / (wav.numChannels * wav.bitsPerSample / 8);
					wav.framesLeft = wav.numFrames;
					// Returns with the stream at the first sample; chunks after data are never
					// read.
					return wav;
				} else wav.skip(size + (size & 1));
			}
		} catch (IOException e) {
			// Closes the stream before rethrowing, so a failed open does not leave it open.
			wav.close();
			throw e;
		}
	}

	public static WavFile newWavFile(File file, int numChannels, long numFrames, int bitsPerSample, long sampleRate) throws IOException {
		WavFile wav = new WavFile();
		wav.numChannels = numChannels;
		wav.numFrames = wav.framesLeft = numFrames;
		wav.bitsPerSample = bitsPerSample;
		wav.sampleRate = sampleRate;
		wav.out = new BufferedOutputStream(new FileOutputStream(file));
		// Bytes per frame: one 16-bit channel gives 2, and every size in the header derives from
		// this.
		int blockAlign = numChannels * bitsPerSample / 8;
		long dataSize = numFrames * blockAlign;
		wav.writeLE(0x46464952L, 4); // "RIFF"
		// The RIFF size counts everything after this field: 36 header bytes plus the data. For
		// example, 24000 mono 16-bit frames give 48036.
		wav.writeLE(36 + dataSize, 4);
		wav.writeLE(0x45564157L, 4); // "WAVE"
		wav.writeLE(0x20746d66L, 4); // "fmt "
		wav.writeLE(16, 4);
		wav.writeLE(1, 2);
		wav.writeLE(numChannels, 2);
		wav.writeLE(sampleRate, 4);
		// Byte rate: 8000 Hz times 2 bytes per frame gives 16000.
		wav.writeLE(sampleRate * blockAlign, 4);
		wav.writeLE(blockAlign, 2);
		wav.writeLE(bitsPerSample, 2);
		wav.writeLE(0x61746164L, 4); // "data"
		wav.writeLE(dataSize, 4);
		return wav;
	}

	public int getNumChannels() {
		return numChannels;
	}

	public long getNumFrames() {
		return numFrames;
	}

	/** Reads up to frames frames into buffer; returns how many were read, 0 at the end. */
	public int readFrames(double[] buffer, int frames) throws IOException {
		// Requests above framesLeft are cut down, so reading never goes past the data chunk.
		int n = (int) Math.min(frames, framesLeft);
		for (int s = 0; s < n * numChannels; s++) {
			// 8-bit WAV samples are unsigned around 128 and 16-bit ones are signed; both are
			// scaled to about -1..1.
			if (bitsPerSample == 8) buffer[s] = (readLE(1) - 128) / 128.0;
			else buffer[s] = (short) readLE(2) / 32768.0;
		}
		framesLeft -= n;
		return n;
	}

	/** Writes frames frames from buffer, each sample clipped to -1..1; returns how many were written. */
	public int writeFrames(double[] buffer, int frames) throws IOException {
		int n = (int) Math.min(frames, framesLeft);
		for (int s = 0; s < n * numChannels; s++) {
			// Clipped first. The min with 32767 below is needed because 1.0 times 32768 does not
			// fit a signed 16-bit sample, while -1 gives -32768, which fits.
			double v = Math.max(-1, Math.min(1, buffer[s]));
			if (bitsPerSample == 8) writeLE(Math.min(255, Math.round(v * 128 + 128)), 1);
			else writeLE(Math.min(32767, Math.round(v * 32768)), 2);
		}
		framesLeft -= n;
		return n;
	}

	public void display() {
		System.out.printf("Channels: %d, Frames: %d%n", numChannels, numFrames);
		System.out.printf("Sample Rate: %d, Bits per sample: %d%n", sampleRate, bitsPerSample);
	}

	public void close() throws IOException {
		if (in != null) in.close();
		if (out != null) out.close();
	}

	private long readLE(int bytes) throws IOException {
		long v = 0;
		for (int i = 0; i < bytes; i++) {
			int b = in.read();
			if (b < 0) throw new IOException("Unexpected end of WAV file");
			// Byte i goes into bits 8*i and up, the least significant byte first.
			v |= (long) b << (8 * i);
		}
		return v;
	}

	private void writeLE(long v, int bytes) throws IOException {
		// Writes the low byte first; bytes above the given width are dropped.
		for (int i = 0; i < bytes; i++) out.write((int) (v >> (8 * i)) & 0xff);
	}

	private void skip(long n) throws IOException {
		for (long i = 0; i < n; i++) readLE(1);
	}
}
