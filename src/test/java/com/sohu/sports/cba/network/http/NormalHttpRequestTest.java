/*
 * Sends a NormalHttpRequest through the application's Volley queue and checks that a body which
 * does not parse as the requested result type reaches the error listener as a ParseError.
 */
package com.sohu.sports.cba.network.http;

import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sohu.cba.Host;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.objects.AdResults;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class NormalHttpRequestTest extends Host {

	private static <T> Object get(String url, Class<T> type) {
		// Both listeners are answer::set, so one reference takes either the result or the error.
		// The first non-null value ends the wait.
		AtomicReference<Object> answer = new AtomicReference<>();
		CBAApplication.getInstance().addToRequestQueue(new NormalHttpRequest<T>(CBAApplication.getInstance(),
				Request.Method.GET, url, type, null, answer::set, answer::set), "test");
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	@Test
	public void aBodyThatIsNotTheJsonGoesToTheErrorListener() {
		Object answer = get("http://m.sohu.com/cba/game/5001/zhibo/", AdResults.class);
		assertTrue(String.valueOf(answer), answer instanceof ParseError);
	}
}
