package com.app.runtime.plugin;

/** Stand-in for the host runtime's plugin interface, through which the runtime calls a plugin. */
public interface Plugin {
	public void configure(String cfg);

	public void onResume();

	public void onDestroy();

	public String getName();
}
