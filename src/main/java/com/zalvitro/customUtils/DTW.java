package com.zalvitro.customUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Names a recording as the nearest of a set of references by dynamic time warping over their MFCC
 * frames.
 */
public class DTW {
	/** Index of the nearest reference, or -1 when the recording has no frame to compare. */
	public static int nearest(double[][] mfcc, double[][][] references) {
		int best = -1;
		double bestDistance = Double.POSITIVE_INFINITY;
		for (int k = 0; k < references.length; k++) {
			double d = distance(mfcc, references[k]);
			if (d < bestDistance) {
				bestDistance = d;
				best = k;
			}
		}
		return best;
	}

	/**
	 * The least total Euclidean distance between frames over a warping path, divided by the sum of
	 * the two frame counts. Frames holding -Infinity or NaN are left out; with no frame left on a
	 * side the distance is infinite.
	 */
	public static double distance(double[][] a, double[][] b) {
		a = finite(a);
		b = finite(b);
		int n = a.length, m = b.length;
		if (n == 0 || m == 0) return Double.POSITIVE_INFINITY;
		double[][] cost = new double[n + 1][m + 1];
		for (double[] row : cost) Arrays.fill(row, Double.POSITIVE_INFINITY);
		cost[0][0] = 0;
		for (int i = 1; i <= n; i++) {
			for (int j = 1; j <= m; j++) {
				double sum = 0;
				for (int c = 0; c < a[i - 1].length; c++) sum += (a[i - 1][c] - b[j - 1][c]) * (a[i - 1][c] - b[j - 1][c]);
				cost[i][j] = Math.sqrt(sum) + Math.min(cost[i - 1][j - 1], Math.min(cost[i - 1][j], cost[i][j - 1]));
			}
		}
		return cost[n][m] / (n + m);
	}

	private static double[][] finite(double[][] frames) {
		ArrayList<double[]> kept = new ArrayList<double[]>();
		for (double[] frame : frames) {
			boolean ok = true;
			for (double v : frame) ok &= Double.isFinite(v);
			if (ok) kept.add(frame);
		}
		return kept.toArray(new double[0][]);
	}
}
