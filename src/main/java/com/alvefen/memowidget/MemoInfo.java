/*
 * Holds one widget's settings as plain mutable fields that can pass through Java serialization as
 * a whole. Each getter and setter stores or returns its value unchanged, with no checks. Nothing
 * is set by construction: int fields start at 0 and String fields at null until a setter runs, so
 * readers must cope with null strings.
 */
package com.alvefen.memowidget;

import java.io.Serializable;

public class MemoInfo implements Serializable {
	/**
	 * A fixed serial version stops Java from deriving one from the class shape, so older
	 * serialized objects still load after fields change, with any newly added fields left at their
	 * defaults.
	 */
	private static final long serialVersionUID = 1L;
	private int widgetID;
	/**
	 * Any string, including null, is accepted here; this class enforces no set of allowed widget
	 * types.
	 */
	private String widgetType;
	private String title;
	/**
	 * Colors are split by type: bgcolor and textcolor are kept as strings, while custombgColor,
	 * pickColor and borderColor are ints, so each must be read through its own getter type.
	 */
	private String bgcolor;
	private String textcolor;
	private int gravity;
	private int valign;
	/**
	 * The Yn settings are strings rather than booleans, so the stored text is whatever the caller
	 * set, and interpreting it is left to the code that reads it.
	 */
	private String italicYn;
	private String underlineYn;
	private String boldYn;
	private String textStyle;
	private int custombgColor;
	private String custombgYn;
	private String classicYn;
	private String usinglistview_yn;
	private int pickColor;
	private int borderColor;
	private String borderYn;
	private int shadow;

	public String getBgcolor() {
		return this.bgcolor;
	}

	public String getBoldYn() {
		return this.boldYn;
	}

	public int getBorderColor() {
		return this.borderColor;
	}

	public String getBorderYn() {
		return this.borderYn;
	}

	public String getClassicYn() {
		return this.classicYn;
	}

	public int getCustombgColor() {
		return this.custombgColor;
	}

	public String getCustombgYn() {
		return this.custombgYn;
	}

	public int getGravity() {
		return this.gravity;
	}

	public String getItalicYn() {
		return this.italicYn;
	}

	public int getPickColor() {
		return this.pickColor;
	}

	public int getShadow() {
		return this.shadow;
	}

	public String getTextStyle() {
		return this.textStyle;
	}

	public String getTextcolor() {
		return this.textcolor;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUnderlineYn() {
		return this.underlineYn;
	}

	public String getUsinglistview_Yn() {
		return this.usinglistview_yn;
	}

	public int getValign() {
		return this.valign;
	}

	public int getWidgetID() {
		return this.widgetID;
	}

	public String getWidgetType() {
		return this.widgetType;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public void setBoldYn(String boldYn) {
		this.boldYn = boldYn;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setBorderYn(String borderYn) {
		this.borderYn = borderYn;
	}

	public void setClassicYn(String classicYn) {
		this.classicYn = classicYn;
	}

	public void setCustombgColor(int custombgColor) {
		this.custombgColor = custombgColor;
	}

	public void setCustombgYn(String custombgYn) {
		this.custombgYn = custombgYn;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setItalicYn(String italicYn) {
		this.italicYn = italicYn;
	}

	public void setPickColor(int pickColor) {
		this.pickColor = pickColor;
	}

	public void setShadow(int shadow) {
		this.shadow = shadow;
	}

	public void setTextStyle(String textStyle) {
		this.textStyle = textStyle;
	}

	public void setTextcolor(String textcolor) {
		this.textcolor = textcolor;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnderlineYn(String underlineYn) {
		this.underlineYn = underlineYn;
	}

	public void setUsinglistview_yn(String usinglistview_yn) {
		this.usinglistview_yn = usinglistview_yn;
	}

	public void setValign(int valign) {
		this.valign = valign;
	}

	public void setWidgetID(int widgetID) {
		this.widgetID = widgetID;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}
}
