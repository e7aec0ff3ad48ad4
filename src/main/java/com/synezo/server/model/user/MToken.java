/*
 * Maps a token row that binds a short random code to a user, an action string and an optional
 * expiry date. The issuing account and user are kept only as numeric ids. Both constructors go
 * through init, which generates a six-character code from a fixed alphabet and retries against the
 * token DAO until it finds an unused code or has made six attempts. A null expiry means the token
 * never expires, and expire moves the date to the epoch so that isExpired reports true.
 */
package com.synezo.server.model.user;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "token")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MToken extends MModel implements Serializable
{

    private static final long serialVersionUID = -2692541308302593651L;

    private String token;
    private String action;
    private MUser  user;

    private Date expireDate;

    /**
     * These hold ids rather than entity references, so they are not mapped as associations and may
     * be null.
     */
    private Long issuerAccount;
    private Long issuerUser;

    public MToken()
    {

    }

    public MToken(MUser user, String action, Date expireDate, MAccount issuerAccount, MUser issuerUser)
    {
        init(user, action, expireDate, issuerAccount, issuerUser);
    }

    /**
     * Expiry is the current time plus expireDays calendar days. For example, 7 from a call at noon
     * gives noon seven days later, 0 gives an expiry at the moment of construction, and a negative
     * value gives a token that is already expired.
     */
    public MToken(MUser user, String action, int expireDays, MAccount issuerAccount, MUser issuerUser)
    {
        GregorianCalendar currentDate = new GregorianCalendar();

        currentDate.add(Calendar.DATE, expireDays);
        init(user, action, currentDate.getTime(), issuerAccount, issuerUser);
    }

    private void init(MUser userPar, String actionPar, Date expireDatePar, MAccount iAccount, MUser iUser)
    {
        this.user = userPar;
        this.action = actionPar;
        this.expireDate = expireDatePar;
        this.issuerAccount = iAccount != null ? iAccount.getId() : null;
        this.issuerUser = iUser != null ? iUser.getId() : null;
        this.token = userFriendlyToken(6);
    }

    /**
     * Each attempt draws length characters uniformly from the 29-character alphabet with
     * SecureRandom and asks the DAO whether the code exists. On the sixth attempt count has
     * reached 5, so the loop breaks and returns that code without a lookup.
     */
    public static String userFriendlyToken(int length)
    {
        Random r = new SecureRandom();
        String characters = "BCDFGHJKLMNPQRSTVWXZ123456789";
        String result = "";
        int count = 0;

        do
        {
            StringBuilder token = new StringBuilder(length);

            for (int i = 0; i < length; i++)
            {
                token.append(characters.charAt(r.nextInt(characters.length())));
            }

            result = token.toString();
            if (count == 5) // To avoid infinite loop
            {
                break;
            }
            count++;
        }
        while (HibernateDAOFactory.getMTokenDAO().findByToken(result) != null);

        return result;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "expiredate", nullable = true)
    public Date getExpiredate()
    {
        return this.expireDate;
    }

    public void setExpiredate(Date expireDate)
    {
        this.expireDate = expireDate;
    }

    @Column(name = "token")
    public String getToken()
    {
        return this.token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    @Column(name = "action", nullable = true)
    public String getAction()
    {
        return this.action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_fk")
    public MUser getUser()
    {
        return this.user;
    }

    public void setUser(MUser user)
    {
        this.user = user;
    }

    @Transient
    public boolean isExpired()
    {
        if (getExpiredate() == null)
        {
            return false;
        }
        // The token counts as expired only when the expiry is strictly before the current time.
        if (getExpiredate().compareTo(new Date()) < 0)
        {
            // date is prior to current date
            return true;
        }
        else
        {
            return false;
        }
    }

    @Transient
    public void expire()
    {
        // The epoch lies before any current time, so isExpired returns true afterwards.
        expireDate = new Date(0);
    }

    @Override
    public void deletePersistent()
    {
        super.deletePersistent();
        // The superclass cleanup runs before the token DAO's makeTransient.
        HibernateDAOFactory.getMTokenDAO().makeTransient(this);
    }

    @Column(name = "issueraccount", nullable = true)
    public Long getIssuerAccount()
    {
        return issuerAccount;
    }

    public void setIssuerAccount(Long issuerAccount)
    {
        this.issuerAccount = issuerAccount;
    }

    @Column(name = "issueruser", nullable = true)
    public Long getIssuerUser()
    {
        return issuerUser;
    }

    public void setIssuerUser(Long issuerUser)
    {
        this.issuerUser = issuerUser;
    }
}
