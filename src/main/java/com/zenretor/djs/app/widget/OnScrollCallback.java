/*
 * Empty interface; shown code only tests a field of this type for null.
 */
package com.zenretor.djs.app.widget;

public interface OnScrollCallback {
}
