/*
 * Robolectric tests of the puzzle panel. Each test starts the panel through the real list
 * activity, so the panel gets the same intent that a user's level choice builds. The helpers find
 * a tile by the cell it shows in (partIn) or by its not being in its own cell (misplaced), and
 * click taps a tile's image view. A part's index is its home cell, so part i is in place when its
 * shuffled position equals i. The tests cover swapping, solving against a faked clock,
 * reshuffling, the picture and ad views, and the parts factory used on its own.
 */
package com.telberio.puzzles.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.ads.AdView;
import com.telberio.puzzles.anatomy.data.ArabicUtilities;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PuzzlePanelTest {

	/** Starts the panel with the intent that the list builds for the first puzzle at medium. */
	private PuzzlePanel start() {
		// Launches the list and presses the neutral button on the first row, which PuzzlesListTest
		// shows gives level 5 and so the 25 tiles the tests expect; setup() takes the panel
		// through create, start and resume.
		PuzzlesList list = PuzzlesListTest.launch();
		return Robolectric.buildActivity(PuzzlePanel.class,
				PuzzlesListTest.chooseLevel(list, 0, AlertDialog.BUTTON_NEUTRAL)).setup().get();
	}

	/** Returns the index of the part that shows in the given cell. */
	private int partIn(PuzzlePart[] parts, int cell) {
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].getShuffledPosition() == cell) {
				return i;
			}
		}
		throw new AssertionError("no part in cell " + cell);
	}

	/** Returns the index of a part that is not in its own cell, other than the skipped ones. */
	private int misplaced(PuzzlePart[] parts, Integer... skipped) {
		for (int i = 0; i < parts.length; i++) {
			// The skipped indexes arrive boxed as Integer, so contains compares index values; with
			// none passed, nothing is skipped.
			if (parts[i].getShuffledPosition() != i && !Arrays.asList(skipped).contains(i)) {
				return i;
			}
		}
		throw new AssertionError("every part is in place");
	}

	private void click(PuzzlePart part) {
		part.getImageView().performClick();
	}

	@Test
	public void twoClicksSwapTwoTiles() {
		PuzzlePart[] parts = start().parts;
		int first = misplaced(parts);
		// second is whichever part sits in first's home cell, so the swap puts first in place and
		// sends second to firstCell.
		int second = partIn(parts, first);
		int firstCell = parts[first].getShuffledPosition();

		click(parts[first]);
		assertEquals(Color.RED, ((ColorDrawable) parts[first].getImageView().getBackground()).getColor());
		click(parts[second]);
		assertEquals(first, parts[first].getShuffledPosition());
		assertEquals(firstCell, parts[second].getShuffledPosition());
	}

	@Test
	public void solvingEveryTileShowsTheTimeTaken() {
		PuzzlePanel panel = start();
		PuzzlePart[] parts = panel.parts;
		assertEquals(25, parts.length);
		// The clock moves 125 seconds before solving, and the expected message is formatted with 2
		// and 5, since 125 = 2 × 60 + 5.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(125));
		// Cells are fixed in order. When cell k is reached, every earlier cell already holds its
		// own part, so part k still lies in a later cell. The part in cell k is swapped into that
		// cell and no earlier cell is disturbed.
		for (int cell = 0; cell < parts.length; cell++) {
			int other = partIn(parts, cell);
			if (other != cell) {
				click(parts[cell]);
				click(parts[other]);
			}
		}
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView text = (TextView) shadowOf(dialog).getView();
		assertEquals(ArabicUtilities.reshape(panel.getString(R.string.finish_message, 2, 5)),
				text.getText().toString());
	}

	@Test
	public void reshuffleCutsNewTiles() {
		PuzzlePanel panel = start();
		GridView grid = panel.findViewById(R.id.gridView);
		ListAdapter before = grid.getAdapter();
		panel.findViewById(R.id.reshuffleButton).performClick();
		assertNotSame(before, grid.getAdapter());
		assertEquals(25, grid.getAdapter().getCount());
		assertEquals(5, grid.getNumColumns());
	}

	@Test
	public void viewButtonShowsThePicture() {
		PuzzlePanel panel = start();
		panel.findViewById(R.id.viewButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(((ImageView) shadowOf(dialog).getView()).getDrawable());
	}

	@Test
	public void adBannerIsInTheAdLayout() {
		LinearLayout adLayout = start().findViewById(R.id.adLayout);
		assertEquals(1, adLayout.getChildCount());
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void tilesInPlaceTurnGreenAndTheSameTileTwiceMovesNothing() {
		PuzzlePanel panel = start();
		PuzzlePart[] parts = panel.parts;
		int still = misplaced(parts);
		int cell = parts[still].getShuffledPosition();
		// first skips still, and it skips index cell because the part in cell cell is still
		// itself; so the later swap never moves still.
		int first = misplaced(parts, still, cell);

		// Clicking the same tile twice must leave it where it was.
		click(parts[still]);
		click(parts[still]);
		assertEquals(cell, parts[still].getShuffledPosition());

		click(parts[first]);
		click(parts[partIn(parts, first)]);
		assertEquals(first, parts[first].getShuffledPosition());
		assertEquals(cell, parts[still].getShuffledPosition());
		// Runs main-looper work that is due within 100 ms, so any update the panel posts after the
		// swap is applied before the colour is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ImageView placed = parts[first].getImageView();
		assertEquals(Color.GREEN, ((ColorDrawable) placed.getBackground()).getColor());
		assertFalse(placed.hasOnClickListeners());
	}

	@Test
	public void factoryCutsEachCellOnce() {
		Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		// Six per side on a 300 by 300 target gives 36 parts, each 300 / 6 = 50 wide; the 240 px
		// bitmap size does not set the width.
		PuzzlePart[] parts = new PuzzlePartsFactory(6, 300, 300).createPuzzlePartsArrays(bitmap,
				RuntimeEnvironment.getApplication());
		assertEquals(36, parts.length);
		Set<Integer> cells = new HashSet<Integer>();
		for (int i = 0; i < parts.length; i++) {
			assertEquals(i, parts[i].getPosition());
			assertEquals(50, parts[i].getPartWidth());
			cells.add(parts[i].getShuffledPosition());
		}
		// Thirty-six parts whose positions cover all 36 cells must form a permutation, so each
		// cell holds exactly one part.
		for (int cell = 0; cell < parts.length; cell++) {
			assertTrue(cells.contains(cell));
		}
	}
}
