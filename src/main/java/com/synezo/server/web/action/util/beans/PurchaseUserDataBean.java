/*
 * Builds the data sent for a purchase: the account, the buying user, every user of the account and
 * tracking info. Users come from a permission DAO query and are listed with the buying user first
 * and the others after. With only an account given, the account owner is taken as the buyer.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "purchaseUserDataBean")
public class PurchaseUserDataBean implements Serializable {
	/**
	 * Public and annotated, so JAXB and callers can read these fields directly as well as through
	 * the getters.
	 */
	@XmlElement public AccountBean account;
	@XmlElement public UserBean user;
	@XmlElement public List<UserBean> listPurchaseUsers;
	@XmlElement public TrackingInfoBean trackingInfo;

	private static final long serialVersionUID = -4656082051338551359L;

	public PurchaseUserDataBean() {
	}
	
	public PurchaseUserDataBean(MAccount account, MUser user) {
		this.account = new AccountBean(account);
		// Reports the prototyper copy count as the account's user count, or null when there is
		// none.
		this.account.setUsers(account.getPrototyperCopies()!=null?account.getPrototyperCopies().intValue():null);
		this.user = new UserBean(user);
		this.listPurchaseUsers = new ArrayList<UserBean>();
		// Queries the database for all users with a permission on the account; the loops below
		// pass over this list twice.
		List<MUser> listUsers = HibernateDAOFactory.getMPermissionDAO().getUsersForAccount(account);
		//purchase user first
		for (MUser mPurchaseUser : listUsers) {
			// Example: users with ids 1, 2 and 3 and buyer id 2 give the order 2, 1, 3. If the
			// buyer is not in the list, the list has no entry for the buyer.
			if(mPurchaseUser.getId().equals(this.user.getId())){
			this.listPurchaseUsers.add(new UserBean(mPurchaseUser));
			// Stops at the first match, so the buyer is added once even if the query returns them
			// twice.
			break;
			}
		}
		//then the rest
		for (MUser mPurchaseUser : listUsers) {
			// Skips every entry with the buyer's id, so the buyer never appears twice.
			if(!mPurchaseUser.getId().equals(this.user.getId())){
				this.listPurchaseUsers.add(new UserBean(mPurchaseUser));
			}
		}
		this.trackingInfo = new TrackingInfoBean(account);
	}
	
	/**
	 * Uses the account owner as the buyer.
	 */
	public PurchaseUserDataBean(MAccount account) {
		this(account, account.getOwner());
	}
	
	public AccountBean getAccount() {
		return account;
	}
	public void setAccount(AccountBean account) {
		this.account = account;
	}
	public UserBean getUser() {
		return user;
	}
	public void setUser(UserBean user) {
		this.user = user;
	}
	public List<UserBean> getListPurchaseUsers() {
		return listPurchaseUsers;
	}
	public void setListPurchaseUsers(List<UserBean> listPurchaseUsers) {
		this.listPurchaseUsers = listPurchaseUsers;
	}

	public TrackingInfoBean getTrackingInfo() {
		return trackingInfo;
	}

	public void setTrackingInfo(TrackingInfoBean trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

}
