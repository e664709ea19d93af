package com.pro.olympicut.model;

public class Schedule {
	private String date;
	private String sport;
	private String even;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}
}
