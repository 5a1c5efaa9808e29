/*
 * Base class for a social network plugin: configure reads the config, registers the platform's
 * message ids and adds this object as a message handler, after which consume routes launch, update
 * and challenge messages to abstract hooks a subclass implements. Update payloads are routed by
 * their class. init runs once, on the first message with id 47618. The billing callbacks broadcast
 * payment outcome messages and then notify the purchase's own listener when one is attached.
 */
package org.briviro.plugin.sns;

import android.os.Message;
import android.util.Log;

import com.app.runtime.config.ConfigReader;
import com.app.runtime.plugin.Plugin;

import org.briviro.core.AppExit;
import org.briviro.core.MessageManager;
import org.briviro.plugin.feature.AbstractPaymentManager;

public abstract class SocialNetworkPlatform implements Plugin,
		MessageManager.MessageHandler, AbstractPaymentManager.Payment {
	/**
	 * Set by configure and null until then.
	 */
	protected ConfigReader settings;
	/**
	 * consume sets this only after init returns, so if init throws it stays false and the next
	 * 47618 message tries again.
	 */
	private boolean initialized = false;
	public static final int DASHBOARD = 0;
	public static final int GAMEDETAIL = 1;
	public static final int LEADERBOARDS = 2;
	public static final int ACHIEVEMENTS = 3;
	/**
	 * Passed to launch when a launch message carries no payload.
	 */
	public static final int LAUNCH_PARAM_NONE = -1;

	public static final int MSG_SOCIAL_PLATFORM_LAUNCH = 1013249;
	public static final int MSG_SOCIAL_PLATFORM_UPDATE = 1013250;
	public static final int MSG_SOCIAL_REQUEST_CHALLENGE = 1013251;

	/**
	 * Milliseconds per point of the automatic score, read from AUTOSCORE; the default 0 turns the
	 * automatic score off.
	 */
	private int autoScoreInterval;
	/**
	 * Zero point of the automatic score, taken when configure reads AUTOSCORE.
	 */
	private long startTime;

	@Override
	public boolean consume(Message msg) {
		// the platform is initialised once, on the first message of this kind
		if (msg.what == 47618 && !initialized) {
			init();
			initialized = true;
		}
		if (msg.what == MSG_SOCIAL_PLATFORM_LAUNCH) {
			Integer p = (Integer) msg.obj;
			// A missing payload becomes LAUNCH_PARAM_NONE. A payload that is not an Integer throws
			// ClassCastException.
			launch(p == null ? LAUNCH_PARAM_NONE : p.intValue());
			// After each launch with AUTOSCORE set, reports a score with id 1 equal to whole
			// intervals since configure; an interval of 1000 and 5500 ms elapsed give 5.
			if (autoScoreInterval != 0) {
				Score s = new Score();
				s.id=1;
				s.score=(int) (System.currentTimeMillis() - startTime)
						/ autoScoreInterval;
				handleScore(s);
			}
			return true;
		}

		if(msg.what==MSG_SOCIAL_REQUEST_CHALLENGE){
			// A null payload is ignored but still returns true; a payload that is not a
			// ChallengeListener throws ClassCastException.
			if (msg.obj != null) {
				// a bare listener is wrapped in a submitted challenge
				Challenge challenge=new Challenge();
				challenge.submitted = true;
				challenge.setListener((Challenge.ChallengeListener) msg.obj);
				// The new challenge has only the listener and submitted set; every other field
				// keeps its default.
				handleChallenge(challenge);
			}
			return true;
		}

		if (msg.what == MSG_SOCIAL_PLATFORM_UPDATE) {
			// A payload of a class other than the six checked reaches no hook, yet the message
			// still returns true.
			if (msg.obj != null) {
				if (msg.obj instanceof Score) {
					Log.d(this.getName(), "Update Score");
					handleScore((Score) msg.obj);
				}
				if (msg.obj instanceof Achievement) {
					Log.d(this.getName(), "Update Achievement");
					handleAchievement((Achievement) msg.obj);
				}
				if (msg.obj instanceof Purchase) {
					Log.d(this.getName(), "Update Billing");
					handleBilling((Purchase) msg.obj);
				}
				if (msg.obj instanceof SyncData) {
					Log.d(this.getName(), "Update Data");
					handleData((SyncData) msg.obj);
				}
				if (msg.obj instanceof Settings) {
					Log.d(this.getName(), "Update Setting");
					handleSettings((Settings) msg.obj);
				}
				if (msg.obj instanceof Challenge) {
					Log.d(this.getName(), "Update Challenge");
					if(((Challenge) msg.obj).getListener()!=null)
						handleChallenge((Challenge) msg.obj);
					else{
						Log.w(this.getName(), "Challenge must have a ChallengeStateListener ! Current challenge will be skipped.");
						return true;
					}
				}
			} else {
				// A null payload asks the subclass for a general refresh.
				Log.d(this.getName(), "Update None");
				update();
			}
			return true;
		}
		// False for every id other than the three platform messages, including 47618 once it has
		// triggered init.
		return false;
	}

	/**
	 * Called at most once, from consume, on the first 47618 message; the other hooks do not wait
	 * for it.
	 */
	protected abstract void init();

	protected abstract void launch(int id);

	protected abstract void update();

	protected abstract void handleAchievement(Achievement achievement);

	protected abstract void handleScore(Score score);

	protected abstract void handleBilling(Purchase product);

	protected abstract void handleData(SyncData data);

	protected abstract void handleSettings(Settings settings);
	
	/**
	 * Receives either a caller's Challenge that has a listener or a new submitted Challenge that
	 * only wraps one.
	 */
	protected abstract void handleChallenge(Challenge challenge);

	/**
	 * Sends 61698, registered in configure as MSG_PAYMENT_SUCCESS, with this platform as payload,
	 * then 47904 with the event name and app name, and only then calls the purchase listener's
	 * onSuccess.
	 */
	public void onBillingSuccess(Purchase purchase) {
		MessageManager.sendMessage(61698, this);
		MessageManager.sendMessage(47904, new String[]{"BillingSuccess", AppExit.getAppName()});
		if (purchase != null && purchase.getListener() != null)
			purchase.getListener().onSuccess(purchase);
		Log.d(this.getName(), "Billing success.");
	}

	/**
	 * Same order as onBillingSuccess, with 61699, the BillingFail event name and onFail.
	 */
	public void onBillingFail(Purchase purchase) {
		MessageManager.sendMessage(61699, this);
		MessageManager.sendMessage(47904, new String[]{"BillingFail", AppExit.getAppName()});
		if (purchase != null && purchase.getListener() != null)
			purchase.getListener().onFail(purchase);
		Log.d(this.getName(), "Billing fail.");
	}

	/**
	 * The configuration interface of Social Network Service, every configuration
	 * parameters will be set by using {@link ConfigReader} class.
	 * */
	@Override
	public void configure(String cfg) {
		// Replaces any earlier reader, so a second configure rereads all settings.
		settings = new ConfigReader(cfg);
		String autoScore = settings.getValue("AUTOSCORE");
		if (autoScore != null) {
			// A non-numeric AUTOSCORE throws NumberFormatException before any id is registered or
			// the handler added.
			autoScoreInterval = Integer.parseInt(autoScore);
			startTime = System.currentTimeMillis();
		}
		MessageManager.registerMessage(MSG_SOCIAL_PLATFORM_LAUNCH,"MSG_SOCIAL_PLATFORM_LAUNCH");
		MessageManager.registerMessage(MSG_SOCIAL_PLATFORM_UPDATE,"MSG_SOCIAL_PLATFORM_UPDATE");
		MessageManager.registerMessage(61698,"MSG_PAYMENT_SUCCESS");
		MessageManager.registerMessage(61699,"MSG_PAYMENT_FAIL");
		MessageManager.addHandler(this);
	}
	
	/**
	 * Unlike success and fail, a change sends no message and only notifies the purchase listener,
	 * logging whether one was there.
	 */
	public void onBillingChange(Purchase purchase) {
		if (purchase != null && purchase.getListener() != null){
			purchase.getListener().onChange(purchase);
			Log.d(this.getName(), "Billing change.");
		} else
			Log.d(this.getName(), "Billing change but not call back.");
	}
	
	@Override
	public abstract void onDestroy() ;
	
	@Override
	public abstract void onResume() ;
	
	@Override
	public abstract String getName();
	
	@Override
	public abstract String getPlatformKey();
}
