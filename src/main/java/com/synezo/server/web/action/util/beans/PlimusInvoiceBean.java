/*
 * Builds a display row for a payment report from one Plimus IPN record, copying its charge fields
 * and deriving an invoice link, parsed dates and a plan label. The plan label comes from a
 * database lookup of the plan by contract id, then from fixed contract-id rules, then from a
 * fallback. Rows order newest first through compareTo, so a sorted list reads as a payment
 * history.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.MPlimusIPN;
import com.synezo.server.payment.PlimusManager;

import java.util.Date;

/**
 * General Plimus Bean to be used for viewing a complete payment report.
 */
public class PlimusInvoiceBean implements Comparable<PlimusInvoiceBean> {
    /**
     * Either the rewritten invoice link from obtainInvoiceURL, the unchanged source URL, an empty
     * string or null.
     */
    private String invoiceURL;
    private String invoiceChargeAmount;
    private String invoiceChargeCurrency;
    private String transactionDateString;
    /**
     * Parsed from transactionDateString by PlimusManager; compareTo sorts on this value, so it
     * must be set before sorting.
     */
    private Date transactionDate;
    private String transactionDateForHumans;
    private String planName;
    private Long id;

    /**
     * Fields are filled in a fixed order: the date string is copied before both date conversions
     * read it.
     */
    public PlimusInvoiceBean(MPlimusIPN ipn) {
        super();
        this.invoiceChargeAmount = ipn.getInvoiceChargeAmount();
        this.invoiceChargeCurrency = ipn.getInvoiceChargeCurrency();
        this.transactionDateString = ipn.getTransactionDate();
        this.invoiceURL = obtainInvoiceURL(ipn);
        this.transactionDate = PlimusManager.convertPlimusDate(transactionDateString);
        this.transactionDateForHumans = PlimusManager.convertPlimusDateForHumans(transactionDateString);
        // A found plan gives the label; the id checks below run only when the lookup returns null.
        MPlan plan = HibernateDAOFactory.getMPlanDAO().findByContractId(ipn.getContractId());
        if(plan!=null)
            planName = plan.getType().name();
        else {
            if(ipn.getContractId()!=null && (ipn.getContractId().equals("2894832") || ipn.getContractId().equals("3149190")) )
                planName = "LICENSES";
            else if (ipn.getContractId()!=null && ipn.getContractId().equals("3092484"))
                planName = "LICENSES RENEWAL";
        }
        // Runs after the branch above and overwrites any label, so contract "3092484" with no plan
        // first gets "LICENSES RENEWAL" and then ends as "RENEWAL".
        if(ipn!=null && ipn.getContractId()!=null && (ipn.getContractId().equals("3092484") || ipn.getContractId().equals("2131910")))
        	planName = "RENEWAL";
        
        // A non-null plan always set planName above, so in practice this fallback yields "INVOICE"
        // for an unknown contract with no plan.
        if(planName==null || planName.trim().isEmpty())
            planName = plan!=null?plan.getType().name():"INVOICE";
        this.id = ipn.getId();
    }

    /**
     * Turns an order-locator URL into an invoice URL. Example: "a/jsp/order_locator_info?refId=42"
     * keeps "a/jsp/", adds "show_invoice.jsp?ref=", then appends "42" to give
     * "a/jsp/show_invoice.jsp?ref=42". A null source URL becomes "", and a URL without
     * "order_locator_info" is returned unchanged.
     */
    private String obtainInvoiceURL(MPlimusIPN ipn) {
        String orderURL = ipn.getInvoiceInfoURL();
        if (orderURL == null)
            orderURL = "";
        if (orderURL.contains("order_locator_info")) {
            int jspIndex = orderURL.indexOf("/jsp/");
            int refIdIndex = orderURL.indexOf("refId=");
            // With neither "/jsp/" nor "refId=" present there is nothing to rebuild, so the URL is
            // returned as is.
            if (jspIndex == -1 && refIdIndex == -1) {
                return orderURL;
            } else {
                String newURL = null;
                // Any exception from the substring calls is swallowed, leaving newURL null, which
                // is then returned.
                try {
                    newURL = orderURL.substring(0, jspIndex + "/jsp/".length()) + "show_invoice.jsp?ref=" + orderURL.substring(refIdIndex + "refId=".length(), orderURL.length());
                } catch (Exception e) {
                }
                return newURL;
            }
        } else {
            return orderURL;
        }
    }

    public void setInvoiceURL(String invoiceURL) {
        this.invoiceURL = invoiceURL;
    }

    public String getInvoiceURL() {
        return invoiceURL;
    }

    public void setInvoiceChargeAmount(String invoiceChargeAmount) {
        this.invoiceChargeAmount = invoiceChargeAmount;
    }

    public String getInvoiceChargeAmount() {
        return invoiceChargeAmount;
    }

    public void setInvoiceChargeCurrency(String invoiceChargeCurrency) {
        this.invoiceChargeCurrency = invoiceChargeCurrency;
    }

    public String getInvoiceChargeCurrency() {
        return invoiceChargeCurrency;
    }

    public void setTransactionDateString(String transactionDate) {
        this.transactionDateString = transactionDate;
    }

    public String getTransactionDateString() {
        return transactionDateString;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionDateForHumans() {
        return transactionDateForHumans;
    }

    public void setTransactionDateForHumans(String transactionDateForHumans) {
        this.transactionDateForHumans = transactionDateForHumans;
    }

    /**
     * Reverses the natural order by comparing other to this, so later dates come first and equal
     * dates fall back to higher id first; both beans need non-null transaction dates and ids.
     */
    public int compareTo(PlimusInvoiceBean other) {
        int dateComparison = other.getTransactionDate().compareTo(this.transactionDate);
        if (dateComparison != 0)
            return dateComparison;
        return other.getId().compareTo(this.id);
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanName() {
        return planName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
