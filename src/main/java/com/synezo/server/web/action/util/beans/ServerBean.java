/*
 * Holds a server's connection data and load for the web layer, with public fields and accessors.
 * The no-argument constructor fills placeholder description and credentials. The model constructor
 * then overwrites id, URI, username and password with the values from the server record. For
 * application servers, the model constructor also counts load as the size of the
 * published-to-review collection.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.server.MApplicationServer;
import com.synezo.server.model.server.MServer;

import java.util.HashMap;
import java.util.Map;

public class ServerBean extends BaseBean {
	private static final long serialVersionUID = 358633309218337820L;
	public String uri;
	public String username;
	public String description;
	public String password;
	/**
	 * Stays null unless set, or unless the server is an MApplicationServer.
	 */
	public Integer load;

	/**
	 * Shared by both getServeroptions and getOstypes; the two setter pairs replace the same map.
	 */
	public Map<String, String> ostypes = new HashMap<String, String>();

	public ServerBean() {
		description = "Description here";
		username = "anonymous";
		password = "anonymous";
	}

	/**
	 * Sets only uri and the same placeholders as the no-argument constructor.
	 */
	public ServerBean(String uri, String dbtype) {
		this.uri = uri;
		
		description = "Description here";
		username = "anonymous";
		password = "anonymous";
	}

	/**
	 * Runs this() first so a null mServer still leaves the placeholders rather than null fields.
	 */
	public ServerBean(MServer mServer){
		this();
		if(mServer != null) {
			this.id = mServer.getId();
			this.uri = mServer.getServerURI();
			this.username = mServer.getUsername();
			// The stored password is decrypted here, so this bean holds it in plain text.
			this.password = mServer.decryptPassword();
			
			if(mServer instanceof MApplicationServer )
				this.load = ((MApplicationServer) mServer).getPublishedToReview().size(); 
		}
	}

	/**
	 * Does not call this(), so description and password stay null.
	 */
	public ServerBean(Long id, String uri, String username, Integer load) {
		this.id = id;
		this.uri = uri;
		this.username = username;
		this.load = load;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the username, so a bean shown as text shows only that name.
	 */
	public String toString() {
		return username;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Map<String, String> getServeroptions() {
		return ostypes;
	}

	public void setServeroptions(Map<String, String> serveroptions) {
		this.ostypes = serveroptions;
	}

	public Integer getLoad() {
		return load;
	}

	public void setLoad(Integer load) {
		this.load = load;
	}

	public Map<String, String> getOstypes() {
		return ostypes;
	}

	public void setOstypes(Map<String, String> ostypes) {
		this.ostypes = ostypes;
	}


}
