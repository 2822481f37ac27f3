/*
 * Robolectric tests of the list activity and of Arabic reshaping. They use the database bundled in
 * the assets unless a test first puts its own file at the database path. launch, row and
 * chooseLevel are shared with PuzzlePanelTest. launch starts the activity from the launcher
 * intent, and row builds one list row through the adapter. chooseLevel clicks a row, presses a
 * level button in the dialog that opens and returns the intent the activity started.
 */
package com.telberio.puzzles.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telberio.puzzles.anatomy.data.ArabicUtilities;
import com.telberio.puzzles.anatomy.data.Puzzle;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PuzzlesListTest {

	/**
	 * The titles in the bundled database's _id order, compared unshaped against the text of each
	 * row.
	 */
	static final String[] TITLES = { "القلب", "الدماغ", "الهيكل العظمي" };

	/** Starts the activity that the launcher intent names, as the launcher does. */
	static PuzzlesList launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry names another activity.
		assertEquals(PuzzlesList.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PuzzlesList.class, intent).setup().get();
	}

	static View row(PuzzlesList list, int position) {
		ListView listView = list.getListView();
		return listView.getAdapter().getView(position, null, listView);
	}

	/** Clicks a row, presses the given level button and returns the intent that starts the game. */
	static Intent chooseLevel(PuzzlesList list, int position, int button) {
		shadowOf(list.getListView()).performItemClick(position);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Drains the main looper, so the work queued by the button click has run before the next
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void startShowsEveryPuzzleOfTheBundledDatabase() {
		PuzzlesList list = launch();
		String title = list.getString(R.string.slim_puzzles);
		assertEquals(ArabicUtilities.reshape(title), list.getTitle().toString());
		// This check shows that reshaping changed the title, so the check above cannot pass on raw
		// text.
		assertNotEquals(title, list.getTitle().toString());

		assertEquals(TITLES.length, list.getListView().getAdapter().getCount());
		for (int i = 0; i < TITLES.length; i++) {
			View row = row(list, i);
			assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
			ImageView icon = row.findViewById(R.id.icon);
			// Each bundled picture decodes to a bitmap 240 px wide.
			assertEquals(240, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void levelChoiceStartsThePuzzlePanel() {
		PuzzlesList list = launch();
		Intent intent = chooseLevel(list, 1, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(PuzzlePanel.class.getName(), intent.getComponent().getClassName());
		// Neutral gives level 5, and below positive gives 4 and negative gives 6; the default of 0
		// makes a missing extra fail.
		assertEquals(5, intent.getIntExtra("level", 0));
		assertEquals(TITLES[1], ((Puzzle) intent.getSerializableExtra("puzzle")).getTitle());

		assertEquals(4, chooseLevel(list, 0, AlertDialog.BUTTON_POSITIVE).getIntExtra("level", 0));
		assertEquals(6, chooseLevel(list, 0, AlertDialog.BUTTON_NEGATIVE).getIntExtra("level", 0));
	}

	@Test
	public void anExistingDatabaseIsKeptAndAMissingPictureShowsNoIcon() {
		// Writes a one-row database with a null image before launch. Because the file already
		// exists, createDataBase leaves it alone and the list shows only this row.
		File path = RuntimeEnvironment.getApplication().getDatabasePath("puzzles.db");
		path.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL("CREATE TABLE puzzles (_id INTEGER PRIMARY KEY, title TEXT, image BLOB)");
		db.execSQL("INSERT INTO puzzles (title) VALUES (?)", new Object[] { "بلا صورة" });
		db.close();

		PuzzlesList list = launch();
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertNull(((ImageView) row(list, 0).findViewById(R.id.icon)).getDrawable());
	}

	@Test
	public void aDatabaseThatCannotBeCopiedLeavesTheListEmpty() throws Exception {
		// Replaces the databases folder with a plain file, so the asset copy cannot create its
		// file; the launch must still finish, with an empty list.
		File folder = RuntimeEnvironment.getApplication().getDatabasePath("puzzles.db").getParentFile();
		folder.delete();
		assertTrue(folder.createNewFile());

		assertEquals(0, launch().getListView().getAdapter().getCount());
	}

	@Test
	public void reshapeJoinsArabicLettersAndLeavesOtherTextAlone() {
		String shaped = ArabicUtilities.reshape("باب");
		// Shaping swaps each letter for one presentation form, so the three letters stay three
		// chars; the loop checks that each falls in the range the test accepts.
		assertEquals(3, shaped.length());
		for (char c : shaped.toCharArray()) {
			assertTrue(c >= '\uFE70' && c <= '\uFEFF');
		}
		// Latin letters and digits come back unchanged.
		assertEquals("Level 5", ArabicUtilities.reshape("Level 5"));
	}
}
