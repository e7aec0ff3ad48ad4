/*
 * Extends UserBaseBean with one user's profile, login and permission data, copied from an MUser by
 * the public constructor or filled in by setters. JAXB binds by field, so only bound fields reach
 * the XML, while transient ones such as the password confirmations, counts and flags stay on the
 * server. Several fields share names with UserBaseBean's and hide them, so the overriding
 * accessors here read and write only this class's copies. Beans sort by complete name, ignoring
 * case.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MUser;
import com.synezo.util.crypto.MD5encrypter;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UserBean extends UserBaseBean implements Serializable {
  private static final long serialVersionUID = -741912048335531944L;
  
  /**
   * Defaults to false; only setGroup changes it, and isGroup reports it in place of the base
   * class's constant false.
   */
  protected boolean group = false;
    
  @XmlElement
  private String username;

  @XmlElement
  private String password;

  @XmlTransient
  private String passwordConfirm;
  
  @XmlTransient
  private String passwordRepeat;

  @XmlElement
  private String surname;
  
  @XmlElement
  private String completeName;
  
  @XmlTransient
  private Boolean active;

  @XmlElement
  private String email;
  
  @XmlElement
  private String company;
  
  @XmlTransient
  private String country;
  
  @XmlTransient
  private String howfind;
  
  @XmlTransient
  private String phonenumber;
  
  /**
   * Hides the same-named field in UserBaseBean, as do versions, blocked, admin and editor; the
   * overriding accessors below touch only these copies.
   */
  @XmlTransient
  private Integer projects;
  
  @XmlTransient
  private Integer versions;
  
  @XmlTransient
  private Integer blocked;
  
  @XmlTransient
  private boolean me;
  
  @XmlTransient
  private boolean admin;

  @XmlTransient
  private boolean accountOwner;
  
  private boolean superuser;
    
  @XmlTransient
  private boolean editor;
  
  @XmlTransient
  private boolean zombie;
    
  @XmlTransient
  private Locale locale;
  
  @XmlTransient
  private TimeZone timeZone;
  
  @XmlElement
  private boolean hasPicture;
  
  @XmlTransient
  private boolean doNotUseGravatar;
  
  @XmlElement
  private String imageBase64;
  
  @XmlElement
  private Integer accountAvailableActivations;
  
  @XmlElement
  private String lastLoginDate;
  
  @XmlElement
  private String role;
  
  @XmlElement
  private static  String serverVersion="";

  public UserBean() {
  }

  /**
   * Joins name and surname with a space and trims the result. For example, "Ana" and "Ruiz" give
   * "Ana Ruiz", and "Ana" with "" gives "Ana". A null name becomes the text "null" through
   * String.valueOf.
   */
  private UserBean(long id, Date create, String username, String name, String surname, String email, String phonenumber) {
    super(id, create);            
    this.username = username;
    this.name = name;
    this.surname = surname;
    this.email = email;
    this.phonenumber = phonenumber;
    this.completeName = new StringBuilder(String.valueOf(name)).append(" ").append(surname).toString().trim();
  }

  public UserBean(MUser u) {
    this(u.getId().longValue(), u.getCreated(), u.getUsername(), u.getName(), u.getSurname(), u.getEmail(), u.getPhoneNumber());
    this.locale = u.getLocale();    
    // Falls back to the JVM default zone when the user has none, so beans built from an MUser
    // always have a time zone.
    this.timeZone = u.getTimeZone() == null ? TimeZone.getDefault() : u.getTimeZone();
    this.company = u.getCompany();
    this.active = u.isActive();
    this.superuser = u.isSuperuser();
    this.hasPicture = u.getHasPicture();
    this.doNotUseGravatar = u.getDoNotUseGravatar();
    // Replaces the completeName computed in the private constructor with the model's own value.
    this.completeName = u.getCompleteName();
  }
 
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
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

  public String getSurname() {
    return surname;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
 
  /**
   * Empty only when username, name, surname and email are all null; setting any one of them makes
   * it non-empty.
   */
  public boolean isEmpty() {
    if (username == null && name == null && surname == null && email == null)
      return true;

    return false;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getHowfind() {
    return howfind;
  }

  public void setHowfind(String howfind) {
    this.howfind = howfind;
  }

  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public boolean getMe() {
    return me;
  }

  public void setMe(boolean me) {
    this.me = me;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  public String getPasswordConfirm() {
    return passwordConfirm;
  }

  public void setPasswordConfirm(String passwordConfirm) {
    this.passwordConfirm = passwordConfirm;
  }

  public String getPhonenumber() {
    return phonenumber;
  }

  public void setPhonenumber(String phonenumber) {
    this.phonenumber = phonenumber;
  }
  public void setAccountOwner(boolean accountOwner) {
    this.accountOwner =accountOwner;

  }

  public boolean getAccountOwner() {
    return accountOwner;
  }

  public void setSuperuser(boolean superuser) {
    this.superuser = superuser;
  }

  public boolean isSuperuser() {
    return superuser;
  }
  /**
   * Treats the whole string as a language, so "de" gives a German locale with no country.
   */
  public void setLocale(String stringLocale) {
    this.locale = new Locale(stringLocale);
  }
  /**
   * A null locale reads as English but is not stored, so the field stays null for later calls.
   */
  public Locale getLocale() {
    return this.locale == null ? new Locale("en") : this.locale;
  }

  /**
   * For an unknown ID, TimeZone.getTimeZone yields GMT instead of raising an error.
   */
  public void setTimeZone(String stringTimeZone) {
    this.timeZone = TimeZone.getTimeZone(stringTimeZone);
  }

  public TimeZone getTimeZone() {
    return this.timeZone;
  }
  public void setActive(boolean active) {
    this.active = active;

  }

  /**
   * Returns the boxed field, which is null on beans made with the no-argument constructor until
   * setActive runs.
   */
  public Boolean isActive() {
    return active;
  }

  public void setEditor(boolean editor) {
    this.editor = editor;
  }

  public boolean isEditor() {
    return this.editor;
  }

  public boolean isGroup() {
    return group;
  }

  public void setGroup(boolean group) {
    this.group = group;
  }
  public void setZombie(boolean zombie) {
    this.zombie = zombie;
  }

  public boolean isZombie() {
    return zombie;
  }    

  public String getCompleteName() {
    return completeName;
  }

  public boolean isHasPicture() {
    return hasPicture;
  }

  public void setHasPicture(boolean hasPicture) {
    this.hasPicture = hasPicture;
  }

  public String getImageBase64() {
    return imageBase64;
  }

  public void setImageBase64(String imageBase64) {
    this.imageBase64 = imageBase64;
  }

  /**
   * Hashes the email with MD5encrypter and prints the digest bytes as an unsigned hex number
   * padded to 32 digits, so leading zero bytes keep their places. A null email gives null.
   */
  public String getEmailMD5(){
    if (this.getEmail() != null) {
      MD5encrypter md5 = MD5encrypter.getInstance(); 
      byte[] passMD5 = md5.encrypt(this.getEmail());
      // Signum 1 makes BigInteger treat the bytes as positive, so a high first bit produces no
      // minus sign.
      return String.format("%032x", new BigInteger(1, passMD5));
    } else 
      return null;
  }

  public boolean isDoNotUseGravatar() {
    return doNotUseGravatar;
  }

  public void setDoNotUseGravatar(boolean doNotUseGravatar) {
    this.doNotUseGravatar = doNotUseGravatar;
  }
  
  public Integer getAccountAvailableActivations() {
    return accountAvailableActivations;
  }

  public void setAccountAvailableActivations(Integer activations) {
    this.accountAvailableActivations = activations;
  }

  public String getLastLoginDate() {
    return lastLoginDate;
  }
  
  public void setLastLoginDate(String lastLoginDate) {
    this.lastLoginDate = lastLoginDate;
  }

  public String getRole() {
    return role;
  }

  public void setRole(String type) {
    this.role = type;
  }
  public String getPasswordRepeat() {
    return passwordRepeat;
  }

  public void setPasswordRepeat(String passwordRepeat) {
    this.passwordRepeat = passwordRepeat;
  }
  /**
   * Two UserBeans compare by complete name ignoring case, so "ana ruiz" and "Ana Ruiz" tie at 0.
   * Any other BaseBean falls back to the base ordering. This bean's completeName must be non-null.
   */
  @Override
  public int compareTo(BaseBean o) {
      if(o instanceof UserBean) {
        return this.completeName.compareToIgnoreCase(((UserBean) o).getCompleteName());
      } else {
        return super.compareTo(o);
      }
  }

}
