/*
 * Runs MFCC.do_mfcc on a sine wave with MainActivity's parameters and checks the frame count and
 * that every coefficient is finite.
 */
package com.zalvitro.customUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MFCCTest {
	@Test
	public void everyFrameOfTheSignalGivesFiniteCoefficients() {
		// frames of 256 that step by 127: 1000 / 127 = 7.87 rounds up, while 7 frames start
		double[] signal = new double[1000];
		for (int i = 0; i < signal.length; i++) signal[i] = 0.5 * Math.sin(0.3 * i);
		// Uses the same frame size, overlap and coefficient count as MainActivity.mfcc.
		double[][] mfcc = new MFCC().do_mfcc(signal, 8000, 256, 0.5, 13);
		assertEquals(7, mfcc.length);
		for (double[] frame : mfcc)
			for (double c : frame) assertTrue(Double.isFinite(c));
	}
}
