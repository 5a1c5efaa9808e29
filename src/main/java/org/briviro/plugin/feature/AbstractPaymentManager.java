/*
 * Declares only the Payment interface, through which a payment plugin gives its platform key.
 */
package org.briviro.plugin.feature;

/** Base of the payment features. */
public abstract class AbstractPaymentManager {

	/** A plugin that takes payments, known by its platform key. */
	public interface Payment {
		public String getPlatformKey();
	}
}
