/*
 * Abstract base for persisted file servers that hold user accounts. Subclasses choose the concrete
 * access object, and deletion is blocked while any linked account is not marked deleted. Joined
 * inheritance gives each subclass its own table linked to this one.
 */
package com.synezo.server.model.server;

import com.synezo.fileserveraccess.FileServerAccessInterface;
import com.synezo.server.model.user.MAccount;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name="fileserver")
@Inheritance(strategy=InheritanceType.JOINED)
public abstract class MFileServer extends MServer implements Serializable{

	private static final long serialVersionUID = -8689506753675233623L;

	/**
	 * Starts empty so canDelete returns true for a server with no accounts.
	 */
	private Set<MAccount> accounts=new HashSet<MAccount>();
	
	/**
	 * The owning side is the fileserver property of MAccount; excluding this set from optimistic
	 * locking means account changes do not bump this server's version.
	 */
	@OneToMany(mappedBy="fileserver")
	@OptimisticLock( excluded = true)
	public Set<MAccount> getAccounts() {
		return accounts;
	}
	public void setAccounts(Set<MAccount> accounts) {
		this.accounts = accounts;
	}

	public MFileServer() {
		
	}

	public MFileServer(String uriString) throws URISyntaxException {
		super(uriString);
	}

	public MFileServer(String uristring, String username, String password) throws URISyntaxException {
		super(uristring, username, password);
	}
	
	/**
	 * Each subclass returns the access object matching its storage kind, built from this entity's
	 * fields.
	 */
	public abstract FileServerAccessInterface giveFileServerAccessInterface();

	/**
	 * Does not depend if it's a MLocalFileSystem or MFTPServer as it extends from this class
	 */
	@Override
	public boolean canDelete() {
		for(MAccount account: accounts){
			if(!account.isEntityDeleted())
				return false;
		}
		return true;
	}
}
