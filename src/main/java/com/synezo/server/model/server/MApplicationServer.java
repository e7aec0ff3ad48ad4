/*
 * Persists an application server that hosts published reviews and tests, tracking both as inverse
 * one-to-many sets. Its load is the number of hosted items. Deletion is allowed only once every
 * hosted item is marked deleted, and it builds item URLs by appending a version name to the server
 * URI. Readiness is probed over HTTP: the server root, then the manager page with the stored
 * credentials.
 */
package com.synezo.server.model.server;

import com.synezo.server.model.prototype.MPublication;
import com.synezo.server.model.prototype.MReview;
import com.synezo.server.model.prototype.MTest;
import com.synezo.server.util.SimpleAuthenticator;

import java.io.IOException;
import java.io.Serializable;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name="applicationserver")
public class MApplicationServer extends MServer implements Serializable{

	private static final long serialVersionUID = -6531190230073099979L;
	/**
	 * Both sets start empty so getLoad and canDelete work on a new instance before any
	 * persistence.
	 */
	private Set<MReview> publishedToReview=new HashSet<MReview>();
	private Set<MTest> publishedToTest=new HashSet<MTest>();
	
	/**
	 * The owning side is the applicationServer property of MReview, so adding here alone does not
	 * write the link; excluding the set from optimistic locking keeps changes to it from bumping
	 * this entity's version.
	 */
	@OneToMany(mappedBy="applicationServer")
	@OptimisticLock( excluded = true)
	public Set<MReview> getPublishedToReview() {
		return publishedToReview;
	}
	public void setPublishedToReview(Set<MReview> publishedToReview) {
		this.publishedToReview = publishedToReview;
	}
	@OneToMany(mappedBy="applicationServer")
	@OptimisticLock( excluded = true)
	public Set<MTest> getPublishedToTest() {
		return publishedToTest;
	}
	public void setPublishedToTest(Set<MTest> publishedToTest) {
		this.publishedToTest = publishedToTest;
	}
	
	public MApplicationServer(String uriString) throws URISyntaxException {
		super(uriString);
	}
	
	public MApplicationServer(String uriString, String username,String password) throws URISyntaxException {
		super(uriString,username,password);
	}
	
	public MApplicationServer() {
	}

	@Transient
	public int getLoad() {
		// Counts hosted reviews plus hosted tests, e.g. 3 reviews and 2 tests give a load of 5;
		// entries marked deleted still count.
		return this.publishedToReview.size() + this.publishedToTest.size();
	}
	
	@Override
	public boolean canDelete() {
		for(MReview review: publishedToReview){
			if(!review.isEntityDeleted())
				return false;
		}
		for(MTest test: publishedToTest){
			if(!test.isEntityDeleted())
				return false;
		}
		return true;
	}
	public void addPublication(MReview publication) {
		publishedToReview.add(publication);
	}
	public void removePublication(MPublication publication) {
		publishedToReview.remove(publication);
	}
	public void addTest(MTest test) {
		publishedToTest.add(test);
	}
	public void removeTest(MTest test) {
		publishedToTest.remove(test);
	}

	public boolean isHere(MPublication publication) {
		return this.publishedToReview.contains(publication);
	}
	public boolean isHere(MTest test) {
		return this.publishedToTest.contains(test);
	}
	
	/**
	 * Gives the URL of a publication on this server
	 */
	@Transient
	public String getURLOfPublication(MPublication publication) {
		// Plain string concatenation with no separator added, so the stored URI needs its own
		// trailing slash for the version name to form a separate path segment.
		return this.serverURI + publication.getVersionName();
	}
	
	@Transient
	public String getURLOfTest(MTest test) {
		return this.serverURI + test.getVersionName();
	}

	@Override
	@Transient
	public boolean isReady(){
		// Any exception during either probe, including a malformed manager URI, makes the server
		// count as not ready.
		try {
			URL url = this.serverURI.toURL();
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.connect();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK){
				con.disconnect();
				return false;
			}
			con.disconnect();
			// The second probe targets the manager page beneath the root and needs credentials,
			// unlike the first.
			URI uri = new URI(serverURI.toString()+"/manager/html");
			url = uri.toURL();
			// Authenticator.setDefault replaces the JVM-wide default, so these credentials apply
			// to later authenticated connections in the same process too.
			Authenticator.setDefault(new SimpleAuthenticator(username, this.decryptPassword()));
			con =(HttpURLConnection) url.openConnection();
			con.connect();
			try{
				// Reading the body forces the request; an authentication or HTTP error raised as
				// IOException here returns false.
				con.getInputStream();
				byte readed[] =new byte[5000];
				con.getInputStream().read(readed);
			}catch (IOException e){
				con.disconnect();
				return false;
			}
			// Even after a readable body, only status 200 counts as ready.
			if (con.getResponseCode()!=HttpURLConnection.HTTP_OK){
				con.disconnect();
				return false;
			}
			con.disconnect();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
