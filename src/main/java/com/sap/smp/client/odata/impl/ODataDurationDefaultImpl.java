/*
 * Models an ISO 8601-style duration as non-negative years, months, days, hours, minutes and
 * decimal seconds, plus a separate sign flag. The setters reject negative parts, so the sign lives
 * only in the flag. addTo and subtractFrom apply each part through Calendar.add, largest unit
 * first. The Date overloads route through a Calendar and write the result back into the same Date.
 * compareTo, equals and hashCode read the fields through the getters.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataDuration;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class ODataDurationDefaultImpl implements ODataDuration {

	private static final long serialVersionUID = 652132958419403598L;
	private int minutes=0;
	private int hours=0;
	private int days=0;
	private int months=0;
	private int years=0;
	/**
	 * Seconds is the only decimal part and starts at zero rather than null.
	 */
	private BigDecimal seconds = BigDecimal.ZERO;
	private boolean isNegative = false;
	
	/**
	 * Adds this duration to a {@link Calendar} object.
	 * @param calendar
	 */
	@Override
	public void addTo(Calendar calendar){
		// Units are added largest first, and the order matters. Jan 31 plus P1M1D becomes Feb 28
		// or 29 after the month step, then Mar 1 after the day step.
		calendar.add(Calendar.YEAR, isNegative() ? -1*getYears() : getYears());
		calendar.add(Calendar.MONTH, isNegative() ? -1*getMonths() : getMonths());
		calendar.add(Calendar.DATE, isNegative() ? -1*getDays() : getDays());
		calendar.add(Calendar.HOUR_OF_DAY, isNegative() ? -1*getHours() : getHours());
		calendar.add(Calendar.MINUTE, isNegative() ? -1*getMinutes() : getMinutes());
		// Only the integer part of the seconds is applied, so 2.7 seconds adds 2 seconds.
		calendar.add(Calendar.SECOND, isNegative() ? -1*getSeconds().intValue() : getSeconds().intValue());
	}

	@Override
	public int compareTo(ODataDuration otherDuration) {
		// Durations that are equal return 0 before the sign is even checked.
		if (equals(otherDuration)) {
			return 0;
		}
		// Any negative duration sorts below any positive one.
		if (isNegative() != otherDuration.isNegative()) {
			return isNegative() ? -1 : 1;
		}
		// For durations of the same sign, the first differing field from years down to seconds
		// decides. For negatives the result is flipped: for -P2Y against -P1Y the year difference
		// is 1 and the sign is -1, giving -1.
		int sign = isNegative() ? -1 : 1;
		int result = getYears() - otherDuration.getYears();
		if (result != 0) {
			return result >= 0 ? sign : -sign;
		}
		result = getMonths() - otherDuration.getMonths();
		if (result != 0) {
			return result >= 0 ? sign : -sign;
		}
		result = getDays() - otherDuration.getDays();
		if (result != 0) {
			return result >= 0 ? sign : -sign;
		}
		result = getHours() - otherDuration.getHours();
		if (result != 0) {
			return result >= 0 ? sign : -sign;
		}
		result = getMinutes() - otherDuration.getMinutes();
		if (result != 0) {
			return result >= 0 ? sign : -sign;
		}
		// BigDecimal.compareTo ignores scale, so 1.0 and 1.00 seconds give 0 at this step.
		return sign * getSeconds().compareTo(otherDuration.getSeconds());
	}

	/**
	 * Subtracts this duration from the given {@link Calendar} object. 
	 * @param calendar
	 */
	@Override
	public void subtractFrom(Calendar calendar){
		// Mirrors addTo with each part negated, so subtracting -P1D adds one day.
		calendar.add(Calendar.YEAR, isNegative() ? getYears() : -1*getYears() );
		calendar.add(Calendar.MONTH, isNegative() ? getMonths() : -1*getMonths());
		calendar.add(Calendar.DATE, isNegative() ? getDays() : -1*getDays());
		calendar.add(Calendar.HOUR_OF_DAY, isNegative() ? getHours() : -1*getHours());
		calendar.add(Calendar.MINUTE, isNegative() ? getMinutes() : -1*getMinutes());
		calendar.add(Calendar.SECOND, isNegative() ? getSeconds().intValue() : -1*getSeconds().intValue());
	}
	
	/**
	 * Adds this duration to a {@link Date} object.
	 * @param dateValue
	 */
	@Override
	public void addTo(Date dateValue){
		// Calendar.getInstance uses the default time zone and locale, so local calendar rules such
		// as daylight saving affect the day and hour steps.
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(dateValue);
		addTo(calendar);
		// The caller's Date is modified in place; nothing is returned.
		dateValue.setTime(calendar.getTimeInMillis());
	}
	
	/**
	 * Subtracts this duration from the given {@link Date} object. 
	 * @param dateValue
	 */
	@Override
	public void subtractFrom(Date dateValue){
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(dateValue);
		subtractFrom(calendar);
		dateValue.setTime(calendar.getTimeInMillis());
	}
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The cast is to the interface, and every field is read through the getters.
		ODataDuration other = (ODataDuration) obj;
		if (getDays() != other.getDays()) {
			return false;
		}
		if (getHours() != other.getHours()) {
			return false;
		}
		if (isNegative() != other.isNegative()) {
			return false;
		}
		if (getMinutes() != other.getMinutes()) {
			return false;
		}
		if (getMonths() != other.getMonths()) {
			return false;
		}
		if (getSeconds() == null) {
			if (other.getSeconds() != null) {
				return false;
			}
		} else if (!getSeconds().equals(other.getSeconds())) {
			return false;
		}
		if (getYears() != other.getYears()) {
			return false;
		}
		return true;
	}

	@Override
	public int getDays() {
		return days;
	}

	@Override
	public int getHours() {
		return hours;
	}

	@Override
	public int getMinutes() {
		return minutes;
	}

	@Override
	public int getMonths() {
		return months;
	}

	@Override
	public BigDecimal getSeconds() {
		return seconds;
	}

	@Override
	public int getYears() {
		return years;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getDays();
		result = prime * result + getHours();
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (isNegative() ? 1231 : 1237);
		result = prime * result + getMinutes();
		result = prime * result + getMonths();
		// BigDecimal.hashCode depends on scale, consistent with equals above.
		result = prime * result + ((getSeconds() == null) ? 0 : getSeconds().hashCode());
		result = prime * result + getYears();
		return result;
	}

	@Override
	public boolean isNegative() {
		return isNegative;
	}

	@Override
	public void setDays(int days) {
		// Zero is accepted and only negative values are rejected; the sign is set separately
		// through setNegative.
		if(days<0) throw new IllegalArgumentException("Argument 'days' must be always positive");
		this.days = days;
	}

	@Override
	public void setHours(int hours) {
		if(hours<0) throw new IllegalArgumentException("Argument 'hours' must be always positive");
		this.hours = hours;
	}

	@Override
	public void setMinutes(int minutes) {
		if(minutes<0) throw new IllegalArgumentException("Argument 'minutes' must be always positive");
		this.minutes = minutes;
	}

	@Override
	public void setMonths(int months) {
		if(months<0) throw new IllegalArgumentException("Argument 'months' must be always positive");
		this.months = months;
	}

	@Override
	public void setNegative(boolean isNegative) {
		this.isNegative = isNegative;
	}

	@Override
	public void setSeconds(BigDecimal seconds) {
		// The check goes through doubleValue, so a null argument throws NullPointerException
		// before anything is assigned.
		if(seconds.doubleValue()<0) throw new IllegalArgumentException("Argument 'seconds' must be always positive");
		this.seconds = seconds;
	}

	@Override
	public void setYears(int years) {
		if(years<0) throw new IllegalArgumentException("Argument 'years' must be always positive");
		this.years = years;
	}

	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer();
		if(isNegative){
			sb.append("-");
		}
		sb.append("P");
		// When every part is zero the output is "P0Y", or "-P0Y" if the negative flag is set, so
		// the string always contains at least one part.
		if(getYears()==0&&getMonths()==0&&getDays()==0&&getHours()==0
				&&getMinutes()==0&&getSeconds().compareTo(BigDecimal.ZERO)==0){
			sb.append(getYears()+"Y");
		}
		if(getYears()!=0){
			sb.append(getYears()+"Y");
		}
		if(getMonths()!=0){
			sb.append(getMonths()+"M");
		}
		if(getDays()!=0){
			sb.append(getDays()+"D");
		}
		// The "T" separator appears only when a time part is nonzero: 1 day and 2 hours gives
		// "P1DT2H", while 1 day alone gives "P1D".
		if(getHours()!=0||getMinutes()!=0||getSeconds().compareTo(BigDecimal.ZERO)!=0){
			sb.append("T");
			if(getHours()!=0){
				sb.append(getHours()+"H");
			}
			if(getMinutes()!=0){
				sb.append(getMinutes()+"M");
			}
			if(getSeconds().compareTo(BigDecimal.ZERO)!=0){
				// Only the integer part of the seconds is printed, so 1.5 seconds appears as "1S".
				sb.append(getSeconds().intValue()+"S");
			}
		}
		return sb.toString();
	}
	
}
