package com.sohu.sports.cba.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.sports.cba.objects.CommentResults;
import com.sohu.sports.cba.objects.NewsContentResults;
import com.sohu.sports.cba.objects.NewsListResults;
import com.sohu.sports.cba.service.error.ServiceError;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsServiceTest extends Host {

	private static class Answer<T> implements IService.ServiceCallBack<T> {
		T result;
		ServiceError error;

		public void onSuccess(T result) {
			this.result = result;
		}

		public void onError(ServiceError error) {
			this.error = error;
		}

		public void onMessage(String json) {
		}
	}

	private static void assertError(int code, String message, Answer<?> answer) {
		waitFor(() -> answer.result != null || answer.error != null);
		assertNull(answer.result);
		assertEquals(code, answer.error.getErrorCode());
		assertEquals(message, answer.error.getMessage());
	}

	@Test
	public void statusOtherThanOneGivesTheServersReason() {
		NewsService service = new NewsService(RuntimeEnvironment.getApplication());
		Answer<NewsListResults> list = new Answer<>();
		service.getNewsList(0, 20, "0", list);
		Answer<NewsContentResults> detail = new Answer<>();
		service.getNewsDetail("9999", detail);
		assertError(11007, "参数错误", list);
		assertError(11008, "新闻不存在", detail);
	}

	@Test
	public void transportErrorGivesEachCallsFixedText() {
		ApiStubServer.stop();
		NewsService service = new NewsService(RuntimeEnvironment.getApplication());
		Answer<NewsListResults> list = new Answer<>();
		service.getNewsList(1, 20, "0", list);
		Answer<NewsContentResults> detail = new Answer<>();
		service.getNewsDetail("8001", detail);
		Answer<CommentResults> comments = new Answer<>();
		service.getNewsComments("t8001", comments);
		Answer<String> post = new Answer<>();
		service.postComment("8001", "好球", post);
		assertError(11007, "新闻列表获取异常", list);
		assertError(11008, "新闻详情获取异常", detail);
		assertError(11009, "获取评论失败", comments);
		assertError(11016, "发送评论失败", post);
	}
}
