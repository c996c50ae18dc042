/*
 * Runs one level of play: onCreate spends one unit of each stored prop, builds the HUD and
 * playfield in initView, then loads the target and stored score in resetGame. startMyGame and
 * stopMyGame switch isPlayingGame together with the timer, hook and clock button, and touch-downs
 * during play shoot the hook. setGameOver freezes play and records isPass. setResult then either
 * celebrates and moves on through setNextLevel after a 3000 ms Timer, or shows the lost group with
 * the missing score.
 */
package com.obdeto.goldenminer.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.dialog.UnlockDialog;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.PropBuyGroup;
import com.obdeto.goldenminer.entity.PropGroup;
import com.obdeto.goldenminer.entity.RodHookGroup;
import com.obdeto.goldenminer.entity.ScoreGroup;
import com.obdeto.goldenminer.entity.TimeGroup2;
import com.obdeto.goldenminer.entity.WholeGroup;
import com.obdeto.goldenminer.entity.button.NextLevelButtonSprite;
import com.obdeto.goldenminer.entity.button.PauseButton;
import com.obdeto.goldenminer.entity.game.CrackerSprite;
import com.obdeto.goldenminer.entity.game.GameEndGroup;
import com.obdeto.goldenminer.entity.game.GameLostGroup2;
import com.obdeto.goldenminer.entity.game.GameSuccessGroup;
import com.obdeto.goldenminer.entity.game.RedyGo;
import com.obdeto.goldenminer.entity.game.TargetScoreGroup;
import com.obdeto.goldenminer.event.OnNextLevelClickLisener;
import com.obdeto.goldenminer.event.OnPauseClickLisener;
import com.obdeto.goldenminer.event.UpdateCheck;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.tool.ScoreManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 游戏场景
 */
public class GameScene extends BaseScene {
	private WholeGroup mWholeGroup;// 整体部分Group
	private PauseButton mPauseButton;// 暂停按钮
	private PropGroup mPropGroup;// 道具Group
	private ScoreGroup mScoreGroup;// 积分Group
	private TimeGroup2 mTimeGroup;// 时间Group
	private boolean isPlayingGame;// 游戏是否已经开始
	private CrackerSprite mCrackerSprite;// 游戏成功是的鞭炮
	private NextLevelButtonSprite nextLevelBt;// 下一关的按钮
	private UpdateCheck mUpdateCheck;// 更新检测
	private ScoreManager mScoreManager;// 计分管理器
	private RedyGo mRedyGo;// 游戏开始前的3-2-1
	private GameEndGroup mGameEndGroup;
	private GameLostGroup2 mGameLostGroup;
	private PropBuyGroup mPropBuyGroup;// 购买道具Group
	private List<Integer> rightBuyIndexs;// 得到的道具索引
	private List<Integer> itemBuyIndexs;// 游戏开启购买的道具索引
	private PackerSprite add;// 增加分数的字符精灵"+"
	private NumGroup addNumEffect;// 显示每局游戏的增加分数的特效
	private int targetScore;// 游戏的目标分数
	private PackerSprite clockEffect;// 时钟的加时效果
	private TargetScoreGroup mTargetScoreGroup;// 显示目标分数矿物的动画
	private GameSuccessGroup mGameSuccessGroup;

