package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.project.EventType;
import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;

/**
 * EventBean
 * 
 */
public class EventBean extends BaseBean {

	private static final long serialVersionUID = -4349504960280550763L;

	private String eventText;
	private String prototypeName;
	private PrettyDate date;
	private String author;
	private EventType type;
	private String prototypeURL;

	/**
	 * @param eventText
	 *            description of the event
	 * @param prototypeName
	 *            the prototype name
	 * @param date
	 *            date of the event
	 * @param author
	 *            of the event
	 * @param type
	 *            of the event
	 */
	public EventBean(String eventText, String prototypeName, Date date,
			String author, EventType type) {
		super();
		this.eventText = eventText;
		this.prototypeName = prototypeName;
		// The date is wrapped in a PrettyDate, which getDate hands out as a Date.
		this.date = new PrettyDate(date);
		this.author = author;
		this.type = type;
	}

	/**
	 * @return the eventText
	 */
	public String getEventText() {
		return eventText;
	}

	public void setEventText(String eventText) {
		this.eventText = eventText;
	}

	public String getPrototypeName() {
		return prototypeName;
	}

	public void setPrototypeName(String prototypeName) {
		this.prototypeName = prototypeName;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = new PrettyDate(date);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @return the type
	 */
	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	
	@Override
	public int compareTo(BaseBean o) {
		if (o instanceof EventBean) {
			// Compares the other date with this one, so sorting puts the newest events first. Both
			// dates must be set. Any other bean type compares as equal.
			return ((EventBean) o).getDate().compareTo(date);
		}
		
		return 0;
	}

	/**
	 * The constructor does not fill this, so it stays null until set.
	 */
	public void setPrototypeURL(String prototypeURL) {
		this.prototypeURL = prototypeURL;
	}

	/**
	 * @return the prototypeURL
	 */
	public String getPrototypeURL() {
		return prototypeURL;
	}
}
