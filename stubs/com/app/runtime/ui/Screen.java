package com.app.runtime.ui;

/** Stand-in for the host runtime's screen: a plain blank screen. */
public class Screen {
}