	private UnlockDialog dialog;
	/**
	 * Set by setGameOver or setPass and read by setResult to choose the win or lose branch.
	 */
	private boolean isPass;
	private boolean isGameOver;
	/**
	 * On confirmation it registers this scene with PayManager before requesting payment for
	 * "p_game" with the given itemId; a false answer does nothing.
	 */
	private UnlockDialog.Onclick onClick=new UnlockDialog.Onclick() {
		
		@Override
		public void ensure(boolean isTrue,int itemId) {
			if (isTrue) {
				PayManager.getInstance().setGameScene(GameScene.this);
				PayManager.getInstance().pay("p_game",itemId);
			}
		}
	};
	/**
	 * Children are attached in draw order, so later ones such as the clock effect and the target
	 * and success groups render above the playfield. The lost and end groups are built but not
	 * attached here; setResult attaches the lost group when a level fails.
	 */
	private void initView() {
		mWholeGroup = new WholeGroup(0, 0, this);
		mWholeGroup.setCentrePositionX(getCentreX());
		mWholeGroup.setTopPositionY(getTopY() + 355);
		attachChild(mWholeGroup);
		mScoreGroup = new ScoreGroup(10, 10, this);
		attachChild(mScoreGroup);
		mTimeGroup = new TimeGroup2(10, 15, this);
		mTimeGroup.setRightPositionX(getRightX() - 40);
		attachChild(mTimeGroup);
		mPauseButton = new PauseButton(0, 0, "game_pause");
		mPauseButton.setRightPositionX(getRightX() - 2);
		mPauseButton.setBottomPositionY(getBottomY() - 2);
		attachChild(mPauseButton);
		mPauseButton.setOnClickListener(new OnPauseClickLisener(this));
		mPropGroup = new PropGroup(5, 0, this);
		mPropGroup.setTopPositionY(getBottomY() - 330);
		attachChild(mPropGroup);
		mPropBuyGroup = new PropBuyGroup(0, 0, this);
		attachChild(mPropBuyGroup);
		addNumEffect = new NumGroup(0, 0, -2, "number_color", this);
		attachChild(addNumEffect);
		// The first digit and the plus sprite start fully transparent; getAdd and getAddNumEffect
		// expose them to other code.
		addNumEffect.getNumSpriteList().get(0).setAlpha(0);
		add = new PackerSprite(0, 0, "number_color_add");
		attachChild(add);
		add.setAlpha(0);
		//时钟效果精灵
		clockEffect = new PackerSprite(0, 0, "add_clock");
		clockEffect.setCentrePosition(getCentreX(),getCentreY());
		clockEffect.setVisible(false);
		attachChild(clockEffect);
		mRedyGo = new RedyGo(this);
		mTargetScoreGroup = new TargetScoreGroup(0, 0, this);
		mTargetScoreGroup.setCentrePosition(getCentreX(), getCentreY() - 60);
		attachChild(mTargetScoreGroup);
		mGameSuccessGroup = new GameSuccessGroup(0, 0, this);
		mGameSuccessGroup.setCentrePosition(getCentreX(), getCentreY() - 60);
		mGameSuccessGroup.setVisible(false);
		attachChild(mGameSuccessGroup);
		mGameLostGroup = new GameLostGroup2(0, 0, this);
		mGameLostGroup.setCentrePosition(getCentreX(), getCentreY());
		mGameEndGroup = new GameEndGroup(0, 0, this);
		mGameEndGroup.setCentrePosition(getCentreX(), getCentreY());
		mCrackerSprite = new CrackerSprite(this);
		nextLevelBt = new NextLevelButtonSprite(0, 76, "next_level_button");
		nextLevelBt.setRightPositionX(getRightX() - 165);
		// This hides and disables the button before it is attached, so it cannot be tapped until
		// setNextLevelButton(true) is called.
		setNextLevelButton(false);
		attachChild(nextLevelBt);
		nextLevelBt.setOnClickListener(new OnNextLevelClickLisener(this));
		mUpdateCheck = new UpdateCheck(this);
		// As a registered update handler, UpdateCheck runs with each scene update; onPause
		// suspends it through setIgnoreUpdate.
		registerUpdateHandler(mUpdateCheck);
	}

	private void resetGame() {
		updateProp();
		// The target comes from the current mineral group and the shown score starts from the
		// stored total; the same target feeds both the HUD and the target animation.
		targetScore = mWholeGroup.getMineralGroup().getPerLevelTargetScroe();
		mScoreGroup.setCurScore(Shared.getScore(getActivity()));
		mScoreGroup.setTargetScore(targetScore);
		mTargetScoreGroup.setTargetScore(targetScore);
	}

	// 根据开局购买的道具更新道具状态
	private void updateProp() {
		if (itemBuyIndexs != null && itemBuyIndexs.size() > 0) {
			// 炸弹和时钟直接加到道具栏，其余道具交给购买道具Group显示
			rightBuyIndexs.clear();
			for (Integer itemIndex : itemBuyIndexs) {
				if (itemIndex == 1) {
					mPropGroup.updateBombNum(1);
				} else if (itemIndex == 5) {
					mPropGroup.updateClockNum(1);
				} else
					rightBuyIndexs.add(itemIndex);
			}
			mPropBuyGroup.updateView(rightBuyIndexs);
		}
	}

	public PackerSprite getAdd() {
		return add;
	}

	public NumGroup getAddNumEffect() {
		return addNumEffect;
	}

	/**
	 * Both lists are created in onCreate and are null before it.
	 */
	public List<Integer> getItemBuyIndexs() {
		return itemBuyIndexs;
	}

	public List<Integer> getRightBuyIndexs() {
		return rightBuyIndexs;
	}

	public GameEndGroup getmGameEndGroup() {
		return mGameEndGroup;
	}

	public PropGroup getmPropGroup() {
		return mPropGroup;
	}

	public ScoreGroup getmScoreGroup() {
		return mScoreGroup;
	}

	public ScoreManager getmScoreManager() {
		return mScoreManager;
	}

	public TimeGroup2 getmTimeGroup() {
		return mTimeGroup;
	}

	public UpdateCheck getmUpdateCheck() {
		return mUpdateCheck;
	}

	public WholeGroup getmWholeGroup() {
		return mWholeGroup;
	}

