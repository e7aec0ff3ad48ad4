/*
 * Pairs a user bean with an account bean so both are sent as one XML profile; field access means
 * the two fields themselves are marshalled.
 */
package com.synezo.server.web.action.util.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProfileBean {
    private static final long serialVersionUID = -6119753402668418174L;

    protected UserBean userBean;
    protected AccountBean accountBean;

    public ProfileBean() {
    }


    public ProfileBean(UserBean userBean, AccountBean accountBean) {
        this.userBean = userBean;
        this.accountBean = accountBean;
    }

    /**
     * Same effect as setUserBean; it replaces the user and does not collect several.
     */
    public void addUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Same effect as setAccountBean; it replaces the account.
     */
    public void addAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public AccountBean getAccountBean() {
        return accountBean;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
    }
}
