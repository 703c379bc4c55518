package com.belrelia.sabsesmart;

//Runnable for next question display - checks if correct answer given or not
final class NextQuestionRunnable implements Runnable {
		
		
	//	-------------------------------- Fields ------------------------------------
			
	// Reference to outer class - parent which invokes delay
	final AnswerDelayRunnable parent;
		
	// Answer choice selected
    private final int chosenAnswer;
			
			
	//	----------------------------- Constructor ----------------------------------
	
    //Constructor - specifies parent class which behaviour invokes this runnable
	NextQuestionRunnable(AnswerDelayRunnable parentClass, int answer) {
		// The chosen answer is handed on from AnswerDelayRunnable so it can be compared after the
		// 2 s wait.
		parent = parentClass;
		chosenAnswer = answer;
	}
	
	/*
	 * Run method - checks if correct answer was selected; if so and not on the
	 * last question, moves to the next question, otherwise shows the score.
	 */	
	@Override
	public final void run() {
		// A correct answer on question 15 moves the number to 16, while a wrong answer leaves it
		// unchanged, so the score dialog can tell the two apart.
		if (chosenAnswer == parent.activity.currentQuestion.correctPosition) {
			// Check if level end by checking question number
			// Correct answer
			if (parent.activity.questionNumber != 15) {
				// If not level end, increment number and start next question
				parent.activity.questionNumber++;
				// Returns here so that the score dialog is shown only at the end of the level or
				// after a wrong answer.
				parent.activity.hideQuestionLayout();
				return;
			}
			// If level end, increment number past the last question
			parent.activity.questionNumber++;
		}
		// Display the score
		parent.activity.showScoreDialog();
	}
}
