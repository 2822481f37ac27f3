/*
 * Feeds the puzzle grid and runs the swap game. For each grid cell it finds the part whose
 * shuffled position matches, and it wires a click listener onto every part not yet in its home
 * cell. Two clicks exchange the two parts' shuffled positions and redraw the grid. When every part
 * is home, a dialog shows the time since startTime.
 */
package com.telberio.puzzles.anatomy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telberio.puzzles.anatomy.data.ArabicUtilities;

/**
 * Adapter that shows the puzzle parts in the grid and swaps two selected parts.
 */

public class PuzzleGridAdapter extends BaseAdapter {
	private PuzzlePart[] parts;
	private Context context;
	/**
	 * Selection state shared by all listeners of this adapter: both null means nothing is picked,
	 * and only firstSelected set means one click is pending; switchTwoParts clears both after
	 * every swap.
	 */
	private PuzzlePart firstSelected;
	private PuzzlePart secondSelected;
	private long startTime;

	public PuzzleGridAdapter(Context context, PuzzlePart[] parts, long startTime) {
		this.parts = parts;
		this.context = context;
		this.startTime = startTime;
	}

	@Override
	public int getCount() {
		return parts.length;
	}

	@Override
	public Object getItem(int position) {
		return parts[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// returns the ImageView of the part currently placed at this position
	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ImageView imageView = null;
		// Linear search for the part shown at this cell. The factory hands out shuffled positions
		// as a permutation, so exactly one part matches each cell. Its own cached ImageView is
		// returned instead of the recycled view, so colours set on it carry over between redraws.
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].getShuffledPosition() == pos) {
				imageView = parts[i].getImageView();
				
				if (parts[i].getShuffledPosition() != parts[i].getPosition()) {
					imageView.setOnClickListener(switchEvent(i));
				} else {
					// A part in its home cell loses its listener and turns green, so it can no
					// longer be selected.
					imageView.setOnClickListener(null);
					imageView.setBackgroundColor(Color.GREEN);
				}
				break;
			}
		}
		
		return imageView;
	}

	/**
	 * Selects the clicked part and swaps it with the previously selected one.
	 */

	private View.OnClickListener switchEvent(final int index) {
		return new View.OnClickListener() {
			public void onClick(View view) {
				
				view.setBackgroundColor(Color.RED);
				// Picking the same part twice puts it in both slots, and the swap then leaves its
				// position unchanged.
				if (firstSelected == null && secondSelected == null) {
					firstSelected = parts[index];
				} else {
					if (secondSelected == null)
						secondSelected = parts[index];
				}
				if (firstSelected != null && secondSelected != null) {
					switchTwoParts();
					if (gameEnded()) {
						sendGameEnd();
					}
				}

			}

		};
	}

	/**
	 * Returns true when every part is at its original position.
	 */

	private boolean gameEnded() {
		int partsInPlace = 0;
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].getShuffledPosition() == parts[i].getPosition())
				partsInPlace++;
		}
		return partsInPlace == parts.length;
	}

	/**
	 * Swaps the positions of the two selected parts.
	 */

	private void switchTwoParts() {
		int firstPos = firstSelected.getShuffledPosition();
		int secondPos = secondSelected.getShuffledPosition();
		firstSelected.setShuffledPosition(secondPos);
		secondSelected.setShuffledPosition(firstPos);
		firstSelected.getImageView().setBackgroundColor(Color.BLACK);
		secondSelected.getImageView().setBackgroundColor(Color.BLACK);
		firstSelected = secondSelected = null;
		// Triggers getView for every cell, which moves each swapped ImageView to its new cell and
		// locks any part that landed home.
		notifyDataSetChanged();
	}

	/**
	 * Shows the finish message with the elapsed time.
	 */

	private void sendGameEnd() {
		long endTime = System.currentTimeMillis();
		// Counts whole seconds since the adapter was built; for example, 125400 ms gives 125 s,
		// shown as 2 minutes and 5 seconds.
		int finishedIn = (int) ((endTime - startTime) / 1000);
		int minutes = finishedIn / 60;
		int seconds = finishedIn % 60;
		final AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(context).create();
		TextView congratText = new TextView(this.context);
		ArabicUtilities.getArabicEnabledTextView(context, congratText);
		congratText.setText(ArabicUtilities.reshape(context.getString(R.string.finish_message, minutes, seconds)));
		alertDialog.setView(congratText);
		alertDialog.setButton(
				"OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
					}
				});
		alertDialog.show();
	}
}
