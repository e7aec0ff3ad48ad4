/*
 * Pairs a comment count with the date of the latest comment. Both stay null when the no-argument
 * constructor is used.
 */
package com.synezo.server.web.action.util.beans;

import java.util.Date;

public class NumberCommentsBean {

	private Long numberComments;
	private Date lastCommentDate;

	/**
	 * Both values are stored as given; nothing checks that the count and the date agree.
	 */
	public NumberCommentsBean(Long numberComments, Date lastCommentDate) {
		this.numberComments = numberComments;
		this.lastCommentDate = lastCommentDate;
	}

	public NumberCommentsBean() {
	}

	public void setNumberComments(Long numberComments) {
		this.numberComments = numberComments;
	}

	public Long getNumberComments() {
		return numberComments;
	}

	public void setLastCommentDate(Date lastCommentDate) {
		this.lastCommentDate = lastCommentDate;
	}

	public Date getLastCommentDate() {
		return lastCommentDate;
	}

}
