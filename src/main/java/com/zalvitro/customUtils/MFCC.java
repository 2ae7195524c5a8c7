/*
 * Turns a sample array into mel-frequency cepstral coefficients, one row per frame. do_mfcc trims
 * quiet 500-sample blocks from both ends via potong, applies pre-emphasis in filter, and cuts
 * overlapping frames with frame_blocking. Each frame is then Hamming-windowed, zero-padded to
 * twice its length and reduced by fft to a magnitude spectrum. That spectrum is weighted by 40
 * triangular filters, log10-compressed and projected onto a DCT basis.
 */
package com.zalvitro.customUtils;

import java.util.ArrayList;

public class MFCC {

	/**
	 * Each output is the sample minus 0.97 times the previous one; y[0] uses itself, keeping 0.03
	 * of it. An empty input makes that write throw, and the input is returned.
	 */
	private double[] filter(double[] sinyal) {
		int N = sinyal.length;
		double pre_emphasis = 0.97;
		double[] y = new double[N];

		try {
			for (int i = N -1; i > 0; i--) {
				y[i] = sinyal[i] - pre_emphasis * sinyal[i - 1];
			}
			y[0] = sinyal[0] - pre_emphasis * sinyal[0];

			return y;
		} catch (Exception ex) {
			return sinyal;
		}
	}

	/**
	 * Each column is one frame of frame_size samples, and each frame starts frame_size - overlap
	 * after the previous one, once that one is full; the last frame may be only partly filled. With
	 * N=1000, frame_size=256 and overlap=129, the step is 127 and frames start at 0, 127, ..., 762,
	 * giving (1000 - 129) / 127 + 1 = 7 columns.
	 */
	private double[][] frame_blocking(double[] y_sinyal, int frame_size, int overlap) {
	    int N = y_sinyal.length;
	    int ndata = (N - overlap) / (frame_size - overlap) + 1;
	    double[][] F = new double[frame_size][ndata];
	    int rF = 0, cF = 0;
	    
	    try {
	        for (int i = 0; i < N; i++) {
	            F[rF][cF] = y_sinyal[i];
	            rF++;
	            if (rF % frame_size == 0) {
	                cF++;
	                i -= overlap;
	                rF = 0;
	            }			
	        }
	    } catch (Exception e) {
	        // no frame columns left: the rest of the signal is dropped
	    }
	    
	    return F;
	}
	
	
	/**
	 * Direct DFT with N squared trigonometric calls; only magnitudes are returned, so the sign of
	 * the imaginary sum has no effect.
	 */
	private double[] fft(double[] sinyal) {
		int N = sinyal.length;
		double[] X = new double[sinyal.length];
		double[] X_r = new double[N];
		double[] X_i = new double[N];

		for (int k = 0; k < N; k++) {
			X_r[k] = 0;
			X_i[k] = 0;
			for (int i = 0; i < N; i++) {
				X_r[k] = X_r[k] + sinyal[i] * Math.cos((2 * Math.PI * i * k) / N);
				X_i[k] = X_i[k] + sinyal[i] * Math.sin((2 * Math.PI * i * k) / N);
			}
			X[k] = Math.sqrt((X_r[k] * X_r[k]) + (X_i[k] * X_i[k]));
		}
		return X;
	}


    /**
     * Drops leading 500-sample blocks whose mean absolute value is below 0.0084 and keeps the rest
     * from the first louder block. Only blocks ending below N are tested: N=1200 tests [0,500) and
     * [500,1000), returning nothing if both are quiet; inputs of 500 or fewer samples give an
     * empty array.
     */
    private double[] cutFront(double[] x) {
		int sample = 500;
		int h_sample = 0, k = sample;

		int N = x.length;
		ArrayList<Double> stat = new ArrayList<Double>();

		while (k < N) {
			if (h_sample >= N) {
				break;
			}

			double add = 0; int counter = 0;
			for (int i = h_sample; i < k; i++) {
				add = add + Math.abs(x[i]);
				counter++;
			}

			double hasil_avg = add / counter;

			if (hasil_avg < 0.0084) {
				h_sample += sample;
				k += sample;
			} else {
				for (int i = h_sample; i < N; i++) {
					stat.add(x[i]);
				}
				h_sample = N;
				k = h_sample;
			}
		}

		double[] hasil = new double[stat.size()];
		for (int i = 0; i < stat.size(); i++) {
			hasil[i] = stat.get(i);
		}

	    return hasil;
    }


    /**
     * Works back from the end in 500-sample windows and keeps x up to the end of the first louder
     * one. A window starting at 0 or earlier is never tested: length 1200 tests [700,1200) and
     * [200,700), returning nothing if both are quiet.
     */
    private double[] cutBack(double[] x) {
		int sample = 500;
		int h_sample = x.length - sample;

		int N = x.length;
		ArrayList<Double> stat = new ArrayList<Double>();

		while (h_sample > 0) {
			if (N <= 0) {
				break;
			}

			double add = 0; int counter = 0;
			for (int i = h_sample; i < N; i++) {
				add = add + Math.abs(x[i]);
				counter++;
			}

			double hasil_avg = add / counter;

			if (hasil_avg < 0.0084) {
				N = N - sample;
				h_sample -= sample;
			} else {
				for (int i = 0; i < N; i++) {
					stat.add(x[i]);
				}
				N = 0;
				h_sample = N;
			}
		}

		double[] hasil = new double[stat.size()];
		for (int i = 0; i < stat.size(); i++) {
			hasil[i] = stat.get(i);
		}

	    return hasil;
    }

    private double[] potong(double[] buff) {
		return cutBack(cutFront(buff));
	}

