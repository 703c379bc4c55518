/*
 * Reports whether the device has a mobile or Wi-Fi network that is connected or connecting. It
 * also holds, as instance fields, tables of Vietnamese accented vowels plus the letter đ and a
 * space.
 */
package com.belrelia.sabsesmart.ui;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkUtils {
	private char[] aVariants = new char[] { 'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ' };
	private char[] eVariants = new char[] { 'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ' };
	private char[] iVariants = new char[] { 'ì', 'í', 'ị', 'ỉ', 'ĩ' };
	private char[] oVariants = new char[] { 'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ' };
	private char[] uVariants = new char[] { 'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ' };
	private char[] yVariants = new char[] { 'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ' };
	private char[] specialChars = new char[] { 'đ', ' ' };
	/**
	 * charTables keeps the groups in the order a, e, i, o, u, y, specials. allChars joins them in
	 * the same order into 68 characters (17 + 11 + 5 + 17 + 11 + 5 + 2), so index 17 of allChars
	 * is the first e variant.
	 */
	private char[][] charTables = { aVariants, eVariants, iVariants, oVariants, uVariants, yVariants,
			specialChars };
	private String allChars = String.valueOf(aVariants, 0, aVariants.length)
			+ String.valueOf(eVariants, 0, eVariants.length)
			+ String.valueOf(iVariants, 0, iVariants.length)
			+ String.valueOf(oVariants, 0, oVariants.length)
			+ String.valueOf(uVariants, 0, uVariants.length)
			+ String.valueOf(yVariants, 0, yVariants.length)
			+ String.valueOf(specialChars, 0, specialChars.length);
	/**
	 * Kiem tra co ket noi mang hay ko
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean is3g = false;
		boolean isWifi = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager yields false at once. A null NetworkInfo for either type
		// counts as not connected, and either type being connected or connecting makes the result
		// true.
		if (cm != null) {
			is3g = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.isConnectedOrConnecting() : false;
			isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.isConnectedOrConnecting() : false;

		} else {
			return false;
		}
		return is3g || isWifi;
	}

}
