/*
 * Carries one block unit as a JAXB element named "block", copying id, block id, user, prototype,
 * name and type from an MTWBlockUnit model. With FIELD access JAXB reads the annotated fields
 * directly, so each field name becomes its XML element name. JAXB needs the no-argument
 * constructor to unmarshal.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.teamwork.MTWBlockUnit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "block")
public class TWBlockUnitBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private String blockId;

    @XmlElement
    private UserBean user;

    @XmlElement
    private TWPrototypeBean prototype;

    @XmlElement
    private String unitName;

    @XmlElement
    private String unitType;

    public TWBlockUnitBean(MTWBlockUnit block) {
        this.id = block.getId();
        this.blockId = block.getBlockId();
        // The user bean is built only when the model has a user; otherwise user stays null and
        // JAXB leaves the element out.
        if(block.getUser() != null){
        	this.user = UsernoteBeanFactory.buildUserBean(block.getUser());
        }
        // The prototype is wrapped without a check, and the TWPrototypeBean constructor reads from
        // it at once, so the model's prototype must be non-null here.
        this.prototype = new TWPrototypeBean(block.getPrototype());
        this.unitName = block.getName();
        this.unitType = block.getType();
    }

    public TWBlockUnitBean() {
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return this.user;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() {
        return this.blockId;
    }

    public void setPrototype(TWPrototypeBean prototype) {
        this.prototype = prototype;
    }

    public TWPrototypeBean getPrototype() {
        return this.prototype;
    }

    public void setUnitName(String componentName) {
        this.unitName = componentName;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitType() {
        return this.unitType;
    }
}
