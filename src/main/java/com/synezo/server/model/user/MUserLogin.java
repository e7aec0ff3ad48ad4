package com.synezo.server.model.user;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A sign-in of a user, as the web API reads and answers it.
 */
@XmlRootElement(name = "userLogin")
public class MUserLogin implements Serializable
{
    private static final long serialVersionUID = -3815207624420395826L;

    public MUserLogin()
    {
    }
}
