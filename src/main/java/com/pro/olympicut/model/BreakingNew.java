/*
 * Plain holder for one news item's link, content and time, all strings; the setters accept any
 * value, including null.
 */
package com.pro.olympicut.model;

public class BreakingNew {
	private String link;
	private String content;
	private String time;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
