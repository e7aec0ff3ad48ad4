/*
 * Display bean for a comment. The plain values are copied as given, and both dates are wrapped in
 * PrettyDate with the reading user's locale and time zone.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MUser;
import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;

/**
 * A comment on a prototype, with its dates shown in the reading user's locale
 * and time zone.
 */
public class CommentBean {

	protected String author;
	protected Long authorId;
	protected Long id;
	protected PrettyDate creationDate;
	protected PrettyDate lastDate;
	protected String content;
	protected String photoHash;
	protected Long parentId;
	protected boolean isRead;

	/**
	 * user must not be null, because its locale and time zone are read for both dates.
	 */
	public CommentBean(String author, Long authorId, Long id,
			Date creationDate, Date lastDate, String content,
			String photoHash, Long parentId, boolean isRead, MUser user) {
		this.author = author;
		this.authorId = authorId;
		this.id = id;
		this.creationDate = new PrettyDate(creationDate, user.getLocale(), user.getTimeZone());
		this.lastDate = new PrettyDate(lastDate, user.getLocale(), user.getTimeZone());
		this.content = content;
		this.photoHash = photoHash;
		this.parentId = parentId;
		this.isRead = isRead;
	}
}
