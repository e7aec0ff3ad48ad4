package com.synezo.server.model.user;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The role of a user, as the web API reads and answers it.
 */
@XmlRootElement(name = "userRole")
public class MUserRole implements Serializable
{
    private static final long serialVersionUID = 2712052911235092474L;

    public MUserRole()
    {
    }
}
