/*
 * Maps a user to table users, adding names, contact data, locale, time zone, flags and the
 * authored events to what MUserBase holds. The mapping annotations sit on the getters, so any new
 * persisted property needs an annotated getter rather than an annotated field. The four Boolean
 * getters turn a null column into false, while the setters keep null as given. The authored events
 * are the inverse side of the user property of MEvent, so only changing that side is written to
 * the database.
 */
package com.synezo.server.model.user;

import com.synezo.server.model.project.MEvent;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.OptimisticLock;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "users")
public class MUser extends MUserBase implements Serializable
{

    private static final long serialVersionUID = -5482513716227146227L;

    private String      username;
    private String      surname;
    private String      email;
    private String      phoneNumber;
    private String      company;
    private Locale      locale;
    private TimeZone    timeZone;
    private Boolean     active;
    private Boolean     superuser;
    private Boolean     hasPicture;
    private Boolean     doNotUseGravatar;
    /**
     * Starts as an empty set rather than null, so events can be added to a new user without a null
     * check.
     */
    private Set<MEvent> eventsAuthored = new HashSet<MEvent>();

    /**
     * The column holds at most 100 characters, as does surname; nothing here checks the length
     * before the database does.
     */
    @Basic
    @Column(name = "username", length = 100)
    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    @Override
    @Basic
    @Column(name = "surname", length = 100)
    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    /**
     * The name followed by the surname.
     */
    @Override
    @Transient
    public String getCompleteName()
    {
        // Null parts count as empty and the result is trimmed, so a name with a null surname gives
        // the name alone with no trailing space, and both null give an empty string.
        return new StringBuilder(getName() == null ? "" : getName()).append(" ").append(surname == null ? "" : surname).toString().trim();
    }

    @Override
    @Basic
    @Column(name = "email")
    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    @Override
    @Basic
    @Column(name = "phonenumber")
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @Basic
    @Column(name = "company")
    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    @Basic
    @Column(name = "locale")
    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    @Basic
    @Column(name = "timezone", nullable = true)
    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone)
    {
        this.timeZone = timeZone;
    }

    /**
     * Returns a Boolean object despite the is prefix; a null column reads as false, so callers
     * never get null from this getter.
     */
    @Basic
    @Column(name = "active")
    @Type(type = "boolean")
    public Boolean isActive()
    {
        return active == null ? false : active;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }

    @Basic
    @Column(name = "superuser")
    @Type(type = "boolean")
    public Boolean isSuperuser()
    {
        return superuser == null ? false : superuser;
    }

    public void setSuperuser(Boolean superuser)
    {
        this.superuser = superuser;
    }

    /**
     * Same rule as isActive: a null column reads as false.
     */
    @Basic
    @Column(name = "haspicture")
    @Type(type = "boolean")
    public Boolean getHasPicture()
    {
        return hasPicture == null ? false : hasPicture;
    }

    public void setHasPicture(Boolean hasPicture)
    {
        this.hasPicture = hasPicture;
    }

    /**
     * Same null-as-false rule as the other flags.
     */
    @Basic
    @Column(name = "donotusegravatar")
    @Type(type = "boolean")
    public Boolean getDoNotUseGravatar()
    {
        return doNotUseGravatar == null ? false : doNotUseGravatar;
    }

    public void setDoNotUseGravatar(Boolean doNotUseGravatar)
    {
        this.doNotUseGravatar = doNotUseGravatar;
    }

    /**
     * Excluded from optimistic locking, so adding or removing an authored event is not counted as
     * a change of the user in optimistic-lock checks.
     */
    @OneToMany(mappedBy = "user")
    @OptimisticLock(excluded = true)
    public Set<MEvent> getEventsAuthored()
    {
        return eventsAuthored;
    }

    public void setEventsAuthored(Set<MEvent> eventsAuthored)
    {
        this.eventsAuthored = eventsAuthored;
    }
}
