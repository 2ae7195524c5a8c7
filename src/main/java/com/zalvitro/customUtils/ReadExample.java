/*
 * Opens a fixed WAV path with WavFile, prints its header and reads it 100 frames at a time,
 * copying every sample into one array while tracking the minimum and maximum, which are printed at
 * the end.
 */
package com.zalvitro.customUtils;

import java.io.File;

public class ReadExample {

	public static void main(String[] args) {
		WavFile wavFile = null;
		try {
			String fn = "D:\\a7.wav";
			wavFile = WavFile.openWavFile(new File(fn));
			wavFile.display();
			int numChannels = wavFile.getNumChannels();
			double[] buffer = new double[100 * numChannels];
			int framesRead;
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			// The samples of every channel, in the order readFrames gives them.
			double[] sinyal = new double[(int) wavFile.getNumFrames() * numChannels];
			int kusor = 0;
			do
			{
				// A return of 0 ends the loop; each frame read fills numChannels slots of buffer.
				framesRead = wavFile.readFrames(buffer, 100);
				for (int s=0 ; s<framesRead * numChannels ; s++)
				{
					if (buffer[s] > max) max = buffer[s];
					if (buffer[s] < min) min = buffer[s];
					sinyal[kusor++] = buffer[s];
				}

			} while (framesRead != 0);
			wavFile.close();
			System.out.printf("Min: %f, Max: %f\n", min, max);
		} catch (Exception e) {
			System.out.println(e.toString());
			System.err.println(e);
			try { if (wavFile != null) wavFile.close(); } catch (Exception closing) {}
		}

	}
}
