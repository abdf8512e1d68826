/*
 * Declares an empty public interface with no methods.
 */
package com.zenretor.djs.app.view;

public interface Callback{
}
