/*
 * Volley request that decodes the response body as UTF-8 and turns it into the requested type. A
 * String target returns the raw text, and any other class is mapped from JSON by a shared Jackson
 * ObjectMapper. The params map is what Volley encodes as the form body for POST and PUT requests.
 * Parsing happens on Volley's worker thread, and the result reaches the listener on the main
 * thread through deliverResponse.
 */
package com.sohu.sports.cba.network.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * 普通http请求：String类型直接返回文本，其他类型由Jackson解析，params为POST表单
 */
public class NormalHttpRequest<T> extends Request<T> {
	/**
	 * One mapper is shared by all requests. Fields in the JSON that the target class lacks are
	 * ignored instead of failing the parse.
	 */
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private Class<T> clazz;
	private Map<String, String> params;
	private Response.Listener<T> listener;

	public NormalHttpRequest(Context context, int method, String url, Class<T> clazz, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley builds a POST or PUT body from this map. A null map means no body is sent.
		return params;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, "UTF-8");
			T result;
			// A String target skips Jackson, so callers can take a raw body, for example a
			// non-JSON reply, without declaring a class.
			if (clazz == String.class) {
				result = clazz.cast(json);
			} else {
				result = mapper.readValue(json, clazz);
			}
			// The cache entry comes from the response headers, so Volley applies the server's
			// caching rules to this result.
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any decoding or mapping failure becomes a ParseError, which Volley passes to the
			// error listener instead of the success listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
