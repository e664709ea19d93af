/*
 * Plain holder for one scheduled event's time, sport and event description, all strings that may
 * be null.
 */
package com.pro.olympicut.model;

public class Schedule {
	private String time;
	private String sport;
	private String event;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}
}
