package com.seltenia;

import android.app.Activity;
import android.widget.Toast;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class OpenFeintLeaderboard extends Activity {

	// Posts a score to an OpenFeint leaderboard.
	public void sendScore(long score) {

		// Create an OpenFeint score object, then send the score up to OpenFeint.
 		Score s = new Score(score, null);
		
		// Leaderboard the score is submitted to
		Leaderboard l = new Leaderboard("897467");
		

		// Submit the score to OpenFeint
		s.submitTo(l, new Score.SubmitToCB() {

			// What to do if the score was submitted.
			public void onSuccess(boolean newHighScore) {
				OpenFeintLeaderboard.this.setResult(RESULT_OK);
				OpenFeintLeaderboard.this.finish();
			}

			// What to do if the score submission failed.
			public void onFailure(String exceptionMessage) {
				Toast.makeText(
					// Show a toast letting the user know that the score didn't
					// get posted.
					OpenFeintLeaderboard.this, "Error ("+exceptionMessage+") posting score.", Toast.LENGTH_SHORT).show();
				OpenFeintLeaderboard.this.setResult(RESULT_CANCELED);
				OpenFeintLeaderboard.this.finish();
			}
		});
	}
}
