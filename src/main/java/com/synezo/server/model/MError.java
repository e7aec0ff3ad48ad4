/*
 * Error bean for JAXB: its fields are written directly, as errorCode then description, inside an
 * error root element.
 */
package com.synezo.server.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An error answered by the web API: a code and its description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "errorCode",
    "description"
})
@XmlRootElement(name = "error")
public class MError implements Serializable
{

    private static final long serialVersionUID = 1L;

    private int errorCode;
    private String description;

    // No-argument constructor that JAXB needs to create the object when reading XML.
    public MError()
    {
    }

    public MError(int errorCode, String description)
    {
        this.errorCode = errorCode;
        this.description = description;
    }

}
