/*
 * Converts an MPlan into display values for a plan list: a readable size, a price formatted with
 * English conventions, a copy count, a monthly flag and an optional store link. compareTo sorts
 * plans by their raw size in bytes. isBetter compares plans by parsing the formatted price text
 * back into a number.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.PlanType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class PlanBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -6946754796052727813L;

	protected PlanType type;

	protected String maxPrototypes;

	protected String maxSize;

	/**
	 * The raw byte count is kept next to the readable maxSize so that ordering never depends on
	 * formatted text.
	 */
	protected long maxSizeBytes;

	protected String price;

	protected boolean current;

	protected String storeLink;

	protected boolean gift;
	
	protected boolean monthly;
	
	private Long numberOfCopies;

	public PlanBean() {
	}

	/**
	 * storeLink stays null and gift is false here; the two-argument constructor leaves gift at its
	 * default of false as well.
	 */
	public PlanBean(MPlan plan) {
		this.init(plan, null);
		this.gift = false;
	}

	/**
	 * plan must be non-null, because its type, size and price are read before anything else.
	 */
	private void init(MPlan plan, String storeLink) {
		this.type = plan.getType();
		this.maxSizeBytes = plan.getMaxSize();
		// FileUtils rounds down to whole units, so both 1,073,741,824 and 1,500,000,000 bytes show
		// as 1 GB.
		this.maxSize = FileUtils.byteCountToDisplaySize(plan.getMaxSize());
		// English grouping turns a price of 1234.5 into the text 1,234.5.
		NumberFormat nf = NumberFormat.getInstance(new Locale("en"));
		this.price = nf.format(plan.getPrice());
		this.storeLink = storeLink;
		
		// A missing copy count is stored as 0 rather than null.
		if (plan != null && plan.getNumberOfCopies() != null) {
		    this.setNumberOfCopies(plan.getNumberOfCopies());
		} else {
		    this.setNumberOfCopies(0L);
		}
		this.monthly = plan.getType().isMonthly();
	}

	public PlanBean(MPlan plan, String storeLink) {
		this.init(plan, storeLink);
	}

	@Override
	public int compareTo(BaseBean o) {
		if (o instanceof PlanBean) {
			// Sorts ascending by bytes, so a 1 GB plan comes before a 10 GB plan whatever their
			// prices.
			return Long.compare(this.maxSizeBytes, ((PlanBean) o).maxSizeBytes);
		} else {
			return super.compareTo(o);
		}
	}

	/**
	 * @return the type
	 */
	public PlanType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(PlanType type) {
		this.type = type;
	}

	/**
	 * @return the maxPrototypes
	 */
	public String getMaxPrototypes() {
		return maxPrototypes;
	}

	/**
	 * @param maxPrototypes
	 *            the maxPrototypes to set
	 */
	public void setMaxPrototypes(String maxPrototypes) {
		this.maxPrototypes = maxPrototypes;
	}

	/**
	 * @return the maxSize
	 */
	public String getMaxSize() {
		return maxSize;
	}

	/**
	 * @param maxSize
	 *            the maxSize to set
	 */
	public void setMaxSize(String maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @return the current
	 */
	public boolean isCurrent() {
		return current;
	}

	/**
	 * @param current
	 *            the current to set
	 */
	public void setCurrent(boolean current) {
		this.current = current;
	}

	/**
	 * Both price strings go through BigDecimal, which accepts plain decimals such as 9.99 but not
	 * grouped text such as 1,234.5. Returns true only when this price is strictly higher: 12
	 * against 9.99 is true, and 9.99 against 9.99 is false.
	 */
	public boolean isBetter(PlanBean plan) {
		BigDecimal thisPrice = new BigDecimal(this.price);
		BigDecimal secondPrice = new BigDecimal(plan.getPrice());

		if (thisPrice.compareTo(secondPrice) == 1) {
			return true;
		} else {
			return false;
		}
	}

	public String getStoreLink() {
		return storeLink;
	}

	public void setStoreLink(String storeLinks) {
		this.storeLink = storeLinks;
	}

	/**
	 * A null type counts as not free.
	 */
	public boolean isFree() {
		if (this.type != null && this.type.isFree()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return the gift
	 */
	public boolean isGift() {
		return gift;
	}

	public boolean isMonthly() {
		return monthly;
	}

	/**
	 * @param gift
	 *            the gift to set
	 */
	public void setGift(boolean gift) {
		this.gift = gift;
	}

    public Long getNumberOfCopies() {
        return numberOfCopies;
    }

    public void setNumberOfCopies(Long numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

}
