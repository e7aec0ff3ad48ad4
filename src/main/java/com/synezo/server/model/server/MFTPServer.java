/*
 * Persists an FTP file server and supplies an FTP access object built from its URI, username and
 * stored password.
 */
package com.synezo.server.model.server;

import com.synezo.fileserveraccess.FTPServerAccess;
import com.synezo.fileserveraccess.FileServerAccessInterface;

import java.io.Serializable;
import java.net.URISyntaxException;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="ftpserver")
public class MFTPServer extends MFileServer implements Serializable{

	private static final long serialVersionUID = 848339951499966103L;

	public MFTPServer() {
		
	}

	public MFTPServer(String uristring) throws URISyntaxException {
		super(uristring);
	}

	public MFTPServer(String uristring, String username, String password) throws URISyntaxException {
		super(uristring, username, password);
	}
	
	@Override
	public FileServerAccessInterface giveFileServerAccessInterface(){
		// Builds a new access object on every call, passing the password field as stored rather
		// than through decryptPassword.
		return new FTPServerAccess(this.getServerURIObject(), this.getUsername(), this.getPassword());
	}
}
