/*
 * A PackerSprite that adds no behavior and passes its position and name straight to the parent.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;

public class RodSprite extends PackerSprite
{
	public RodSprite(float pX, float pY, String pName)
	{
		super(pX, pY, pName);
	}
}
