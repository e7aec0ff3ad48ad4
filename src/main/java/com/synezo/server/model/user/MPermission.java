/*
 * Maps a permission row that grants a user base rights at one of three scopes: a whole account, a
 * project, or a single prototype within a project. The constructors fill in the broader scopes
 * from the narrower one, so a prototype permission also records its project and account. The
 * static helpers makeAdmin and isAdmin work on a user base's permission set, and
 * isEditorPermission and isReviewerPermission classify a row by which scopes are set. Nullable
 * Boolean flags read back as false when unset.
 */
package com.synezo.server.model.user;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;
import com.synezo.server.model.teamwork.AbstractMProject;
import com.synezo.server.model.teamwork.AbstractMPrototype;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "permission")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MPermission extends MModel implements Serializable
{
    private static final long serialVersionUID = -3497058415150544623L;

    private MAccount             account;
    private AbstractMProject     project;
    private AbstractMPrototype   prototype;
    private MUserBase            userbase;
    private Boolean              superuser;
    private Boolean              admin;

    public MPermission()
    {

    }

    public MPermission(MUserBase userbase, MAccount account)
    {
        super();
        this.account = account;
        this.userbase = userbase;
    }

    /**
     * The account is copied from the project, so project must not be null.
     */
    public MPermission(MUserBase userbase, AbstractMProject project)
    {
        super();
        this.project = project;
        this.account = project.getAccount();
        this.userbase = userbase;
    }

    /**
     * Walks from prototype to project to account, so a null prototype, or a prototype without a
     * project, fails with a NullPointerException.
     */
    public MPermission(MUserBase userbase, AbstractMPrototype prototype)
    {
        super();
        this.prototype = prototype;
        this.project = prototype.getProject();
        this.account = project.getAccount();
        this.userbase = userbase;
    }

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

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "project_fk")
    public AbstractMProject getProject()
    {
        return project;
    }

    public void setProject(AbstractMProject project)
    {
        this.project = project;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "prototype_fk")
    public AbstractMPrototype getPrototype()
    {
        return prototype;
    }

    public void setPrototype(AbstractMPrototype prototype)
    {
        this.prototype = prototype;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "userbase_fk")
    public MUserBase getUserbase()
    {
        return userbase;
    }

    public void setUserbase(MUserBase userbase)
    {
        this.userbase = userbase;
    }

    /**
     * Finds the account-level permission for this account (one with no project and no prototype),
     * matching by id, and marks it as admin. If none exists, adds a new account-level admin
     * permission to the user's set. Example: a user holding only a project permission on account 7
     * gets a second, account-level entry for account 7.
     */
    public static void makeAdmin(MUserBase user, MAccount mAccount)
    {
        Set<MPermission> perms = user.getPermissions();
        boolean found = false;

        for (MPermission perm : perms)
        {
            if ((perm.getAccount().getId().equals(mAccount.getId())) && (perm.getProject() == null)
                    && (perm.getPrototype() == null))
            {
                perm.setAdmin(true);
                found = true;
                break;
            }
        }

        if (!found)
        {
            MPermission perm = new MPermission(user, mAccount);
            perm.setAdmin(true);
            perms.add(perm);
        }
    }

    /**
     * Returns true if any permission for the account, at any scope, is flagged admin. Permissions
     * with a null account are skipped, and an empty set gives false.
     */
    public static boolean isAdmin(MUserBase user, MAccount mAccount)
    {
        Set<MPermission> perms = user.getPermissions();

        for (MPermission perm : perms)
        {
            if ((perm.getAccount() != null) && (perm.getAccount().getId().equals(mAccount.getId())))
            {
                if (perm.isAdmin())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Null maps to false, and since Hibernate reads through this getter, an unset flag is written
     * as false rather than null.
     */
    @Basic
    @Column(name = "superuser")
    @Type(type = "boolean")
    protected Boolean isSuperuser()
    {
        if (this.superuser == null)
        {
            return false;
        }
        else
        {
            return this.superuser;
        }
    }

    protected void setSuperuser(Boolean superuser)
    {
        this.superuser = superuser;
    }

    @Override
    public void deletePersistent()
    {
        super.deletePersistent();
        // Removes this permission from the user base's in-memory set so that the set no longer
        // refers to it after deletion.
        if (userbase != null)
        {
            userbase.getPermissions().remove(this);
        }
        HibernateDAOFactory.getMPermissionDAO().makeTransient(this);
    }

    public void setAdmin(Boolean admin)
    {
        this.admin = admin;
    }

    @Basic
    @Column(name = "admin")
    @Type(type = "boolean")
    public Boolean isAdmin()
    {
        if (this.admin == null)
        {
            return false;
        }
        else
        {
            return this.admin;
        }
    }

    /**
     * Project level means a project and an account but no prototype. Account-level rows return
     * false here and in isReviewerPermission.
     */
    @Transient
    public boolean isEditorPermission()
    {
        if (project != null && prototype == null && account != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Prototype level means project, prototype and account are all set.
     */
    @Transient
    public boolean isReviewerPermission()
    {
        if (project != null && prototype != null && account != null)
        {
            return true;
        }
        return false;
    }

}
