/*
 * Explosive mineral with no score that owns a hidden blast animation. The constructor attaches the
 * blast to the group, onManagedUpdate keeps it centred on the TNT, and startBoombEffict plays it
 * once. isCanExplodeByTNT tells whether another mineral's centre lies inside the blast.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class TNTSprite extends BaseMineralSprite {
	/**
	 * A mineral is hit when its centre lies within 60 + 25 = 85 of the TNT's centre.
	 */
	private static final float r_OTHER = 25;
	private static final float r_TNT = 60;
	private MineralGroup_new mineralGroup_new;
	private PackerSprite bombEffict;

	public TNTSprite(float centreX, float centreY, String texturename,
			MineralGroup_new mineralGroup_new) {
		super(centreX, centreY, texturename);
		this.mineralGroup_new = mineralGroup_new;

		score = 0;
		// 3 * 30 + 10 = 100.
		speedNormal = 3.0f * 30 + 10;

		catchStateIndex = 0;
		soundIndex = Constant.SOUND_EXPLODE;
		initView();
	}

	private void initView() {
		bombEffict = new PackerSprite(0, 0, "game_tnt");// 爆炸效果图
		bombEffict.setVisible(false);
		mineralGroup_new.attachChild(bombEffict);
	}

	private boolean isCollsionWithCircle(float x1, float y1, float x2,
			float y2, float r1, float r2) {
		double distance = Math.sqrt(Math.pow((x1 - x2), 2)
				+ Math.pow((y1 - y2), 2));
		// Touching counts as a hit. For example, centres at (0,0) and (60,60) are about 84.85
		// apart, which is a hit, while (61,60) gives about 85.56, which is a miss.
		if (distance <= (r1 + r2)) {
			return true;
		}
		return false;
	}

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getScore() {
		return score;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}

	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}

	public boolean isCanExplodeByTNT(BaseMineralSprite baseMineralSprite) {
		return isCollsionWithCircle(getCentreX(), getCentreY(),
				baseMineralSprite.getCentreX(),
				baseMineralSprite.getCentreY(), r_TNT, r_OTHER);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The blast is moved only when the centres differ, so it stays over the TNT as the TNT
		// moves.
		if (bombEffict.getCentreX() != getCentreX()
				|| bombEffict.getCentreY() != getCentreY())
			bombEffict.setCentrePosition(getCentreX(), getCentreY());
	}

	public void startBoombEffict() {
		bombEffict.setVisible(true);
		// Plays once at 100 ms a frame without looping, then hides itself when the animation ends.
		bombEffict.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				bombEffict.setVisible(false);
			}
		});
	}
}
