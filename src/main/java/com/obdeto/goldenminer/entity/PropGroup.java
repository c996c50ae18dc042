/*
 * Shows the bomb and clock prop buttons with their counts, which are stored through Shared under
 * propIndex1 and propIndex5. updateBombNum and updateClockNum read the stored count, add a delta
 * and pass the result to setters. The setters write the count back and refresh the label and
 * button state. A bomb click while the hook rewinds with a target blows up the target and restarts
 * the rewind at normal speed. A clock click adds 10 seconds. After the counts are first shown,
 * both buttons start disabled on tile 1.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.TextureLoader;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.text.ChangeableText;

/**
 * 道具 组对象
 */
public class PropGroup extends ViewGroupEntity
{

	/**
	 * One listener serves both buttons and picks the action by comparing the clicked button's
	 * identity.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener()
	{

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			if (pButtonEntity == bombButton)
			{
				// A bomb is spent only when all three conditions hold: the hook is rewinding, a
				// target is caught, and at least one bomb is stored. Otherwise the click does
				// nothing.
				if ((mGameScene.getmWholeGroup().getRodHookGroup()
						.getHookState() == RodHookGroup.STATE_REWIND)
						&& (mGameScene.getmUpdateCheck().getTargetSprite() != null)
						&& (Shared.getPropNum(mGameScene.getActivity(),
								"propIndex1") > 0))
				{
					mGameScene.getmUpdateCheck().bombTargetSprite();
					mGameScene.getmWholeGroup().getRodHookGroup()
							.playBombEffect();
					// The running rewind modifier is removed before a new one starts, so only the
					// new normal-speed rewind drives the rod.
					mGameScene.getmWholeGroup().getRodHookGroup().stopRewind();
					mGameScene.getmWholeGroup()
							.getRodHookGroup()
							.startRewind(Constant.ROD_SPEED_NORMAL);
					updateBombNum(-1);
					// The bomb button is disabled after one use, however many bombs remain.
					bombButton.setCurrentTileIndex(1);
					bombButton.setEnabled(false);
				}
			}
			else if (pButtonEntity == clockButton)
			{
				// The check reads the stored clock count, not the button's enabled state.
				if (Shared.getPropNum(mGameScene.getActivity(),
						"propIndex5") > 0)
				{
					// Adds 10 to the countdown, takes away one clock, and starts the scene's clock
					// effect with the same 10.
					mGameScene.getmTimeGroup().updateTimeCount(10);
					updateClockNum(-1);
					mGameScene.startClockEffect(10);
				}
			}
		}
	};

	private ScaleButtonSprite bombButton;
	private ChangeableText bombNum;
	private ScaleButtonSprite clockButton;
	private ChangeableText clockNum;
	private GameScene mGameScene;

	public PropGroup(float pX, float pY, GameScene pGameScene)
	{
		super(pX, pY);
		mGameScene = pGameScene;
		initView();
		initEvent();
		// Passing 0 reads the stored counts and shows them unchanged. The lines below then disable
		// both buttons, overriding setClockNum, which enables the clock for a non-zero count.
		updateBombNum(0);
		updateClockNum(0);
		bombButton.setCurrentTileIndex(1);
		bombButton.setEnabled(false);
		clockButton.setCurrentTileIndex(1);
		clockButton.setEnabled(false);
	}

	private void initEvent()
	{
		bombButton.setOnClickListener(onClickListener);
		clockButton.setOnClickListener(onClickListener);
	}

	private void initView()
	{
		PackerSprite bombBg = new PackerSprite(0, 0, "game_icon_bg");
		attachChild(bombBg);
		bombBg.setAlpha(0.5f);
		bombButton = new ScaleButtonSprite(13, 19, "game_icon_bomb");
		attachChild(bombButton);
		// The ChangeableText is allocated for 2 characters.
		bombNum = new ChangeableText(59, 53, TextureLoader.getInstance()
				.getFont_white(), "", 2);
		attachChild(bombNum);
		// The clock slot starts 20 units below the bomb background, and its button and count use
		// offsets from this background's top.
		PackerSprite clockBg = new PackerSprite(0, bombBg.getBottomY() + 20,
				"game_icon_bg");
		attachChild(clockBg);
		clockBg.setAlpha(0.5f);
		clockButton = new ScaleButtonSprite(16,
				clockBg.getY() + 17, "game_icon_clock");
		attachChild(clockButton);
		clockNum = new ChangeableText(59, clockBg.getY() + 53,
				TextureLoader.getInstance().getFont_white(), "", 2);
		attachChild(clockNum);
	}

	/**
	 * Writes the count to storage first, then updates the label. A count of zero disables the
	 * button; a positive count leaves the button as it is.
	 */
	private void setBombNum(int num)
	{
		Shared.setPropNum(mGameScene.getActivity(), "propIndex1", num);
		bombNum.setText(num + "");
		if (num == 0)
		{
			bombButton.setCurrentTileIndex(1);
			bombButton.setEnabled(false);
		}
	}

	/**
	 * The clock button's tile and enabled state follow the count both ways: tile 1 and disabled at
	 * zero, tile 0 and enabled otherwise.
	 */
	private void setClockNum(int num)
	{
		Shared.setPropNum(mGameScene.getActivity(), "propIndex5", num);
		clockNum.setText(num + "");
		if (num == 0)
		{
			clockButton.setCurrentTileIndex(1);
			clockButton.setEnabled(false);
		} else {
			clockButton.setCurrentTileIndex(0);
			clockButton.setEnabled(true);
		}
	}

	public ScaleButtonSprite getBombButton()
	{
		return bombButton;
	}

	public ScaleButtonSprite getClockButton()
	{
		return clockButton;
	}

	public void updateBombNum(int i)
	{
		// Example: with 3 bombs stored, updateBombNum(-1) stores and shows 2.
		int num = Shared.getPropNum(mGameScene.getActivity(), "propIndex1") + i;
		setBombNum(num);
	}

	public void updateClockNum(int i)
	{
		int num = Shared.getPropNum(mGameScene.getActivity(), "propIndex5") + i;
		setClockNum(num);
	}

}
