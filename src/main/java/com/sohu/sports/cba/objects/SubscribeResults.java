/*
 * Adds one results string to the status and reason inherited from AbstractObject.
 */
package com.sohu.sports.cba.objects;

/**
 * 预约结果
 */
public class SubscribeResults extends AbstractObject {

	private String results;

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}
}
