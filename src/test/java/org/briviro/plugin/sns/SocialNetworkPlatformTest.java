/*
 * Pins down, through its assertions, how SocialNetworkPlatform answers bus messages and billing
 * calls. The Platform subclass logs each hook call into seen. A recorder added after configure
 * logs every message code and payload that the platform lets through. A code missing from seen
 * therefore means the platform consumed it. Entries in seen follow the order in which hooks,
 * broadcasts and listener calls happened.
 */
package org.briviro.plugin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.briviro.core.AppExit;
import org.briviro.core.MessageManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworkPlatformTest {
	/**
	 * Shared by the hooks, the billing Listener and the bus recorder, so assertions can check how
	 * their calls interleave.
	 */
	private final List<Object> seen = new ArrayList<Object>();
	private final Platform platform = new Platform();

	/** Records what each handle method is given. */
	class Platform extends SocialNetworkPlatform {
		protected void init() { seen.add("init"); }
		protected void launch(int id) { seen.add("launch " + id); }
		protected void update() { seen.add("update"); }
		protected void handleAchievement(Achievement achievement) { seen.add(achievement); }
		protected void handleScore(Score score) { seen.add(score); }
		protected void handleBilling(Purchase product) { seen.add(product); }
		protected void handleData(SyncData data) { seen.add(data); }
		protected void handleSettings(Settings settings) { seen.add(settings); }
		protected void handleChallenge(Challenge challenge) { seen.add(challenge); }
		public void onDestroy() {}
		public void onResume() {}
		public String getName() { return "Platform"; }
		public String getPlatformKey() { return "key"; }
	}

	/** Records each billing outcome. */
	class Listener implements Purchase.BillingListener {
		public void onSuccess(Purchase product) { seen.add("success"); }
		public void onFail(Purchase product) { seen.add("fail"); }
		public void onChange(Purchase product) { seen.add("change"); }
	}

	/** MessageManager keeps its handlers for the whole run: each test starts with none. */
	@Before
	public void clearHandlers() throws Exception {
		// Reflection is needed because MessageManager has no removal method; renaming its handlers
		// field would make this throw NoSuchFieldException.
		Field handlers = MessageManager.class.getDeclaredField("handlers");
		handlers.setAccessible(true);
		((List<?>) handlers.get(null)).clear();
		// Billing broadcasts carry this name, which is why the billing tests expect "App" in their
		// payload.
		AppExit.setAppName("App");
	}

	/** Configures the platform with cfg, then adds a handler that records what reaches it. */
	private void configure(String cfg) {
		// Must come before addHandler so that any handler configure adds sits ahead of the
		// recorder and can consume first.
		platform.configure(cfg);
		MessageManager.addHandler(msg -> {
			seen.add(msg.what);
			if (msg.obj != null)
				seen.add(msg.obj instanceof String[] ? Arrays.asList((String[]) msg.obj) : msg.obj);
			return false;
		});
	}

	private static void send(int what, Object obj) {
		MessageManager.sendMessage(what, obj);
	}

	@Test
	public void launchCallsLaunchAndConsumes() {
		configure(null);
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_LAUNCH, SocialNetworkPlatform.LEADERBOARDS);
		// A null payload is expected to launch with id -1. Neither launch puts a code into seen,
		// so both are consumed.
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_LAUNCH, null);
		assertEquals(Arrays.asList("launch 2", "launch -1"), seen);
	}

	@Test
	public void autoScoreCountsIntervalsSinceConfigure() throws Exception {
		// Taken before configure so that elapsed / 20 bounds the score from above.
		long before = System.currentTimeMillis();
		configure("AUTOSCORE=20");
		Thread.sleep(100);
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_LAUNCH, null);
		long elapsed = System.currentTimeMillis() - before;
		assertEquals("launch -1", seen.get(0));
		Score score = (Score) seen.get(1);
		assertEquals(1, score.id);
		// AUTOSCORE=20 behaves as 20 ms per point. After the 100 ms sleep, the launch also yields
		// a Score with id 1 worth at least 100 / 20 = 5. That score is at most elapsed / 20.
		assertTrue(score.score >= 5 && score.score <= elapsed / 20);
	}

	@Test
	public void nonNumericAutoScoreAddsNoHandler() {
		try {
			// configure is called directly with no recorder. The exception escapes, and the empty
			// seen below shows that no platform handler was left to call launch.
			platform.configure("X=1;AUTOSCORE=abc");
			fail();
		} catch (NumberFormatException expected) {
		}
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_LAUNCH, 1);
		assertEquals(0, seen.size());
	}

	@Test
	public void initOnceAndPassesTheMessageOn() {
		configure("");
		// The first 47618 calls init, and the second doesn't. Both still reach the recorder, so
		// this code is never consumed.
		send(47618, null);
		send(47618, null);
		assertEquals(Arrays.asList("init", 47618, 47618), seen);
	}

	@Test
	public void otherMessagesArePassedOn() {
		configure(null);
		// A code the platform doesn't handle reaches the recorder unchanged, payload included.
		send(12345, "x");
		assertEquals(Arrays.asList(12345, "x"), seen);
	}

	@Test
	public void updateRoutesEachPayload() {
		configure(null);
		Object[] payloads = { new Score(), new Achievement(), new Purchase(), new SyncData(),
				new Settings() };
		for (Object payload : payloads)
			send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_UPDATE, payload);
		Challenge challenge = new Challenge();
		challenge.setListener((state, c) -> {});
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_UPDATE, challenge);
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_UPDATE, new Challenge());
		send(SocialNetworkPlatform.MSG_SOCIAL_PLATFORM_UPDATE, null);
		// Each typed payload reaches its own hook in send order, and none of them shows a code in
		// seen. The Challenge with a listener reaches handleChallenge. The listener-less Challenge
		// leaves no entry at all, and the null payload calls update().
		List<Object> expected = new ArrayList<Object>(Arrays.asList(payloads));
		expected.addAll(Arrays.asList(challenge, "update"));
		assertEquals(expected, seen);
	}

	@Test
	public void challengeRequestWrapsTheListener() {
		configure(null);
		Challenge.ChallengeListener listener = (state, c) -> {};
		// The null listener leaves nothing in seen. The real listener arrives at handleChallenge
		// wrapped in a new Challenge marked submitted.
		send(SocialNetworkPlatform.MSG_SOCIAL_REQUEST_CHALLENGE, null);
		send(SocialNetworkPlatform.MSG_SOCIAL_REQUEST_CHALLENGE, listener);
		assertEquals(1, seen.size());
		Challenge challenge = (Challenge) seen.get(0);
		assertTrue(challenge.submitted);
		assertSame(listener, challenge.getListener());
	}

	@Test
	public void billingSuccessBroadcastsThenCallsTheListener() {
		configure(null);
		Purchase purchase = new Purchase();
		purchase.setListener(new Listener());
		platform.onBillingSuccess(purchase);
		// Order: code 61698 with the platform as payload, then 47904 with the String[] {event
		// name, app name}, and only then the listener.
		assertEquals(Arrays.asList(61698, platform, 47904, Arrays.asList("BillingSuccess", "App"),
				"success"), seen);
	}

	@Test
	public void billingFailBroadcastsThenCallsTheListener() {
		configure(null);
		Purchase purchase = new Purchase();
		purchase.setListener(new Listener());
		platform.onBillingFail(purchase);
		assertEquals(Arrays.asList(61699, platform, 47904, Arrays.asList("BillingFail", "App"),
				"fail"), seen);
	}

	@Test
	public void billingWithoutPurchaseOrListenerOnlyBroadcasts() {
		configure(null);
		// A null purchase, or a purchase without a listener, still causes both broadcasts.
		// onBillingChange adds nothing at all.
		platform.onBillingSuccess(null);
		platform.onBillingFail(new Purchase());
		platform.onBillingChange(new Purchase());
		assertEquals(Arrays.asList(61698, platform, 47904, Arrays.asList("BillingSuccess", "App"),
				61699, platform, 47904, Arrays.asList("BillingFail", "App")), seen);
	}

	@Test
	public void billingChangeOnlyCallsTheListener() {
		configure(null);
		Purchase purchase = new Purchase();
		purchase.setListener(new Listener());
		// Change sends no broadcast; its only effect is the listener call.
		platform.onBillingChange(purchase);
		assertEquals(Arrays.asList("change"), seen);
	}
}
