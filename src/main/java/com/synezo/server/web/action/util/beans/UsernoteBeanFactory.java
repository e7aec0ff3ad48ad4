/*
 * Converts model users and groups into beans. Groups become a GroupBean holding one UserBean per
 * member, and users become a UserBean. The three-argument overload then adds flags relative to the
 * current user and account.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MGroup;
import com.synezo.server.model.user.MUser;
import com.synezo.server.model.user.MUserBase;
import com.synezo.server.persistence.HibernateUtilNew;

public class UsernoteBeanFactory {
  
  public static UserBaseBean buildUserOrGroupBean(MUserBase userbase) {
    UserBaseBean result = null;
    
    if (userbase.isGroup()) {
      result = new GroupBean();      
      // Unwrapping first lets the cast to MGroup, or to MUser below, succeed on the loaded entity.
      MGroup group = (MGroup) HibernateUtilNew.initializeAndUnproxy(userbase);
      for (MUser user : group.getUsers()) {
        ((GroupBean) result).addUser(new UserBean(user));
      }
    } else {
      MUser user = (MUser) HibernateUtilNew.initializeAndUnproxy(userbase);
      result = new UserBean(user);
    }
    
    // Copies the base fields after construction, so these values replace any that the bean
    // constructors set; completeName is left as built.
    result.setCreate(userbase.getCreated());
    result.setDelete(userbase.getDeleted());
    result.setId(userbase.getId());
    result.setModify(userbase.getModified());
    result.setName(userbase.getName());    
    
    return result;    
  }
  
  /**
   * Does the same copying as the user branch above, without unwrapping, for callers that already
   * hold an MUser.
   */
  public static UserBean buildUserBean(MUser user) {
    UserBean result = new UserBean(user);
    result.setCreate(user.getCreated());
    result.setDelete(user.getDeleted());
    result.setId(user.getId());
    result.setModify(user.getModified());
    result.setName(user.getName());    
    
    return result;    
  }
    

  
  /**
   * Builds UserBean or GroupBean according to the type supplied.
   * For users, also sets the me, admin and account owner flags relative to the given current user and account.
   */
  public static UserBaseBean buildUserOrGroupBean(MUserBase u, MUser currentUser, MAccount currentAccount) {
    UserBaseBean result = UsernoteBeanFactory.buildUserOrGroupBean(u);
    
    // Groups get none of these flags. For users, currentAccount must be non-null, and admin comes
    // from the permission DAO's check of this user in that account.
    if (!u.isGroup()) {
      ((UserBean) result).setMe(u.equals(currentUser));
      ((UserBean) result).setAdmin(HibernateDAOFactory.getMPermissionDAO().isAdmin(u, currentAccount));
      ((UserBean) result).setAccountOwner(currentAccount.getOwner().equals(u));
    }
    
    return result;    
  }
  
  public static  AccountBean buildAccountBean(MAccount account) {
    return new AccountBean(account);
  }
}
