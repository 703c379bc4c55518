/*
 * Returns one random question per call from phap.sqlite, a SQLite file packaged as an asset with
 * the fifteen tables Questions1 to Questions15. If the file is not yet in the app's database
 * directory, the constructor creates an empty one through the helper and overwrites it with the
 * asset. openDatabase then stores the handle in the database field that getQuestion reads.
 * getQuestion maps a type from 1 to 15 to a table and a random _id and reads that row into a new
 * Question. close shuts both handles.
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

public class PhapQuestionDatabase extends SQLiteOpenHelper {
	private static String className = PhapQuestionDatabase.class.getName();

	private static String databaseFileName = "phap.sqlite";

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
	
	public PhapQuestionDatabase(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// Only the directory is kept, with a slash appended. Joining it with the file name gives
		// the path used by the check, the copy and openDatabase alike.
		databasePath = context.getDatabasePath(databaseFileName).getParent() + "/";

		File f = new File(databasePath + databaseFileName);
		// The copy depends solely on whether the file exists. Once copied, the file stays in place
		// on later runs, since the version is fixed at 1 and onUpgrade does nothing.
		if (!f.exists()) {
			// creates the empty database file, which is then overwritten by the bundled copy
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Streams the asset over the existing file. FileOutputStream truncates that file first, so
	 * nothing from the empty database survives.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream;
		inputStream = context.getAssets().open(databaseFileName);
		
		String outputFileName = databasePath + databaseFileName;
		@SuppressWarnings("resource")
		OutputStream outputStream = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Stops when read reports -1 at the end of the asset. Each chunk of up to 1024 bytes is
		// written with its real length.
		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Opens the copied file and stores the handle that getQuestion queries. Without this call the
	 * field stays null and the query has no database to run on.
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
	 * Safe to call before openDatabase, as the constructor does, because of the null check. It
	 * then closes the helper's own handle through super.close.
	 */
	@Override
	public synchronized void close() {

	    if(database != null)
		    database.close();

	    super.close();

	}
	
	/**
	 * Empty, so the tables from the asset are the only schema there is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final Question getQuestion(int type){
		question = new Question();
		Random rand = new Random();
		
		int rand_id = 0;
		String SelectQuery = "";
		
		// nextInt(n) + 1 draws an _id between 1 and n. For type 1, nextInt(160) returns 0 to 159,
		// giving 1 to 160. Types 3 and 4 share 140, types 6 and 7 share 105, types 8 and 9 share
		// 85, and types 13 to 15 all use 30.
		switch(type){
		case 1: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable1;
			rand_id = rand.nextInt(160) + 1;
			break;
		}
		case 2: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable2;
			rand_id = rand.nextInt(150) + 1;
			break;
		}
		case 3: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable3;
			rand_id = rand.nextInt(140) + 1;
			break;
		}
		case 4: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable4;
			rand_id = rand.nextInt(140) + 1;
			break;
		}
		case 5: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable5;
			rand_id = rand.nextInt(110) + 1;
			break;
		}
		case 6: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable6;
			rand_id = rand.nextInt(105) + 1;
			break;
		}
		case 7: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable7;
			rand_id = rand.nextInt(105) + 1;
			break;
		}
		case 8: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable8;
			rand_id = rand.nextInt(85) + 1;
			break;
		}
		case 9: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable9;
			rand_id = rand.nextInt(85) + 1;
			break;
		}
		case 10: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable10;
			rand_id = rand.nextInt(70) + 1;
			break;
		}
		case 11: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable11;
			rand_id = rand.nextInt(60) + 1;
			break;
		}
		case 12: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable12;
			rand_id = rand.nextInt(50) + 1;
			break;
		}
		case 13: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable13;
			rand_id = rand.nextInt(30) + 1;
			break;
		}
		case 14: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable14;
			rand_id = rand.nextInt(30) + 1;
		
			break;
		}
		case 15: 
		{
			SelectQuery = PhapQuestionDatabase.questionTable15;
			rand_id = rand.nextInt(30) + 1;
		
			break;
		}
		// Any type other than 1 to 15 sets no table and uses id 1.
		default:
		{
			rand_id = 1;
			break;
		}
		}
		// The query is built by concatenation, from a static table name and the int drawn above.
		SelectQuery = "SELECT * FROM " + SelectQuery + " WHERE _id == " + rand_id;
		
		Cursor cursor = database.rawQuery(SelectQuery, null);
		
		// With no row for the id, the returned Question carries only what its constructor set.
		// With several rows, the last row read supplies the values.
		if (cursor.moveToFirst()) {
			do {
				// Columns are taken by index: 0 is the id, 1 the question, 2 to 5 answers A to D,
				// and 6 the correct answer.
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
