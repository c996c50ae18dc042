package com.obdeto.goldenminer.tool;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Effects run as modifiers on the entity itself.
 */
public class ActionManager {

	/** Three blinks in 0.6 s; the listener is called once at the end. */
	public void flashAction(IEntity entity, IEntityModifier.IEntityModifierListener listener) {
		entity.registerEntityModifier(new SequenceEntityModifier(listener, new FadeInModifier(0.2f),
				new FadeInModifier(0.2f), new FadeInModifier(0.2f)));
	}

	/** Shown at once, held, then faded to 0; a new call replaces the running one. */
	public void setFadeOutAciton(PackerSprite sprite) {
		sprite.clearEntityModifiers();
		sprite.setAlpha(1);
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new FadeOutModifier(0.6f)));
	}

	/** A pulse that repeats while the sprite lives. */
	public void setScaleAction(PackerSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 1.2f),
				new ScaleModifier(0.5f, 1.2f, 1f))));
	}

	/** Shown, grown, held, then hidden. */
	public void setClockAction(final PackerSprite sprite) {
		sprite.clearEntityModifiers();
		sprite.setVisible(true);
		sprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				sprite.setVisible(false);
			}
		}, new ScaleModifier(0.5f, 0.5f, 1.5f), new DelayModifier(0.8f)));
	}

}
