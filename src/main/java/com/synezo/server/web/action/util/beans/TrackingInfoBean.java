/*
 * Holds tracking data as a "trackinginfo" JAXB element read by field: client id, data source,
 * referrer, campaign fields, screen and browser details, client IP and user agent, ad ids, landing
 * URL, journey id, cookie value and GCLID. One constructor copies every value from an account's
 * tracking info, and all stay null when the account has none. The static extractGclidFromCookie
 * parses a GCLID from a raw cookie string and touches no bean state.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MAccount;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "trackinginfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class TrackingInfoBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@XmlElement 
	private String clientId;
	
	@XmlElement 
	private String dataSource;
	
	@XmlElement 
	private String referrer;
	
	@XmlElement 
	private String campaignName;
	
	@XmlElement 
	private String campaignSource;
	
	@XmlElement 
	private String campaignMedium;
	
	@XmlElement 
	private String campaignKeyword;
	
	@XmlElement 
	private String campaignContent;
	
	@XmlElement 
	private String campaignId;
	
	@XmlElement 
	private String screenResolution;
	
	@XmlElement 
	private String viewportSize;
	
	@XmlElement 
	private String encoding;
	
	@XmlElement 
	private String screenColors;
	
	@XmlElement 
	private String language;
	
	@XmlElement 
	private String clientIP;
	
	@XmlElement 
	private String clientUserAgent;
	
	@XmlElement 
	private String adwordsID;
	
	@XmlElement 
	private String displayAdsID;
	
	@XmlElement 
	private String landingURL;
	
	@XmlElement 
	private String journeyID;
	
	@XmlElement 
	private String cookieValue;
	
	/**
	 * Stored apart from cookieValue; nothing in this class fills it from extractGclidFromCookie.
	 */
	@XmlElement 
	private String gclid;
	
	/**
	 * JAXB needs this no-argument constructor to unmarshal.
	 */
	public TrackingInfoBean() {
		super();
	}
	
	/**
	 * maccount itself must be non-null; the empty branch makes a missing tracking info leave every
	 * field null instead of throwing.
	 */
	public TrackingInfoBean(MAccount maccount) {
		if(maccount.getTrackingInfo()==null){
			
		} else {
			// getTrackingInfo is called again for each field, and each value is copied as-is with
			// no trimming or checking.
			this.clientId = maccount.getTrackingInfo().getClientId();
			this.dataSource= maccount.getTrackingInfo().getDataSource();
			this.referrer= maccount.getTrackingInfo().getReferrer();
			this.campaignName= maccount.getTrackingInfo().getCampaignName();
			this.campaignSource= maccount.getTrackingInfo().getCampaignSource();
			this.campaignMedium= maccount.getTrackingInfo().getCampaignMedium();
			this.campaignKeyword= maccount.getTrackingInfo().getCampaignKeyword();
			this.campaignContent= maccount.getTrackingInfo().getCampaignContent();
			this.campaignId= maccount.getTrackingInfo().getCampaignId();
			this.screenResolution= maccount.getTrackingInfo().getScreenResolution();
			this.viewportSize= maccount.getTrackingInfo().getViewportSize();
			this.encoding= maccount.getTrackingInfo().getEncoding();
			this.screenColors= maccount.getTrackingInfo().getScreenColors();
			this.language= maccount.getTrackingInfo().getLanguage();
			this.clientIP= maccount.getTrackingInfo().getClientIP();
			this.clientUserAgent= maccount.getTrackingInfo().getClientUserAgent();
			this.adwordsID= maccount.getTrackingInfo().getAdwordsID();
			this.displayAdsID= maccount.getTrackingInfo().getDisplayAdsID();
			this.landingURL= maccount.getTrackingInfo().getLandingURL();
			this.journeyID= maccount.getTrackingInfo().getJourneyID();
			this.cookieValue= maccount.getTrackingInfo().getCookieValue();
			this.gclid= maccount.getTrackingInfo().getGclid();
		}
	}
	
	// Extracts the GCLID from a cookie value, or null if there is none
	public static String extractGclidFromCookie(String cookieValue) {
		try{
			// i is the index of the first "gclid=" marker. A null cookieValue throws here, and the
			// catch turns that into a null result.
			int i = cookieValue.indexOf("gclid=");
			// j is the first "|" after i. When i is -1 the search starts at 0, so j may be a pipe
			// unrelated to any gclid.
			int j = cookieValue.indexOf("|", i+1);
			// Since "gclid=" holds no pipe, j is at least i+6 whenever both are found, so no
			// branch matches only when i is -1 and gclid stays null. Every null path then throws
			// at the comma loop, and the catch returns null.
			String gclid = null;
			//if the gclid value is 0 characters long (so "gclid=" is found and followed by the char "|" )
			if (i != -1 && j != -1 && j-i == 6) {

				gclid = null;
			//if the gclid value is longer than 0 (at least one character between "gclid=" and "|" )
			} else if (i != -1 && j != -1 && j-i > 6) {

				// For "a=1|gclid=abc|b=2", i is 4 and j is 13, so the value is substring(10, 13),
				// "abc".
				gclid = cookieValue.substring(i+6, j);
			//if there is a gclid and it is the last parameter of the cookie value (no "|" found after)
			}else if (j == -1 && i != -1) {
				//if the cookie is long enough
				if (i+6 < cookieValue.length()){

					// For "x|gclid=abc", i is 2, j is -1 and 8 is below the length 11, so the
					// value is substring(8), "abc".
					gclid = cookieValue.substring(i+6);
				//nothing follows "gclid="
				} else {

					// The cookie ends exactly at "gclid=", where i+6 equals the length.
					gclid = null;
				}
			}
			// drop leading commas, then keep only the part before the next comma
			int k=-1;
			// The loop strips a comma only at position 0, so ",,abc" becomes "abc". k is left at
			// the first comma of the stripped value, or -1. A value made only of commas ends as an
			// empty string, not null.
			while((k=gclid.indexOf(","))==0) {
				gclid = gclid.substring(1); 
			}
			if(k!=-1) {
				// For ",ab,cd", one strip leaves "ab,cd" with k at 2, so the result is "ab".
				gclid = gclid.substring(0,k);
			}
			return gclid;
		} catch(Exception e){
			// Catches the NullPointerException from a null cookie or null gclid, and any other
			// failure, so the method returns either a string, which may be empty, or null.
			return null;
		}
	}
	
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getCampaignSource() {
		return campaignSource;
	}

	public void setCampaignSource(String campaignSource) {
		this.campaignSource = campaignSource;
	}

	public String getCampaignMedium() {
		return campaignMedium;
	}

	public void setCampaignMedium(String campaignMedium) {
		this.campaignMedium = campaignMedium;
	}

	public String getCampaignKeyword() {
		return campaignKeyword;
	}

	public void setCampaignKeyword(String campaignKeyword) {
		this.campaignKeyword = campaignKeyword;
	}

	public String getCampaignContent() {
		return campaignContent;
	}

	public void setCampaignContent(String campaignContent) {
		this.campaignContent = campaignContent;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getScreenResolution() {
		return screenResolution;
	}

	public void setScreenResolution(String screenResolution) {
		this.screenResolution = screenResolution;
	}

	public String getViewportSize() {
		return viewportSize;
	}

	public void setViewportSize(String viewportSize) {
		this.viewportSize = viewportSize;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getScreenColors() {
		return screenColors;
	}

	public void setScreenColors(String screenColors) {
		this.screenColors = screenColors;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getClientUserAgent() {
		return clientUserAgent;
	}

	public void setClientUserAgent(String clientUserAgent) {
		this.clientUserAgent = clientUserAgent;
	}

	public String getAdwordsID() {
		return adwordsID;
	}

	public void setAdwordsID(String adwordsID) {
		this.adwordsID = adwordsID;
	}

	public String getDisplayAdsID() {
		return displayAdsID;
	}

	public void setDisplayAdsID(String displayAdsID) {
		this.displayAdsID = displayAdsID;
	}

	public String getLandingURL() {
		return landingURL;
	}

	public void setLandingURL(String landingURL) {
		this.landingURL = landingURL;
	}

	public String getJourneyID() {
		return journeyID;
	}

	public void setJourneyID(String journeyID) {
		this.journeyID = journeyID;
	}

	public String getCookieValue() {
		return cookieValue;
	}

	public void setCookieValue(String cookieValue) {
		this.cookieValue = cookieValue;
	}

	public String getGclid() {
		return gclid;
	}

	public void setGclid(String gclid) {
		this.gclid = gclid;
	}
}
