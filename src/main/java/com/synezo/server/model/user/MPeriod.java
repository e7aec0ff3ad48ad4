/*
 * Maps a period row that holds optional start and finish timestamps and the plan that applies to
 * an account. The account link is the inverse side of a one-to-one mapped by the account's period
 * property, so the foreign key lives on the account. The plan is joined through plan_id and
 * fetched eagerly.
 */
package com.synezo.server.model.user;

import com.synezo.server.model.MModel;
import com.synezo.server.model.payment.MPlan;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "period")
public class MPeriod extends MModel implements Serializable
{

    private static final long serialVersionUID = -1448169816423306970L;

    public MPeriod()
    {
    }

    public MPeriod(MAccount account)
    {
        this.account = account;
    }

    private MAccount account;

    /**
     * Setting this field alone does not change the stored link, because the account's period
     * property owns it.
     */
    @OneToOne(fetch = FetchType.LAZY, mappedBy = "period")
    public MAccount getAccount()
    {
        return account;
    }

    public void setAccount(MAccount account)
    {
        this.account = account;
    }

    private Date end;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "finishdate", nullable = true)
    public Date getEnd()
    {
        return end;
    }

    public void setEnd(Date date)
    {
        this.end = date;
    }

    private Date start;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "startdate", nullable = true)
    public Date getStart()
    {
        return start;
    }

    public void setStart(Date date)
    {
        this.start = date;
    }

    private MPlan plan;

    /**
     * Eager fetch loads the plan with every period, unlike the lazy account side.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_id")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
    public MPlan getPlan()
    {
        return plan;
    }

    public void setPlan(MPlan plan)
    {
        this.plan = plan;
    }

}
