/*
 * Converts dp to pixels using display density, adding 0.5 so the cast rounds: 3dp at density 1.5
 * gives 4.5, which becomes 5.
 */
package cn.dralevik.loader;

import android.content.Context;

public class DensityUtils {

	/** dp 转 px */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
