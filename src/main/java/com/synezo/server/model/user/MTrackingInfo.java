/*
 * Maps a trackinginfo row holding the visitor and campaign details captured for an account. These
 * cover client and data-source identifiers, referrer and landing page, campaign fields, screen and
 * browser properties, client IP and user agent, ad identifiers, a journey id, a raw cookie value
 * and a click id. Every value is a string, and the account link is the inverse side of a
 * one-to-one mapped by the account's trackingInfo property. The bean constructor copies all 22
 * captured fields in one step and leaves the account null, so the account must be attached
 * afterwards with setAccount.
 */
package com.synezo.server.model.user;

import com.synezo.server.model.MModel;
import com.synezo.server.web.action.util.beans.TrackingInfoBean;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "trackinginfo")
public class MTrackingInfo extends MModel implements Serializable
{

    private static final long serialVersionUID = -1448169816423306970L;

    /**
     * JPA needs this no-argument constructor to instantiate the entity when it loads rows.
     */
    public MTrackingInfo()
    {
    }

    /**
     * Creates an empty record tied to an account; the tracking fields stay null until they are
     * set.
     */
    public MTrackingInfo(MAccount account)
    {
        this.account = account;
    }

    private MAccount account;

    /**
     * Inverse side: the account's trackingInfo property owns the foreign key, so this field should
     * match it but does not write the link.
     */
    @OneToOne(fetch = FetchType.LAZY, mappedBy = "trackingInfo")
    public MAccount getAccount()
    {
        return account;
    }

    public void setAccount(MAccount account)
    {
        this.account = account;
    }

    private String clientId;

