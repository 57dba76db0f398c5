/*
 * Only two string constants; the class has no behaviour of its own.
 */
package com.duapps.coolermaster.cpucooler.utils;

public class AdConfig {
	public static final String AD_APP_KEY = "cooler_ad";
	public static final String RESULT_CARD_KEY = "cooler_result_card";
}
