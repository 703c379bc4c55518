/*
 * Installs the bundled anh.sqlite asset into the app's database folder on first construction, then
 * draws random questions from its fifteen level tables. openDatabase has to run before
 * getQuestion, which queries through the database field that openDatabase sets. close shuts that
 * connection first and then whatever the base helper holds. Each returned Question takes its level
 * text from column 6 of the matched row.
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

public class AnhDatabaseHelper extends SQLiteOpenHelper {
	private static String TAG = AnhDatabaseHelper.class.getName();
	private static String DB_NAME = "anh.sqlite";
	/**
	 * One table per level, chosen by getQuestion's switch and concatenated into the query as the
	 * table name.
	 */
	public static String questionTable1 = "Questions1";
	public static String questionTable2 = "Questions2";
	public static String questionTable3 = "Questions3";
	public static String questionTable4 = "Questions4";
	public static String questionTable5 = "Questions5";
	public static String questionTable6 = "Questions6";
	public static String questionTable7 = "Questions7";
	public static String questionTable8 = "Questions8";
	public static String questionTable9 = "Questions9";
	public static String questionTable10 = "Questions10";
	public static String questionTable11 = "Questions11";
	public static String questionTable12 = "Questions12";
	public static String questionTable13 = "Questions13";
	public static String questionTable14 = "Questions14";
	public static String questionTable15 = "Questions15";
	private SQLiteDatabase database = null;
	private final Context context;
	private String dbPath;
	Question currentQuestion;

	public AnhDatabaseHelper(Context context) {
		// With version 1 and empty onCreate and onUpgrade, no tables are created here; the schema
		// and rows all come from the asset copy.
		super(context, DB_NAME, null, 1);

		this.context = context;
		// The folder is the one where SQLiteOpenHelper keeps DB_NAME.
		dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";

		boolean dbExist = false;
		File dbFile = new File(dbPath + DB_NAME);
		dbExist = dbFile.exists();

		// copy the bundled database from assets on first use
		if (!dbExist) {
			// Opening through the base helper creates the folder and an empty file at the path
			// before the asset bytes replace it.
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabase();
			} catch (IOException e) {
				// Any copy failure is rethrown as an Error, which stops construction and is not
				// caught by catch (Exception) blocks.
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

	/**
	 * Copies the asset in 1024-byte chunks until read returns -1, overwriting the file at dbPath +
	 * DB_NAME.
	 */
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
	 * Each case picks a table and a 1-based id: for level 4, nextInt(465) + 1 gives 1 to 465.
	 * Levels 14 and 15 share the range 1 to 246. Any other level takes the default branch, so the
	 * table name stays empty and the id stays 1.
	 */
	public final Question getQuestion(int level) {
		this.currentQuestion = new Question();
		String selectQuery = "";
		Random rd = new Random();
		int questionId = 1;
		switch (level) {
		case 1:
			selectQuery = questionTable1;
			questionId = rd.nextInt(254) + 1;
			break;
		case 2:
			selectQuery = questionTable2;
			questionId = rd.nextInt(278) + 1;
			break;
		case 3:
			selectQuery = questionTable3;
			questionId = rd.nextInt(240) + 1;
			break;
		case 4:
			selectQuery = questionTable4;
			questionId = rd.nextInt(465) + 1;
			break;
		case 5:
			selectQuery = questionTable5;
			questionId = rd.nextInt(480) + 1;
			break;
		case 6:
			selectQuery = questionTable6;
			questionId = rd.nextInt(520) + 1;
			break;
		case 7:
			selectQuery = questionTable7;
			questionId = rd.nextInt(504) + 1;
			break;
		case 8:
			selectQuery = questionTable8;
			questionId = rd.nextInt(489) + 1;
			break;
		case 9:
			selectQuery = questionTable9;
			questionId = rd.nextInt(468) + 1;
			break;
		case 10:
			selectQuery = questionTable10;
			questionId = rd.nextInt(386) + 1;
			break;
		case 11:
			selectQuery = questionTable11;
			questionId = rd.nextInt(367) + 1;
			break;
		case 12:
			selectQuery = questionTable12;
			questionId = rd.nextInt(350) + 1;
			break;
		case 13:
			selectQuery = questionTable13;
			questionId = rd.nextInt(250) + 1;
			break;
		case 14:
			selectQuery = questionTable14;
			questionId = rd.nextInt(246) + 1;
			break;
		case 15:
			selectQuery = questionTable15;
			questionId = rd.nextInt(246) + 1;
			break;
		default:
			break;
		}

		String readQuery = "SELECT * FROM " + selectQuery + " WHERE _id == "
				+ questionId;

		Cursor cursor = database.rawQuery(readQuery, null);
		// Columns are mapped by position: 0 question, 1 to 4 answers, 5 correct answer, 6 level.
		// No match leaves the fresh Question with its default fields; if several rows match, the
		// last one read is kept.
		if (cursor.moveToFirst()) {
			do {
				currentQuestion.question = cursor.getString(0);
				currentQuestion.answerA = cursor.getString(1);
				currentQuestion.answerB = cursor.getString(2);
				currentQuestion.answerC = cursor.getString(3);
				currentQuestion.answerD = cursor.getString(4);
				currentQuestion.correctAnswer = cursor.getString(5);
				currentQuestion.level = cursor.getString(6);

			} while (cursor.moveToNext());
		}
		cursor.requery();
		cursor.close();
		return currentQuestion;
	}

	/**
	 * Opens the installed file with CREATE_IF_NECESSARY, so a missing file would yield an empty
	 * database rather than an error. The method returns true whenever openDatabase returns
	 * normally.
	 */
	public final boolean openDatabase() {
		String path = dbPath + DB_NAME;
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return database != null;
	}
}
