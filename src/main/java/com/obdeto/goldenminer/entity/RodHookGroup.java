/*
 * Drives the rod and hook through three states: swinging, shooting out and rewinding. The rod's
 * length is the Y scale of a hidden reference rod sprite. A scale modifier grows that scale while
 * shooting and shrinks it back to ROD_SCALE_NORMAL while rewinding, and the hook is placed from
 * the sprite's scaled height. The swing speed is chosen once, at construction, from the stored
 * level. startShootHook acts only in STATE_ROTATE, so rotation must be started before a shot.
 * Other objects read the state through getHookState, for example to decide whether the bomb can be
 * used.
 */
package com.obdeto.goldenminer.entity;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.Arrays;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class RodHookGroup extends ViewGroupEntity
{
	public static final int STATE_REWIND = 2;
	public static final int STATE_ROTATE = 0;
	public static final int STATE_SHOOT = 1;
	private PackerSprite bombEffectSprite;
	private PackerSprite catchStateSprite;
	private HookSprite hookSprite;
	/**
	 * -1 means no mode has started yet; the start methods change it to STATE_ROTATE, STATE_SHOOT
	 * or STATE_REWIND.
	 */
	private int hookState = -1;
	private LoopEntityModifier mAnticlockwiseModifier;
	private LoopEntityModifier mClockwiseModifier;
	/**
	 * The rod's Y scale captured at the start of the latest rewind.
	 */
	private float rewindScale = 1.0F;
	private ScaleModifier rewindScaleModifier;
	private float rewindSpeed;
	private RodSprite rodNewSprite;
	private RodSprite rodReferenceSprite;
	private ScaleModifier shootScaleModifier;
	private float shootSpeed;
	private GameScene mGameScene;
	public RodHookGroup(float pX, float pY,GameScene pGameScene)
	{
		super(pX, pY);
		mGameScene=pGameScene;
		// The whole group rotates about local point (3, 0), so the rod and hook swing together
		// around it.
		setRotationCenter(3.0F, 0.0F);
		// initModifier runs before initView and reads the level through mGameScene, so the scene
		// must be stored before it.
		initModifier();
		initView();
	}

	private LoopEntityModifier getModifier(boolean pIsClockwise)
	{
		if (pIsClockwise)
			return mClockwiseModifier;
		return mAnticlockwiseModifier;
	}

	private void initModifier()
	{
		float duration = Constant.ROD_ROTATION_DURATION;
		int level=Shared.getLevel(mGameScene.getActivity());
		// Levels up to 10 keep ROD_ROTATION_DURATION, 11 to 20 use ROD_ROTATION_MIDDLE, 21 to 50
		// use ROD_ROTATION_FAST, and anything above 50 uses ROD_ROTATION_TOPSPEED. For example,
		// level 15 gives ROD_ROTATION_MIDDLE for each half swing.
		if (level <= 10) {
		} else if (level <= 20) {
			duration = Constant.ROD_ROTATION_MIDDLE;
		} else if (level <= 50) {
			duration = Constant.ROD_ROTATION_FAST;
		} else {
			duration = Constant.ROD_ROTATION_TOPSPEED;
		}
		Log.d("tag", "铁钩转动时间duration:"+duration);
		// Each direction is a looping two-part sequence between -85 and 85 degrees, with each half
		// taking the chosen duration. The clockwise loop starts at -85 and the anticlockwise loop
		// at 85. New RotationModifier objects are built for the second loop, so the two loops
		// share no instances.
		IEntityModifier firstHalfSwing = new RotationModifier(duration, -85.0F,
				85.0F);
		IEntityModifier secondHalfSwing = new RotationModifier(duration, 85.0F,
				-85.0F);
		mClockwiseModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new IEntityModifier[] {
						firstHalfSwing, secondHalfSwing }));
		firstHalfSwing = new RotationModifier(duration, 85.0F, -85.0F);
		secondHalfSwing = new RotationModifier(duration, -85.0F, 85.0F);
		mAnticlockwiseModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new IEntityModifier[] {
						firstHalfSwing, secondHalfSwing }));

	}

	private void initView()
	{
		rodReferenceSprite = new RodSprite(0.0F, 0.0F, "lack");
		attachChild(rodReferenceSprite);
		// Scaling about Y 0 keeps the rod's top fixed, so raising scaleY lengthens the rod only
		// downward.
		rodReferenceSprite.setScaleCenterY(0.0F);
		rodReferenceSprite.setScaleY(Constant.ROD_SCALE_NORMAL);
		// The reference rod is hidden, and only its scale is used here, as the rod length; the
		// lack_new rod starts with height 0.
		rodReferenceSprite.setVisible(false);
		rodNewSprite = new RodSprite(0, 0, "lack_new");
		attachChild(rodNewSprite);
		rodNewSprite.setHeight(0.0f);
		bombEffectSprite = new PackerSprite(-31.0F, 0.0F, "game_tnt");
		attachChild(bombEffectSprite);
		bombEffectSprite.setVisible(false);
		// The effect sprites start hidden and skip updates until they are shown.
		bombEffectSprite.setIgnoreUpdate(true);
		catchStateSprite = new PackerSprite(-29.0F, 0.0F, "mine_catch_state");
		attachChild(catchStateSprite);
		catchStateSprite.setVisible(false);
		catchStateSprite.setIgnoreUpdate(true);
		hookSprite = new HookSprite(-15, 0, "hook", this);
		// The hook's top sits 5 units above the end of the scaled reference rod.
		hookSprite.setTopPositionY(rodReferenceSprite.getHeightScaled() - 5.0F);
		attachChild(hookSprite);
	}

	public PackerSprite getBombEffectSprite()
	{
		return bombEffectSprite;
	}

	public PackerSprite getCatchStateSprite()
	{
		return catchStateSprite;
	}
	public HookSprite getHookSprite()
	{
		return hookSprite;
	}
	public int getHookState()
	{
		return hookState;
	}

	public float getRewindSpeed()
	{
		return rewindSpeed;
	}

	public RodSprite getRodNewSprite()
	{
		return rodNewSprite;
	}

	public RodSprite getRodSprite()
	{
		return rodReferenceSprite;
	}
	public float getShootSpeed()
	{
		return shootSpeed;
	}
	public void playBombEffect()
	{
		bombEffectSprite.setVisible(true);
		bombEffectSprite.setIgnoreUpdate(false);
		// Seven frames of 50 ms each, 350 ms in total, played once. When the animation ends, the
		// listener hides the sprite and stops its updates again.
		long[] frameDurations = new long[7];
		Arrays.fill(frameDurations, 50L);
		bombEffectSprite.animate(frameDurations, false,
				new AnimatedSprite.IAnimationListener()
				{
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite)
					{
						bombEffectSprite.setVisible(false);
						bombEffectSprite.setIgnoreUpdate(true);
					}
				});
	}

	/**
	 * true shows the catch sprite at tile pTileIndex in place of the hook; false restores the hook.
	 */
	public void setCatchState(boolean pCatching, int pTileIndex)
	{
		hookSprite.setVisible(!pCatching);
		catchStateSprite.setVisible(pCatching);
		catchStateSprite.setIgnoreUpdate(!pCatching);
		catchStateSprite.setCurrentTileIndex(pTileIndex);
	}

	public void startRewind(float pSpeed)
	{
		float bellStart=-1f;
		// The sound start time is picked by exact float equality against three reference speeds.
		// Any other speed leaves bellStart at -1 when it is passed to swingPlay.
		if (pSpeed == Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_BIG) {
			bellStart=Constant.SWING_SOUND_TIME_BIG;
		} else if (pSpeed == Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_MIDDLE) {
			bellStart=Constant.SWING_SOUND_TIME_MIDDLE;
		} else if (pSpeed == Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL) {
			bellStart=Constant.SWING_SOUND_TIME_SMALL;
		}
		MusicsManager.getInstance().swingPlay(mGameScene,bellStart);
		// If index 4 is in the scene's list, the speed is multiplied by PERCENT_SPEED_POWER. This
		// happens after the sound was chosen from the unmultiplied speed.
		if (mGameScene.getRightBuyIndexs().contains(4)) {
			pSpeed = pSpeed * Constant.PERCENT_SPEED_POWER;
		}
		rewindSpeed = pSpeed;
		rewindScale = rodReferenceSprite.getScaleY();
		// The duration is the remaining extra length over the speed: unscaled height × (current
		// scale − normal scale) / speed. For example, height 10, scale 6, normal 1 and speed 100
		// give 10 × 5 / 100 = 0.5 s.
		float duration = rodReferenceSprite.getHeight() * (this.rewindScale - Constant.ROD_SCALE_NORMAL) / pSpeed;
		hookState =STATE_REWIND;
		// X scale stays at 1 while Y scale goes from the captured value back to ROD_SCALE_NORMAL.
		rewindScaleModifier=new ScaleModifier(duration, 1.0F, 1.0F,rewindScale, Constant.ROD_SCALE_NORMAL);
		rodReferenceSprite.registerEntityModifier(rewindScaleModifier);
	}

	public void startRotation(boolean pIsClockwise)
	{
		this.hookState = STATE_ROTATE;
		// The same modifier instance is reused on every call, which lets stopRotation unregister
		// it by reference.
		registerEntityModifier(getModifier(pIsClockwise));
	}

	public void startShootHook(float pSpeed)
	{
		if (mGameScene.getRightBuyIndexs().contains(4)) {
			pSpeed = pSpeed * Constant.PERCENT_SPEED_POWER;
		}
		this.shootSpeed = pSpeed;
		// The duration covers a fixed 6.2 rod heights at the given speed; for example, height 10
		// at speed 100 takes 0.62 s.
		float duration = rodReferenceSprite.getHeight() * 6.2F / pSpeed;
		// A shot is ignored unless the rod is swinging, so a tap during a shot or rewind does
		// nothing. The shootSpeed field is still updated before this check.
		if (hookState==STATE_ROTATE)
		{
			MusicsManager.getInstance().playSound(Constant.SOUND_SHOOT);
			hookState =STATE_SHOOT;
			// Both directions are unregistered because the state does not record which one was
			// started.
			stopRotation(true);
			stopRotation(false);
			shootScaleModifier = new ScaleModifier(duration, 1.0F, 1.0F,
					Constant.ROD_SCALE_NORMAL, Constant.ROD_SCALE_MAX);
			rodReferenceSprite.registerEntityModifier(shootScaleModifier);
		}
	}

	/**
	 * Removes only the latest rewind modifier; the rod keeps whatever scale it has reached.
	 */
	public void stopRewind()
	{
		rodReferenceSprite.unregisterEntityModifier(rewindScaleModifier);
	}

	public void stopRotation(Boolean pIsClockwise)
	{
		unregisterEntityModifier(getModifier(pIsClockwise));
	}

	public void stopShootHook()
	{
		rodReferenceSprite.unregisterEntityModifier(shootScaleModifier);
	}
}
