/*
 * Picks one random question at a time out of hungari.sqlite, a SQLite file bundled in the app's
 * assets with the fifteen tables Questions1 to Questions15. On first use the constructor copies
 * that asset into the app's database directory. After that, openDatabase must run before
 * getQuestion, since it sets the database field the query uses. getQuestion turns a type from 1 to
 * 15 into a table and a random _id and copies that row into a new Question. close shuts both
 * database handles.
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

public class HungariQuestionDatabase extends SQLiteOpenHelper {
	private static String className = HungariQuestionDatabase.class.getName();

	private static String databaseFileName = "hungari.sqlite";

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

	
	public HungariQuestionDatabase(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// Stores the parent directory of the assigned database path plus a slash. The existence
		// check, the copy and openDatabase each append the file name to it, so they all reach one
		// file.
		databasePath = context.getDatabasePath(databaseFileName).getParent() + "/";

		File f = new File(databasePath + databaseFileName);
		// A file already on disk is never replaced. The helper's version is fixed at 1 and
		// onUpgrade is empty, so only a missing file triggers the copy.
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
	 * Replaces the contents of the file at the database path with the asset of the same name.
	 * FileOutputStream truncates the file before writing.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream;
		inputStream = context.getAssets().open(databaseFileName);
		
		String outputFileName = databasePath + databaseFileName;
		@SuppressWarnings("resource")
		OutputStream outputStream = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		// The loop ends when read returns -1 at the end of the asset. Writing only length bytes
		// keeps a short final chunk from carrying stale buffer data.
		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Uses CREATE_IF_NECESSARY, so a missing file is created rather than failing. The handle is
	 * stored in the database field, which getQuestion and close depend on.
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
	 * The null check lets the constructor call this before openDatabase has set the field.
	 * super.close then closes the handle made by getReadableDatabase.
	 */
	@Override
	public synchronized void close() {

	    if(database != null)
		    database.close();

	    super.close();

	}
	
	/**
	 * Left empty, so the copied tables are never altered by a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final Question getQuestion(int type){
		question = new Question();
		Random rand = new Random();
		
		int rand_id = 0;
		String SelectQuery = "";
		
		// nextInt(n) + 1 yields an _id from 1 to n, and the bounds shrink as the type rises. For
		// example, type 1 draws from 1 to 593, while type 15 uses nextInt(4), which returns 0 to
		// 3, giving ids 1 to 4.
		switch(type){
		case 1: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable1;
			rand_id = rand.nextInt(593) + 1;
			break;
		}
		case 2: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable2;
			rand_id = rand.nextInt(592) + 1;
			break;
		}
		case 3: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable3;
			rand_id = rand.nextInt(587) + 1;
			break;
		}
		case 4: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable4;
			rand_id = rand.nextInt(580) + 1;
			break;
		}
		case 5: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable5;
			rand_id = rand.nextInt(556) + 1;
			break;
		}
		case 6: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable6;
			rand_id = rand.nextInt(533) + 1;
			break;
		}
		case 7: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable7;
			rand_id = rand.nextInt(475) + 1;
			break;
		}
		case 8: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable8;
			rand_id = rand.nextInt(414) + 1;
			break;
		}
		case 9: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable9;
			rand_id = rand.nextInt(304) + 1;
			break;
		}
		case 10: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable10;
			rand_id = rand.nextInt(191) + 1;
			break;
		}
		case 11: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable11;
			rand_id = rand.nextInt(97) + 1;
			break;
		}
		case 12: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable12;
			rand_id = rand.nextInt(51) + 1;
			break;
		}
		case 13: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable13;
			rand_id = rand.nextInt(17) + 1;
			break;
		}
		case 14: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable14;
			rand_id = rand.nextInt(9) + 1;
		
			break;
		}
		case 15: 
		{
			SelectQuery = HungariQuestionDatabase.questionTable15;
			rand_id = rand.nextInt(4) + 1;
		
			break;
		}
		// A type outside 1 to 15 picks no table name and fixes the id at 1.
		default:
		{
			rand_id = 1;
			break;
		}
		}
		SelectQuery = "SELECT * FROM " + SelectQuery + " WHERE _id == " + rand_id;
		
		// database is null until openDatabase runs, so that call must come first.
		Cursor cursor = database.rawQuery(SelectQuery, null);
		
		// A drawn id with no row leaves the Question as its constructor built it. With duplicate
		// ids, the values of the last matching row are the ones kept.
		if (cursor.moveToFirst()) {
			do {
				// Reads columns by position (id, question, answers A to D, correct answer), so
				// each table must list them in exactly this order.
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
