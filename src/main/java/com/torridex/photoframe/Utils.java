package com.torridex.photoframe;

import android.graphics.Bitmap;

public class Utils
{
	/**
	 * Box-blurs the bitmap, each pixel becoming the mean of the pixels within radius of it, first
	 * along the rows and then along the columns. The bitmap itself is blurred when it may be
	 * reused and is mutable; otherwise a mutable copy is.
	 */
	public static Bitmap doFastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap)
	{
		Bitmap bitmap = sentBitmap;
		if (!canReuseInBitmap || !sentBitmap.isMutable())
		{
			// A mutable copy lets setPixels write while the caller's bitmap stays untouched.
			bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Rows first: h lines of w pixels, with lines w apart and pixels adjacent.
		blurLines(pixels, h, w, w, 1, radius);
		blurLines(pixels, w, h, 1, w, radius);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs lineCount lines of length pixels each; line i starts at i * lineStep and its pixels
	 * are pixelStep apart. The window is clamped at the ends of a line.
	 */
	private static void blurLines(int[] pixels, int lineCount, int length, int lineStep, int pixelStep, int radius)
	{
		// Each line is copied out first so window sums read unblurred values, not ones already
		// written in this pass.
		int[] line = new int[length];
		for (int i = 0; i < lineCount; i++)
		{
			for (int j = 0; j < length; j++)
				line[j] = pixels[i * lineStep + j * pixelStep];
			for (int j = 0; j < length; j++)
			{
				int a = 0, r = 0, g = 0, b = 0;
				int from = Math.max(0, j - radius);
				int to = Math.min(length - 1, j + radius);
				for (int k = from; k <= to; k++)
				{
					// >>> keeps alpha unsigned; >> would turn an alpha of 0xff negative.
					a += line[k] >>> 24;
					r += (line[k] >> 16) & 0xff;
					g += (line[k] >> 8) & 0xff;
					b += line[k] & 0xff;
				}
				// Near an end the window shrinks. For example, radius 2 at j = 0 spans 0..2, so n
				// = 3.
				int n = to - from + 1;
				// Integer division truncates each channel mean.
				pixels[i * lineStep + j * pixelStep] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
