/*
 * Mapped superclass with no table of its own. Each entity subclass, such as MReview, gets the
 * versionname and applicationserver_fk columns in its own table, besides the MModel columns.
 */
package com.synezo.server.model.prototype;

import com.synezo.server.model.MModel;
import com.synezo.server.model.server.MApplicationServer;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * A version of a prototype published on an application server.
 */
@MappedSuperclass
public abstract class MPublication extends MModel implements Serializable {

	private static final long serialVersionUID = -2143986126385010263L;

	private String versionName;
	private MApplicationServer applicationServer;

	/**
	 * The folder of this version on its application server.
	 */
	@Basic
	@Column(name = "versionname")
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Lazy, so the server may be a proxy; HibernateUtilNew.initializeAndUnproxy returns the real
	 * object.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "applicationserver_fk")
	public MApplicationServer getApplicationServer() {
		return applicationServer;
	}

	public void setApplicationServer(MApplicationServer applicationServer) {
		this.applicationServer = applicationServer;
	}
}
