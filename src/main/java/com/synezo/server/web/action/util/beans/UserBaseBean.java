/*
 * Wraps a user or group from the model as a serializable, XML-bindable bean. The public
 * constructor reads an MUserBase and passes its values to the private constructor, which keeps
 * only the id, creation date and name. Counts and role flags are plain settable fields that
 * @XmlTransient keeps out of the XML.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MUser;
import com.synezo.server.model.user.MUserBase;
import com.synezo.server.persistence.HibernateUtilNew;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UserBaseBean extends BaseBean implements Serializable {
  private static final long serialVersionUID = -741912048335531944L;
 
  @XmlTransient
  private Integer projects;
  
  @XmlTransient
  private Integer versions;
  
  @XmlTransient
  private Integer blocked;
  
  @XmlTransient
  private boolean admin;
  
  @XmlTransient
  private boolean editor;

  /**
   * JAXB needs this no-argument constructor to create instances when unmarshalling.
   */
  public UserBaseBean() {
  }
  
  protected UserBaseBean(long id, Date create) {
    super(id, create);
  }

  private UserBaseBean(long id, Date create, String username, String name, String surname, String email, String phonenumber) {
    super(id, create);
    
    this.name = name;
    

  }

  /**
   * The username is read only when isUser() is true, after unwrapping the entity so the cast to
   * MUser holds. The complete name goes into the name slot, so name ends up holding the complete
   * name.
   */
  public UserBaseBean(MUserBase u) {
    this(u.getId().longValue(), u.getCreated(), (u.isUser() ? ((MUser) HibernateUtilNew.initializeAndUnproxy(u)).getUsername() : null),
    u.getCompleteName(), u.getSurname(), u.getEmail(), u.getPhoneNumber());
  }

  public Integer getProjects() {
    return projects;
  }

  public void setProjects(Integer projects) {
    this.projects = projects;
  }

  public Integer getVersions() {
    return versions;
  }

  public void setVersions(Integer versions) {
    this.versions = versions;
  }

  public Integer getBlocked() {
    return blocked;
  }

  public void setBlocked(Integer blocked) {
    this.blocked = blocked;
  }

  /**
   * Reports empty only when name is null; UserBean widens the check to more fields.
   */
  public boolean isEmpty() {
    if (name == null)
      return true;

    return false;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  public void setEditor(boolean editor) {
    this.editor = editor;
  }

  public boolean isEditor() {
    return this.editor;
  }

  /**
   * Always false here; UserBean overrides it with its own settable group flag.
   */
  public boolean isGroup() {
    return false;
  }
}
