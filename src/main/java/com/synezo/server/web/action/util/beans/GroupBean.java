/*
 * JAXB bean for a group, written as a group root element holding the fields from UserBaseBean and
 * one repeated user element per member.
 */
package com.synezo.server.web.action.util.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "group")
@XmlAccessorType(XmlAccessType.FIELD)
public class GroupBean extends UserBaseBean implements Serializable {
  private static final long serialVersionUID = 4087355212385526641L;

  @XmlElement(name = "user")
  private List<UserBean> users = new ArrayList<UserBean>();

  public GroupBean() {
  }

  /**
   * Appends in call order and keeps duplicates.
   */
  public void addUser(UserBean user) {
    this.users.add(user);
  }
}
