/*
 * Supplies random questions from romani.sqlite, a SQLite database bundled in the app's assets with
 * fifteen tables, Questions1 to Questions15. Construction copies the asset into the app's database
 * directory when the file is not already there. After construction, openDatabase must be called to
 * set the database field before any getQuestion call, and close releases it. getQuestion picks a
 * table from a type of 1 to 15, draws an _id within that table's bound, and copies the matching
 * row into a new Question.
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

public class RomaniQuestionDatabase extends SQLiteOpenHelper {
	private static String className = RomaniQuestionDatabase.class.getName();

	private static String databaseFileName = "romani.sqlite";

	private final Context context;
	private String databasePath;
	private SQLiteDatabase database = null;

	public static String questionTable1 = "Questions1";
	public static String questionTable2 = "Questions2";
	public static String questionTable3 = "Questions3";
	public static String questionTable4 = "Questions4";
	public static String questionTable5 = "Questions5";
	public static String questionTable6 = "Questions6";
	public static String questionTable7 = "Questions7";
	public static String questionTable8 = "Questions8";
	public static String questionTable9 = "Questions9";
	public static String questionTable10= "Questions10";
	public static String questionTable11 = "Questions11";
	public static String questionTable12 = "Questions12";
	public static String questionTable13 = "Questions13";
	public static String questionTable14 = "Questions14";
	public static String questionTable15 = "Questions15";

	Question question;
	
	public RomaniQuestionDatabase(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// Holds the database directory plus a slash, so that appending the file name yields the
		// single path used for checking, copying and opening.
		databasePath = context.getDatabasePath(databaseFileName).getParent() + "/";

		File f = new File(databasePath + databaseFileName);
		// A missing file is the only trigger for the copy. An existing one is kept across runs,
		// because the version stays 1 and onUpgrade is empty.
		if (!f.exists()) {
			// creates the empty database file, which is then overwritten by the bundled copy
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// Any failure while copying surfaces from the constructor as an Error instead of a
				// checked IOException.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Overwrites the file at the database path with the same-named asset. FileOutputStream
	 * truncates the old contents before the first write.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream;
		inputStream = context.getAssets().open(databaseFileName);
		
		String outputFileName = databasePath + databaseFileName;
		@SuppressWarnings("resource")
		OutputStream outputStream = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Reads at most 1024 bytes per pass, writes exactly that many, and stops when read returns
		// -1 at the end of the asset.
		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Fills the database field that getQuestion queries and close shuts, so it has to run before
	 * getQuestion. CREATE_IF_NECESSARY creates the file if it has gone missing.
	 */
	public final boolean openDatabase() {
		String myPath = databasePath + databaseFileName;
	    database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	   	    
	    if(database != null){
	    	return true;
	    }else return false;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}
		
	/**
	 * Checking for null first lets the constructor call this before openDatabase. super.close then
	 * handles the connection that getReadableDatabase opened.
	 */
	@Override
	public synchronized void close() {

	    if(database != null)
		    database.close();

	    super.close();

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each call creates a new Question and also stores it in the question field.
	 */
	public final Question getQuestion(int type){
		question = new Question();
		Random rand = new Random();
		
		int rand_id = 0;
		String SelectQuery = "";
		
		// Each case draws _id = nextInt(n) + 1, so ids run from 1 to n. For type 6, nextInt(338)
		// yields 0 to 337, giving 1 to 338, the widest range here; type 10, at 87, is the
		// narrowest. The bounds vary per table rather than by type order.
		switch(type){
		case 1: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable1;
			rand_id = rand.nextInt(191) + 1;
			break;
		}
		case 2: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable2;
			rand_id = rand.nextInt(195) + 1;
			break;
		}
		case 3: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable3;
			rand_id = rand.nextInt(207) + 1;
			break;
		}
		case 4: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable4;
			rand_id = rand.nextInt(116) + 1;
			break;
		}
		case 5: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable5;
			rand_id = rand.nextInt(142) + 1;
			break;
		}
		case 6: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable6;
			rand_id = rand.nextInt(338) + 1;
			break;
		}
		case 7: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable7;
			rand_id = rand.nextInt(121) + 1;
			break;
		}
		case 8: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable8;
			rand_id = rand.nextInt(107) + 1;
			break;
		}
		case 9: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable9;
			rand_id = rand.nextInt(216) + 1;
			break;
		}
		case 10: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable10;
			rand_id = rand.nextInt(87) + 1;
			break;
		}
		case 11: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable11;
			rand_id = rand.nextInt(119) + 1;
			break;
		}
		case 12: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable12;
			rand_id = rand.nextInt(218) + 1;
			break;
		}
		case 13: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable13;
			rand_id = rand.nextInt(89) + 1;
			break;
		}
		case 14: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable14;
			rand_id = rand.nextInt(112) + 1;
		
			break;
		}
		case 15: 
		{
			SelectQuery = RomaniQuestionDatabase.questionTable15;
			rand_id = rand.nextInt(164) + 1;
		
			break;
		}
		// Types outside 1 to 15 set the id to 1 and leave the table name empty.
		default:
		{
			rand_id = 1;
			break;
		}
		}
		SelectQuery = "SELECT * FROM " + SelectQuery + " WHERE _id == " + rand_id;
		
		// Needs the handle from openDatabase, because database is null until that call.
		Cursor cursor = database.rawQuery(SelectQuery, null);
		
		// No matching row means the loop never runs and the Question keeps its default values. If
		// several rows match, the values of the last row read remain.
		if (cursor.moveToFirst()) {
			do {
				// The seven columns are read by index, so every table must keep the order id,
				// question, answers A to D, correct answer.
				question.id = cursor.getString(0);
				question.question = cursor.getString(1);
				question.answerA = cursor.getString(2);
				question.answerB = cursor.getString(3);
				question.answerC = cursor.getString(4);
				question.answerD = cursor.getString(5);
				question.correctAnswer = cursor.getString(6);
			} while (cursor.moveToNext());
		}
		
		cursor.requery();
		cursor.close();
		
		return question;
	}
	
}
