package com.telberio.puzzles.anatomy;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telberio.puzzles.anatomy.data.ArabicUtilities;
import com.telberio.puzzles.anatomy.data.DBAdapter;
import com.telberio.puzzles.anatomy.data.Puzzle;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the available puzzles and starts a game at the chosen level.
 */

public class PuzzlesList extends ListActivity implements AdapterView.OnItemClickListener {

	private int level;
	private EfficientAdapter efficientAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(ArabicUtilities.reshape(getString(R.string.slim_puzzles)));
		DBAdapter dbAdapter = new DBAdapter(this);
		ArrayList<Puzzle> puzzles = new ArrayList<Puzzle>();
		// On IOException the list stays empty and the error is only printed.
		try {
			dbAdapter.createDataBase();
			puzzles = dbAdapter.getPuzzlesFromDB();
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.efficientAdapter = new EfficientAdapter(this, puzzles);
		setListAdapter(efficientAdapter);
		getListView().setOnItemClickListener(this);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Asks for the level and then starts the game for the clicked puzzle.
	 */

	public void onItemClick(AdapterView<?> adapterView, View view, final int position,
			long id) {
		final AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this).create();
		TextView levelMessageText = new TextView(this);
		ArabicUtilities.getArabicEnabledTextView(this, levelMessageText);
		levelMessageText.setText(ArabicUtilities.reshape(getString(R.string.level_message)));
		alertDialog.setView(levelMessageText);
		// Easy, medium and difficult map to 4, 5 and 6 columns: 16, 25 and 36 tiles. setButton,
		// setButton3 and setButton2 fill the positive, neutral and negative slots.
		alertDialog.setButton(getString(R.string.easy), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The level must be set before startGame, which reads the field, not a parameter.
				setLevel(4);
				alertDialog.dismiss();
				startGame(position);
			}

		});
		alertDialog.setButton3(getString(R.string.medium),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setLevel(5);
						alertDialog.dismiss();
						startGame(position);
					}

				});
		alertDialog.setButton2(getString(R.string.difficult),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setLevel(6);
						alertDialog.dismiss();
						startGame(position);
					}

				});
		alertDialog.show();

	}

	private void startGame(int position) {

		Intent intent = new Intent(this, PuzzlePanel.class);
		// The whole Puzzle, including its image bytes, is passed in the intent. PuzzlePanel
		// decodes the image again from these bytes.
		Puzzle puzzle = (Puzzle) efficientAdapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putInt("level", level);
		bundle.putSerializable("puzzle", puzzle);

		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * List adapter showing each puzzle's title and image.
	 */

	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private final ArrayList<Puzzle> puzzles;
		private Bitmap mIcon1;
		private Bitmap mIcon2;
		private Context context;

		public EfficientAdapter(Context context, ArrayList<Puzzle> puzzles) {
			// Cache the LayoutInflate
			// for quick access
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this.puzzles = puzzles;

		}

		public int getCount() {
			return puzzles.size();
		}

		public Object getItem(int position) {
			return puzzles.get(position);
		}

		public long getItemId(int position) {
			// The id is simply the row index.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.

			Puzzle puzzle = puzzles.get(position);
			ViewHolder holder;
			// When convertView is not null, we can reuse it directly, there is no
			// need
			// to re-inflate it. We only inflate a new View when the
			// convertView
			// supplied
			// by ListView
			// is null.
			if (convertView == null) {
				// A new row is inflated only when there is no recycled view. Its holder is stored
				// in the tag, so reused rows skip findViewById.
				convertView = mInflater.inflate(R.layout.list_item_icon_text,
						null);
				// Creates a ViewHolder and store references to the two children
				// views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.text = convertView.findViewById(R.id.text);
				ArabicUtilities.getArabicEnabledTextView(context, holder.text);
				holder.icon = convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			}

			else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the ImageView.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			holder.text.setText(puzzle.getTitle());
			// The image is decoded on every bind. A puzzle without an image shows no icon.
			if (puzzle.getImage() != null) {
				byte[] image = puzzle.getImage();
				holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(image,
						0, image.length));
			} else {
				holder.icon.setImageDrawable(null);
			}
			return convertView;
		}

		static class ViewHolder {
			TextView text;
			ImageView icon;
		}
	}
}
