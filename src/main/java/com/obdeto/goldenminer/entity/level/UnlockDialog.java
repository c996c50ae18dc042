/*
 * Shows a dialog with a centred background, a close button at its top right, and an unlock button
 * stacked above a price image near the bottom. It passes the user's choice and the item id to the
 * callback. Both buttons share one listener, which tells them apart by reference.
 */
package com.obdeto.goldenminer.entity.level;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class UnlockDialog extends DialogScene {
    ButtonEntity close, unlock;
    private Onclick click;
    private int itemId;

    public UnlockDialog(Onclick click, int itemId) {
        this.click = click;
        this.itemId = itemId;
    }

    @Override
    public void onCreate(SceneBundle bundle) {
        super.onCreate(bundle);
        initSprite();
    }

    private void initSprite() {
        PackerSprite bg = new PackerSprite(0, 0, "toastLevel_bg");
        bg.setCentrePosition(getCentreX(), getCentreY());
        attachChild(bg);
        // Close sits 3 px below the background's top and, next line, 3 px in from its right edge.
        close = new ButtonEntity(0, bg.getY() + 3, "BT_close");
        close.setRightPositionX(bg.getRightX() - 3);

        unlock = new ButtonEntity(0, 0, "BT_levelUnlock");
        unlock.setCentrePositionX(getCentreX());
        PackerSprite money = new PackerSprite(0, 0, "T_toastYuan");
        money.setCentrePositionX(getCentreX());
        money.setBottomPositionY(bg.getBottomY() - 10);
        // The price image is positioned first so the button's bottom can rest on the image's top
        // edge.
        unlock.setBottomPositionY(money.getY());
        attachChild(money);
        attachChild(close);
        attachChild(unlock);
        initActition();
    }

    private void initActition() {
        unlock.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
    }


    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

        @Override
        public void onClick(ButtonEntity view, float x, float y) {
            // Unlock reports true and leaves the dialog open; close finishes the dialog, then
            // reports false.
            if (view == unlock) {
                unlock(true);
            } else if (view == close) {
                finish();
                unlock(false);
            }
        }
    };

    public void unlock(boolean isClisk) {
        // A null callback makes this a no-op.
        if (click != null) {
            click.ensure(isClisk, itemId);
        }
    }

    public interface Onclick {
        void ensure(boolean isClick, int itemId);
    }
}
