/*
 * Installs new.sqlite from the assets on first construction, as the per-topic helpers do, but
 * draws questions from one Question table. That table's ids fall into three contiguous bands, one
 * per difficulty. getQuestion uses the connection that openDatabase stores, so openDatabase must
 * run first.
 */
package com.belrelia.sabsesmart.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrelia.sabsesmart.model.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class NewDatabaseHelper extends SQLiteOpenHelper {
	private static String TAG = NewDatabaseHelper.class.getName();
	private static String DB_NAME = "new.sqlite";
	/**
	 * The single table queried; rows are filtered by both its id and level columns.
	 */
	public static String TABLE_NAME = "Question";
	private SQLiteDatabase database = null;
	private final Context context;
	private String dbPath;
	Question currentQuestion;

	public NewDatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);

		this.context = context;
		// The folder is the one where SQLiteOpenHelper keeps DB_NAME.
		dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";

		boolean dbExist = false;
		File dbFile = new File(dbPath + DB_NAME);
		dbExist = dbFile.exists();

		// copy the bundled database from assets on first use
		if (!dbExist) {
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	private void copyDatabase() throws IOException {
		InputStream input = context.getAssets().open(DB_NAME);
		String outPath = dbPath + DB_NAME;
		OutputStream output = new FileOutputStream(outPath);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.flush();
		output.close();
		input.close();

	}

	/**
	 * Levels up to 4 draw ids 1 to 1917 at difficulty 1. Levels 5 to 10 draw nextInt(1754) + 1918,
	 * that is 1918 to 3671, at difficulty 2. Levels 11 to 15 draw nextInt(629) + 3672, that is
	 * 3672 to 4300, at difficulty 3. Levels of 0 or below take the first band, and levels above 15
	 * skip every branch and query id 1 at difficulty 1.
	 */
	public final Question getQuestion(int level) {
		this.currentQuestion = new Question();
		Random rd = new Random();
		int questionId = 1;
		int difficulty = 1;
		
		if(level <= 4) {
			questionId = rd.nextInt(1917) + 1;
			difficulty = 1;
		} else if(level <= 10) {
			questionId = rd.nextInt(1754) + 1918;
			difficulty = 2;
		} else if(level <= 15) {
			questionId = rd.nextInt(629) + 3672;
			difficulty = 3;
		}
		
		// Matches the id column rather than _id, and also requires level to equal the difficulty,
		// so a row whose level differs is not returned.
		String readQuery = "SELECT * FROM " + TABLE_NAME + " WHERE id == "
				+ questionId + " AND level == " + difficulty;

		Cursor cursor = database.rawQuery(readQuery, null);
		if (cursor.moveToFirst()) {
			do {
				// Column 2 is not read: answers B to D come from columns 3 to 5 and the correct
				// answer from column 6. The level field is set to "1" regardless of difficulty.
				currentQuestion.question = cursor.getString(0);
				currentQuestion.answerA = cursor.getString(1);
				currentQuestion.answerB = cursor.getString(3);
				currentQuestion.answerC = cursor.getString(4);
				currentQuestion.answerD = cursor.getString(5);
				currentQuestion.correctAnswer = cursor.getString(6);
				currentQuestion.level = "1";

			} while (cursor.moveToNext());
		}
		cursor.requery();
		cursor.close();
		return currentQuestion;
	}

	public final boolean openDatabase() {
		String path = dbPath + DB_NAME;
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return database != null;
	}
}
