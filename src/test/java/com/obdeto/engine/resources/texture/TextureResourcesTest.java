/*
 * Checks that asking for a texture region that does not exist throws IllegalArgumentException, and
 * that its message quotes the missing name, so a bad name can be found from the error alone.
 */
package com.obdeto.engine.resources.texture;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureResourcesTest {

	@Test
	public void unknownRegionIsAnErrorNamingIt() {
		try {
			new PackerSprite(0, 0, "no_such_region");
			fail();
		} catch (IllegalArgumentException e) {
			// The message is used as the assertion text, so a failure shows what was actually
			// thrown.
			assertTrue(e.getMessage(), e.getMessage().contains("\"no_such_region\""));
		}
	}
}
