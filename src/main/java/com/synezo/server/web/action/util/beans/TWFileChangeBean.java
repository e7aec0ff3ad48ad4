/*
 * Carries one file change as a "twFileChange" JAXB element, copying id, change type, element name,
 * UUID and element type from an MTWFileChange model. Both constructors set needsBlocking to TRUE,
 * so each bean starts out needing blocking until a caller sets it otherwise.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.teamwork.FileChangeType;
import com.synezo.server.model.teamwork.MTWFileChange;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "twFileChange")
public class TWFileChangeBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private String elementName;

    @XmlElement
    private String elementType;

    @XmlElement
    private FileChangeType type;

    @XmlElement
    private String elementUUID;

    /**
     * A Boolean object rather than a boolean, so it can be set to null, and JAXB then omits the
     * element; neither constructor leaves it null.
     */
    @XmlElement
    private Boolean needsBlocking;

    public TWFileChangeBean(MTWFileChange fileChange) {
        this.id = fileChange.getId();
        this.type = fileChange.getType();
        this.elementName = fileChange.getElementName();
        this.elementUUID = fileChange.getElementUUID();
        this.elementType = fileChange.getElementType();
        // Goes through the setter, while the no-argument constructor assigns the field directly;
        // both give the same TRUE default.
        this.setNeedsBlocking(Boolean.TRUE);
    }

    public TWFileChangeBean() {
        this.needsBlocking = Boolean.TRUE;
    }

    public void setElementName(String fileName) {
        this.elementName = fileName;
    }

    public String getElementName() {
        return this.elementName;
    }

    public void setType(FileChangeType type) {
        this.type = type;
    }

    public FileChangeType getType() {
        return this.type;
    }

    public void setElementUUID(String uuid) {
        this.elementUUID = uuid;
    }

    public String getElementUUID() {
        return this.elementUUID;
    }

    public String getElementType() {
        return this.elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setNeedsBlocking(Boolean needsBlocking) {
        this.needsBlocking = needsBlocking;
    }

    public Boolean getNeedsBlocking() {
        return this.needsBlocking;
    }
}
