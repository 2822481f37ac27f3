/*
 * Hosts one game. It reads the puzzle and level from the launching intent, measures the screen,
 * and builds the grid through shuffleParts, which cuts the image into level × level square parts
 * and installs a fresh PuzzleGridAdapter. The reshuffle button reruns shuffleParts, replacing
 * every part and restarting the timer. The view button opens a dialog previewing the whole image,
 * and a banner ad is added below.
 */
package com.telberio.puzzles.anatomy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.telberio.puzzles.anatomy.data.Puzzle;

/**
 * Main {@code Activity} for the puzzle game. Gets the intent from the
 * {@link PuzzlesList} along with the puzzle and its level.
 */
public class PuzzlePanel extends Activity {

	PuzzlePart[] parts = null;
	private int height;
	private int width;
	private GridView gridView;
	private Puzzle puzzle;
	private Bitmap bitmap;
	private int level;
	private long startTime = -1;
	static int childCounts = 0;

	/**
	 * Sets up the grid, the buttons, the preview dialog and the ad banner.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_panel);

		Bundle startIntent = this.getIntent().getExtras();
		this.puzzle = (Puzzle) startIntent.getSerializable("puzzle");
		// The level is both the column count and the row count of the grid.
		this.level = startIntent.getInt("level");

		Display display = this.getWindowManager().getDefaultDisplay();
		this.width = display.getWidth();
		this.height = display.getHeight();
		this.gridView = findViewById(R.id.gridView);

		// Must run before the preview is built, because it is what decodes this.bitmap.
		shuffleParts();

		Button reshuffleButton = findViewById(R.id.reshuffleButton);
		// Each button takes half the screen width and a height of 60 pixels.
		reshuffleButton.setLayoutParams(new LinearLayout.LayoutParams(
				width / 2, 60));
		reshuffleButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				shuffleParts();
			}

		});

		Button viewButton = findViewById(R.id.viewButton);
		viewButton.setLayoutParams(new LinearLayout.LayoutParams(width / 2, 60));

		final AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this).create();
		ImageView imageView = new ImageView(this);
		// The preview is built once; reshuffling decodes the same puzzle image again, so the
		// preview still matches.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, width,
				height, true);
		
		imageView.setImageBitmap(scaledBitmap);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		alertDialog.setView(imageView);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});

		View.OnClickListener listener = new View.OnClickListener() {

			public void onClick(View view) {
				alertDialog.show();
			}
		};

		viewButton.setOnClickListener(listener);

		AdView adMob = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		LinearLayout layout = findViewById(R.id.adLayout);
		layout.addView(adMob);

		AdRequest request = new AdRequest();

		adMob.loadAd(request);

	}

	/**
	 * This method is to shuffle tiles.
	 */

	private void shuffleParts() {
		childCounts = 0;
		// This start time goes into the new adapter, so a reshuffle restarts the timer shown at
		// the end.
		this.startTime = System.currentTimeMillis();
		// The parts are square because the image is scaled to width × width. For example, a 480 px
		// wide screen at level 4 gives 120 px parts, and the column width below matches that.
		PuzzlePartsFactory partsFactory = new PuzzlePartsFactory(this.level,
				width, width);
		byte[] image = puzzle.getImage();
		bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		parts = partsFactory.createPuzzlePartsArrays(bitmap, this);
		gridView.setNumColumns(this.level);
		gridView.setColumnWidth(parts[0].getPartWidth());
		gridView.setAdapter(new PuzzleGridAdapter(this, parts, this.startTime));

	}

}
