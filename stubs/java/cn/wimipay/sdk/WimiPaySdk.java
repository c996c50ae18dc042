package cn.wimipay.sdk;

import android.app.Activity;

/**
 * Stand-in for the WimiPay billing SDK (cn.wimipay.sdk.WimiPaySdk), which can't be had.
 * It always answers unpaid. The answer is made in one place, answer(), which only a Robolectric
 * shadow among the tests replaces.
 */
public class WimiPaySdk {

	public static final int PAID = 1;
	public static final int UNPAID = 0;

	/** Told the result of every pay point. */
	public interface OnPayListener {
		void onPayResult(String point, int result);
	}

	private static OnPayListener listener;

	public static void init(Activity activity, OnPayListener payListener) {
		listener = payListener;
	}

	public static void pay(String point, int item) {
		listener.onPayResult(point, answer(point, item));
	}

	static int answer(String point, int item) {
		return UNPAID;
	}

	public static void onDestroy() {
		listener = null;
	}
}
