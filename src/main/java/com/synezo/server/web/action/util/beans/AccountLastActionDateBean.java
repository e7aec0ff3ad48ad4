/*
 * Holds an account's last action date. The two-argument constructor also records that date in a
 * static map keyed by account id, and every instance and caller shares that map.
 */
package com.synezo.server.web.action.util.beans;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountLastActionDateBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -4916830601744792424L;

    /**
     * By default this is a synchronized map, but setDictionary swaps in the given map as is, and
     * every later put and clear uses that map.
     */
    private static Map<Long, Date> dictionary = Collections.synchronizedMap(new HashMap<Long, Date>());

    private Date lastActionDate;

    /**
     * Also registers the date in the shared dictionary under the given id.
     * 
     * @param lastActionDate
     * @param id
     */
    public AccountLastActionDateBean(Date lastActionDate, long id) {
	this.lastActionDate = lastActionDate;
	this.id = id;

	// A later bean with the same id overwrites the earlier date stored for it.
	dictionary.put(id, lastActionDate);
    }

    public AccountLastActionDateBean() {

    }

    public void setLastActionDate(Date lastActionDate) {
	this.lastActionDate = lastActionDate;
    }

    /**
     * @return the lastActionDate
     */
    public Date getLastActionDate() {
	return lastActionDate;
    }

    public static void setDictionary(Map<Long, Date> values) {
	dictionary = values;
    }

    public static Map<Long, Date> getDictionary() {
	return dictionary;
    }

    /**
     * Empties whichever map is installed at the time of the call.
     */
    public static void clear() {
	dictionary.clear();
    }
}
