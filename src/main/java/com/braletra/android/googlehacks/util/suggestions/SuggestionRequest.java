/*
 * Fetches completions for one term from an HTTP suggestion service on a background thread, parses
 * the XML reply and, on the UI thread, hands the list keyed by its input view to a listener shared
 * by all requests. doInBackground calls getResponse and then readFeed; a failed call, a non-200
 * status or a parse error all yield a map holding an empty list for the view. readFeed puts the
 * query first so onPostExecute can match it against Suggest's latest term, then strips it before
 * calling updateList. Nothing is delivered while no listener has been set.
 */
package com.braletra.android.googlehacks.util.suggestions;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.MultiAutoCompleteTextView;

import com.braletra.android.googlehacks.GeneralFragment;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SuggestionRequest extends AsyncTask<String, String, Map<MultiAutoCompleteTextView, List<String>>> {
    
	private static GeneralFragment listener = null;
	private MultiAutoCompleteTextView inputText = null;
	/**
	 * Holds the term last passed to getResponse; toString returns it, so log lines name the
	 * request by its term.
	 */
	private String urlData = null;
	
	public static void setListener(GeneralFragment listener) {
        SuggestionRequest.listener = listener;
    }

	@Override
	public String toString() {
		return urlData;
	}
	
	public MultiAutoCompleteTextView getInputText() {
		return inputText;
	}

	public void setInputText(MultiAutoCompleteTextView inputText) {
		this.inputText = inputText;
	}

	/**
	 * Returns null when the request throws, which doInBackground treats as no result.
	 */
	public HttpResponse getResponse(String data) {
		HttpClient httpclient = new DefaultHttpClient();
		
		try {
			urlData = data;
			// The system property suggest.url points the request at another suggestion service.
			String url = System.getProperty("suggest.url", "https://suggestqueries.google.com")
					+ "/complete/search?output=toolbar&q=" + URLEncoder.encode(data, "UTF-8");
			HttpGet getRequest = new HttpGet(url);
			Log.d("Amx_Suggestions","Calling " + url);
			return httpclient.execute(getRequest);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Map<MultiAutoCompleteTextView, List<String>> doInBackground(String... uri) {		
		// A missing or empty term makes no request and goes straight to the empty result.
		if (uri!=null && uri[0]!=null && !uri[0].equals("")) {
			HttpResponse response;
			try {
				response = getResponse(uri[0]);
				if (response != null) {

					StatusLine statusLine = response.getStatusLine();

					int statusCode = statusLine.getStatusCode();
					if (statusCode == HttpStatus.SC_OK) {
						XmlPullParser parser = Xml.newPullParser();
						try {
							parser.setFeature(
									XmlPullParser.FEATURE_PROCESS_NAMESPACES,
									false);
							parser.setInput(
									response.getEntity().getContent(), "UTF-8");
							return readFeed(parser, uri[0]);
						} catch (XmlPullParserException e) {

							e.printStackTrace();
						}

					} else {
						// Closing the stream releases the connection; the exception thrown next is
						// caught below and also ends in the empty result.
						response.getEntity().getContent().close();
						throw new IOException(statusLine.getReasonPhrase());
					}

				}
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			// The empty list is still keyed by the view, so the map itself is not empty, but
			// onPostExecute skips it because the list has no entries.
			Map<MultiAutoCompleteTextView, List<String>> emptyResult = new HashMap<MultiAutoCompleteTextView, List<String>>();
			emptyResult.put(inputText, new ArrayList<String>());
			return emptyResult;
		} else {
			Map<MultiAutoCompleteTextView, List<String>> emptyResult = new HashMap<MultiAutoCompleteTextView, List<String>>();
			emptyResult.put(inputText, new ArrayList<String>());
			return emptyResult;
		}		
	}

	@Override
	protected void onPostExecute(
			Map<MultiAutoCompleteTextView, List<String>> result) {
		super.onPostExecute(result);
		if (result!=null && result.size()>0) {
			
			// Only the first key is checked; results for a stale term are ignored
			for (MultiAutoCompleteTextView input : result.keySet()) {
				if (result.get(input).size()>0 && 
						Suggest.getLastTerm().equals(result.get(input).get(0)) &&
						listener!=null) {
					
					try {
						Log.d("Amx_Suggestions", "Updating view : " + Suggest.getLastTerm());
					} catch (Exception e) {
					}
					
					// Drops the echoed query so the listener receives only suggestions.
					result.get(input).remove(0);
					listener.updateList(result);
					
					break;
				}
				break;
			}
		}
	}

	private Map<MultiAutoCompleteTextView, List<String>> readFeed(
			XmlPullParser parser, String input) throws XmlPullParserException,
			IOException {
		Map<MultiAutoCompleteTextView, List<String>> entriesMap = new HashMap<MultiAutoCompleteTextView, List<String>>();
		List<String> entries = new ArrayList<String>();
		// The query itself goes first so the result can be matched to the current term
		entries.add(input);

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG
					&& parser.getName().equals("suggestion")) {
				String data = parser.getAttributeValue(null, "data");
				// A suggestion equal to the query is skipped, since the query already sits at
				// index 0; for query "java" with suggestions "java" and "javascript", entries
				// become ["java", "javascript"].
				if (!data.equals(input))
					entries.add(data);
			}

			eventType = parser.next();
		}

		entriesMap.put(inputText, entries);
		return entriesMap;
	}
}
