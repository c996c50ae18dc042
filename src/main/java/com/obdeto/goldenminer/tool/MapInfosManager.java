package com.obdeto.goldenminer.tool;

import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.MapUtil;
import com.obdeto.goldenminer.util.Shared;

import java.util.List;

/**
 * Level data in assets/map/: "<mapId>_<level>.txt" holds one "type,count" line per mineral kind,
 * and "position.txt" one "row,centreX,centreY" line per slot, shared by every level.
 */
public class MapInfosManager {

	private GameScene mGameScene;

	public MapInfosManager(GameScene pGameScene) {
		this.mGameScene = pGameScene;
	}

	public List<String[]> getNumInfos() {
		return MapUtil.readScript(mGameScene.getActivity(), Shared.getMapId(mGameScene.getActivity()) + "_"
				+ Shared.getLevel(mGameScene.getActivity()) + ".txt");
	}

	public List<String[]> getPositionInfos() {
		return MapUtil.readScript(mGameScene.getActivity(), "position.txt");
	}

}
