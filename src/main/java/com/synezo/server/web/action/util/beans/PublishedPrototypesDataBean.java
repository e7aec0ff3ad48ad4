/*
 * Holds a published-prototype count and used space, and its getters turn a null in either value
 * into 0.
 */
package com.synezo.server.web.action.util.beans;

public class PublishedPrototypesDataBean {
	private Long publishedPrototypes;
	private Long usedSpace;

	public PublishedPrototypesDataBean(Long publishedPrototypes,
			Long usedSpace) {
		this.publishedPrototypes = publishedPrototypes;
		this.usedSpace = usedSpace;
	}
	
	public void setUsedSpace(Long usedSpace) {
		this.usedSpace = usedSpace;
	}

	public Long getUsedSpace() {
		// A null value is reported as 0, so callers never have to unbox null.
		return usedSpace==null?0:usedSpace;
	}
	
	public void setPublishedPrototypes(Long publishedPrototypes) {
		this.publishedPrototypes = publishedPrototypes;
	}

	public Long getPublishedPrototypes() {
		// Same rule: null becomes 0.
		return publishedPrototypes==null?0:publishedPrototypes;
	}

}