    /**
     * Columns without an explicit length use the JPA default of 255 characters.
     */
    @Basic
    @Column(name = "clientid")
    public String getClientId()
    {
        return clientId;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    private String dataSource;

    @Basic
    @Column(name = "datasource")
    public String getDataSource()
    {
        return dataSource;
    }

    public void setDataSource(String dataSource)
    {
        this.dataSource = dataSource;
    }

    private String referrer;

    /**
     * Allows up to 4000 characters, unlike the 255-character default used by most columns here.
     */
    @Basic
    @Column(name = "referrer", length = 4000)
    public String getReferrer()
    {
        return referrer;
    }

    public void setReferrer(String referrer)
    {
        this.referrer = referrer;
    }

    private String campaignName;

    @Basic
    @Column(name = "campaignname")
    public String getCampaignName()
    {
        return campaignName;
    }

    public void setCampaignName(String campaignName)
    {
        this.campaignName = campaignName;
    }

    private String campaignSource;

    @Basic
    @Column(name = "campaignsource")
    public String getCampaignSource()
    {
        return campaignSource;
    }

    public void setCampaignSource(String campaignSource)
    {
        this.campaignSource = campaignSource;
    }

    private String campaignMedium;

    @Basic
    @Column(name = "campaignmedium")
    public String getCampaignMedium()
    {
        return campaignMedium;
    }

    public void setCampaignMedium(String campaignMedium)
    {
        this.campaignMedium = campaignMedium;
    }

    private String campaignKeyword;

    @Basic
    @Column(name = "campaignkeyword")
    public String getCampaignKeyword()
    {
        return campaignKeyword;
    }

    public void setCampaignKeyword(String campaignKeyword)
    {
        this.campaignKeyword = campaignKeyword;
    }

    private String campaignContent;

    @Basic
    @Column(name = "campaigncontent")
    public String getCampaignContent()
    {
        return campaignContent;
    }

    public void setCampaignContent(String campaignContent)
    {
        this.campaignContent = campaignContent;
    }

    private String campaignId;

    @Basic
    @Column(name = "campaignid")
    public String getCampaignId()
    {
        return campaignId;
    }

    public void setCampaignId(String campaignId)
    {
        this.campaignId = campaignId;
    }

    /**
     * Screen resolution, viewport size and screen colours are kept as strings exactly as received,
     * with no parsing into numbers.
     */
    private String screenResolution;

    @Basic
    @Column(name = "screenresolution")
    public String getScreenResolution()
    {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution)
    {
        this.screenResolution = screenResolution;
    }

    private String viewportSize;

    @Basic
    @Column(name = "viewportsize")
    public String getViewportSize()
    {
        return viewportSize;
    }

    public void setViewportSize(String viewportSize)
    {
        this.viewportSize = viewportSize;
    }

    private String encoding;

    @Basic
    @Column(name = "encoding")
    public String getEncoding()
    {
        return encoding;
    }

    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    private String screenColors;

    @Basic
    @Column(name = "screencolors")
    public String getScreenColors()
    {
        return screenColors;
    }

    public void setScreenColors(String screenColors)
    {
        this.screenColors = screenColors;
    }

    /**
     * Language and encoding are stored as received, not normalised.
     */
    private String language;

    @Basic
    @Column(name = "language")
    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    private String clientIP;

    /**
     * A plain string column, so an address of either IP version fits within the 255-character
     * default.
     */
    @Basic
    @Column(name = "clientip")
    public String getClientIP()
    {
        return clientIP;
    }

    public void setClientIP(String clientIP)
    {
        this.clientIP = clientIP;
    }

    private String clientUserAgent;

    /**
     * The user agent and the landing URL both get 4000 characters, matching the referrer.
     */
    @Basic
    @Column(name = "clientuseragent", length = 4000)
    public String getClientUserAgent()
    {
        return clientUserAgent;
    }

    public void setClientUserAgent(String clientUserAgent)
    {
        this.clientUserAgent = clientUserAgent;
    }

    /**
     * The ad identifiers are plain strings, so they carry no link to any other table.
     */
    private String adwordsID;

    @Basic
    @Column(name = "adwordsid")
    public String getAdwordsID()
    {
        return adwordsID;
    }

    public void setAdwordsID(String adwordsID)
    {
        this.adwordsID = adwordsID;
    }

    private String displayAdsID;

    @Basic
    @Column(name = "displayadsid")
    public String getDisplayAdsID()
    {
        return displayAdsID;
    }

    public void setDisplayAdsID(String displayAdsID)
    {
        this.displayAdsID = displayAdsID;
    }

    private String landingURL;

    @Basic
    @Column(name = "landingurl", length = 4000)
    public String getLandingURL()
    {
        return landingURL;
    }

    public void setLandingURL(String landingURL)
    {
        this.landingURL = landingURL;
    }

    /**
     * The journey id is a plain string, not a reference to another entity.
     */
    private String journeyID;

    @Basic
    @Column(name = "journeyid")
    public String getJourneyID()
    {
        return journeyID;
    }

    public void setJourneyID(String journeyID)
    {
        this.journeyID = journeyID;
    }

    private String cookieValue;

    /**
     * Mapped to Hibernate's text type, so the cookie value is not bound by a column length the way
     * the other fields are.
     */
    @Basic
    @Type(type = "text")
    @Column(name = "cookievalue")
    public String getCookieValue()
    {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue)
    {
        this.cookieValue = cookieValue;
    }

    /**
     * Like the ad identifiers, the click id is kept as an opaque string with the default length.
     */
    private String gclid;

    @Basic
    @Column(name = "gclid")
    public String getGclid()
    {
        return gclid;
    }

    public void setGclid(String gclid)
    {
        this.gclid = gclid;
    }

    /**
     * Copies each field from the bean one to one, with no trimming, validation or null checks; a
     * null bean throws a NullPointerException on the first getter.
     */
    public MTrackingInfo(TrackingInfoBean trackingJSInfo)
    {
        this.clientId = trackingJSInfo.getClientId();
        this.dataSource = trackingJSInfo.getDataSource();
        this.referrer = trackingJSInfo.getReferrer();
        this.campaignName = trackingJSInfo.getCampaignName();
        this.campaignSource = trackingJSInfo.getCampaignSource();
        this.campaignMedium = trackingJSInfo.getCampaignMedium();
        this.campaignKeyword = trackingJSInfo.getCampaignKeyword();
        this.campaignContent = trackingJSInfo.getCampaignContent();
        this.campaignId = trackingJSInfo.getCampaignId();
        this.screenResolution = trackingJSInfo.getScreenResolution();
        this.viewportSize = trackingJSInfo.getViewportSize();
        this.encoding = trackingJSInfo.getEncoding();
        this.screenColors = trackingJSInfo.getScreenColors();
        this.language = trackingJSInfo.getLanguage();
        this.clientIP = trackingJSInfo.getClientIP();
        this.clientUserAgent = trackingJSInfo.getClientUserAgent();
        this.adwordsID = trackingJSInfo.getAdwordsID();
        this.displayAdsID = trackingJSInfo.getDisplayAdsID();
        this.landingURL = trackingJSInfo.getLandingURL();
        this.journeyID = trackingJSInfo.getJourneyID();
        // The cookie value is the only copied field that maps to an unbounded text column.
        this.cookieValue = trackingJSInfo.getCookieValue();
        this.gclid = trackingJSInfo.getGclid();
    }

}
