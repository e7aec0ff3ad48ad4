/*
 * Holds a prototype's display data: counts, creator, URLs, publication status and flags. In the
 * XML "prototype" element only imageBase64 and sizeFromFolder, plus any inherited fields, are
 * written, because every other field here is @XmlTransient. The full constructor turns the
 * description into HTML-ready text, while the setter stores whatever it is given.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.prototype.PublicationStatus;
import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.StringEscapeUtils;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "prototype")
public class PrototypeBean extends BaseBean {

	private static final long serialVersionUID = 1897447713832917790L;

	@XmlTransient
	private String description;
	@XmlTransient
	private Long numberOfComments;
	@XmlTransient
	private Long numberOfReviewers;
	@XmlTransient
	private TestBean testPublication;
	@XmlTransient
	private String creator;
	@XmlTransient
	private PrettyDate lastCommentDate;
	@XmlTransient
	private String prototypeURL;
	@XmlTransient
	private String testURL;
	@XmlTransient
	private PublicationStatus status;

	@XmlTransient
	private boolean passwordProtected;

	@XmlTransient
	private boolean notificationsEnabled;
	/**
	 * Not transient, so it is marshalled into the XML element.
	 */
	private String imageBase64;
	
	/**
	 * Also marshalled; kept as a String.
	 */
	private String sizeFromFolder;

	public PrototypeBean() {
	}

	/**
	 * Starts both counters at 0 and leaves description and creator null; the description then
	 * becomes "" through the full constructor.
	 */
	public PrototypeBean(String name, long id) {
		this(name, null, Long.valueOf(id), Long.valueOf(0L), Long.valueOf(0L),
				null);
	}

	/**
	 * Escapes HTML in the description and then turns each newline into "<br>". For example
	 * "a<b\nc" becomes "a&lt;b<br>c", and a null description becomes "".
	 */
	public PrototypeBean(String name, String description, Long id,
			Long numberOfComments, Long numberOfReviewers, String creator) {
		this.name = name;
		this.description = description != null ? StringEscapeUtils.escapeHtml(
				description).replace("\n", "<br>") : "";
		this.id = id;
		this.numberOfComments = numberOfComments;
		this.numberOfReviewers = numberOfReviewers;
		this.creator = creator;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Stores the value unescaped, unlike the constructor, so any escaping is up to the caller.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public Long getNumberOfComments() {
		return numberOfComments;
	}

	public void setNumberOfComments(Long numberOfComments) {
		this.numberOfComments = numberOfComments;
	}

	public Long getNumberOfReviewers() {
		return numberOfReviewers;
	}

	public void setNumberOfReviewers(Long numberOfReviewers) {
		this.numberOfReviewers = numberOfReviewers;
	}

	public TestBean getTestPublication() {
		return testPublication;
	}

	public void setTestPublication(TestBean testPublication) {
		this.testPublication = testPublication;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Wraps the Date in a PrettyDate; since the getter returns it as a Date, PrettyDate is a Date
	 * subtype.
	 */
	public void setLastCommentDate(Date lastCommentDate) {
		this.lastCommentDate = new PrettyDate(lastCommentDate);
	}

	public Date getLastCommentDate() {
		return lastCommentDate;
	}

	public void setPrototypeURL(String prototypeURL) {
		this.prototypeURL = prototypeURL;
	}

	public String getPrototypeURL() {
		return prototypeURL;
	}

	public void setTestURL(String testURL) {
		this.testURL = testURL;
	}

	public String getTestURL() {
		return testURL;
	}

	public void setStatus(PublicationStatus status) {
		this.status = status;
	}

	public PublicationStatus getStatus() {
		return this.status;
	}

	public boolean isPasswordProtected() {
		return passwordProtected;
	}

	public void setPasswordProtected(boolean passwordProtected) {
		this.passwordProtected = passwordProtected;
	}

	public String getImageBase64() {
		return imageBase64;
	}

	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public String getSizeFromFolder() {
		return sizeFromFolder;
	}

	public void setSizeFromFolder(String sizeFromFolder) {
		this.sizeFromFolder = sizeFromFolder;
	}

	public void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	/**
	 * Uses the "get" prefix rather than "is" for this boolean, so bean tools and templates read it
	 * as getNotificationsEnabled.
	 */
	public boolean getNotificationsEnabled() {
		return notificationsEnabled;
	}

}
