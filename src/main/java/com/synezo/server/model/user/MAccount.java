/*
 * Hibernate entity for one account row, cached read-write in the second-level cache, with its
 * mapping annotations on the getters rather than the fields. It links the account to its owner,
 * file server and period, and to its projects, teamwork projects, groups and widget libraries. It
 * also holds disk quota, account type, edition, payment and branding data. Several getters turn a
 * null column into a default, such as 0, false, UNLIMITED or Long.MAX_VALUE. Derived answers come
 * from this state plus SessionUtil and AccountUtils: storage path, display names, paid, free and
 * trial status, and days left. applyNewPlan rewrites the period's plan and recomputes the quota
 * from plan size, copy count and edition.
 */
package com.synezo.server.model.user;

import com.synezo.server.model.MModel;
import com.synezo.server.model.payment.EditionType;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.PaymentService;
import com.synezo.server.model.payment.PaymentStatus;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.project.MProject;
import com.synezo.server.model.server.MFileServer;
import com.synezo.server.model.teamwork.MTWProject;
import com.synezo.server.model.widgets.MWidgetLibrary;
import com.synezo.server.web.action.util.SessionUtil;
import com.synezo.util.AccountUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "account")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MAccount extends MModel implements Serializable {

	// logger system
	private static Logger log = Logger.getLogger(MAccount.class);
	// Serialization ID
	private static final long serialVersionUID = -8967859264493504032L;
	/**
	 * Root folder of every account's storage path; with repoPrefix and the id it forms paths such
	 * as "/FSRepositories/repo42".
	 */
	private static final String mainFSOnDemandFolder = "FSRepositories";
	private static final String repoPrefix = "repo";

	// Instance variables.
	private String name;
	/**
	 * Each collection starts empty so that add and remove work on a new, unsaved account; the
	 * matching setter replaces the instance outright.
	 */
	private Set<MProject> projects = new HashSet<MProject>();
	private Set<MTWProject> twProjects = new HashSet<MTWProject>();
	/**
	 * Holds the current plan and end date; applyNewPlan and getTrialExpirationDays dereference it,
	 * so it must be set before they run.
	 */
	private MPeriod period;
	// no cascade on the file server
	private MFileServer fileserver;
	//The owner of this account.
	private MUser owner;
	//Groups
	private Set<MGroup> groups = new HashSet<MGroup>();
	//Widget Libraries
	private Set<MWidgetLibrary> libraries = new HashSet<MWidgetLibrary>();
	/**
	 * Null is read as 0 by getDiskUsed, so arithmetic on usage never sees null.
	 */
	private Long diskUsed;
	/**
	 * Null means no limit: getMaxDiskUsed returns Long.MAX_VALUE in that case.
	 */
	private Long maxDiskUsed;
	private AccountType type;
	// The current Prototyper key
	private String prototyperKey;
	// Number of Prototyper copies
	private Long prototyperCopies;
	// Number of copies in use
	private Long prototyperCopiesActive;
	/**
	 * An ENTERPRISE edition doubles the quota computed in applyNewPlan.
	 */
	private EditionType edition;
	/* Fields used for payment */
	private String plimusAccountId;	
	private String cancellationReason;
	private String plimusSubscriptionId;
	private Date nextChargeDate;
	private BigDecimal nextChargeAmount;
	private String creditCardLastFourDigits;
	private String creditCardExpDate;
	private Long lastWarningEmailSent;
	private PaymentStatus paymentStatus;
	private byte[] customLogo;
	private String customColor;
	private String customColorBackground;
	private String customColorText;
	private String creationResultCode;
	private String creationActivationURL;
	private PaymentService paymentService;
	
	private String oldPlimusAccountId;

	private String oldPlimusSubscriptionId;
	private String ipInfo;
	/**
	 * These three flags are nullable wrappers; their getters return false for null.
	 */
	private Boolean erased;
	private Boolean cancelled;
	private Boolean warningInfoShown;

	//Number of prototyperCopies when user started trial
	private Long originalPrototyperCopies;

	// end of support date for LICENSE accounts	
	private Date maintenanceExpirationDate; 

	/**
	 * Recomputed by setMaintenanceExpirationDate each time the date changes.
	 */
	private Boolean endOfSupport;


	// marks an account as Gift
	private Boolean gift;

	// marks whether the account has purchased any custom feature
	private Boolean customPurchase;

	// to enable and disable the simulation banner on the prototype player
	private Boolean simulationBanner;
	
	//tracking information about the origin of the account
	private MTrackingInfo trackingInfo;

	/**
	 * Constructor.
	 */
	public MAccount() {
	}

	/**
	 * Usage and last warning time start at 0; period, owner and type stay null until set.
	 */
	public MAccount(MFileServer fileserver) {
		this.fileserver = fileserver;
		this.diskUsed = 0L;
		this.lastWarningEmailSent = 0L;
	}
	
	/**
	 * Set of loaded Project instances belonging to the account.
	 */
	@OneToMany(mappedBy = "account")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded=true)
	public Set<MProject> getProjects() {
		// Returns the live set, so changes by callers go straight into this account's state.
		return this.projects;
	}

	public void setProjects(Set<MProject> projects) {
		this.projects = projects;
	}

	/**
	 * Changes only this in-memory side: with mappedBy the stored link comes from the project's own
	 * account reference, which must be set as well.
	 */
	public void addProject(MProject project) {
		this.projects.add(project);
	}

	public void removeProject(MProject project) {
		this.projects.remove(project);
	}

	/** 
	 * Return the Period instance assigned to the accounts.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "period_id")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	public MPeriod getPeriod() {
		return this.period;
	}

	public void setPeriod(MPeriod period) {
		this.period = period;
	}
	
	/**
	 * Return the FileServer instance associated with this account.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fileserver_fk")
    public MFileServer getFileserver() {
		return this.fileserver;
	}

	public void setFileserver(MFileServer fileserver) {
		this.fileserver = fileserver;
	}
	
	/**
	 * Return the owner of the account.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user_fk")
    public MUser getOwner() {
		return owner;
	}
	
	public void setOwner(MUser user) {
		this.owner = user;
	}
	
	// Methods to check/grant permissions
	
	@Transient
	public boolean isAdmin(MUser user) {
		// Permission checks are delegated to MPermission with this account as the scope.
		return MPermission.isAdmin(user, this);
	}
	
	@Transient
	public void makeAdmin(MUser user) {
		MPermission.makeAdmin(user, this);
	}
	
	/**
	 * Return all the Groups belonging to this account.
	 */
	@OneToMany(mappedBy = "account")
	@OptimisticLock(excluded=true)
	public Set<MGroup> getGroups() {
		 return this.groups;
	}
	
	public void setGroups(Set<MGroup> groups) {
		this.groups = groups;
	}
	
	public void addGroup(MGroup group) {
		this.groups.add(group);
	}
	
	public void removeGroup(MGroup group) {
		this.groups.remove(group);
	}
	
	/**
	 * Return all the Widget Library belonging to this account.
	 */
	@OneToMany(mappedBy = "account")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded=true)
	public Set<MWidgetLibrary> getLibraries() {
		 return this.libraries;
	}
	
	public void setLibraries(Set<MWidgetLibrary> libraries) {
		this.libraries = libraries;
	}
	
	public void addLibrary(MWidgetLibrary library) {
		this.libraries.add(library);
	}
	
	public void removeLibrary(MWidgetLibrary library) {
		this.libraries.remove(library);
	}
	
	/**
	 * Return the path of this account, ending with a separator.
	 */
	@Transient
	public String getPath() {
		// For id 42 this gives "/FSRepositories/repo42/".
		return this.getPathWithoutSeparator() + "/";
	}	
	
	/**
	 * Return the path of the account, without the trailing separator.
	 */
	@Transient
	public String getPathWithoutSeparator() {
		// Leading slash, root folder, then the per-account folder, with no trailing slash.
		String path= "/" + mainFSOnDemandFolder + "/" + getFolder();
		return path;
	}

	@Transient
	private String getFolder() {
		// Built from the entity id, so the account must already have its id before any path is
		// derived.
		return repoPrefix + this.id;
	}
	
	/**
	 * Set the name of this account.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the name of this account.
	 */
	@Basic
	@Column(name = "name", length = 100, nullable = true)
	public String getName() {
		return this.name;
	}
	
	/**
	 * Get the name of this account to be displayed to the user.
	 */
	@Transient
	public String getVisibleName() {
		// hasBranding always returns true, so a non-empty name wins; otherwise the lazily loaded
		// owner must be non-null or this throws.
		if (hasBranding() && getName() != null && !getName().equals("")) {
			return this.name;
		} else {
			return owner.getCompleteName() + "'s account";
		}
	}
	
	/**
	 * Get the name of this account to be displayed to the user.
	 */
	@Transient
	public String getAccountName() {
		// A name "Acme" on an active trial gives "Acme - TRIAL ACCOUNT". With no name, an owner
		// "Jane Doe" on an expired account gives "Jane Doe's - FREE ACCOUNT", and otherwise "Jane
		// Doe's account".
		String suffixName = "";
		
		if (getType() != null) {
			// getType never returns null, so the outer check always passes; an expired trial falls
			// through to isFree, which reports it as free.
			if (getType().equals(AccountType.TRIAL) && !isExpired())
				suffixName = " - TRIAL ACCOUNT";
			else if (isFree())
				suffixName = " - FREE ACCOUNT";			
		}
		
		if (hasBranding() && getName() != null && !getName().equals("")) {
			return this.name + suffixName;
		} else {
			// When there is no suffix, " account" is appended after the possessive instead.
			return owner.getCompleteName() + "'s" + (suffixName.length() > 0?suffixName:" account"); 
		}		
	}
	
	/**
	 * Get the name of this account to be displayed in the activity notification
	 */
	@Transient
	public String getNotificationName() {
		// Same choice as getVisibleName, but the owner's bare name has no "'s account".
		if (hasBranding() && getName() != null && !getName().equals("")) {
			return this.name;
		} else {
			return owner.getCompleteName();
		}
	}

	/**
	 * Get the disk size being used by this account.
	 */
	@Basic
	@Column(name = "diskused")
	public Long getDiskUsed() {
		// Null maps to 0 for every caller.
		return diskUsed == null ? 0 : diskUsed;
	}

	public void setDiskUsed(Long diskUsed) {
		this.diskUsed = diskUsed;
	}

	public void setPlimusAccountId(String plimusAccountId) {
		this.plimusAccountId = plimusAccountId;
	}

	@Basic
	@Column(name = "plimusaccountid")
	public String getPlimusAccountId() {
		return this.plimusAccountId;
	}

	/**
	 * Return true if adding a disk usage of x, to the current account
	 * would exceed the quota size. Returns false in other case.
	 */
	@Transient
	public boolean wouldExceedSpaceLimit(Long spaceToAdd) {
		// Usage 900 with limit 1000: adding 100 reaches exactly 1000 and returns false, while
		// adding 200 returns true. The argument is unboxed, so it must not be null.
		if (getDiskUsed() + spaceToAdd > this.getMaxDiskUsed()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return a non-zero code if the current account (based on current size)
	 * cannot be downgraded to the desired plan.
	 */
	@Transient
	public int cannotBeDowngraded(MPlan desiredPlan) {		
		// Returns 2 when the plan's size limit is below current usage and 0 otherwise; for
		// example, plan size 500 with usage 800 gives 2.
		int result = 0;

		if (desiredPlan.getMaxSize() < this.getDiskUsed()) {
			result+=2;
		}
		return result;		
	}

	/**
	 * Set the reason why the user canceled his plan.
	 */
	public void setCancellationReason(String cancellationReason) {
		this.cancellationReason = cancellationReason;
	}

	/**
	 * Get the reason why the user canceled his plan.
	 */
	@Basic
	@Column(name = "cancellationreason", length = 4000)
	public String getCancellationReason() {
		return this.cancellationReason;
	}

	@Basic
	@Column(name = "plimussubscriptionid")
	public String getPlimusSubscriptionId() {
		return this.plimusSubscriptionId;
	}

	public void setPlimusSubscriptionId(String plimusSubscriptionId) {
		this.plimusSubscriptionId = plimusSubscriptionId;
	}

	/**
	 * True when the cancelled flag is set or SessionUtil reports the account past its
	 * erase-everything expiration.
	 */
	@Transient
	public Boolean isCancelledOrVeryExpired() {
		if (isCancelled() || SessionUtil.isAccountPastEraseEverythingExpiration(this)) {
			return true;
		} else {
			return false;
		}
	}

	@Transient
	public Boolean isExpired() {
		// Expiry is decided entirely by SessionUtil from this account.
		return SessionUtil.isAccountExpired(this);
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "nextchargedate")
	public Date getNextChargeDate() {
		return this.nextChargeDate;
	}

	public void setNextChargeDate(Date nextChargeDate) {
		this.nextChargeDate = nextChargeDate;
	}

	@Basic
	@Column(name = "nextchargeamount")
	public BigDecimal getNextChargeAmount() {
		return this.nextChargeAmount;
	}

	public void setNextChargeAmount(BigDecimal nextChargeAmount) {
		this.nextChargeAmount = nextChargeAmount;
	}


	/**
	 * Credit card details used by the payment process.
	 */
	@Basic
	@Column(name = "creditcardlastfourdigits")
	public String getCreditCardLastFourDigits() {
		return this.creditCardLastFourDigits;
	}

	public void setCreditCardLastFourDigits(String creditCardLastFourDigits) {
		this.creditCardLastFourDigits = creditCardLastFourDigits;
	}	

	public void setCreditCardExpDate(String creditCardExpDate) {
		this.creditCardExpDate = creditCardExpDate;
	}

	@Basic
	@Column(name = "creditcardexpdate")
	public String getCreditCardExpDate() {
		return this.creditCardExpDate;
	}
	


	/**
	 * Add the given amount to the disk used.
	 */
	@Transient
	public void increaseDiskUsed(long amount) {
		// A null usage counts as 0 before the amount is added.
		setDiskUsed(getDiskUsed() + amount);
	}

	/**
	 * Subtract the given amount from the disk used, clamping it at zero.
	 */
	@Transient
	public void decreaseDiskUsed(long amount) {
		// Usage 100 minus 150 gives -50, so the value is reset to 0 and an error is logged.
		setDiskUsed(getDiskUsed() - amount);

		if (getDiskUsed() < 0) {
			setDiskUsed(0L);
			log.error("# of disk used is negative!!! This should not happen.");
		}
	}

	/*
	 * Space limit of the account; unlimited when not set.
	 */	
	@Basic
	@Column(name = "maxdiskused")
	public Long getMaxDiskUsed() {
		// With no limit stored, the result is Long.MAX_VALUE, so wouldExceedSpaceLimit stays false
		// for ordinary sizes.
		return maxDiskUsed == null ? Long.MAX_VALUE : maxDiskUsed;
	}

	public void setMaxDiskUsed(Long maxDiskUsed) {
		this.maxDiskUsed = maxDiskUsed;
	}

	public void setLastWarningEmailSent(Long lastWarningEmailSent) {
		this.lastWarningEmailSent = lastWarningEmailSent;
	}

	@Basic
	@Column(name = "lastwarningemailsent")
	public Long getLastWarningEmailSent() {
		// Null maps to 0, the same value the file-server constructor assigns.
		return lastWarningEmailSent == null ? 0 : lastWarningEmailSent;
	}

	/**
	 * LICENSES plans are applied with a single copy and other plans with the plan's own copy
	 * count; the quota is always recomputed and the current edition is kept.
	 */
	@Transient
	public void applyNewPlan(MPlan plan) {

		if (plan.getType().equals(PlanType.LICENSES))
		{
			applyNewPlan(plan,1L,true);
		}
		else
		{
			applyNewPlan(plan,plan.getNumberOfCopies(),true);	
		}
	}

	@Transient
	public void applyNewPlan(MPlan plan, Long prototyperCopies, boolean updateQuantity) {
		// Passes the stored edition, so the enterprise multiplier follows the account's existing
		// edition.
		applyNewPlan(plan, prototyperCopies, updateQuantity, getEdition());
	}

	@Transient
	public void applyNewPlan(MPlan plan, Long prototyperCopies, boolean updateQuantity, EditionType edition) {
		// The plan is always replaced, even when updateQuantity is false; period must not be null.
		this.getPeriod().setPlan(plan);

		if (updateQuantity) {
			Long enterpriseMultiplier = edition==EditionType.ENTERPRISE?2L:1L;
			// Plan size 1000 with 3 copies on ENTERPRISE gives 1000×3×2 = 6000. Null copies count
			// as 1 in this product.
			this.setMaxDiskUsed(plan.getMaxSize()*(prototyperCopies != null?prototyperCopies:1)*enterpriseMultiplier);
			// The copy count is stored as passed, so a null count stays null even though the quota
			// treated it as 1.
			this.setPrototyperCopies(prototyperCopies);
		}
	}
	
	public void setPaymentStatus(PaymentStatus paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "paymentstatus")
	public PaymentStatus getPaymentStatus() {
		return this.paymentStatus;
	}

	@Basic(fetch=FetchType.LAZY)
	@Column(name = "customlogo", nullable = true)
	public byte[] getCustomLogo() {
		return customLogo;
	}

	public void setCustomLogo(byte[] customLogo) {
		this.customLogo = customLogo;
	}

	@Transient
	public boolean hasBranding() {
		// Always true, so every branding check below depends only on whether the custom value is
		// present.
		return true;
	}
	
	@Transient
	public boolean hasCustomLogo() {
		if (hasBranding() && getCustomLogo() != null) {
			return true;
		} else {
			return false;
		}
	}

	public void setCustomColor(String customColor) {
		this.customColor = customColor;
	}

	@Basic
	@Column(name = "customcolor", nullable = true)
	public String getCustomColor() {
		return customColor;
	}

	public void setCustomColorBackground(String customColor) {
		this.customColorBackground = customColor;
	}

	@Basic
	@Column(name = "customcolor1", nullable = true)
	public String getCustomColorBackground() {
		return customColorBackground;
	}
	
	public void setCustomColorText(String customColor) {
		this.customColorText = customColor;
	}

	@Basic
	@Column(name = "customcolor2", nullable = true)
	public String getCustomColorText() {
		return customColorText;
	}
	
	@Transient
	public String getBackgroundColor() {
		if (hasBranding() && getCustomColorBackground() != null) {
			return getCustomColorBackground();
		} else {
			// Background and text both fall back to the same default color.
			return "#21C0C0";
		}
	}
	
	@Transient
	public String getTextColor() {
		if (hasBranding() && getCustomColorText() != null) {
			return getCustomColorText();
		} else {
			return "#21C0C0";
		}
	}

	
	public void setType(AccountType type) {
		this.type = type;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "type")
	public AccountType getType() {
		// Default to UNLIMITED when the field is not set
		if (type == null) {
			// The default is written into the field, so once read, the account keeps UNLIMITED in
			// memory until setType changes it.
			type = AccountType.UNLIMITED;
		}

		return type;		
	}

	@Basic
	@Column(name = "prototyperkey")
	public String getPrototyperKey() {
		return this.prototyperKey;
	}

	public void setPrototyperKey(String prototyperKey) {
		this.prototyperKey = prototyperKey;
	}

	@Basic
	@Column(name = "prototypercopies")
	public Long getPrototyperCopies() {
		return this.prototyperCopies;
	}

	public void setPrototyperCopies(Long prototyperCopies) {
		this.prototyperCopies = prototyperCopies;
	}
	
	@Basic
	@Column(name = "prototypercopiesactive")
	public Long getPrototyperCopiesActive() {
		return this.prototyperCopiesActive;
	}

	public void setPrototyperCopiesActive(Long prototyperCopies) {
		this.prototyperCopiesActive = prototyperCopies;
	}

	@Basic
	@Column(name = "originalprototypercopies")
	public Long getOriginalPrototyperCopies() {
		return originalPrototyperCopies;
	}

	public void setOriginalPrototyperCopies(Long prototyperCopies) {
		this.originalPrototyperCopies = prototyperCopies;
	}
	
	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	public Boolean isEndOfSupport() {
		// Null maps to false.
		return endOfSupport==null?false:endOfSupport;
	}
	
	public void setEndOfSupport(Boolean endOfSupport) {
		this.endOfSupport = endOfSupport;
	}

	@Transient
	public Boolean isPaid() {
		// A license counts as paid when AccountUtils reports a negative maintenance day count; a
		// subscription counts as paid while SessionUtil reports it unexpired. Every other type is
		// unpaid.
		if (isLicense() && AccountUtils.getMaintenanceExpirationDays(this) < 0) {
			return true;
		} else if (isSubscription() && !isExpired()) {
			return true;
		} else {
			return false;
		}
	}

	// expired accounts are in the free state
	@Transient
	public Boolean isFree() {
		// Free means expired, except for an expired SUBSCRIPTION that is neither cancelled nor
		// past erase expiration. Such a subscription stays non-free until one of those becomes
		// true; an account that has not expired is never free.
		boolean expired = isExpired();

		// an expired subscription that is neither cancelled nor very expired
		// is not free yet
		if (isExpired() && getType().equals(AccountType.SUBSCRIPTION) && !isCancelledOrVeryExpired()) {
			return false;
		}

		return expired;
	}
	
	@Transient
	public Boolean isTrial() {
		// getType never returns null, so only the equality test matters; the same holds in
		// isSubscription and isLicense.
		if(getType() != null && getType().equals(AccountType.TRIAL)){
			return true;
		} else {
			return false;
		}
	}
	
	@Transient
	public Boolean isSubscription() {
		if(getType() != null && getType().equals(AccountType.SUBSCRIPTION)){
			return true;
		} else {
			return false;
		}
	}
	
	@Transient
	public Boolean isLicense() {
		if(getType() != null && getType().equals(AccountType.LICENSES)){
			return true;
		} else {
			return false;
		}
	}

	public void setTwProjects(Set<MTWProject> twProjects) {
		this.twProjects = twProjects;
	}

	@OneToMany(mappedBy = "account")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded=true)
	public Set<MTWProject> getTwProjects() {
		return this.twProjects;
	}

	/**
	 * As with addProject, with mappedBy the stored link comes from the teamwork project's own
	 * account reference.
	 */
	public void addTwProject(MTWProject twProject) {
		this.twProjects.add(twProject);
	}

	public void removeTwProject(MTWProject twProject) {
		this.twProjects.remove(twProject);
	}
	
	@Basic
	@Column(name = "creationresultcode")
	public String getCreationResultCode() {
		return this.creationResultCode;
	}

	public void setCreationResultCode(String creationResultCode) {
		this.creationResultCode = creationResultCode;
	}
	
	@Basic
	@Column(name = "creationactivationurl")
	public String getCreationActivationURL() {
		return this.creationActivationURL;
	}

	public void setCreationActivationURL(String creationActivationURL) {
		this.creationActivationURL = creationActivationURL;
	}

	@Override
	public String toString() {
		// Uses only name and id, so printing never triggers loading of a lazy association.
		return "MAccount [name=" + name + 
						", id=" + id 					
					+ "]";
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "paymentservice")
	public PaymentService getPaymentService() {
		return this.paymentService;
	}

	public void setPaymentService(PaymentService paymentService) {
		this.paymentService = paymentService;
	}
	
	public String getOldPlimusAccountId() {
		return oldPlimusAccountId;
	}

	public void setOldPlimusAccountId(String oldPlimusAccountId) {
		this.oldPlimusAccountId = oldPlimusAccountId;
	}

	public String getOldPlimusSubscriptionId() {
		return oldPlimusSubscriptionId;
	}

	public void setOldPlimusSubscriptionId(String oldPlimusSubscriptionId) {
		this.oldPlimusSubscriptionId = oldPlimusSubscriptionId;
	}
	
	@Basic
	@Column(length = 4000)
	public String getIpInfo() {
		return ipInfo;
	}

	public void setIpInfo(String ipInfo) {
		this.ipInfo = ipInfo;
	}
	
	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	public Boolean isErased() {
		return erased==null?false:erased;
	}
	
	public void setErased(Boolean erased) {
		this.erased = erased;
	}

	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	public Boolean isCancelled() {
		return cancelled==null?false:cancelled;
	}	

	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Basic
	@Column(name = "warninginfoshown")
	@org.hibernate.annotations.Type(type = "boolean")
	public Boolean getWarningInfoShown() {
		// Null maps to false.
		return warningInfoShown == null ? false : warningInfoShown;
	}

	public void setWarningInfoShown(Boolean warningInfoShown) {
		this.warningInfoShown = warningInfoShown;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "maintenanceexpirationdate", nullable = true)
	public Date getMaintenanceExpirationDate() {
		return maintenanceExpirationDate;
	}

	public void  setMaintenanceExpirationDate(Date date) {
		this.maintenanceExpirationDate = date;
		// The date is assigned before SessionUtil.isMaintenanceExpired(this) runs, so any read of
		// it there sees the new value.
		this.endOfSupport = SessionUtil.isMaintenanceExpired(this);
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "edition")
	public EditionType getEdition() {
		return edition;
	}

	public void setEdition(EditionType edition) {
		this.edition = edition;
	}

	@Transient
	public Boolean getCanRenewMaintenance() {
		// Non-license accounts always get false without calling AccountUtils.
		if (this.getType() == AccountType.LICENSES) {
			return AccountUtils.getCanRenewMaintenance(this);
		} else {
			// if the account is not a LICENSE one, then give a not applicable
			return false;
		}
	}


	@Transient
	public Long getMaintenanceExpirationDays() {
		// Non-license accounts get -1 as a not-applicable marker rather than a real count.
		if (this.getType() == AccountType.LICENSES) {
			return AccountUtils.getMaintenanceExpirationDays(this);
		} else {
			// if the account is not a LICENSE one, then give a not applicable
			return -1L;
		}
	}

	@Transient
	public Long getTrialExpirationDays() {
		// Only non-free trials with a period end get a count; everything else returns -1, and
		// period must be non-null here.
		if (isTrial() && !isFree()) {						
			Calendar today = new GregorianCalendar();
			Calendar expireDate = new GregorianCalendar();

			if (getPeriod().getEnd() != null) {

				expireDate.setTime(getPeriod().getEnd());
				
				long expireTime = expireDate.getTime().getTime();
				long todayTime = today.getTime().getTime();
				
				long diffTime = expireTime - todayTime;
				
			    // Milliseconds are divided by one day and truncated toward zero, then 1 is added.
			    // An end 36 hours away gives 1+1 = 2, and an end 2 hours away gives 0+1 = 1.
			    long diffDays = diffTime / (24 * 60 * 60 * 1000);
			    
				return diffDays + 1;
				 
			}
		} 

		return -1L;
	}

	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	public Boolean isGift() {
		// Unlike the other flags, this returns the raw value, so it can be null; unboxing it
		// straight into a boolean would throw.
		return gift;
	}

	public void setGift(Boolean gift) {
		this.gift = gift;
	}

	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	@Column(name = "custompurchase")
	public Boolean isCustomPurchase() {
		// Null maps to false.
		if (customPurchase == null) {
			return false;
		}

		return customPurchase;
	}

	public void setCustomPurchase(Boolean customPurchase) {
		this.customPurchase = customPurchase;
	}


	@Basic
	@org.hibernate.annotations.Type(type = "boolean")
	@Column(name = "simulationbanner")
	public Boolean getSimulationBanner() {
		// Null maps to false, so the banner is off unless explicitly enabled.
		if (simulationBanner == null) {
			return false;
		}

		return simulationBanner;
	}

	public void setSimulationBanner(Boolean simulationBanner) {
		this.simulationBanner = simulationBanner;
	}

	/**
	 * Loaded eagerly with the account, like the period, and cached read-write.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "trackinginfo_fk")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	public MTrackingInfo getTrackingInfo() {
		return trackingInfo;
	}

	public void setTrackingInfo(MTrackingInfo trackingInfo) {
		this.trackingInfo = trackingInfo;
	}	
}
