/*
 * Extends a comment bean with the canvas and element the comment is attached to, passing the
 * common comment fields to the parent constructor. The canvas screen name is stored in the
 * canvasURL field, and setScreenName writes that same field.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MUser;

import java.util.Date;

public class RootCommentBean extends CommentBean {

	protected String canvasID;
	protected String elementID;
	protected String canvasURL;

	/**
	 * The canvasScreenName argument is stored as canvasURL; getCanvasURL returns it.
	 */
	public RootCommentBean(String canvasID, String elementID,
			String canvasScreenName, String author, Long authorId, Long id,
			Date creationDate, Date lastDate, String content,
			String photoHash, Long parentId, boolean isRead, MUser user) {
		super(author, authorId, id, creationDate, lastDate, content, photoHash,
				parentId, isRead, user);
		this.canvasID = canvasID;
		this.elementID = elementID;
		this.canvasURL = canvasScreenName;
	}

	public String getCanvasID() {
		return canvasID;
	}

	public void setCanvasID(String canvasID) {
		this.canvasID = canvasID;
	}

	public String getElementID() {
		return elementID;
	}

	public void setElementID(String elementID) {
		this.elementID = elementID;
	}

	public String getCanvasURL() {
		return canvasURL;
	}

	/**
	 * Writes canvasURL; this bean has no separate screen-name field.
	 */
	public void setScreenName(String screenName) {
		this.canvasURL = screenName;
	}

}
