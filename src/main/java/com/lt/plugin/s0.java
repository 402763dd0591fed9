/*
 * Callback base class; onStatus does nothing until a subclass overrides it.
 */
package com.lt.plugin;

public abstract class s0 {
	public void onStatus(int flag,String msg,boolean isSuccess){}
}
