/*
 * Base persistent project with a name and a description. Because of the table-per-class strategy,
 * each concrete subclass gets its own table carrying these columns. Subclasses supply the owning
 * account and may report themselves as teamwork projects.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.model.MModel;
import com.synezo.server.model.user.MAccount;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Transient;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractMProject extends MModel {

	private static final long serialVersionUID = 1L;
	private String name;
	private String description;

	@javax.persistence.Basic
	@Column(name = "name", length = 256)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@javax.persistence.Basic
	@Column(name = "description", length = 1024)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Defaults to false; the teamwork subclass returns true, so callers can tell project kinds
	 * apart without a type check.
	 */
	@Transient
	public boolean isTWProject() {
		return false;
	}

	@Transient
	public abstract MAccount getAccount();

}