	public double[][] do_mfcc(double[] sinyal, int fs, int frame_size, double overlap_size, int jumlah_koefisien) {

		double[] y_emph_sig = potong(sinyal);

		// frame_size=256 with overlap_size=0.5 gives 129, so frames advance by 127.
		int overlapping = (int) Math.floor(frame_size * overlap_size) + 1;
		double[][] y_framed_sinyal = frame_blocking(filter(y_emph_sig), frame_size, overlapping);

		// BUAT WINDOWING
		double[] w = new double[frame_size];
		for (int n = 0; n < frame_size; n++) {
			w[n] = 0.54 - 0.46 * Math.cos((6.2832 * n) / (frame_size - 1));
		}

		// 2. CRITICAL BAND FILTER
		int ms = 40; // set nilai jumlah filter
		// Filter edges in Hz: 13 linear ones from 133.33 to 933.33, then 29 each 1.0711703 times
		// the last, reaching about 6854 at index 41; filter p uses edges p, p+1 and p+2.
		double[] selisih = new double[ms + 2];
		// linear spacing for the first 13 points
		for (int i = 0; i < 13; i++) {
			selisih[i] = i * 66.66666666 + 133.3333;
		}
		// logarithmic spacing for the remaining points
		for (int i = 0; i < 29; i++) {
			selisih[i + 13] = selisih[12] * Math.pow(1.0711703, i + 1);
		}

		// CEK Xp
		double[] xp_left = new double[ms];
		for (int i = 0; i < ms; i++) {
			xp_left[i] = selisih[i];
		}

		double[] xp_center = new double[ms];
		for (int i = 0; i < ms; i++) {
			xp_center[i] = selisih[i + 1];
		}

		double[] xp_right = new double[ms];
		for (int i = 0; i < ms; i++) {
			xp_right[i] = selisih[i + 2];
		}

		// MENCARI Hp MAKSIMUM
		double[] Hp = new double[ms];
		for (int i = 0; i < ms; i++) {
			// Height giving each triangle area 1; filter 0 spans 133.33 to 266.67 Hz, so its peak
			// is 0.015.
			Hp[i] = 2 / (xp_right[i] - xp_left[i]);
		}

		// SUMBU-X
		double[] sumbuX = new double[frame_size * 2];
		for (int i = 0; i < sumbuX.length; i++) {
			// Integer division: fs=8000, frame_size=256 and i=1 give 31, not 31.25.
			sumbuX[i] = fs * i / frame_size;
		}

		// MENCARI Hp(K) FILTER MEL SEGITIGA
		double[][] Hp_k = new double[ms][frame_size * 2];
		for (int p = 0; p < ms; p++) {
			for (int i = 0; i < (2 * frame_size); i++) {
				boolean at_left = (sumbuX[i] > xp_left[p]);
				boolean at_center = (sumbuX[i] <= xp_center[p]);
				boolean at_right = (sumbuX[i] > xp_center[p]);
				boolean val_right = (sumbuX[i] < xp_right[p]);

				// Rising edge for left < f <= center, falling edge for center < f < right; the
				// ranges are disjoint, so the addition below never stacks two terms.
				if (at_left & at_center) {
					Hp_k[p][i] = Hp[p] * (sumbuX[i] - xp_left[p]) / (xp_center[p] - xp_left[p]);
				}
				else {
					Hp_k[p][i] = 0;
				}

				if (at_right & val_right) {
					Hp_k[p][i] = Hp_k[p][i] + Hp[p] * (xp_right[p] - sumbuX[i]) / (xp_right[p] - xp_center[p]);
				}
			}
		}

		// 3. DISCRETE COSINE TRANSFORM (DCT)
		double[][] dct = new double[jumlah_koefisien][ms];
		for (int n = 0; n < jumlah_koefisien; n++) {
			for (int k = 0; k < ms; k++) {
				// 3.1416 approximates π; ms/2 is the int 20, and row 0's extra √2/2 makes its
				// scale 1/√40.
				dct[n][k] = (1 / Math.sqrt(ms / 2)) * Math.cos((2 * k + 1) * n * 3.1416 / 2 / ms);
				if (n == 0)
					dct[n][k] = dct[n][k] * Math.sqrt(2) / 2;
			}
		}

		//// Proses-Frame-per-Frame ////
		int jml_frame = y_framed_sinyal[0].length;

		double[] dummyX;

		double[][] mfcc_final = new double[jml_frame][jumlah_koefisien];
		for (int frame = 0; frame < jml_frame; frame++) {

			// ###### STEP : WINDOWING
			dummyX = new double[2 * frame_size];
			for (int i = 0; i < frame_size; i++) {
				double windowing = y_framed_sinyal[i][frame] * w[i];
				dummyX[i] = dummyX[i] + windowing;
			}

			// ###### STEP : TRANSFORM KE FREQ DOMAIN (FFT) ######
			double[] X_k = fft(dummyX);

			//////////// Hp(K)
			double[] Hpx = new double[ms];
			for (int p = 0; p < ms; p++) {
				for (int k = 0; k < 2 * frame_size; k++) {
					Hpx[p] = Hpx[p] + Hp_k[p][k] * X_k[k];
				}
				// Zero filter energy, as on an all-zero frame, yields -Infinity, which makes that
				// frame's coefficients infinite or NaN.
				Hpx[p] = Math.log10(Hpx[p]);
			}

			// DCT
			for (int p = 0; p < jumlah_koefisien; p++) {
				for (int i = 0; i < ms; i++) {
					mfcc_final[frame][p] = mfcc_final[frame][p] + dct[p][i] * Hpx[i];
				}
			}

		}

		return mfcc_final;
	}

}
