/*
 * Groups a comment author's name, id, email and picture with a code, a date and a list of
 * CommentBean entries. Both the constructor and setDate wrap the date in a PrettyDate built from a
 * viewing user's locale and time zone.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MUser;
import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;
import java.util.List;

public class CommentsDTO {

    protected String author;
    protected String imageBase64;
    protected Long authorID;
    protected String authorEmail;
    protected Long code;
    /**
     * Stored as PrettyDate, so the locale and time zone are fixed when the date is set, not when
     * it is read.
     */
    protected PrettyDate date;
    protected List<CommentBean> comments;
    protected boolean hasPicture;

    public CommentsDTO() {
    }

    /**
     * user must be non-null because its locale and time zone are read. imageBase64 is stored as
     * given, whatever hasPicture says.
     */
    public CommentsDTO(String author, Long authorID, String authorEmail,
            boolean hasPicture, String imageBase64, Long code, Date date,
            List<CommentBean> comments, MUser user) {
        this.author = author;
        this.authorID = authorID;
        this.imageBase64 = imageBase64;
        this.code = code;
        this.date = new PrettyDate(date, user.getLocale(), user.getTimeZone());
        // The list is kept by reference, so later changes the caller makes to it show up here.
        this.comments = comments;
        this.authorEmail = authorEmail;
        this.hasPicture = hasPicture;
    }

    public String getAuthor() {
        return author;
    }

    public Long getAuthorID() {
        return authorID;
    }

    public String getAuthorEmail() {
        return authorEmail;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    /**
     * The getter for the boolean uses the get prefix; bean tools still see a property named
     * hasPicture.
     */
    public boolean getHasPicture() {
        return hasPicture;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public PrettyDate getDate() {
        return date;
    }

    /**
     * Rebuilds the formatted date, so passing a different user changes the locale and time zone it
     * uses.
     */
    public void setDate(Date date, MUser user) {
        this.date = new PrettyDate(date, user.getLocale(), user.getTimeZone());
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

}
