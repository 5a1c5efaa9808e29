package unnamed;

import com.app.runtime.ui.Screen;

/** Stand-in for the game itself, which is not part of the project: it idles on a blank screen. */
public class Game implements Runnable {
	static Screen screen;

	static Game create() {
		screen = new Screen();
		return new Game();
	}

	/** Ends the game by having the MIDlet destroyed. */
	static void destroy() {
		GameMIDlet.instance.destroyApp(true);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Runs while this game is the MIDlet's engine. */
	@Override
	public void run() {
		while (GameMIDlet.engine == this)
			sleep(50);
	}
}
