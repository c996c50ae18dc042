package cn.wimipay.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only shadow of the billing stand-in: every pay point is answered paid. Only tests that name it
 * in {@code @Config(shadows = ShadowWimiPaySdk.class)} get paid answers.
 */
@Implements(WimiPaySdk.class)
public class ShadowWimiPaySdk {

	@Implementation
	protected static int answer(String point, int item) {
		return WimiPaySdk.PAID;
	}
}
