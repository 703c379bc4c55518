package com.belrelia.sabsesmart.model;

/**
 * One entry of the more-apps list: the app's name, a short description and its avatar, the name
 * of an image in the app's assets (or a URL) that ImageLoader can display.
 */
public class MoreApp {
	/**
	 * Filled from one object of more_apps.json; the list shows name and description as read.
	 */
	public String name;
	public String description;
	public String avatar;
}
