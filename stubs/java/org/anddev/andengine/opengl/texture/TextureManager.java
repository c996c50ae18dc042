// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The textures loaded (nothing to upload here); loading may run on any thread. */
public class TextureManager {
	private final Set<ITexture> mTextures = ConcurrentHashMap.newKeySet();

	/** False if the texture was loaded already. */
	public boolean loadTexture(ITexture pTexture) {
		return mTextures.add(pTexture);
	}
}
