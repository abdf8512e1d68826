/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenretor.djs.app.view;

public final class Placeholder {
}
