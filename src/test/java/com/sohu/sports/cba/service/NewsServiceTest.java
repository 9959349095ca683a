/*
 * Checks that NewsService passes on the server's error code and reason when the stub refuses a
 * news list or news detail request.
 */
package com.sohu.sports.cba.service;

import static org.junit.Assert.assertEquals;

import com.sohu.cba.Host;
import com.sohu.sports.cba.objects.NewsContentResults;
import com.sohu.sports.cba.objects.NewsListResults;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsServiceTest extends Host {

	@Test
	public void statusOtherThanOneGivesTheServersReason() {
		NewsService service = new NewsService(RuntimeEnvironment.getApplication());
		Outcome<NewsListResults> list = new Outcome<>();
		// The list call with 0, 20 and "0" is refused with 11007, and the detail call for 9999
		// with 11008.
		service.getNewsList(0, 20, "0", list);
		Outcome<NewsContentResults> detail = new Outcome<>();
		service.getNewsDetail("9999", detail);
		waitFor(() -> list.done() && detail.done());
		assertEquals("11007 - 参数错误", list.error());
		assertEquals("11008 - 新闻不存在", detail.error());
	}
}
