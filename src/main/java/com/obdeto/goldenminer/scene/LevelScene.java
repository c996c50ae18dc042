/*
 * Shows a level-selection screen of five LevelGroup pages that the player moves between by swiping
 * or with left and right arrow buttons, plus a back button to the menu. Each page rests in one of
 * three x slots: off-screen left, centred, or off-screen right. Touches go to a
 * SurfaceScrollDetector. Its onScroll drags the shown page and its neighbours while the finger
 * moves, and on release either turns the page or springs back. The isDisplay flag on each group
 * records which page is shown; both the swipe and button paths read and update it, along with the
 * page indicator and arrow visibility.
 */
package com.obdeto.goldenminer.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.entity.level.LevelGroup;
import com.obdeto.goldenminer.entity.level.PointGroup;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public class LevelScene extends BaseScene implements ScrollDetector.IScrollDetectorListener,
        Scene.IOnSceneTouchListener {
    private SurfaceScrollDetector mScrollDetector; // 滑屏

    /**
     * Sum of the horizontal drag deltas in the current gesture, negative for a leftward drag; it
     * is reset to 0 on every release.
     */
    private float mCurrentX = 0;// 累计滑动距离
    /**
     * A release turns the page only when the absolute drag exceeds this many units. For example, a
     * total of -70 turns to the next page, while -30 springs back.
     */
    private float pageTurningDistance = 50;// 翻页距离
    private List<LevelGroup> levelGroups;

    /**
     * Index of the shown page. initGroup sets it during a drag, and the release uses it to move
     * the indicator and decide arrow visibility.
     */
    private int disPlayIndex;// 显示的下标
    /**
     * Off-screen left slot: the scene's left edge minus one page width, so a page placed here sits
     * fully outside the view.
     */
    private float levelGroupLeftX;// 左距离
    private float levelGroupMiddleX;// 中距离
    /**
     * Off-screen right slot: the page's left edge lies on the scene's right edge.
     */
    private float levelGroupRightX;// 右距离

    /**
     * Centred left x used by the button and slide-in animations. It holds the same value as
     * levelGroupMiddleX, since both are read from the same measured page.
     */
    private float disPlayX;

    /**
     * Neighbours of the shown page, found by initGroup. On the first or last page the missing
     * neighbour is the shown page itself, which the swipe code detects by comparing references.
     */
    private LevelGroup leftLevelGroup;
    private LevelGroup middleLevelGroup;
    private LevelGroup rightLevelGroup;

    private ButtonEntity backButton;// 返回按钮
    private ScaleButtonSprite leftButton;// 翻页按钮 左
    private ScaleButtonSprite rightButton;// 翻页按钮 右
    private PointGroup mPointGroup;// 页面指示器

    @Override
    public void onCreate(SceneBundle data) {
        super.onCreate(data);
        levelGroups = new ArrayList<LevelGroup>();
        mScrollDetector = new SurfaceScrollDetector(this);
        // Every scene touch reaches onSceneTouchEvent, which passes it to the scroll detector.
        setOnSceneTouchListener(this);
        // initView must run before texturesUpdate, because it fills levelGroups, which the
        // slide-in trigger animates on its first engine update.
        initView();
        texturesUpdate();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key switches to the menu scene and ends this one; every key release returns
        // true whatever the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startScene(new MenuScene());
            this.finish();
        }

        return true;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Returns false, so this listener reports the event as not handled.
        mScrollDetector.onTouchEvent(pSceneTouchEvent);
        return false;
    }

    /**
     * 给levelGroup相关变量赋值
     */
    private void initGroup() {
        // Page clicks stay off for the whole drag and are turned back on only at release.
        for (int i = 0; i < levelGroups.size(); i++) { // 将点击状态设为false
            levelGroups.get(i).setClickEnabled(false);
        }
        // The scan picks the group flagged as displayed. At index 0 the left neighbour is that
        // group itself, and at the last index (4 of 5) the right neighbour is too.
        for (int i = 0; i < levelGroups.size(); i++) { // 查找中间位置
            if (levelGroups.get(i).isDisplay()) {
                middleLevelGroup = levelGroups.get(i);
                disPlayIndex = i;
                if (i == 0) {
                    leftLevelGroup = levelGroups.get(i);
                } else {
                    leftLevelGroup = levelGroups.get(i - 1);
                }
                if (i == levelGroups.size() - 1) {
                    rightLevelGroup = levelGroups.get(i);
                } else {
                    rightLevelGroup = levelGroups.get(i + 1);
                }
            }
        }
    }

    @Override
    public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX,
            float pDistanceY) {
        // Each move shifts the shown page and each distinct neighbour by the same delta, so the
        // three pages drag as one strip. The reference checks stop an end page from being shifted
        // twice.
        if (pTouchEvent.isActionMove()) {
            mCurrentX += pDistanceX;
            // Both arrows are disabled while pages are being dragged and re-enabled at release.
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            // initGroup runs on every move event, recomputing the neighbours from the current
            // display flags.
            initGroup();
            middleLevelGroup.setLeftPositionX(middleLevelGroup.getLeftX() + pDistanceX);
            if (leftLevelGroup != middleLevelGroup)
                leftLevelGroup.setLeftPositionX(leftLevelGroup.getLeftX() + pDistanceX);
            if (rightLevelGroup != middleLevelGroup)
                rightLevelGroup.setLeftPositionX(rightLevelGroup.getLeftX() + pDistanceX);
        } else if (pTouchEvent.isActionUp()) {
            // A release with mCurrentX of exactly 0 falls into the right-swipe branch and, being
            // under the threshold, springs back.
            if (mCurrentX < 0) { // 向左滑。
                if (Math.abs(mCurrentX) > pageTurningDistance) {
                    // Next page: over 0.1 s the shown page animates to the left slot and its right
                    // neighbour to the centre, and the display flags swap. With five pages,
                    // turning from index 3 to 4 also hides the right arrow.
                    if (middleLevelGroup != rightLevelGroup) { // 不是最后一页
                        MusicsManager.getInstance().playSound(Constant.SOUND_MENU_SELECT);
                        middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(), levelGroupLeftX);
                        middleLevelGroup.setDisplay(false);
                        rightLevelGroup
                                .moveTo_x(0.1f, rightLevelGroup.getLeftX(), levelGroupMiddleX);
                        rightLevelGroup.setDisplay(true);
                        mPointGroup.setPointPage(disPlayIndex + 1);
                        if (disPlayIndex + 1 == levelGroups.size() - 1) {
                            rightButton.setVisible(false);
                        }
                        leftButton.setVisible(true);
                    } else {
                        // On the last page there is no next page, so the drag is undone by
                        // animating the page back to the centre.
                        MusicsManager.getInstance().playSound(Constant.SOUND_MENU_SELECT);
                        // middleLevelGroup到最大距离，不能再移动了。
                        middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(),
                                levelGroupMiddleX);
                    }

                } else {// 回弹
                    // Short leftward drag: the shown page and its right neighbour animate back to
                    // their own slots.
                    middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(), levelGroupMiddleX);
                    if (rightLevelGroup != middleLevelGroup)
                        rightLevelGroup.moveTo_x(0.1f, rightLevelGroup.getLeftX(), levelGroupRightX);
                }
                // After any leftward release, the left neighbour is put straight into the left
                // slot without animation.
                leftLevelGroup.setLeftPositionX(levelGroupLeftX);
            } else { // 向右滑。
                if (mCurrentX > pageTurningDistance) {
                    // Mirror of the leftward case: the shown page goes to the right slot and the
                    // left neighbour to the centre. Turning to index 0 hides the left arrow.
                    if (middleLevelGroup != leftLevelGroup) { // 不是第一页
                        MusicsManager.getInstance().playSound(Constant.SOUND_MENU_SELECT);
                        middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(), levelGroupRightX);
                        middleLevelGroup.setDisplay(false);
                        leftLevelGroup.moveTo_x(0.1f, leftLevelGroup.getLeftX(), levelGroupMiddleX);
                        leftLevelGroup.setDisplay(true);
                        mPointGroup.setPointPage(disPlayIndex - 1);
                        if (disPlayIndex - 1 == 0) {
                            leftButton.setVisible(false);
                        }
                        rightButton.setVisible(true);
                    } else {
                        MusicsManager.getInstance().playSound(Constant.SOUND_MENU_SELECT);
                        // middleLevelGroup到最小距离，不能再移动了
                        middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(),
                                levelGroupMiddleX);
                    }
                } else {// 回弹
                    // The null check covers a release with no earlier move, since only the move
                    // branch calls initGroup to set these groups.
                    if (middleLevelGroup != null && leftLevelGroup != null) {
                        middleLevelGroup.moveTo_x(0.1f, middleLevelGroup.getLeftX(),
                                levelGroupMiddleX);
                        if (leftLevelGroup != middleLevelGroup)
                            leftLevelGroup.moveTo_x(0.1f, leftLevelGroup.getLeftX(), levelGroupLeftX);
                    }
                }
                // After any rightward release, the right neighbour is put straight into the right
                // slot.
                rightLevelGroup.setLeftPositionX(levelGroupRightX);
            }
            // Release restores page clicks, both arrows and the drag total, ready for the next
            // gesture.
            for (int i = 0; i < levelGroups.size(); i++) { // 恢复点击
                levelGroups.get(i).setClickEnabled(true);
            }
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            mCurrentX = 0;
        }
    }

    /**
     * initView:(初始化元素视图).
     */
    private void initView() {
        setBackground(new PackerSprite(0, 0, "level_round_bg"));
        backButton = new ButtonEntity(5, -2, "map_button_back");
        attachChild(backButton);
        backButton.setOnClickListener(onClickListener);

        PackerSprite mLogo = new PackerSprite(0, 0, "level_round_title");
        mLogo.setCentrePositionX(getCentreX());
        attachChild(mLogo);

        leftButton = new ScaleButtonSprite(0, 0, "level_round_button_l");
        leftButton.setLeftPositionX(getLeftX() + 20);
        leftButton.setCentrePositionY(getCentreY());
        // The first page is shown at start, so the left arrow starts hidden and the right one
        // visible.
        leftButton.setVisible(false);
        attachChild(leftButton);
        leftButton.setOnClickListener(onClickListener);

        rightButton = new ScaleButtonSprite(0, 0, "level_round_button_r");
        rightButton.setRightPositionX(getRightX() - 20);
        rightButton.setCentrePositionY(getCentreY());
        attachChild(rightButton);
        rightButton.setOnClickListener(onClickListener);

        LevelGroup levelGroup1 = new LevelGroup(0, 0, "level_ks", this);
        // The first page is centred only so the three slots can be measured from it; it is then
        // moved to the right slot, from which move_ks slides it in.
        levelGroup1.setCentrePosition(getCentreX(), getCentreY());
        levelGroupLeftX = getLeftX() - levelGroup1.getWidth();
        levelGroupMiddleX = levelGroup1.getLeftX();
        levelGroupRightX = getRightX();
        disPlayX = levelGroup1.getLeftX();

        // Every page starts in the right slot. Only the first is flagged as displayed, so
        // initGroup and the button handlers treat it as shown even before its slide-in finishes.
        levelGroup1.setLeftPositionX(getRightX());
        levelGroup1.setCentrePositionY(getCentreY());
        levelGroup1.setDisplay(true);
        levelGroups.add(levelGroup1);

        LevelGroup levelGroup2 = new LevelGroup(0, 0, "level_cy", this);
        levelGroup2.setLeftPositionX(getRightX());
        levelGroup2.setCentrePositionY(getCentreY());
        levelGroups.add(levelGroup2);

        LevelGroup levelGroup3 = new LevelGroup(0, 0, "level_sm", this);
        levelGroup3.setLeftPositionX(getRightX());
        levelGroup3.setCentrePositionY(getCentreY());
        levelGroups.add(levelGroup3);

        LevelGroup levelGroup4 = new LevelGroup(0, 0, "level_hy", this);
        levelGroup4.setLeftPositionX(getRightX());
        levelGroup4.setCentrePositionY(getCentreY());
        levelGroups.add(levelGroup4);

        LevelGroup levelGroup5 = new LevelGroup(0, 0, "level_jd", this);
        levelGroup5.setLeftPositionX(getRightX());
        levelGroup5.setCentrePositionY(getCentreY());
        levelGroups.add(levelGroup5);

        // The indicator gets one point per page (five here), sits 35 units above the bottom edge
        // and starts on page 0.
        mPointGroup = new PointGroup(0, getBottomY() - 35, levelGroups.size());
        mPointGroup.setCentrePositionX(getCentreX() - 50);
        mPointGroup.setPointPage(0);
        attachChild(mPointGroup);

    }

    private void move_ks() {
        // Slides the first page from the right slot to the centre over 0.3 s. The start x is given
        // explicitly and matches where initView placed the page.
        MoveXModifier mMoveModifier = new MoveXModifier(0.3f, getRightX(), disPlayX);
        levelGroups.get(0).registerEntityModifier(mMoveModifier);
    }

    /**
     * Set on the first update tick so that move_ks runs only once.
     */
    private boolean isTexturesUpdate;// 界面加载时对纹理进行更新

    private void texturesUpdate() {
        // An invisible sprite whose update hook starts the slide-in on the first engine update
        // after it is attached, instead of during onCreate. Hiding it affects only drawing, so its
        // updates still run.
        PackerSprite slideInTrigger = new PackerSprite(0, 0, "transparent") {
                    @Override
                    protected void onManagedUpdate(float pSecondsElapsed) {
                        super.onManagedUpdate(pSecondsElapsed);
                        if (!isTexturesUpdate) {
                            isTexturesUpdate = true;
                            move_ks();
                            Log.d("tag", "onManagedUpdate");
                        }
                    }
                };
        slideInTrigger.setVisible(false);
        attachChild(slideInTrigger);
    }

    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

        @Override
        public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
                float pTouchAreaLocalY) {
            // Left arrow: find the shown page. If it has a left neighbour, swap the display flags,
            // move the indicator, and over 0.2 s animate the shown page from the centre to the
            // right slot and the neighbour to the centre. Going from index 1 to 0 hides the arrow.
            // The break stops at the first displayed page, so one click moves one page.
            if (leftButton == pButtonEntity) {
                MusicsManager.getInstance().playSound(Constant.SOUND_SELECT);
                for (int i = 0; i < levelGroups.size(); i++) {
                    if (levelGroups.get(i).isDisplay()) {
                        if (i - 1 >= 0) {
                            if (!rightButton.isVisible()) {
                                rightButton.setVisible(true);
                            }
                            levelGroups.get(i).setDisplay(false);
                            levelGroups.get(i - 1).setDisplay(true);
                            mPointGroup.setPointPage(i - 1);
                            levelGroups.get(i).moveTo_x(0.2f, disPlayX, getRightX());
                            levelGroups.get(i - 1).moveTo_x(0.2f, levelGroups.get(i - 1).getLeftX(),
                                    disPlayX);
                            if (i == 1) {
                                leftButton.setVisible(false);
                            }
                        }
                        break;
                    }
                }
            } else if (rightButton == pButtonEntity) {
                MusicsManager.getInstance().playSound(Constant.SOUND_SELECT);
                // The right arrow mirrors the left one. The shown page goes to the off-screen left
                // slot, recomputed from its own width, and reaching the last index (4 of 5) hides
                // the arrow.
                for (int i = 0; i < levelGroups.size(); i++) {
                    if (levelGroups.get(i).isDisplay()) {
                        if (i + 1 < levelGroups.size()) {
                            if (!leftButton.isVisible()) {
                                leftButton.setVisible(true);
                            }
                            levelGroups.get(i).setDisplay(false);
                            levelGroups.get(i + 1).setDisplay(true);
                            mPointGroup.setPointPage(i + 1);
                            levelGroups.get(i).moveTo_x(0.2f, disPlayX,
                                    getLeftX() - levelGroups.get(i).getWidth());
                            levelGroups.get(i + 1).moveTo_x(0.2f,
                                    levelGroups.get(i + 1).getLeftX(), disPlayX);
                            if (i + 1 == levelGroups.size() - 1) {
                                rightButton.setVisible(false);
                            }
                        }
                        break;
                    }
                }
            } else if (backButton == pButtonEntity) {
                // The back button plays its sound, then opens the menu and ends this scene, just
                // like the back key.
                MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
                startScene(new MenuScene());
                finish();
            }
        }
    };

}
