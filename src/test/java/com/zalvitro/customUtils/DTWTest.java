/*
 * Checks that DTW.distance and DTW.nearest drop frames holding NaN or -Infinity before matching.
 */
package com.zalvitro.customUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DTWTest {
	private static final double N = Double.NaN, I = Double.NEGATIVE_INFINITY;

	@Test
	public void leavesOutFramesThatAreNotFinite() {
		double[][] recording = {{0, 0}, {I, 0}, {3, 4}, {0, N}};
		// Only {0,0} and {3,4} remain, the same frames as the reference, so the warped cost is 0.
		assertEquals(0, DTW.distance(recording, new double[][] {{0, 0}, {3, 4}}), 1e-9);
		// one frame against one: their Euclidean distance over the two frame counts
		assertEquals(2.5, DTW.distance(new double[][] {{0, 0}}, new double[][] {{3, 4}, {N, 0}}), 1e-9);
		// No finite frame remains, so the distance is infinite and never below the starting best,
		// and nearest returns -1.
		assertEquals(-1, DTW.nearest(new double[][] {{I, I}}, new double[][][] {{{0, 0}}}));
	}
}
