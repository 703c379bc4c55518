/*
 * Provides random quiz questions from the bundled y.sqlite asset, which is copied into the app's
 * database directory when that file is absent. After openDatabase opens its own connection to the
 * copy, getQuestion picks one of fifteen tables by number and returns a random row from it as a
 * Question. getQuestion depends on that earlier openDatabase call, because until then the
 * connection is null. onCreate and onUpgrade are empty, since all tables and data arrive with the
 * copied file.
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

public class YQuestionDatabase extends SQLiteOpenHelper
{
	private static String className = YQuestionDatabase.class.getName();
	/**
	 * Shared by the asset, the copied file and the helper, so each of them names the same
	 * database.
	 */
	private static String databaseName = "y.sqlite";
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
	
	/**
	 * Directory of the database file with a trailing slash, so the name can be appended without a
	 * separator.
	 */
	private String databasePath;
	/**
	 * Set by openDatabase and read by getQuestion; distinct from the helper-managed connection,
	 * and close shuts both.
	 */
	private SQLiteDatabase database = null;
	private final Context context;
	
	/**
	 * Holds the Question built by the latest getQuestion call.
	 */
	Question currentQuestion;
	
	public YQuestionDatabase(Context context)
	{
		super(context, databaseName, null, 1);
		this.context = context;
		this.databasePath = context.getDatabasePath(databaseName).getParent() + "/";
		
		// On first use, copy the bundled database out of the assets
		File checkFile = new File(this.databasePath + YQuestionDatabase.databaseName);
		boolean dbExist = checkFile.exists();
		if (!dbExist)
		{
			// Going through the helper first creates the directory and an empty database file for
			// the copy to overwrite.
			this.getReadableDatabase();
			// Closed before the copy, so no connection or journal of the empty file is left over it.
			this.close();
			try
			{
				this.copyDatabase();
			}
			catch (IOException e)
			{
				// The IOException is turned into an Error, so the constructor fails instead of
				// returning a helper.
				throw new Error("Error copying database");
			}
		}
		
	}
	
	private void copyDatabase() throws IOException
	{
		// Copies the asset to the target path 1024 bytes at a time until the input is exhausted.
		InputStream myInput = context.getAssets().open(YQuestionDatabase.databaseName);
        String outFileName = databasePath + YQuestionDatabase.databaseName;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
	}
	
	/**
	 * Nothing to create, because the copied file already contains every table.
	 */
	public void onCreate(SQLiteDatabase sqliteDatabase) 
	{
		
	}
	
    /**
     * Shuts the openDatabase connection when present, followed by the helper's own.
     */
    public synchronized void close()
    {
        if (database != null) database.close();
        super.close();
    }

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) 
	{		
	}
	
	/**
	 * Tables here differ in size, so each case has its own bound. Case 1 uses nextInt(678) + 1,
	 * giving ids 1 to 678, and cases 14 and 15 give ids 1 to 97.
	 */
	public final Question getQuestion(int questionNo)
    {
    	int number = 0;
    	String question_table = "";
    	
    	currentQuestion = new Question();
    	
    	Random random = new Random();
    	
    	// Pick a random row id within the size of the chosen table
    	switch (questionNo)
    	{
		    case 1:
		    	question_table = questionTable1;
		    	number = random.nextInt(678) + 1;

		    	break;
		    case 2:
		    	question_table = questionTable2;
		    	number = random.nextInt(615) + 1;

		    	break;
		    case 3:
		    	question_table = questionTable3;
		    	number = random.nextInt(588) + 1;

		    	break;
		    case 4:
		    	question_table = questionTable4;
		    	number = random.nextInt(556) + 1;

		    	break;
		    case 5:
		    	question_table = questionTable5;
		    	number = random.nextInt(552) + 1;

		    	break;
		    case 6:
		    	question_table = questionTable6;
		    	number = random.nextInt(495) + 1;

		    	break;
		    case 7:
		    	question_table = questionTable7;
		    	number = random.nextInt(463) + 1;

		    	break;
		    case 8:
		    	question_table = questionTable8;
		    	number = random.nextInt(447) + 1;

		    	break;
		    case 9:
		    	question_table = questionTable9;
		    	number = random.nextInt(426) + 1;

		    	break;
		    case 10:
		    	question_table = questionTable10;
		    	number = random.nextInt(403) + 1;

		    	break;
		    case 11:
		    	question_table = questionTable11;
		    	number = random.nextInt(389) + 1;

		    	break;
		    case 12:
		    	question_table = questionTable12;
		    	number = random.nextInt(329) + 1;

		    	break;
		    case 13:
		    	question_table = questionTable13;
		    	number = random.nextInt(145) + 1;

		    	break;
		    case 14:
		    	question_table = questionTable14;
		    	number = random.nextInt(97) + 1;

		    	break;
		    case 15:
		    	question_table = questionTable15;
		    	number = random.nextInt(97) + 1;

		    	break;
		    default:
		    	// A questionNo outside 1 to 15 sets only the row id, leaving the table name unset.
		    	number = 1;

		    	break;
    	}
    	
    	// Only the digits of the int chosen above go into the query text.
    	String selectQuery = "SELECT * FROM " + question_table + " WHERE _id == " + number; 
    	Cursor c = database.rawQuery(selectQuery, null);
        
    	// With no matching row the Question keeps its constructed values, and with several matches
    	// the last row read wins.
    	if (c.moveToFirst()) 
		{
			do 
			{
				// Positional reads rely on the column order id, question, answers A to D, correct
				// answer.
				currentQuestion.id = c.getString(0);
				currentQuestion.question = c.getString(1);
				currentQuestion.answerA = c.getString(2);
				currentQuestion.answerB = c.getString(3);
				currentQuestion.answerC = c.getString(4);
				currentQuestion.answerD = c.getString(5);
				currentQuestion.correctAnswer = c.getString(6);
				
			} while (c.moveToNext());
		}
    	
    	c.requery();
        c.close();
        
    	return currentQuestion;
    }
	
	public final boolean openDatabase()
    {
		// A missing file is created empty here instead of failing, so true does not prove the
		// tables are present.
		database = SQLiteDatabase.openDatabase(databasePath + YQuestionDatabase.databaseName, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }
}
