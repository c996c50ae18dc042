// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree. Its transform to the parent: scale about the scale centre, rotate (degrees,
 * clockwise on screen) about the rotation centre, then move by (x, y). Colour, alpha and visibility are
 * data; visibility stops neither update nor touch. The lists are copied on write, so callbacks and
 * other threads may change them while an update walks them.
 */
public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private IEntity mParent;
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	/** Orders the children by z-index, keeping attach order among equals. */
	public void sortChildren() {
		mChildren.sort(new Comparator<IEntity>() {
			@Override
			public int compare(IEntity pA, IEntity pB) {
				return pA.getZIndex() < pB.getZIndex() ? -1 : pA.getZIndex() == pB.getZIndex() ? 0 : 1;
			}
		});
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterY(float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Adds on top of the other children. */
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		checkNoParent(pEntity);
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/** Adds at that place in the child list (0: below all others). */
	public void attachChild(IEntity pEntity, int pIndex) throws IllegalStateException {
		checkNoParent(pEntity);
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
	}

	private static void checkNoParent(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent");
		}
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		final IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			detachChild(child);
		}
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** Runs from where the modifier stands: registering does not reset it. */
	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers (finished ones are dropped), then update handlers, then children, in list order. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : mEntityModifiers) {
			// Skips what a callback earlier in this tick took off the list.
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		final float x = (pX - mScaleCenterX) * mScaleX + mScaleCenterX - mRotationCenterX;
		final float y = (pY - mScaleCenterY) * mScaleY + mScaleCenterY - mRotationCenterY;
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float parentX = x * cos - y * sin + mRotationCenterX + mX;
		final float parentY = x * sin + y * cos + mRotationCenterY + mY;
		return mParent == null ? new float[] { parentX, parentY } : mParent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		final float x = point[0] - mX - mRotationCenterX, y = point[1] - mY - mRotationCenterY;
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		point[0] = (x * cos + y * sin + mRotationCenterX - mScaleCenterX) / mScaleX + mScaleCenterX;
		point[1] = (-x * sin + y * cos + mRotationCenterY - mScaleCenterY) / mScaleY + mScaleCenterY;
		return point;
	}
}
