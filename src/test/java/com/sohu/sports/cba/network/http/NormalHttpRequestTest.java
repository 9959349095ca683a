package com.sohu.sports.cba.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sohu.cba.Host;
import com.sohu.sports.cba.config.NetworkConfig;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.objects.AdResults;

import cba.stub.ApiStubServer;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class NormalHttpRequestTest extends Host {

	private static <T> Object get(String url, Class<T> type) {
		AtomicReference<Object> answer = new AtomicReference<>();
		CBAApplication.getInstance().addToRequestQueue(new NormalHttpRequest<T>(CBAApplication.getInstance(),
				Request.Method.GET, url, type, null, answer::set, answer::set), "test");
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	@Test
	public void stringGetsTheBodyAndOtherTypesTheParsedJson() {
		String raw = (String) get(NetworkConfig.REST_API_VERSION_URL, String.class);
		assertTrue(raw, raw.startsWith("{\"status\":1") && raw.contains("\"version\":\"1.0.0\""));
		ApiStubServer.data().with("ads").with("load").put("size", "640x960");
		AdResults ad = (AdResults) get("http://cbadata.m.sohu.com/appv2/advert.php?c=getAd&place=load", AdResults.class);
		assertEquals(1, ad.getStatus());
		assertEquals("http://img.example/img/ad_load.png", ad.getAdInfo().getImage());
	}

	@Test
	public void aBodyThatIsNotTheJsonGoesToTheErrorListener() {
		Object answer = get("http://m.sohu.com/cba/game/5001/zhibo/", AdResults.class);
		assertTrue(String.valueOf(answer), answer instanceof ParseError);
	}
}
