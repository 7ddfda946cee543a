package com.braroto.common.extension

/** Thrown by AutoClearValue when its value is read before it is set or after the fragment's view is gone. */
class InitializeException : IllegalStateException("value is not initialized or already cleared")
