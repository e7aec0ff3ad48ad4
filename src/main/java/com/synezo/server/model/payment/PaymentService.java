/*
 * Enumerates the two payment services, PLIMUS and BRAINTREE.
 */
package com.synezo.server.model.payment;

public enum PaymentService {
	PLIMUS, BRAINTREE
}
