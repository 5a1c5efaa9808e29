/*
 * Static bus with no instances. sendMessage logs the code under its registered name, or as a
 * number when none was registered, then wraps code and payload in a pooled Android Message. It
 * returns nothing, so a sender can't tell whether any handler consumed the message. Handlers and
 * names stay in static fields for the whole process, and no method here removes a handler.
 */
package org.briviro.core;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message bus between the runtime and its plugins. A message goes to the added handlers in the
 * order they were added, at once on the sender's thread, until one of them consumes it.
 */
public final class MessageManager {
	private static final Map<Integer, String> names = new HashMap<Integer, String>();
	/**
	 * Copy-on-write, so a handler may add handlers while a send is looping; that running send
	 * iterates over a snapshot and won't reach them.
	 */
	private static final List<MessageHandler> handlers = new CopyOnWriteArrayList<MessageHandler>();

	/** Receives the messages sent through MessageManager. */
	public interface MessageHandler {
		/** Returns true when the message is consumed and goes to no later handler. */
		public boolean consume(Message msg);
	}

	/** Names a message for the log. */
	public static void registerMessage(int what, String name) {
		names.put(what, name);
	}

	public static void addHandler(MessageHandler handler) {
		handlers.add(handler);
	}

	public static void sendMessage(int what, Object obj) {
		String name = names.get(what);
		Log.d("MessageManager", "Send " + (name != null ? name : String.valueOf(what)));
		// The null target means the Message is never posted to an Android Handler; it only feeds
		// the loop below.
		Message msg = Message.obtain(null, what, obj);
		for (MessageHandler handler : handlers) {
			if (handler.consume(msg))
				return;
		}
	}
}
