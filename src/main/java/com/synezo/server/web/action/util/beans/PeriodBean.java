package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MPeriod;

import java.io.Serializable;
import java.util.Date;

public class PeriodBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 4478100363981735400L;

    private Date start;

    private Date finish;

    protected PlanBean plan;

    public PeriodBean() {
	// This constructor starts with an empty plan, but the MPeriod constructor leaves plan null
	// when the period has none.
	plan = new PlanBean();
    }

    public PeriodBean(MPeriod period) {
	this.start = period.getStart();
	this.finish = period.getEnd();
	this.plan = period.getPlan() != null ? new PlanBean(period.getPlan()) : null;
    }

    /**
     * @return the start
     */
    public Date getStart() {
	return start;
    }

    /**
     * @param start
     *            the start to set
     */
    public void setStart(Date start) {
	this.start = start;
    }

    /**
     * @return the finish
     */
    public Date getFinish() {
	return finish;
    }

    /**
     * @param finish
     *            the finish to set
     */
    public void setFinish(Date finish) {
	this.finish = finish;
    }

    public boolean isExpired() {
	// A period without an end never expires. The end is compared with the current time on each
	// call, and an end equal to now is not yet expired.
	if (finish == null) {
	    return false;
	} else {
	    return finish.compareTo(new Date()) < 0 ? true : false;
	}
    }

    /**
     * @return the plan
     */
    public PlanBean getPlan() {
	return plan;
    }

    /**
     * @param plan
     *            the plan to set
     */
    public void setPlan(PlanBean plan) {
	this.plan = plan;
    }

}
