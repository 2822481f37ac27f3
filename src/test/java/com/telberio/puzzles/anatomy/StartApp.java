package com.telberio.puzzles.anatomy;

import android.widget.ListAdapter;

import com.telberio.puzzles.anatomy.data.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does, under Robolectric, and prints what the list shows. Run by
 * the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		PuzzlesList list = PuzzlesListTest.launch();
		System.out.println(list.getClass().getSimpleName() + ": " + list.getTitle());
		ListAdapter adapter = list.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Puzzle puzzle = (Puzzle) adapter.getItem(i);
			System.out.println("  " + puzzle.getTitle() + " (" + puzzle.getImage().length + " bytes of picture)");
		}
	}
}
