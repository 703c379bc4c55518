/*
 * Hands out a random question per call from nga.sqlite, a bundled SQLite asset split into the
 * fifteen tables Questions1 to Questions15. The first construction copies the asset into the app's
 * database directory, and later constructions find the file and skip the copy. The expected order
 * is constructor, openDatabase, any number of getQuestion calls, then close. getQuestion chooses a
 * table by a type from 1 to 15 and a random _id within that table's bound, then fills a new
 * Question from the matching row.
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

public class NgaQuestionDatabase extends SQLiteOpenHelper {
	private static String className = NgaQuestionDatabase.class.getName();

	private static String databaseFileName = "nga.sqlite";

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
	public static String questionTable10 = "Questions10";
	public static String questionTable11 = "Questions11";
	public static String questionTable12 = "Questions12";
	public static String questionTable13 = "Questions13";
	public static String questionTable14 = "Questions14";
	public static String questionTable15 = "Questions15";

	Question question;
	
	public NgaQuestionDatabase(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// The trailing slash matters, because every later path is this directory joined directly
		// to the file name.
		databasePath = context.getDatabasePath(databaseFileName).getParent() + "/";

		File f = new File(databasePath + databaseFileName);
		// Checks only whether the file exists, not its contents. A present file is used as it is,
		// and version 1 with an empty onUpgrade means it is never rebuilt.
		if (!f.exists()) {
			// creates the empty database file, which is then overwritten by the bundled copy
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// Wraps the IOException in an Error, so a failed copy surfaces from the
				// constructor as an unchecked failure.
				throw new Error("Error copying database");
			}
		}
	}

	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream;
		inputStream = context.getAssets().open(databaseFileName);
		
		String outputFileName = databasePath + databaseFileName;
		@SuppressWarnings("resource")
		OutputStream outputStream = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1. Each write uses the count just read,
		// so the final partial chunk is written at its true size.
		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Must be called before getQuestion, which queries the database field this sets. A missing
	 * file is created because of CREATE_IF_NECESSARY.
	 */
	public final boolean openDatabase() {
		String myPath = databasePath + databaseFileName;
	    database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	   	    
	    if(database != null){
	    	return true;
	    }else return false;
	}

	/**
	 * Nothing runs here, because the schema and data arrive with the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
		
	/**
	 * Closes the openDatabase handle when one exists, then the helper's handle. The constructor
	 * calls this while database is still null, which the check allows.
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
	 * Returns a new Question each call, and also keeps it in the question field.
	 */
	public final Question getQuestion(int type){
		question = new Question();
		Random rand = new Random();
		
		int rand_id = 0;
		String SelectQuery = "";
		
		// Each branch sets the table name and draws _id = nextInt(n) + 1, which covers 1 to n. For
		// type 5, nextInt(1052) gives 0 to 1051, so the id runs 1 to 1052. The bounds do not
		// simply fall with the type: type 4 uses 918, above type 3's 906.
		switch(type){
		case 1: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable1;
			rand_id = rand.nextInt(966) + 1;
			break;
		}
		case 2: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable2;
			rand_id = rand.nextInt(947) + 1;
			break;
		}
		case 3: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable3;
			rand_id = rand.nextInt(906) + 1;
			break;
		}
		case 4: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable4;
			rand_id = rand.nextInt(918) + 1;
			break;
		}
		case 5: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable5;
			rand_id = rand.nextInt(1052) + 1;
			break;
		}
		case 6: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable6;
			rand_id = rand.nextInt(1051) + 1;
			break;
		}
		case 7: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable7;
			rand_id = rand.nextInt(996) + 1;
			break;
		}
		case 8: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable8;
			rand_id = rand.nextInt(940) + 1;
			break;
		}
		case 9: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable9;
			rand_id = rand.nextInt(892) + 1;
			break;
		}
		case 10: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable10;
			rand_id = rand.nextInt(803) + 1;
			break;
		}
		case 11: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable11;
			rand_id = rand.nextInt(620) + 1;
			break;
		}
		case 12: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable12;
			rand_id = rand.nextInt(526) + 1;
			break;
		}
		case 13: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable13;
			rand_id = rand.nextInt(400) + 1;
			break;
		}
		case 14: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable14;
			rand_id = rand.nextInt(264) + 1;
		
			break;
		}
		case 15: 
		{
			SelectQuery = NgaQuestionDatabase.questionTable15;
			rand_id = rand.nextInt(213) + 1;
		
			break;
		}
		// Types outside 1 to 15 leave the table name empty and set the id to 1.
		default:
		{
			rand_id = 1;
			break;
		}
		}
		// Both parts of the query come from the switch: a table name from the static fields and an
		// int id.
		SelectQuery = "SELECT * FROM " + SelectQuery + " WHERE _id == " + rand_id;
		
		Cursor cursor = database.rawQuery(SelectQuery, null);
		
		// When the id matches no row, the Question keeps its initial values. When it matches
		// several, later rows overwrite earlier ones.
		if (cursor.moveToFirst()) {
			do {
				// Positional reads assume the column order id, question, answers A to D, correct
				// answer in every table.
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
