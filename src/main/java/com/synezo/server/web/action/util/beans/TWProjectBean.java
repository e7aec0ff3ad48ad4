/*
 * Carries a project as a "twProject" JAXB element holding its id and name, both inherited from
 * BaseBean, plus the owning account wrapped as an AccountBean.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.teamwork.MTWProject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "twProject")
public class TWProjectBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private AccountBean account;

    public TWProjectBean(MTWProject project) {
        // id and name are BaseBean fields assigned directly, so they must stay visible to this
        // subclass.
        this.id = project.getId();
        this.name = project.getName();
        this.account = new AccountBean(project.getAccount());
    }

    public TWProjectBean() {
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public AccountBean getAccount() {
        return this.account;
    }
}
