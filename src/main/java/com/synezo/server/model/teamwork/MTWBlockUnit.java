/*
 * Persistent, second-level-cached record tying a block, identified by a block id string with a
 * name and type, to the user and teamwork prototype it belongs to. Both links are required. The
 * prototype keeps no collection of these records, so its deletion looks them up through the DAO
 * and deletes each one.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;
import com.synezo.server.model.user.MUser;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "twblockunit")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MTWBlockUnit extends MModel {

	private static final long serialVersionUID = 1L;
	private MUser user;
	private String blockId;
	private MTWPrototype prototype;
	private String name;
	private String type;


	public void setBlockId(String blockId) {
		this.blockId = blockId;
	}

	@javax.persistence.Basic
	@Column(name = "blockid")
	public String getBlockId() {
		return blockId;
	}


	public void setUser(MUser user) {
		this.user = user;
	}

	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "user_fk")
	public MUser getUser() {
		return user;
	}

	public void setPrototype(MTWPrototype prototype) {
		this.prototype = prototype;
	}

	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "prototype_fk")
	public MTWPrototype getPrototype() {
		return prototype;
	}

	/**
	 * Runs the inherited delete step first, then asks the block-unit DAO to remove this row; every
	 * teamwork entity here deletes in that same order.
	 */
	@Override
	public void deletePersistent() {
		super.deletePersistent();
		HibernateDAOFactory.getMTWBlockUnitDAO().makeTransient(this);		
	}

	public void setName(String name) {
		this.name = name;
	}

	@javax.persistence.Basic
	@Column(name = "blockName")
	public String getName() {
		return name;
	}


	public void setType(String type) {
		this.type = type;
	}

	@Basic
	@Column(name = "blockType")
	public String getType() {
		return type;
	}


}
