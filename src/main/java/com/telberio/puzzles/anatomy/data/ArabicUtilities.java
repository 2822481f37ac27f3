package com.telberio.puzzles.anatomy.data;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Prepares Arabic text for display.
 */

public class ArabicUtilities {

	/**
	 * Turns the Arabic letters of the text into their joined presentation forms; other text is
	 * left as it is.
	 */

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	/**
	 * Aligns the view to the right, as Arabic text reads, and returns it.
	 */

	public static TextView getArabicEnabledTextView(Context context, TextView textView) {
		textView.setGravity(Gravity.RIGHT);
		return textView;
	}
}
