/*
 * Moves a walking animal sprite back and forth along X, and swaps it with a hidden mirror-image
 * companion sprite each time it turns. The constructor picks the companion from packName and
 * attaches it to the shared MineralGroup_new. move() sets a first velocity and registers the
 * PhysicsHandler. onManagedUpdate then keeps the companion on this sprite's position and flips
 * direction once X passes the current right or left bound, with visibility, animation and catch
 * state following the direction.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

/**
 * 岩鼠
 */
public class YanshuSprite extends AnimalSprite {
    public PhysicsHandler mPhysicsHandler;
    /**
     * Turn-around bounds, each drawn at random from the inherited rights and lefts arrays; after a
     * turn only the bound for the next turn is drawn again, e.g. turning at right draws a new
     * left.
     */
    float right = rights[new Random().nextInt(rights.length)];
    float left = lefts[new Random().nextInt(lefts.length)];
    private MineralGroup_new mineralGroup_new;
    private PackageSprite animalRight;
    private PackageSprite animalLeft;
    /**
     * True while the velocity is set to +speeds[index] and false while it is -speeds[index]; it
     * also goes with catch state 37 (true) or 38 (false) in every branch.
     */
    private boolean isLeft;

    public YanshuSprite(float pX, float pY, String packName, MineralGroup_new mineralGroup_new) {
        super(pX, pY, packName);
        this.mineralGroup_new = mineralGroup_new;
        this.mPhysicsHandler = new PhysicsHandler(this);
        score = 2;
        speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
        catchStateIndex = 37;
        soundIndex = Constant.SOUND_MOUSE_CAUGHT;
        // A "yanshu_left" pack starts with isLeft true and a hidden "yanshu_right" companion; any
        // other pack starts with isLeft false and a hidden "yanshu_left" companion. Only one of
        // animalRight and animalLeft is set, only here, and that choice picks the branch in
        // onManagedUpdate, move and remove.
        if ("yanshu_left".equals(packName)) {
            catchStateIndex = 37;
            animalRight = new PackageSprite(0, 0, "yanshu_right");
            animalRight.setVisible(false);
            mineralGroup_new.attachChild(animalRight);
            isLeft = true;
        } else {
            catchStateIndex = 38;
            animalLeft = new PackageSprite(0, 0, "yanshu_left");
            animalLeft.setVisible(false);
            mineralGroup_new.attachChild(animalLeft);
            isLeft = false;
        }
    }

    @Override
    public int getCatchStateIndex() {
        return catchStateIndex;
    }

    @Override
    public float getSpeedNormal() {
        return speedNormal;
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
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // The companion is moved onto this sprite every frame, so whichever of the two is shown
        // appears at the same spot after a turn; in both branches the "yanshu_left" image is the
        // one visible while isLeft is true.
        if (animalRight != null) {
            animalRight.setPosition(this);
            if (isLeft && getX() > right) {
                this.setVisible(false);
                animalRight.setVisible(true);
                // One random index picks both the speed and the animation duration, so the entries
                // at the same index of speeds and animateDurations are used together.
                int index = new Random().nextInt(speeds.length);
                mPhysicsHandler.setVelocityX(-speeds[index]);
                this.stopAnimation();
                animalRight.animate(animateDurations[index]);
                catchStateIndex = 38;
                isLeft = false;
                // 设置左右移动范围
                left = lefts[new Random().nextInt(lefts.length)];
                Log.v("tag", "一开始从左往右--换方向--从右往左");
            } else if (!isLeft && getX() < left) {
                this.setVisible(true);
                animalRight.setVisible(false);
                catchStateIndex = 37;
                int index = new Random().nextInt(speeds.length);
                mPhysicsHandler.setVelocityX(speeds[index]);
                this.animalRight.stopAnimation();
                animate(animateDurations[index]);
                isLeft = true;
                right = rights[new Random().nextInt(rights.length)];
                Log.v("tag", "一开始从左往右--换方向--从左往右");
            }
        } else if (animalLeft != null) {
            animalLeft.setPosition(this);
            if (!isLeft && getX() < left) {
                this.setVisible(false);
                animalLeft.setVisible(true);
                catchStateIndex = 37;

                isLeft = true;

                int index = new Random().nextInt(speeds.length);
                mPhysicsHandler.setVelocityX(speeds[index]);
                this.stopAnimation();
                animalLeft.animate(animateDurations[index]);
                right = rights[new Random().nextInt(rights.length)];
                Log.d("tag", "一开始由右往左--换方向-由左往右");
            } else if (isLeft && getX() > right) {
                this.setVisible(true);
                animalLeft.setVisible(false);
                catchStateIndex = 38;

                isLeft = false;

                int index = new Random().nextInt(speeds.length);
                mPhysicsHandler.setVelocityX(-speeds[index]);
                animalLeft.stopAnimation();
                animate(animateDurations[index]);
                left = lefts[new Random().nextInt(lefts.length)];
                Log.d("tag", "一开始由右往左--换方向-由右往左");
            }
        }
    }

    @Override
    public boolean isLeft() {
        return isLeft;
    }

    @Override
    public void move() {
        // The starting direction matches the starting isLeft: the "yanshu_left" pack gets +speeds,
        // the other pack -speeds.
        if (animalRight != null) {
            int index = new Random().nextInt(speeds.length);
            mPhysicsHandler.setVelocityX(speeds[index]);
            this.animate(animateDurations[index]);
        }
        if (animalLeft != null) {
            int index = new Random().nextInt(speeds.length);
            mPhysicsHandler.setVelocityX(-speeds[index]);
            this.animate(animateDurations[index]);
        }
        // The velocity set above only moves the sprite once the PhysicsHandler is registered here
        // as an update handler.
        this.registerUpdateHandler(mPhysicsHandler);
    }

    @Override
    public void remove() {
        // Only the companion is detached from the group here; this sprite itself is left as it is.
        if (animalRight != null) {
            mineralGroup_new.detachChild(animalRight);
        }
        if (animalLeft != null) {
            mineralGroup_new.detachChild(animalLeft);
        }
    }

}
