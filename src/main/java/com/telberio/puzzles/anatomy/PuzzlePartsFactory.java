/*
 * Scales the image to the given size, cuts it row by row into colCount × colCount slices, and
 * pairs each slice with a grid cell from a shuffled list, so the cells form a permutation.
 */
package com.telberio.puzzles.anatomy;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cuts a bitmap into a square grid of shuffled puzzle parts.
 */

public class PuzzlePartsFactory {
	/**
	 * These are static, so each new factory overwrites the values seen by every instance.
	 */
	public static int COL_COUNT;
	public static int SCALE_WIDTH;
	public static int SCALE_HEIGHT;
	public static int DELTA;

	public PuzzlePartsFactory(int colCount, int scaleWidth, int scaleHeight) {
		COL_COUNT = colCount;
		SCALE_WIDTH = scaleWidth;
		SCALE_HEIGHT = scaleHeight;
		DELTA = ((scaleWidth / colCount) / 5);

	}

	public PuzzlePart[] createPuzzlePartsArrays(Bitmap image, Context context) {

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, SCALE_WIDTH,
				SCALE_HEIGHT, true);

		PuzzlePart[] parts = new PuzzlePart[COL_COUNT * COL_COUNT];

		int pieceWidth = scaledBitmap.getWidth() / COL_COUNT;
		int pieceHeight = scaledBitmap.getHeight() / COL_COUNT;
		
		List<Integer> positions = getShuffledPositions(parts);
		
		for (int i = 0; i < parts.length; i++) {
			
			int col = i % COL_COUNT;
			// For example, 480 × 480 at 4 columns gives 120 px pieces; i = 6 is column 2, row 1,
			// cut from x 240, y 120.
			int row = i / COL_COUNT;
			
			Bitmap pieceBitmap = Bitmap.createBitmap(scaledBitmap, col
					* pieceWidth, row * pieceHeight, pieceWidth, pieceHeight);
			
			PuzzlePart piece = new PuzzlePart(context, pieceBitmap, i,
					positions.get(i));
			parts[i] = piece;
		}
		
		return parts;

	}

	private List<Integer> getShuffledPositions(PuzzlePart[] parts) {
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < parts.length; i++) {
			positions.add(i);
		}
		// The shuffle may leave some parts, or even all of them, in their home cells.
		Collections.shuffle(positions);
		return positions;
	}

}
