/*
 * Wraps a list of prototype beans as the XML root "prototypesList", creating the list lazily; an
 * untouched bean marshals with no prototype elements.
 */
package com.synezo.server.web.action.util.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "prototypesList")
public class PrototypeListBean implements Serializable {
	private static final long serialVersionUID = -4915624640776025598L;

	private ArrayList<PrototypeBean> prototypes;

	/**
	 * Creates the list on first call, so callers can add to it straight away.
	 */
	public List<PrototypeBean> getPrototypes() {
		if(prototypes == null)
			prototypes = new ArrayList<PrototypeBean>();
		return prototypes;
	}

	/**
	 * Goes through getPrototypes so the list exists before the add.
	 */
	public void add(PrototypeBean prototype) {
		getPrototypes().add(prototype);
	}

}
