package com.zalvitro.customUtils;

import java.io.File;

public class ReadExample {

	public static void main(String[] args) {
		try {
			String fn = "D:\\a7.wav";
			WavFile wavFile = WavFile.openWavFile(new File(fn));
			wavFile.display();
			int numChannels = (int) wavFile.getNumChannels();
			double[] buffer = new double[100 * numChannels];
			int framesRead;
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			// Sized for one value per frame, while samples of every channel are appended, so only
			// mono input fits.
			double[] sinyal = new double[(int) wavFile.getNumFrames()];
			int kusor = 0;
			// readFrames returning 0 marks the end of the data and ends the loop.
			do
			{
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
		}

	}
}
