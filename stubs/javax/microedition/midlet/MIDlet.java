package javax.microedition.midlet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the J2ME runtime's MIDlet, under the runtime's own method names: a() start, b()
 * pause, sv() done, ey(url) platform request.
 */
public abstract class MIDlet {
	public abstract void a();

	public abstract void b();

	public abstract void destroyApp(boolean unconditional);

	/** The MIDlet tells the runtime that it is done; this stand-in has nothing more to end. */
	public void sv() {
	}

	/** Hands url to the platform: opens and reads it, true once read; throws when it can't. */
	public boolean ey(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			in.readAllBytes();
		}
		return true;
	}
}
