/*
 * Holds the most recent suggestion term and the SuggestionRequest tasks started for it, shared
 * across the process. Each new distinct term cancels the running tasks, prunes finished or
 * cancelled ones and starts one new request; a repeated term starts nothing.
 */
package com.braletra.android.googlehacks.util.suggestions;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class Suggest {

	private static String lastTerm = null;
	private static List<SuggestionRequest> list = new ArrayList<SuggestionRequest>();
	
	public static String getLastTerm() {
		return lastTerm;
	}
	
	public static void setLastTerm(String term, MultiAutoCompleteTextView inputText) {
		if (term == null || term.length() ==0) {
			Log.e("Amx_Suggestions", "NULL SUGGESTION");
			return;
		}
		
		synchronized (Suggest.class) {
			if (lastTerm ==null || !lastTerm.equals(term)) {
				// Removals go to a copy so the list being iterated is not modified.
				List<SuggestionRequest> aux = new ArrayList<SuggestionRequest>(list);
				
				// Cancel pending requests and drop the finished or cancelled ones
				for (SuggestionRequest req : list) {
					if (req.getStatus()!=AsyncTask.Status.FINISHED && !req.isCancelled()) {
						Log.d("Amx_Suggestions", "Cancelling " + req);
						// With cancel(false) the running task is not interrupted, but its
						// onPostExecute will not run.
						req.cancel(false);
					} else {
						aux.remove(req);
						Log.d("Amx_Suggestions", "Removing " + req);
					}
				}
				
				list = aux;
				lastTerm = term;				
				
				SuggestionRequest req = new SuggestionRequest();
				req.setInputText(inputText);
				req.execute(lastTerm);
				
				Log.d("Amx_Suggestions", "Adding " + lastTerm);
				list.add(req);
			}
		}
	}
}
