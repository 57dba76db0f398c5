package com.dianxinos.dxservice.core;

/** Stand-in for the analytics SDK's environment set-up; it sends nothing (no network). */
public class d {
	public static void a(String environment) {
	}
}
