package com.app.runtime.ui;

import javax.microedition.midlet.MIDlet;

/** Stand-in for the host runtime's display manager: it holds the one current screen. */
public class DisplayManager {
	private static final DisplayManager instance = new DisplayManager();
	private Screen current;

	public static DisplayManager getInstance(MIDlet midlet) {
		return instance;
	}

	/** Makes screen current; null leaves none. */
	public void setCurrent(Screen screen) {
		current = screen;
	}

	public Screen getCurrent() {
		return current;
	}
}
