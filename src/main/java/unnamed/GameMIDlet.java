/*
 * Entry point that keeps one static instance, starts the engine thread once, and lets game code
 * hand a url to the platform: runGame blocks, polling every 100 ms, while a worker thread started
 * on this object makes the call and stores the outcome in result.
 */
package unnamed;

import com.app.runtime.ui.DisplayManager;

import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements Runnable {
	/**
	 * Set by the constructor; runGame and run use it, so the MIDlet must be built first.
	 */
	static GameMIDlet instance;
	static Game engine;
	static DisplayManager display;

	public GameMIDlet() {
		instance = this;
		display = DisplayManager.getInstance(this);
	}

	public static boolean startGame(String url) {
		return runGame(url, false);
	}

	/**
	 * With disconnectGame true, Game.destroy runs before the request and again after it, since the
	 * result then stays true; with false, it runs only after a successful request.
	 */
	public static boolean runGame(String url, boolean disconnectGame) {
		if (disconnectGame)
			Game.destroy();
		boolean result = disconnectGame;
		try {
			result = instance.loadUrlAndWait(url, disconnectGame);
		} catch (Exception e) {
			// a failed request keeps the flag that was passed in
		}
		if (result)
			Game.destroy();
		return result;
	}

	// hands the url to the platform on a separate thread and waits for the outcome
	private boolean loadUrlAndWait(String url, boolean disconnectGame) {
		// The url reaches run through this field rather than a parameter.
		this.url = url;
		// Reset before the thread starts so the loop below cannot see an earlier call's outcome.
		result = -1;
		new Thread(this).start();
		// -1 means not yet done, 0 failed, 1 succeeded
		while (result == -1)
			Game.sleep(100L);
		if (result == 1)
			return true;
		return disconnectGame;
	}

	@Override
	public void a() {
		// Only the first call creates the engine and starts its thread; destroyApp clears engine,
		// so a later call starts a new one.
		if (engine != null)
			return;

		engine = Game.create();
		display.setCurrent(Game.screen);
		new Thread(engine).start();
	}

	@Override
	public void b() {
	}

	@Override
	public void destroyApp(boolean unconditional) {
		DisplayManager.getInstance(this).setCurrent(null);
		sv();
		engine = null;
	}

	private String url;
	/**
	 * Volatile so the polling loop sees the worker thread's write.
	 */
	private volatile int result;

	@Override
	public void run() 
	{
		result = -1;
		boolean accepted = false;
		try 
		{
			accepted = instance.ey(url);
		}
		catch (Throwable t) 
		{
			t.printStackTrace();
		}
		finally 
		{
			// Set to 1 or 0 even when the call throws, so the waiting loop in loadUrlAndWait ends.
			if (accepted)
				result = 1;
			else
				result = 0;
		}
	}
}
