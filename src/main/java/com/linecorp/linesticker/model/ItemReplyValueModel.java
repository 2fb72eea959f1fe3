/*
 * Holds one piece of reply content as four independent String fields plus an
 * ItemReplyValueUrserModel; nothing here requires exactly one of them to be set.
 */
package com.linecorp.linesticker.model;

public class ItemReplyValueModel {
	private String imag;
    private String sticon;
    private String stiker;
    private String text;
    /**
     * Holds the nested user model by reference; the setter does not copy it.
     */
    private ItemReplyValueUrserModel user;
	public String getImag() {
		return imag;
	}
	public String getSticon() {
		return sticon;
	}
	public String getStiker() {
		return stiker;
	}
	public String getText() {
		return text;
	}
	public ItemReplyValueUrserModel getUser() {
		return user;
	}
	public void setImag(String imag) {
		this.imag = imag;
	}
	public void setSticon(String sticon) {
		this.sticon = sticon;
	}
	public void setStiker(String stiker) {
		this.stiker = stiker;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setUser(ItemReplyValueUrserModel user) {
		this.user = user;
	}
   
}
