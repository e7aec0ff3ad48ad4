/*
 * Flattens an MPermission into the ids and names of its account, project and prototype. The role
 * comes from which ids are present: account only means admin, account plus project means editor,
 * and all three means reviewer. compareTo orders permissions for listing. Those with a prototype
 * name come first, sorted by project name and then by prototype name. The rest follow, sorted by
 * project name, or by id when a project name is missing.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MPermission;

/**
 * An object to define a permission with the corresponding Project, Prototype
 * and Account
 *
 */
public class PermissionBean extends BaseBean {

    private static final long serialVersionUID = 7648927980277324070L;

    /**
     * This is null when the permission has no account, and then every role check below returns
     * false.
     */
    private Long accountId;

    private Long projectId;

    private Long prototypeId;

    private String projectName;

    private String prototypeName;
    
    /**
     * groupPermission and groupName are not filled from MPermission; callers must set them
     * separately.
     */
    private boolean groupPermission;

    private String groupName;

    /**
     * Names are copied only when the related object exists, so a permission with no project leaves
     * both projectId and projectName null.
     */
    public PermissionBean(MPermission perm) {
        this.accountId = perm.getAccount() != null ? perm.getAccount().getId() : null;
        if (perm.getProject() != null) {
            this.projectId = perm.getProject().getId();
            this.projectName = perm.getProject().getName();
        }
        if (perm.getPrototype() != null) {
            this.prototypeId = perm.getPrototype().getId();
            this.prototypeName = perm.getPrototype().getName();
        }
        // id is not declared here but assigned as an inherited field; compareTo uses it as the
        // last tie-breaker.
        this.id = perm.getId();
    }

    /**
     * @return the accountId
     */
    public Long getAccountId() {
        return accountId;
    }

    /**
     * @param accountId
     *            the accountId to set
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * @return the projectId
     */
    public Long getProjectId() {
        return projectId;
    }

    /**
     * @param projectId
     *            the projectId to set
     */
    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * @return the prototypeId
     */
    public Long getPrototypeId() {
        return prototypeId;
    }

    /**
     * @param prototypeId
     *            the prototypeId to set
     */
    public void setPrototypeId(Long prototypeId) {
        this.prototypeId = prototypeId;
    }

    /**
     * @return the projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * @param projectName
     *            the projectName to set
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * @return the prototypeName
     */
    public String getPrototypeName() {
        return prototypeName;
    }

    /**
     * @param prototypeName
     *            the prototypeName to set
     */
    public void setPrototypeName(String prototypeName) {
        this.prototypeName = prototypeName;
    }

    /**
     * Example: accountId 5 with no project and no prototype gives admin. Adding projectId 3 makes
     * this false and makes isEditor true.
     */
    public boolean isAdmin() {
	if (projectId == null && prototypeId == null && accountId != null) {
	    return true;
	}

	return false;
    }

    public boolean isEditor() {
	if (projectId != null && prototypeId == null && accountId != null) {
	    return true;
	}

	return false;
    }

    /**
     * The three role checks exclude each other. A permission with a prototype but no project
     * matches none of them.
     */
    public boolean isReviewer() {
	if (projectId != null && prototypeId != null && accountId != null) {
	    return true;
	}

	return false;
    }

    @Override
    public int compareTo(BaseBean o) {
        if (o instanceof PermissionBean) {
            PermissionBean other = (PermissionBean) o;
            // When both sides have a prototype name, projectName is read without a null check, so
            // both must also carry a project name.
            if (prototypeName != null && other.getPrototypeName() != null) {
                // If the project names match ignoring case, the prototype names decide. Otherwise
                // the project names do, so (Alpha, Zeta) sorts before (beta, Acme) because alpha
                // comes before beta.
                if (projectName.equalsIgnoreCase(other.getProjectName())) {
                    return prototypeName.compareToIgnoreCase(other.getPrototypeName());
                } else {
                    return projectName.compareToIgnoreCase(other.getProjectName());
                }
            } else {
                // When exactly one side has a prototype name, that side sorts first.
                if (prototypeName == null && other.getPrototypeName() == null) {
                    if (projectName != null && other.getProjectName() != null) {
                        return projectName.compareToIgnoreCase(other.getProjectName());
                    } else {
                        // This is reached when either side lacks a project name; both ids must be
                        // non-null here.
                        return this.id.compareTo(other.getId());
                    }
                } else {
                    if (prototypeName != null) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        } else {
            // Other bean types fall back to the inherited ordering.
            return super.compareTo(o);
        }
    }

    /**
     * @param groupPermission the groupPermission to set
     */
    public void setGroupPermission(boolean groupPermission) {
        this.groupPermission = groupPermission;
    }

    /**
     * @return the groupPermission
     */
    public boolean isGroupPermission() {
        return groupPermission;
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName the groupName to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