	public boolean isGameOver() {
		return isGameOver;
	}

	public boolean isPass() {
		return isPass;
	}

	public boolean isPlayingGame() {
		return isPlayingGame;
	}

	public boolean nextLevelBtIsVisible() {
		return nextLevelBt.isVisible();
	}

	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		Log.d("tag", "GameScene onCreate");
		// The lists must exist before resetGame calls updateProp.
		rightBuyIndexs = new ArrayList<Integer>();
		itemBuyIndexs = new ArrayList<Integer>();
		// Each of the six stored prop slots with a positive count adds its index once and loses
		// one unit. Example: counts 2, 0, 1 for slots 0 to 2 give indices [0, 2] and leave counts
		// 1, 0, 0.
		for (int i = 0; i < 6; i++) {
			int num = Shared.getPropNum(getActivity(), "propIndex" + i);
			if (num > 0) {
				itemBuyIndexs.add(i);
				Shared.setPropNum(getActivity(), "propIndex" + i, num - 1);
			}
		}
		// initView must run before resetGame, which reads the groups it builds.
		initView();
		mScoreManager = new ScoreManager(this);
		resetGame();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mGameEndGroup.updateMaxLevelNum(Shared.getLevel(getActivity()));
		mGameEndGroup.updateMaxScorelNum(Shared.getScore(getActivity()));
		Log.d("tag", "GameScene onDestroy");
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		// Back opens the exit dialog over this scene; returning true consumes every key, so none
		// reaches the superclass handler.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			startScene(new ExitGameScene(this));
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ignoring updates freezes this scene's update handlers and children, UpdateCheck
		// included, until onResume clears the flag.
		setIgnoreUpdate(true);
		Log.d("tag", "GameScene onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isIgnoreUpdate()) {
			setIgnoreUpdate(false);
		}
		Log.d("tag", "GameScene onResume");
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Only touch-downs during play can shoot; presses on the pause, bomb, clock or next-level
		// buttons pass on untouched so the buttons handle them.
		if (pSceneTouchEvent.isActionDown()) {
			if (!isPlayingGame)
				return super.onSceneTouchEvent(pSceneTouchEvent);
			float x = pSceneTouchEvent.getX();
			float y = pSceneTouchEvent.getY();
			if (mPauseButton.contains(x, y)
					|| mPropGroup.getBombButton().contains(x, y)
					|| mPropGroup.getClockButton().contains(x, y)
					|| nextLevelBt.contains(x, y)) {
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
			// A shot starts only in the rotate state; taps in any other hook state just pass
			// through.
			if (mWholeGroup.getRodHookGroup().getHookState() == RodHookGroup.STATE_ROTATE) {
				mWholeGroup.getRodHookGroup().startShootHook(Constant.ROD_SPEED_NORMAL);
				mWholeGroup.getMinerSprite().shootState();
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	// 支付成功后增加60秒游戏时间
	public void paySucces() {
		// UpdateCheck is reset before the 60 seconds are added; startClockEffect(60) selects tile
		// 2 of the clock sprite.
		getmUpdateCheck().reset();
		getmTimeGroup().updateTimeCount(60);
		startClockEffect(60);
	}

	public void setGameOver(boolean isPass) {
		// Play is stopped first; then the pause button, prop bar and next-level button are hidden,
		// with the pause and next-level buttons also disabled.
		MusicsManager.getInstance().swingPause(this);
		isGameOver = true;
		stopMyGame();
		this.isPass = isPass;
		mWholeGroup.moveY(150);
		setNextLevelButton(false);
		mPauseButton.setEnabled(false);
		mPauseButton.setVisible(false);
		mPropGroup.setVisible(false);
	}

	public void setNextLevel() {
		int mapId = Shared.getMapId(getActivity());
		final int level = Shared.getLevel(getActivity());
		// On level 2 of map 1, while the stored flag is unset, the flag is set and
		// setStartScene(2, -1) runs on the UI thread; since -1 never equals 2, it stores level 3
		// and opens ShopScene. Later passes take the normal path.
		if (level == 2 && mapId == 1
				&& !Shared.getIsKsOpen(getActivity())) {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Shared.setIsKsOpen(getActivity(), true);
                    setStartScene(2, -1);
					Log.d("购买关卡", " itemId："
							+ PayManager.getInstance().getFirstLevelPoint());
				}
			});
		} else {
			// Each map compares the level with its own total; an unrecognised mapId matches no
			// case and the scene stays open. This branch runs on the calling thread, which is the
			// Timer thread when reached from setResult.
			switch (mapId) {
			case Constant.MAP_KS_ID:
				setStartScene(level, Constant.TOTAL_LEVEL_KS);
				break;
			case Constant.MAP_CY_ID:
				setStartScene(level, Constant.TOTAL_LEVEL_CY);
				break;
			case Constant.MAP_JD_ID:
				setStartScene(level, Constant.TOTAL_LEVEL_JD);
				break;
			case Constant.MAP_HY_ID:
				setStartScene(level, Constant.TOTAL_LEVEL_HY);
				break;
			case Constant.MAP_SM_ID:
				setStartScene(level, Constant.TOTAL_LEVEL_SM);
				break;
			}
		}
	}

