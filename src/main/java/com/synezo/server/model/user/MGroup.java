/*
 * Maps a group row in grouptable under single-table inheritance. It extends the user-base model
 * with a set of member users, an owning account and a group type. Membership is a lazy
 * many-to-many through the group_user join table, and isGroup returns true so callers can tell a
 * group apart from other user bases.
 */
package com.synezo.server.model.user;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "grouptable")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
public class MGroup extends MUserBase implements Serializable
{

    private static final long serialVersionUID = -1287205144360439013L;

    /**
     * Starts as an empty HashSet, so members can be added before the entity is saved.
     */
    protected Set<MUser>      users            = new HashSet<MUser>();

    public MGroup()
    {
    }

    public MGroup(String name)
    {
        super(name);
    }

    /**
     * A group built without an explicit type defaults to GroupType.REVIEWERS.
     */
    public MGroup(String name, MAccount account)
    {
        this(name, account, GroupType.REVIEWERS);
    }

    public MGroup(String name, MAccount account, GroupType groupType)
    {
        super(name);
        this.account = account;
        this.groupType = groupType;
    }

    /**
     * Excluded from optimistic locking, so adding or removing members does not bump the group's
     * version.
     */
    @ManyToMany(targetEntity = MUser.class, fetch = FetchType.LAZY)
    @JoinTable(name = "group_user", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "user_id"))
    @OptimisticLock(excluded = true)
    public Set<MUser> getUsers()
    {
        return users;
    }

    public void setUsers(Set<MUser> users)
    {
        this.users = users;
    }

    private MAccount account;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "account_fk")
    public MAccount getAccount()
    {
        return account;
    }

    public void setAccount(MAccount account)
    {
        this.account = account;
    }

    private GroupType groupType;

    /**
     * Stored as the enum constant's name, so renaming a GroupType constant breaks rows that
     * already exist.
     */
    @Enumerated(EnumType.STRING)
    public GroupType getGroupType()
    {
        return groupType;
    }

    public void setGroupType(GroupType groupType)
    {
        this.groupType = groupType;
    }

    @Override
    @Transient
    public boolean isGroup()
    {
        return true;
    }

}
