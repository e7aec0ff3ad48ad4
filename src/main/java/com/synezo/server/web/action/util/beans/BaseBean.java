package com.synezo.server.web.action.util.beans;

import com.synezo.util.prettydate.PrettyDate;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Base of the beans shown to the users: an id, a name and the dates of the
 * object they show.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseBean implements Serializable, Comparable<BaseBean> {

	private static final long serialVersionUID = -3052233722771390468L;

	protected Long id;
	protected String name;
	protected PrettyDate create;
	protected Date modify;
	protected Date delete;

	public BaseBean() {
	}

	public BaseBean(long id, Date create) {
		this.id = id;
		setCreate(create);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCreate(Date create) {
		this.create = create != null ? new PrettyDate(create) : null;
	}

	public void setModify(Date modify) {
		this.modify = modify;
	}

	public void setDelete(Date delete) {
		this.delete = delete;
	}

	/**
	 * Orders the beans by id.
	 */
	@Override
	public int compareTo(BaseBean o) {
		return this.id.compareTo(o.getId());
	}
}
