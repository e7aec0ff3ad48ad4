/*
 * Teamwork prototype belonging to one teamwork project, tracking a shared prototype id, the
 * current revision number, version strings and its list of revision updates. Its storage paths
 * nest inside the project's path. Deletion cascades: the prototype leaves its project's set; then
 * its permissions, each revision update with its file changes, and each block unit found through
 * the DAO are deleted before its own row.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.dao.HibernateDAOFactory;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "twprototype")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MTWPrototype extends AbstractMPrototype {

	private static final long serialVersionUID = 1L;
	private String sharedPrototypeID;
	private int currentRevision;
	private MTWProject twProject;
	private String JPVersion;
	private String lastJPVersion;

	private List<MTWRevisionUpdate> revisionUpdates = new ArrayList<MTWRevisionUpdate>();

	public MTWPrototype() {
		super();
	}

	/**
	 * Sets both sides of the link by adding itself to the project's set; setTwProject alone
	 * updates only this side, which is the side that writes twproject_fk.
	 */
	public MTWPrototype(MTWProject project) {
		twProject = project;
		project.getTwPrototypes().add(this);
	}

	public void setSharedPrototypeID(String sharedPrototypeID) {
		this.sharedPrototypeID = sharedPrototypeID;
	}

	@Basic
	@Column(name = "sharedprototypeid", length = 256)
	public String getSharedPrototypeID() {
		return sharedPrototypeID;
	}

	public void setCurrentRevision(int currentRevision) {
		this.currentRevision = currentRevision;
	}

	@Basic
	@Column(name = "currentrevision")
	public int getCurrentRevision() {
		return currentRevision;
	}

	public void setTwProject(MTWProject twProject) {
		this.twProject = twProject;
	}

	/**
	 * Owning side of the project link; because it is lazy, getPath may load the project.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "twproject_fk")
	public MTWProject getTwProject() {
		return twProject;
	}

	@Override
	@Transient
	public boolean isTWPrototype() {
		return true;
	}

	// [project path][prototypeID]/
	@Transient
	public String getPath() {
		return new StringBuilder().append(getTwProject().getPath()).append(
				this.getId()).append("/").toString();
	}

	@Transient
	public String getRevisionsPath() {
		return new StringBuilder().append(getPath()).append(
				"revisions").append("/").toString();
	}

	@Override
	@Transient
	public AbstractMProject getProject() {
		return twProject;
	}

	public void setRevisionUpdates(List<MTWRevisionUpdate> revisionUpdates) {
		this.revisionUpdates = revisionUpdates;
	}

	/**
	 * Inverse side of each update's twPrototype link; adding to this list alone doesn't set the
	 * foreign key, and changes don't bump this prototype's version.
	 */
	@OneToMany(mappedBy = "twPrototype")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded = true)
	public List<MTWRevisionUpdate> getRevisionUpdates() {
		return revisionUpdates;
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();

		// remove from twProject
		twProject.getTwPrototypes().remove(this);

		HibernateDAOFactory.getMPermissionDAO().deleteAllPrototypePermissions(this);

		//remove all revision updates
		for(MTWRevisionUpdate update: revisionUpdates){		
			update.deletePersistent();
		}
		
		// Block units have no collection here, so they are fetched by prototype through the DAO
		// and deleted from a copied list.
		List<MTWBlockUnit> blocks = new ArrayList<MTWBlockUnit>();
		blocks.addAll(HibernateDAOFactory.getMTWBlockUnitDAO().getPrototypeBlocks(this));
		for (MTWBlockUnit twBlock : blocks) {
			twBlock.deletePersistent();
		}
		HibernateDAOFactory.getMTWPrototypeDAO().makeTransient(this);
	}

	@Basic
	@Column(name = "JPVersion")
	public String getJPVersion() {
		return JPVersion;
	}

	public void setJPVersion(String jPVersion) {
		JPVersion = jPVersion;
	}
	
	
	@Basic
	@Column(name = "lastJPVersion")
	public String getLastJPVersion() {
		return lastJPVersion;
	}

	public void setLastJPVersion(String jPVersion) {
		lastJPVersion = jPVersion;
	}

	
}
