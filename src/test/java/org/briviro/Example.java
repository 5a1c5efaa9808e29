/*
 * The run first sets the app name, then configures a printing platform from the cfg property. Only
 * after that does it add a handler that prints each message. That order matters: messages the
 * platform consumes never print, while those it passes on do. Next it fires the platform's billing
 * callbacks directly, so each broadcast prints before the listener's own line. Last, it starts the
 * MIDlet, asks it to start the url property, and destroys it.
 */
package org.briviro;

import java.util.Arrays;

import org.briviro.core.AppExit;
import org.briviro.core.MessageManager;
import org.briviro.plugin.sns.Achievement;
import org.briviro.plugin.sns.Challenge;
import org.briviro.plugin.sns.Purchase;
import org.briviro.plugin.sns.Score;
import org.briviro.plugin.sns.Settings;
import org.briviro.plugin.sns.SocialNetworkPlatform;
import org.briviro.plugin.sns.SyncData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GameMIDlet;

/**
 * The example, no test: it asserts nothing. It plays the runtime's part for a social platform
 * plugin and for the game's MIDlet, and prints what happens. Inputs: -Dcfg (the plugin's config)
 * and -Durl (the URL that the MIDlet starts).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/** A platform that prints what each of its methods is given. */
	static class PrintingPlatform extends SocialNetworkPlatform {
		protected void init() { System.out.println("init()"); }
		protected void launch(int id) { System.out.println("launch(" + id + ")"); }
		protected void update() { System.out.println("update()"); }
		protected void handleAchievement(Achievement a) { System.out.println("handleAchievement(" + a.id + ")"); }
		protected void handleScore(Score s) { System.out.println("handleScore(id " + s.id + ", score " + s.score + ")"); }
		protected void handleBilling(Purchase p) { System.out.println("handleBilling(" + p.id + ")"); }
		protected void handleData(SyncData d) { System.out.println("handleData(" + d.key + ")"); }
		protected void handleSettings(Settings s) { System.out.println("handleSettings(" + s.id + ")"); }
		protected void handleChallenge(Challenge c) { System.out.println("handleChallenge(submitted " + c.submitted + ")"); }
		public void onDestroy() { System.out.println("onDestroy()"); }
		public void onResume() { System.out.println("onResume()"); }
		public String getName() { return "Example"; }
		public String getPlatformKey() { return "example"; }
	}

	@Test
	public void run() {
		// Set first because, as SocialNetworkPlatformTest expects, the billing broadcasts carry
		// the app name.
		AppExit.setAppName("ExampleApp");
		SocialNetworkPlatform platform = new PrintingPlatform();
		// A missing -Dcfg gives null, which the platform test uses without error. A non-numeric
		// AUTOSCORE throws NumberFormatException here.
		platform.configure(System.getProperty("cfg"));
		// Added after configure, so it runs behind the platform's handler and sees only what the
		// platform passes on.
		MessageManager.addHandler(msg -> {
			// String[] payloads are turned into lists so the print shows their elements rather
			// than an array's identity.
			Object obj = msg.obj instanceof String[] ? Arrays.asList((String[]) msg.obj) : msg.obj;
			System.out.println("broadcast " + msg.what + ": " + obj);
			return false;
		});
		MessageManager.sendMessage(47618, null);
		// Per the platform test, LEADERBOARDS launches as id 2 and is consumed, so the handler
		// prints nothing for it.
		MessageManager.sendMessage(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_LAUNCH, SocialNetworkPlatform.LEADERBOARDS);
		Score score = new Score();
		score.id = 2;
		score.score = 100;
		MessageManager.sendMessage(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_UPDATE, score);
		// The cast fixes the lambda's type. The platform test expects the listener to reach
		// handleChallenge inside a submitted Challenge, with the message consumed.
		MessageManager.sendMessage(SocialNetworkPlatform.MSG_SOCIAL_REQUEST_CHALLENGE,
				(Challenge.ChallengeListener) (state, challenge) -> System.out.println("challenge state " + state));
		Purchase purchase = new Purchase();
		purchase.id = 7;
		purchase.setListener(new Purchase.BillingListener() {
			public void onSuccess(Purchase p) { System.out.println("onSuccess(" + p.id + ")"); }
			public void onFail(Purchase p) { System.out.println("onFail(" + p.id + ")"); }
			public void onChange(Purchase p) { System.out.println("onChange(" + p.id + ")"); }
		});
		// Success and fail each broadcast first, which the handler above prints, and only then
		// call the purchase's listener.
		platform.onBillingSuccess(purchase);
		platform.onBillingFail(purchase);

		GameMIDlet midlet = new GameMIDlet();
		midlet.a();
		String url = System.getProperty("url");
		// Per GameMIDletTest, startGame returns true when the url can be read and then ends the
		// game. It returns false and keeps the game when the url can't be read.
		System.out.println("startGame(" + url + "): " + GameMIDlet.startGame(url));
		// Needed so the game's loop thread stops: Game.run spins only while its game is still
		// GameMIDlet.engine.
		midlet.destroyApp(true);
	}
}
