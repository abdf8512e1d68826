package com.lorsaren.fragment.impl;

/**
 * Gives the cycle and index dialogs the listener told of the user's choice.
 */
public interface IndexCycleListener {

	interface DialogListener {
		/** code: cycle code (1, 2, 5, 6, 3, 10, 11, 20). */
		void onCycleSelected(int code);

		/** id: indicator id (440 - 460). */
		void onIndexSelected(int id);
	}

	DialogListener getDialogListener();
}
