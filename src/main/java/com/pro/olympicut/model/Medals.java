/*
 * Holds one country's medal-table row: rank, country name, the three medal counts and the total.
 */
package com.pro.olympicut.model;

public class Medals {
	private String rank;
	private String country;
	/**
	 * The counts and the total are kept as text, so total is never computed from gold, silver and
	 * bronze.
	 */
	private String gold;
	private String silver;
	private String bronze;
	private String total;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getSilver() {
		return silver;
	}

	public void setSilver(String silver) {
		this.silver = silver;
	}

	public String getBronze() {
		return bronze;
	}

	public void setBronze(String bronze) {
		this.bronze = bronze;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
