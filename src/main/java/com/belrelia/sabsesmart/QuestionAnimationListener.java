package com.belrelia.sabsesmart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for question panel - loads the question at the start
// and shows the answers at the end
final class QuestionAnimationListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
			
	// Constructor - requires main activity to be specified
	QuestionAnimationListener(Main mainActivity) {
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Called at start of animation
	@Override
	public final void onAnimationStart(Animation animation) {
		// Question number 0 is a state with no question, so nothing is loaded and currentQuestion
		// keeps its previous value.
		if (activity.questionNumber != 0) {
			// only for a question number other than 0
			if ("TIENG_VIET".equals(activity.language)){
				// Vietnamese questions - randomly select one of two question sets
				int option = activity.random.nextInt(4) + 1;
				// nextInt(4) + 1 yields 1 to 4, so an even option (2 or 4) picks the first set and
				// an odd one (1 or 3) the second, each half of the time.
				if (option % 2 == 0) {
					// get details - first Vietnamese question set
					// Each set is opened, read and closed within this call, so no database stays
					// open between questions.
					activity.vietnameseData.openDatabase();
					activity.currentQuestion = activity.vietnameseData.getQuestion(activity.questionNumber);
					activity.vietnameseData.close();
				}
				else {
					// get details - second Vietnamese question set
					activity.vietnameseQuestions.openDatabase();
					activity.currentQuestion = activity.vietnameseQuestions.getQuestion(activity.questionNumber);
					activity.vietnameseQuestions.close();
				}
			}
			else if ("TIENG_ANH".equals(activity.language)){
				// get details for chosen language
				// The language codes are matched exactly; a code not listed here loads nothing and
				// leaves the previous question in place.
				activity.englishQuestions.openDatabase();
				activity.currentQuestion = activity.englishQuestions.getQuestion(activity.questionNumber);
				activity.englishQuestions.close();
			}
			else if ("TIENG_ARAP".equals(activity.language)){
				// get details for chosen language
				activity.arabicQuestions.openDatabase();
				activity.currentQuestion = activity.arabicQuestions.getQuestion(activity.questionNumber);
				activity.arabicQuestions.close();
			}
			else if ("TIENG_DUC".equals(activity.language)){
				// get details for chosen language
				activity.germanQuestions.openDatabase();
				activity.currentQuestion = activity.germanQuestions.getQuestion(activity.questionNumber);
				activity.germanQuestions.close();
			}
			else if ("TIENG_NGA".equals(activity.language)){
				// get details for chosen language
				activity.russianQuestions.openDatabase();
				activity.currentQuestion = activity.russianQuestions.getQuestion(activity.questionNumber);
				activity.russianQuestions.close();
			}
			else if ("TIENG_PHAP".equals(activity.language)){
				// get details for chosen language
				activity.frenchQuestions.openDatabase();
				activity.currentQuestion = activity.frenchQuestions.getQuestion(activity.questionNumber);
				activity.frenchQuestions.close();
			}
			else if ("TIENG_TBN".equals(activity.language)){
				// get details for chosen language
				activity.spanishQuestions.openDatabase();
				activity.currentQuestion = activity.spanishQuestions.getQuestion(activity.questionNumber);
				activity.spanishQuestions.close();
			}
			else if ("TIENG_Y".equals(activity.language)){
				// get details for chosen language
				activity.italianQuestions.openDatabase();
				activity.currentQuestion = activity.italianQuestions.getQuestion(activity.questionNumber);
				activity.italianQuestions.close();
			}
			else if ("TIENG_HUNGARY".equals(activity.language)){
				// get details for chosen language
				activity.hungarianQuestions.openDatabase();
				activity.currentQuestion = activity.hungarianQuestions.getQuestion(activity.questionNumber);
				activity.hungarianQuestions.close();
			}
			else if ("TIENG_ROMANI".equals(activity.language)){
				// get details for chosen language
				activity.romanianQuestions.openDatabase();
				activity.currentQuestion = activity.romanianQuestions.getQuestion(activity.questionNumber);
				activity.romanianQuestions.close();
			}
		}
	}
	
	// Called at end of animation
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Matches the guard at the start, so question 0 never shows the answer panels or starts
		// the panel chain.
		if (activity.questionNumber != 0) {
			// only for a question number other than 0
			activity.answerLayout.setVisibility(View.VISIBLE); // show answer panels
			// Shows the question; its answers then slide in A to D, each panel listener revealing
			// its own text and starting the next panel.
			Main.showQuestion(activity); // show question and start panel animations
		}
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
