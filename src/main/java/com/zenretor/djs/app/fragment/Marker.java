/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.zenretor.djs.app.fragment;

public interface Marker {
}
