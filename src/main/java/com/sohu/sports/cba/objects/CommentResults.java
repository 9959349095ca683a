/*
 * Wraps the comment list that NewsService.getNewsComments hands to its callback once the answer is
 * parsed.
 */
package com.sohu.sports.cba.objects;

import java.util.List;

/**
 * 评论列表
 */
public class CommentResults {

	private List<Comment> comments;

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
