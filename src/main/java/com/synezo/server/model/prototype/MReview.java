/*
 * Review entity in table review, adding a status to the version and server it takes from
 * MPublication.
 */
package com.synezo.server.model.prototype;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

/**
 * A prototype version published for review.
 */
@Entity
@Table(name = "review")
public class MReview extends MPublication implements Serializable {

	private static final long serialVersionUID = 5121420458937806318L;

	private PublicationStatus status;

	/**
	 * Stored as the enum constant's name, so renaming a constant breaks stored rows, while
	 * reordering the constants does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "status")
	public PublicationStatus getStatus() {
		return status;
	}

	public void setStatus(PublicationStatus status) {
		this.status = status;
	}
}
