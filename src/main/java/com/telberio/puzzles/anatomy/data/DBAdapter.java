package com.telberio.puzzles.anatomy.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the puzzles from the database that ships in the assets.
 */

public class DBAdapter {

	private static final String DB_NAME = "puzzles.db";
	private Context context;

	public DBAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the bundled database to the app's database path, unless it is already there.
	 */

	public void createDataBase() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream input = context.getAssets().open(DB_NAME);
				OutputStream output = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
		}
	}

	/**
	 * Returns every puzzle in the database, in the order they were stored.
	 */

	public ArrayList<Puzzle> getPuzzlesFromDB() {
		ArrayList<Puzzle> puzzles = new ArrayList<Puzzle>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME)
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor cursor = db.rawQuery("SELECT title, image FROM puzzles ORDER BY _id", null)) {
			while (cursor.moveToNext()) {
				puzzles.add(new Puzzle(cursor.getString(0), cursor.getBlob(1)));
			}
		}
		return puzzles;
	}
}
