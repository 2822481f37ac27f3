package com.telberio.puzzles.anatomy.data;

import java.io.Serializable;

/**
 * A puzzle from the database: its title and the bytes of its picture. It travels to
 * {@code PuzzlePanel} inside the intent, so it is serializable.
 */

public class Puzzle implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private byte[] image;

	public Puzzle(String title, byte[] image) {
		this.title = title;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public byte[] getImage() {
		return image;
	}
}
