/*
 * Root of a joined inheritance tree. Table userbase holds the id, the dates and the name, and each
 * subclass adds its own table joined by id. Permissions are mapped by MPermission's userbase field
 * with every cascade, so saving or deleting a user base does the same to its permissions. The
 * transient accessors give defaults for a plain user base: not a group, the complete name equal to
 * the name, and no surname, email or phone number. Subclasses can override these defaults.
 */
package com.synezo.server.model.user;

import com.synezo.server.model.MModel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.OptimisticLock;

/**
 * Anything that can hold permissions: a user or a group of users.
 */
@Entity
@Table(name = "userbase")
@Inheritance(strategy = InheritanceType.JOINED)
public class MUserBase extends MModel implements Serializable
{

    private static final long serialVersionUID = 6139457226530981311L;

    private String             name;
    private Set<MPermission>   permissions      = new HashSet<MPermission>();

    public MUserBase()
    {
    }

    public MUserBase(String name)
    {
        this.name = name;
    }

    @Basic
    @Column(name = "name", length = 100)
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Cascade ALL carries saves and deletes to the permissions, and excluding the set from
     * optimistic locking means changing it does not raise the version.
     */
    @OneToMany(mappedBy = "userbase", cascade = CascadeType.ALL)
    @OptimisticLock(excluded = true)
    public Set<MPermission> getPermissions()
    {
        return permissions;
    }

    public void setPermissions(Set<MPermission> permissions)
    {
        this.permissions = permissions;
    }

    @Transient
    public boolean isGroup()
    {
        return false;
    }

    @Transient
    public boolean isUser()
    {
        // Derived from isGroup, so a subclass that overrides only isGroup flips both answers.
        return !isGroup();
    }

    @Transient
    public String getCompleteName()
    {
        return getName();
    }

    @Transient
    public String getSurname()
    {
        return null;
    }

    @Transient
    public String getEmail()
    {
        return null;
    }

    @Transient
    public String getPhoneNumber()
    {
        return null;
    }
}
