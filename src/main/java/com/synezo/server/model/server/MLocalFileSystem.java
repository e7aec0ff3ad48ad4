/*
 * Persists a file server on the local file system and supplies a local access object built from
 * its URI alone.
 */
package com.synezo.server.model.server;

import com.synezo.fileserveraccess.FileServerAccessInterface;
import com.synezo.fileserveraccess.LocalSystemServerAccess;

import java.io.Serializable;
import java.net.URISyntaxException;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="localfilesystem")
public class MLocalFileSystem extends MFileServer implements Serializable{

	private static final long serialVersionUID = -2435706661950741302L;

	public MLocalFileSystem() {
		
	}

	public MLocalFileSystem(String uriString) throws URISyntaxException {
		super(uriString);
	}

	public MLocalFileSystem(String uristring, String username, String password)	throws URISyntaxException {
		super(uristring, username, password);
	}
	
	@Override
	public FileServerAccessInterface giveFileServerAccessInterface() {
		// Only the URI is passed; any username or password stored on this entity goes unused here.
		return new LocalSystemServerAccess(this.getServerURIObject());
	}

}
