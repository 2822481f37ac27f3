/*
 * One tile: it holds its image slice, its original row-major index (position) and the grid cell it
 * currently occupies (shuffledPosition), which the grid adapter reads and swaps. Identity, hash
 * and ordering all go by original position only.
 */
package com.telberio.puzzles.anatomy;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One tile of the puzzle with its original and current position.
 */

public class PuzzlePart implements Comparable<PuzzlePart> {
	private Bitmap bitmap;
	private int position;
	/**
	 * This equals position exactly when the part sits in its home cell.
	 */
	private int shuffledPosition;
	private ImageView imageView;
	private int partWidth;
	private int partHeight;
	private Context context;

	public PuzzlePart(Context context, Bitmap bitmap, int position,
			int shuffledPosition) {
		super();
		this.bitmap = bitmap;
		this.position = position;
		this.shuffledPosition = shuffledPosition;
		this.partHeight = bitmap.getHeight();
		this.partWidth = bitmap.getWidth();
		this.context = context;
	}

	/**
	 * Lazily creates the ImageView showing this part.
	 */

	public ImageView getImageView() {
		// Creates one ImageView per part and keeps it for the part's lifetime, so the listener and
		// background the adapter sets stay attached across grid redraws.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setImageBitmap(bitmap);
		}
		return imageView;
	}

	public int getPartWidth() {
		return partWidth;
	}

	public int getShuffledPosition() {
		return shuffledPosition;
	}

	public void setShuffledPosition(int shuffledPosition) {
		this.shuffledPosition = shuffledPosition;
	}

	public int getPosition() {
		return position;
	}

	public int hashCode() {
		return position;
	}

	public boolean equals(Object obj) {
		return ((PuzzlePart) obj).position == this.position;
	}

	public int compareTo(PuzzlePart puzzlePart) {
		return this.position - puzzlePart.position;

	}
}
