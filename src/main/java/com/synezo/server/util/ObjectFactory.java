/*
 * Serves as the JAXB registry for the server's XML types: passing this class to JAXBContext binds
 * every type a create method returns, across the model and bean packages. Each method only calls
 * the no-argument constructor and returns a new instance, with no shared state.
 */
package com.synezo.server.util;

import com.synezo.server.model.MError;
import com.synezo.server.model.user.MActivation;
import com.synezo.server.model.user.MUserLogin;
import com.synezo.server.model.user.MUserRole;
import com.synezo.server.model.widgets.MWidgetLibrary;
import com.synezo.server.model.widgets.MWidgetLibraryList;
import com.synezo.server.web.action.util.beans.AccountBean;
import com.synezo.server.web.action.util.beans.AccountBeanList;
import com.synezo.server.web.action.util.beans.FontBean;
import com.synezo.server.web.action.util.beans.FontBeanList;
import com.synezo.server.web.action.util.beans.GroupBean;
import com.synezo.server.web.action.util.beans.ProfileBean;
import com.synezo.server.web.action.util.beans.ProjectBean;
import com.synezo.server.web.action.util.beans.ProjectListBean;
import com.synezo.server.web.action.util.beans.PrototypeBean;
import com.synezo.server.web.action.util.beans.PrototypeListBean;
import com.synezo.server.web.action.util.beans.PurchaseUserDataBean;
import com.synezo.server.web.action.util.beans.SignUpBean;
import com.synezo.server.web.action.util.beans.TWBlockUnitBean;
import com.synezo.server.web.action.util.beans.TWBlockUnitBeanList;
import com.synezo.server.web.action.util.beans.TWFileChangeBean;
import com.synezo.server.web.action.util.beans.TWFileChangeBeanList;
import com.synezo.server.web.action.util.beans.TWProjectBean;
import com.synezo.server.web.action.util.beans.TWPrototypeBean;
import com.synezo.server.web.action.util.beans.TWPrototypeBeanList;
import com.synezo.server.web.action.util.beans.TWRevisionUpdateBean;
import com.synezo.server.web.action.util.beans.TWRevisionUpdateBeanList;
import com.synezo.server.web.action.util.beans.TrackingInfoBean;
import com.synezo.server.web.action.util.beans.UserBaseBeanList;
import com.synezo.server.web.action.util.beans.UserBean;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * A new XML bean becomes known to a context built from this class only once a create method
 * returning it is added here; the bean also needs a no-argument constructor for JAXB to build it.
 */
@XmlRegistry
public class ObjectFactory {
	
	public ProjectBean createProjectBean(){
		return new ProjectBean();
	}
	
	public ProjectListBean createProjectListBean(){
		return new ProjectListBean();
	}
	
	public MWidgetLibrary createMWidgetLibrary(){
		// Every field of the result is null, including name, since this constructor sets nothing.
		return new MWidgetLibrary();
	}
	
	public MWidgetLibraryList createMWidgetLibraryList(){
		// The inner list stays null until it is first accessed through getWidgetLibrary or add.
		return new MWidgetLibraryList();
	}
	
	public MError createMError(){
		return new MError();
	}

	public AccountBean createAccountBean() {
		// This constructor pre-fills status and period with empty beans, so isExpired on the
		// result asks the period instead of returning true; fields the account-based constructor
		// would fill stay null or false.
		return new AccountBean();
	}

	public AccountBeanList createAccountBeanList() {
		return new AccountBeanList();
	}

	public TWPrototypeBean createTWPrototypeBean() {
		return new TWPrototypeBean();
	}

	public TWPrototypeBeanList createTWPrototypeBeanList() {
		return new TWPrototypeBeanList();
	}
	
	public TWProjectBean createTWProjectBean(){
		return new TWProjectBean();
	}
	
	public UserBean createUserBean(){
		return new UserBean();
	}
	
	public SignUpBean createSignUpBean(){
		return new SignUpBean();
	}
	
	public GroupBean createGroupBean(){
		return new GroupBean();
	}

	public UserBaseBeanList createUserBaseBeanList() {
		return new UserBaseBeanList();
	}

	public TWBlockUnitBean createTWBlockUnitBean() {
		return new TWBlockUnitBean();
	}

	public TWBlockUnitBeanList createTWBlockUnitBeanList() {
		return new TWBlockUnitBeanList();
	}
	
	public TWFileChangeBean createTWFileChangeBean(){
		return new TWFileChangeBean();
	}

	public TWFileChangeBeanList createTWFileChangeBeanList() {
		return new TWFileChangeBeanList();
	}
	
	public TWRevisionUpdateBean createTWRevisionUpdateBean(){
		return new TWRevisionUpdateBean();
	}

	public TWRevisionUpdateBeanList createTWRevisionUpdateBeanList() {
		return new TWRevisionUpdateBeanList();
	}
	
	public FontBean createFontBean(){
		return new FontBean();
	}

	public FontBeanList createFontBeanList() {
		return new FontBeanList();
	}
	
	public PrototypeBean createPrototypeBean(){
		return new PrototypeBean();
	}
	
	public PrototypeListBean createPrototypeListBean(){
		return new PrototypeListBean();
	}
	
	public MActivation createMActivation(){
		return new MActivation();
	}

	public MUserRole createMUserRole(){
		return new MUserRole();
	}

	public PurchaseUserDataBean createPurchaseUserDataBean(){
		return new PurchaseUserDataBean();
	}

	public TrackingInfoBean createTrackingInfoBean(){
		return new TrackingInfoBean();
	}

	public ProfileBean createProfileBean(){
		return new ProfileBean();
	}

	public MUserLogin createMUserLogin(){
		return new MUserLogin();
	}
    
    
	
	

}
