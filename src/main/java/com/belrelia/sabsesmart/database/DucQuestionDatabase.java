/*
 * Serves one random question at a time from duc.sqlite. That file is a prebuilt SQLite database
 * shipped in the app's assets, holding fifteen tables named Questions1 to Questions15. The
 * constructor copies the asset into the app's database directory when no file is there yet.
 * Callers must then call openDatabase, which fills the database field that getQuestion queries,
 * and call close when finished. getQuestion maps a type from 1 to 15 to a table and a random _id,
 * and reads that row into a new Question.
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

public class DucQuestionDatabase extends SQLiteOpenHelper {
	private static String className = DucQuestionDatabase.class.getName();

	private static String databaseFileName = "duc.sqlite";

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
	
	public DucQuestionDatabase(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// Keeps only the directory, ending in a slash. The existence check, the copy and
		// openDatabase all form the same full path by appending the file name to it.
		databasePath = context.getDatabasePath(databaseFileName).getParent() + "/";

		File f = new File(databasePath + databaseFileName);
		// The copy runs only when the file is missing, so an existing file is kept as it is. The
		// version passed to super stays at 1 and onUpgrade does nothing.
		if (!f.exists()) {
			// creates the empty database file, which is then overwritten by the bundled copy
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// An IOException from the copy becomes an unchecked Error, so the constructor
				// itself fails with it.
				throw new Error("Error copying database");
			}
		}
	}

	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream;
		inputStream = context.getAssets().open(databaseFileName);
		
		String outputFileName = databasePath + databaseFileName;
		// Opening the FileOutputStream truncates the empty file that getReadableDatabase made, so
		// the result holds only the asset's bytes.
		@SuppressWarnings("resource")
		OutputStream outputStream = new FileOutputStream(outputFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns up to 1024 bytes per pass and -1 at the end of the asset, which ends the
		// loop. Each pass writes only the bytes actually read.
		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Opens the copied file read-write, creating it if it is gone, and keeps the handle in the
	 * database field. getQuestion needs this call first, because that field starts null.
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
	 * Closes the handle from openDatabase first, then the helper's own. The null check lets this
	 * run before openDatabase, as the constructor does.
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

	public final Question getQuestion(int type){
		question = new Question();
		Random rand = new Random();
		
		int rand_id = 0;
		String SelectQuery = "";;
		// Each case draws the _id with nextInt(n) + 1, which gives 1 to n inclusive. For type 1,
		// nextInt(253) returns 0 to 252, so the id is 1 to 253, and rows with a higher id are
		// never drawn.
		switch(type){
		case 1: 
		{
			SelectQuery = DucQuestionDatabase.questionTable1;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 2: 
		{
			SelectQuery = DucQuestionDatabase.questionTable2;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 3: 
		{
			SelectQuery = DucQuestionDatabase.questionTable3;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 4: 
		{
			SelectQuery = DucQuestionDatabase.questionTable4;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 5: 
		{
			SelectQuery = DucQuestionDatabase.questionTable5;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 6: 
		{
			SelectQuery = DucQuestionDatabase.questionTable6;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 7: 
		{
			SelectQuery = DucQuestionDatabase.questionTable7;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 8: 
		{
			SelectQuery = DucQuestionDatabase.questionTable8;
			rand_id = rand.nextInt(253) + 1;
			break;
		}
		case 9: 
		{
			SelectQuery = DucQuestionDatabase.questionTable9;
			// Types 9 and 10 stop at 252, and types 12 and 13 stop at 251 and 250.
			rand_id = rand.nextInt(252) + 1;
			break;
		}
		case 10: 
		{
			SelectQuery = DucQuestionDatabase.questionTable10;
			rand_id = rand.nextInt(252) + 1;
			break;
		}
		case 11: 
	{
		SelectQuery = DucQuestionDatabase.questionTable11;
		rand_id = rand.nextInt(253) + 1;
		break;
	}
		case 12: 
		{
			SelectQuery = DucQuestionDatabase.questionTable12;
			rand_id = rand.nextInt(251) + 1;
			break;
		}
		case 13: 
		{
			SelectQuery = DucQuestionDatabase.questionTable13;
			rand_id = rand.nextInt(250) + 1;
			break;
		}
		case 14: 
		{
			SelectQuery = DucQuestionDatabase.questionTable14;
			rand_id = rand.nextInt(253) + 1;
		
			break;
		}
		case 15: 
		{
			SelectQuery = DucQuestionDatabase.questionTable15;
			rand_id = rand.nextInt(253) + 1;
		
			break;
		}
		default:
		{
			rand_id = 1;
			break;
		}
		}
		SelectQuery = "SELECT * FROM " + SelectQuery + " WHERE _id == " + rand_id;
		
		Cursor cursor = database.rawQuery(SelectQuery, null);
		
		// If no row has the drawn id, the loop is skipped and the Question keeps its constructor's
		// values. If several rows match, the last one read wins.
		if (cursor.moveToFirst()) {
			do {
				// Columns are read by position: 0 is the id, 1 the question text, 2 to 5 answers A
				// to D, and 6 the correct answer. Every table must keep this order.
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
