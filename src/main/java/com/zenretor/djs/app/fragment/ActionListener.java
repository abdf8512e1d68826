/*
 * Callback interface declaring a single no-argument onCancel() method.
 */
package com.zenretor.djs.app.fragment;

public interface ActionListener
{
	public abstract void onCancel();
	
}
