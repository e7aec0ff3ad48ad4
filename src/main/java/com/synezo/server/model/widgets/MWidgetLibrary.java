/*
 * Maps a row of table widgetlibrary to an object that Hibernate persists, with a read-write
 * second-level cache, and that JAXB writes as a widgetLibrary element. Persistence annotations sit
 * on the getters while JAXB reads fields, so each field has separate rules for storage and for
 * XML. The library belongs to an account and a file server through lazy many-to-one links. getPath
 * builds its folder from the account's path and the shared UUID, and deletePersistent unlinks it
 * from its account before the DAO removes it.
 */
package com.synezo.server.model.widgets;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;
import com.synezo.server.model.server.MFileServer;
import com.synezo.server.model.user.MAccount;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Every name in propOrder must match a field or property that JAXB binds, so renaming one of these
 * fields means updating this list, or building the JAXB context fails.
 */
@Entity
@Table(name="widgetlibrary")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "revision",
    "sharedUUID",
    "JPVersion",
    "relatedOwnerID",
    "relatedOwnerName",
    "relatedAccountName",
    "relatedAccountID",
    "description"
})
@XmlRootElement(name = "widgetLibrary")
public class MWidgetLibrary extends MModel implements Serializable{

	private static final long serialVersionUID = 8036444149469779427L;
	
	// Loaded lazily through account_fk and kept out of XML; getPath and deletePersistent both
	// dereference it.
	@XmlTransient
	private MAccount account;
	@XmlElement(name="name")
	private String name;
	@XmlElement(name="description")
	private String description;
	@XmlElement(name="revision")
	private Integer revision;
	@XmlElement(name="sharedUUID")
	private String sharedUUID;
	@XmlElement(name="JPVersion")
	private String JPVersion;
	// Stored in column disksize but never written to XML.
	@XmlTransient
	private Long diskSize;
	@XmlTransient
	private MFileServer fileserver;
	
	//Properties for sharing widget libraries
	@XmlElement(name="relatedOwnerID")
	private Long relatedOwnerID;
	@XmlElement(name="relatedOwnerName")
	private String relatedOwnerName;
	// Kept out of XML at field level, but the @Transient getters below carry @XmlElement, so these
	// two values reach XML through the getters and are never stored in the database.
	@XmlTransient
	private String relatedAccountName;
	@XmlTransient
	private Long relatedAccountID;
	
	
	public MWidgetLibrary(){}
	
	// Sets only the name; revision, sharedUUID, account and the other fields stay null until set.
	public MWidgetLibrary(String wLName){
		this.name = wLName;
	}
	
	/**
	 * Gets the value of the account property.
	 * 
	 * @return account property
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="account_fk")
	public MAccount getAccount() {
		return account;
	}
	/**
	 * Sets the value of the account property.
	 * 
	 * @param account
	 */
	public void setAccount(MAccount account) {
		this.account = account;
	}
	
	@Basic
	@Column(name="name",length=256)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Basic
	@Column(name="description",length=256)
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	

	@Basic
	@Column(name="disksize")
	public Long getDiskSize() {
		return diskSize;
	}
	
	public void setDiskSize(Long diskSize) {
		this.diskSize = diskSize;
	}

	public void setFileserver(MFileServer mFileServer) {
		this.fileserver = mFileServer;		
	}
	
	/**
	 * Gets the value of the fileserver property.
	 * 
	 * @return fileserver property.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="fileserver_fk")
	public MFileServer getFileserver() {
		return this.fileserver;
	}
	
	public void setRevision(Integer revision){
		this.revision = revision;
	}
	
	@Basic
	@Column(name="revision")
	public Integer getRevision(){
		return this.revision;
	}
	
	@Basic
	@Column(name="sharedUUID")
	public String getSharedUUID(){
		return sharedUUID;
	}
	
	public void setSharedUUID(String uuid){
		sharedUUID = uuid;
	}
	
	@Basic
	@Column(name="JPVersion")
	public String getJPVersion(){
		return JPVersion;
	}
	
	public void setJPVersion(String jpVersion){
		JPVersion = jpVersion;
	}

	@Transient
	public String getPath(){
		// Needs a non-null account and adds no separator after the account path, so that path must
		// end with one: an account path of "acc/" and UUID "u1" give "acc/widget_libraries/u1/". A
		// null sharedUUID becomes the text "null".
		return account.getPath() + getWidgetsFolder() + "/" + getSharedUUID() + "/";
		
	}
	
	@Transient
	public String getWidgetsFolder(){
		// Fixed folder name; @Transient keeps it out of the table.
		return "widget_libraries";
	}
	
	@Basic
	@Column(name="relatedOwnerID")
	public Long getRelatedOwnerID() {
		return relatedOwnerID;
	}

	public void setRelatedOwnerID(Long ownerID) {
		this.relatedOwnerID = ownerID;
	}

	@Basic
	@Column(name="relatedOwnerName")
	public String getRelatedOwnerName() {
		return relatedOwnerName;
	}

	public void setRelatedOwnerName(String ownerName) {
		this.relatedOwnerName = ownerName;
	}
	
	@Transient
	@XmlElement(name="relatedAccountID")
	public Long getRelatedAccountID() {
		return relatedAccountID;
	}

	public void setRelatedAccountID(Long accountID) {
		this.relatedAccountID = accountID;
	}
	
	@Transient
	@XmlElement(name="relatedAccountName")
	public String getRelatedAccountName() {
		return relatedAccountName;
	}

	public void setRelatedAccountName(String name) {
		this.relatedAccountName = name;
	}
	
	
	@Override
	@Transient
	public void deletePersistent() {
		// The base deletion runs first, then the account drops this library, then the DAO makes it
		// transient; a library with no account throws NullPointerException at
		// getAccount().removeLibrary.
		super.deletePersistent();
		getAccount().removeLibrary(this);
		HibernateDAOFactory.getMWidgetLibraryDAO().makeTransient(this);
	}
	
}
