/*
 * Wraps widget libraries as a widgetLibraryList XML element, with one widgetLibrary child per
 * entry.
 */
package com.synezo.server.model.widgets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "widgetLibrary"
})
@XmlRootElement(name = "widgetLibraryList")
public class MWidgetLibraryList implements Serializable{

	private static final long serialVersionUID = 8036444149469779427L;
	
	private ArrayList<MWidgetLibrary> widgetLibrary;
	
	public List<MWidgetLibrary> getWidgetLibrary(){
		// Created on first access, so callers and add never see null, and a document with no
		// entries still yields an empty list here.
		if (widgetLibrary == null){
			widgetLibrary = new ArrayList<MWidgetLibrary>();
		}
		return this.widgetLibrary;
	}
	
	public void add(MWidgetLibrary wL){
		getWidgetLibrary().add(wL);
	}
}
