/*
 * A list of UserBaseBean marshalled under a userList root; the getter returns the list itself, so
 * each entry becomes a userbase element.
 */
package com.synezo.server.web.action.util.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "userList")
public class UserBaseBeanList extends ArrayList<UserBaseBean> {

  private static final long serialVersionUID = 1L;

  @XmlElement(name = "userbase")
  public UserBaseBeanList getUserBaseBean() {
      return this;
  }
}
