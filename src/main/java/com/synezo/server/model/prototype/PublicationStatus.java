/*
 * Lists the states a publication moves through, each with an integer code grouped by tens (1x
 * generation, 2x deployment, 3x browsing and undeployment, 40 combined, 50 deleted), and answers
 * whether a state is browseable or a failure.
 */
package com.synezo.server.model.prototype;

public enum PublicationStatus {
	
	STATE_GENERATE(10),
	STATE_GENERATING(11),
	STATE_GENERATION_FAILED(12),
	
	STATE_DEPLOY(20),
	STATE_DEPLOYING(21),
	STATE_DEPLOYMENT_FAILED(22),
	
	STATE_BROWSE(30),
	STATE_UNDEPLOYING(31), 
	STATE_UNDEPLOYMENT_FAILED(32),
	
	STATE_GENERATING_AND_DEPLOYING(40),
	
	STATE_DELETED(50);
	
	private final int status;

	PublicationStatus(int status){
		this.status=status;
	}

	public int getStatus(){
		return this.status;
	}

	public boolean isBrowseable() {
		return this.equals(PublicationStatus.STATE_BROWSE);
	}

	/**
	 * True only for the three states whose code ends in 2 (12, 22, 32); the combined state 40 is
	 * not treated as a failure.
	 */
	public boolean isErrorStatus(){
		return this.equals(PublicationStatus.STATE_GENERATION_FAILED) ||
			   this.equals(PublicationStatus.STATE_DEPLOYMENT_FAILED) ||
			   this.equals(PublicationStatus.STATE_UNDEPLOYMENT_FAILED);
	}
}
