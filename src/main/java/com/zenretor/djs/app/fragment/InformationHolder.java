package com.zenretor.djs.app.fragment;

/**
 * Holds only a reference to its InformationFragment.
 */
final class InformationHolder {


    final InformationFragment fragment;

    InformationHolder(final InformationFragment fragment) {
        this.fragment = fragment;
    }
}
