/*
 * Drives GameMIDlet's start, destroy, startGame and runGame, then checks three things: the static
 * engine, the shared display's current screen and the Game.run thread. An anonymous subclass sets
 * done when sv() is reached. Engine and display are static, and the loop runs on its own thread.
 * Each test therefore finishes by destroying the MIDlet and joining every loop thread, as the
 * @After method does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.app.runtime.ui.DisplayManager;
import org.junit.After;
import org.junit.Test;

public class GameMIDletTest {
	private boolean done;
	/**
	 * sv is overridden only to record that destroying the MIDlet reached it.
	 */
	private final GameMIDlet midlet = new GameMIDlet() {
		@Override
		public void sv() {
			done = true;
		}
	};

	/** Ends the game and waits for its loop to stop, so that no test sees another's thread. */
	@After
	public void destroy() throws InterruptedException {
		midlet.destroyApp(true);
		for (Thread thread : engineThreads())
			thread.join();
	}

	/** The threads running the game's loop. */
	private static List<Thread> engineThreads() {
		List<Thread> threads = new ArrayList<Thread>();
		// Finds loop threads by a Game.run frame anywhere in their stacks, since the test holds no
		// reference to the thread.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement frame : e.getValue())
				if (frame.getClassName().equals("unnamed.Game") && frame.getMethodName().equals("run"))
					threads.add(e.getKey());
		return threads;
	}

	/** Waits for the game's loop to run, and gives its one thread. */
	private static Thread engineThread() throws InterruptedException {
		List<Thread> threads = engineThreads();
		// Polls up to 200 times at 10 ms, about 2 s, for the thread to appear. Exactly one must
		// then be running.
		for (int i = 0; i < 200 && threads.isEmpty(); i++) {
			Thread.sleep(10);
			threads = engineThreads();
		}
		assertEquals(1, threads.size());
		return threads.get(0);
	}

	private Object current() {
		return DisplayManager.getInstance(midlet).getCurrent();
	}

	@Test
	public void startRunsOneEngineUntilDestroyed() throws Exception {
		midlet.a();
		Game first = GameMIDlet.engine;
		assertNotNull(first);
		assertSame(Game.screen, current());
		Thread firstThread = engineThread();
		// A second a() while a game is running is expected to keep the same engine rather than
		// start another.
		midlet.a();
		assertSame(first, GameMIDlet.engine);

		midlet.destroyApp(true);
		assertNull(current());
		assertTrue(done);
		// Capped at 2 s; Game.run rechecks every 50 ms whether it is still the engine, so it
		// should end well within that.
		firstThread.join(2000);
		assertFalse(firstThread.isAlive());

		midlet.a();
		assertNotSame(first, GameMIDlet.engine);
		assertNotSame(firstThread, engineThread());
	}

	@Test
	public void startGameDestroysTheGameWhenThePlatformTakesTheUrl() throws Exception {
		File file = File.createTempFile("game", ".txt");
		file.deleteOnExit();
		midlet.a();
		// The temp file exists, so the url can be read and startGame returns true. The game is
		// then gone.
		assertTrue(GameMIDlet.startGame(file.toURI().toString()));
		assertNull(GameMIDlet.engine);
		assertNull(current());
	}

	@Test
	public void startGameKeepsTheGameWhenTheRequestFails() {
		midlet.a();
		Game engine = GameMIDlet.engine;
		assertFalse(GameMIDlet.startGame(new File("no-such-file").toURI().toString()));
		assertFalse(GameMIDlet.startGame("no url"));
		assertSame(engine, GameMIDlet.engine);
		assertSame(Game.screen, current());
	}

	@Test
	public void disconnectDestroysTheGameWhateverTheRequestDid() {
		midlet.a();
		// With true as the second argument, the game is destroyed and true returned even though
		// "no url" can't be opened.
		assertTrue(GameMIDlet.runGame("no url", true));
		assertNull(GameMIDlet.engine);
		assertTrue(done);
	}
}
