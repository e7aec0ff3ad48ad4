/*
 * Stores one payment notification from the payment provider in table plimusipn, with its id and
 * its creation, modification and deletion dates coming from MModel. Every value is kept as the
 * text received, the amount and the date included, so nothing is rounded or reformatted on the way
 * in. PlimusManager.convertPlimusDate parses the transaction date when a Date is needed.
 */
package com.synezo.server.model.payment;

import com.synezo.server.model.MModel;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An instant payment notification received from Plimus.
 */
@Entity
@Table(name = "plimusipn")
public class MPlimusIPN extends MModel implements Serializable {

	private static final long serialVersionUID = -4071196337394616290L;

	/**
	 * Kept as text, so a decimal amount keeps exactly the digits that were sent.
	 */
	private String invoiceChargeAmount;
	private String invoiceChargeCurrency;
	// as Plimus sends it: "MM/dd/yyyy hh:mm a"
	private String transactionDate;
	private String invoiceInfoURL;
	private String contractId;

	@Basic
	@Column(name = "invoicechargeamount")
	public String getInvoiceChargeAmount() {
		return invoiceChargeAmount;
	}

	public void setInvoiceChargeAmount(String invoiceChargeAmount) {
		this.invoiceChargeAmount = invoiceChargeAmount;
	}

	@Basic
	@Column(name = "invoicechargecurrency")
	public String getInvoiceChargeCurrency() {
		return invoiceChargeCurrency;
	}

	public void setInvoiceChargeCurrency(String invoiceChargeCurrency) {
		this.invoiceChargeCurrency = invoiceChargeCurrency;
	}

	@Basic
	@Column(name = "transactiondate")
	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * Given length 1000 because JPA's default string column length is 255.
	 */
	@Basic
	@Column(name = "invoiceinfourl", length = 1000)
	public String getInvoiceInfoURL() {
		return invoiceInfoURL;
	}

	public void setInvoiceInfoURL(String invoiceInfoURL) {
		this.invoiceInfoURL = invoiceInfoURL;
	}

	/**
	 * Matched as plain text by MPlanDAO.findByContractId; no foreign key ties it to a plan.
	 */
	@Basic
	@Column(name = "contractid")
	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
}
