/*
 * Extends the user bean with sign-up data. termsOfService is kept out of the XML; d and
 * timeZoneString are marshalled as elements.
 */
package com.synezo.server.web.action.util.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SignUpBean extends UserBean {

    private static final long serialVersionUID = 1L;
    @XmlTransient
    private boolean termsOfService;
    /**
     * Marshalled as an element named "d", because field access uses the field name.
     */
    @XmlElement
    private Integer d;
    @XmlElement
    private String timeZoneString;


    public boolean isTermsOfService() {
        return termsOfService;
    }


    public void setTermsOfService(boolean termsOfService) {
        this.termsOfService = termsOfService;
    }


    public Integer getD() {
        return d;
    }


    public void setD(Integer d) {
        this.d = d;
    }


    public String getTimeZoneString() {
		return timeZoneString;
	}


	public void setTimeZoneString(String timeZoneString) {
		this.timeZoneString = timeZoneString;
	}




}
