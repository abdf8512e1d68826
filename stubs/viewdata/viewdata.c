/* libViewData stand-in (JNI): placeholder until the indices are written */
