/*
 * A mutable holder of any object and an int count, both public.
 */
package com.zenretor.djs.app.view;

public final class ValueHolder {
    public Object value = null;
    public int count = 0;
}
