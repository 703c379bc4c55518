package com.belrelia.sabsesmart.model;

/**
 * One question row as the database helpers read it. correctAnswer is the stored number of the
 * right option ("1" to "4"); correctPosition is the on-screen slot that Main.showQuestion gives it.
 */
public class Question {
	public String id;
	public String question;
	public String answerA;
	public String answerB;
	public String answerC;
	public String answerD;
	public String correctAnswer;
	public String level;
	/**
	 * 1 to 4, so the tests pick its button with ANSWERS[correctPosition - 1].
	 */
	public int correctPosition;
}
