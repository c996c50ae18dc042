/*
 * Draws a row of count page dots using "round_page". setPointPage marks one dot as current with
 * tile 1 and sets all the others to tile 0.
 */
package com.obdeto.goldenminer.entity.level;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class PointGroup extends ViewGroupEntity {
	private int count;
	private List<PackerSprite> pointList;

	public PointGroup(float X, float Y, int count) {
		super(X, Y);
		this.count = count;
		pointList=new ArrayList<PackerSprite>();
		initView();
	}

	private void initView() {
	
		for (int i = 0; i < count; i++) {
			PackerSprite point=new PackerSprite(0, 0, "round_page");
			attachChild(point);
			pointList.add(point);
		}
		int size=pointList.size();
		// The first dot stays at x 0, and each later dot starts 15 px past the previous dot's
		// right edge.
		for (int i = 0; i < size; i++) {
				if (i>0) {
					pointList.get(i).setLeftPositionX(pointList.get(i-1).getRightX()+15);
			    
				}
		}
	}
		/**
		 * An index outside 0 to count-1 leaves every dot on tile 0.
		 */
		public void setPointPage(int index){
		for (int i = 0; i < pointList.size(); i++) {
			if (i==index) {
				pointList.get(i).setCurrentTileIndex(1);
			}else {
				pointList.get(i).setCurrentTileIndex(0);
			}
		}
			
		}


}