	/**
	 * Visibility and enabled state always change together. When shown, a confirm sound plays and
	 * the flash action runs, with alpha restored to 1 when it finishes. The argument is returned
	 * unchanged.
	 */
	public boolean setNextLevelButton(boolean pVisible) {
		nextLevelBt.setVisible(pVisible);
		nextLevelBt.setEnabled(pVisible);
		if (pVisible) {
			MusicsManager.getInstance().playSound(Constant.SOUND_COMFIRM);
			getmActionManager().flashAction(nextLevelBt,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierFinished(
								IModifier<IEntity> iModifier, IEntity ientity) {
							nextLevelBt.setAlpha(1);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> iModifier, IEntity ientity) {
						}
					});
		}
		return pVisible;
	}

	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}

	public void setResult() {
		if (isPass) {
			MusicsManager.getInstance().playSound(Constant.SOUND_WIN);
			mWholeGroup.getMinerSprite().winState();
			mCrackerSprite.playCracker();
			mGameSuccessGroup.setVisible(true);
			// setNextLevel runs on the Timer's thread 3000 ms after the win; the thread then ends.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					setNextLevel();
					timer.cancel();
				}
			}, 3000);
		} else {
			MusicsManager.getInstance().playSound(Constant.SOUND_LOSE);
			// Missing points for the lost group, e.g. target 650 and score 500 give 150; the same
			// value goes to defaultSelected.
			int decScore = mScoreGroup.getTargetScore()
					- mScoreGroup.getCurScore();
			attachChild(mGameLostGroup);
			mGameLostGroup.updateDecScore(decScore);
			mGameLostGroup.defaultSelected(decScore);
		}
	}

	public void setStartScene(int level, int lastLevel) {
		// When the level equals lastLevel, FinishScene opens. Otherwise level + 1 is stored and
		// ShopScene opens. In both cases, any dialog and this scene are finished.
		if (level == lastLevel) {
			startScene(new FinishScene());
		} else {
			Shared.setLevel(getActivity(), level + 1);
			startScene(new ShopScene());
		}
		if (dialog != null)
			dialog.finish();
		finish();
	}

	public void startClockEffect(int effectType) {
		// Tile index by seconds added: 30 gives 1, 60 gives 2, any other value gives 0; the action
		// manager then animates the sprite.
		if (effectType == 30) {
			clockEffect.setCurrentTileIndex(1);
		} else if (effectType == 60) {
			clockEffect.setCurrentTileIndex(2);
		} else {
			clockEffect.setCurrentTileIndex(0);
		}
		getmActionManager().setClockAction(clockEffect);
	}

	public void startCountDown() {
		mRedyGo.startCountDown();
	}

	public void startMyGame() {
		isPlayingGame = true;
		mTimeGroup.startTime();//时钟开始计时
		mWholeGroup.getRodHookGroup().startRotation(true);//鱼竿开始移动
		mPropGroup.getClockButton().setEnabled(true);//时钟按钮的状态可用
		mPropGroup.getClockButton().setCurrentTileIndex(0);//设置时钟纹理
		mWholeGroup.animalMove();//动物开始移动
		// The stored score can already meet the target when play starts, e.g. 700 against a target
		// of 650, so the button is shown right away.
		if (mScoreGroup.getCurScore() >= mScoreGroup.getTargetScore())
			setNextLevelButton(true);//判断下一关的按钮是否可用

	}

	public void stopMyGame() {
		// Undoes startMyGame: with isPlayingGame false, touches no longer shoot, and the clock
		// button returns to disabled with tile 1 where startMyGame sets tile 0.
		isPlayingGame = false;
		mTimeGroup.stopTime();// 停止计时
		mWholeGroup.getRodHookGroup().stopRotation(true);// 停止旋转
		mWholeGroup.getRodHookGroup().stopRotation(false);
		mWholeGroup.getRodHookGroup().stopShootHook();// 停止发射
		mWholeGroup.getRodHookGroup().stopRewind();// 停止收回
		mWholeGroup.getRodHookGroup().setVisible(false);// 设置鱼竿的隐藏状态
		mPropGroup.getClockButton().setEnabled(false);// 设置时钟按钮的状态不可用
		mPropGroup.getClockButton().setCurrentTileIndex(1);// 设置时钟的纹理
	}
}
