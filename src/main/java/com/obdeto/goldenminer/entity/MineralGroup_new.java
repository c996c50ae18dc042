/*
 * Builds and manages one level's field of minerals. It reads type codes and counts from
 * MapInfosManager and creates one sprite per item, picking variants by the current map id and by
 * random coin flips, then spreads the sprites over shuffled positions. Each sprite is attached,
 * kept in mineralList and has its score added to allScore; animals are also kept in animalList so
 * that animalMove can step them. During play, checkCollide and checkExplodeByTNT find the minerals
 * hit by the hook or caught in a TNT blast and remove them on the engine update thread.
 * getPerLevelTargetScroe turns allScore into the next stored target score.
 */
package com.obdeto.goldenminer.entity;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.entity.mineral.AnimalSprite;
import com.obdeto.goldenminer.entity.mineral.BaseMineralSprite;
import com.obdeto.goldenminer.entity.mineral.BigGoldSprite;
import com.obdeto.goldenminer.entity.mineral.BigRockSprite;
import com.obdeto.goldenminer.entity.mineral.BrokenVaseSprite;
import com.obdeto.goldenminer.entity.mineral.CatDiamondSprite;
import com.obdeto.goldenminer.entity.mineral.ConchSprite;
import com.obdeto.goldenminer.entity.mineral.CoralSprite;
import com.obdeto.goldenminer.entity.mineral.DiamondBuleSprite;
import com.obdeto.goldenminer.entity.mineral.DiamondGreenSprite;
import com.obdeto.goldenminer.entity.mineral.DiamondMineral;
import com.obdeto.goldenminer.entity.mineral.DiamondWhiteSprite;
import com.obdeto.goldenminer.entity.mineral.FishSprite;
import com.obdeto.goldenminer.entity.mineral.InsectSprite;
import com.obdeto.goldenminer.entity.mineral.MiddleGoldSprite;
import com.obdeto.goldenminer.entity.mineral.MiddleRockSprite;
import com.obdeto.goldenminer.entity.mineral.MouseDiamondSprite;
import com.obdeto.goldenminer.entity.mineral.MouseOrFishSprite;
import com.obdeto.goldenminer.entity.mineral.MouseSprite;
import com.obdeto.goldenminer.entity.mineral.PackageSprite;
import com.obdeto.goldenminer.entity.mineral.PenguinDiamondSprite;
import com.obdeto.goldenminer.entity.mineral.PenguinSprite;
import com.obdeto.goldenminer.entity.mineral.RubbishSprite;
import com.obdeto.goldenminer.entity.mineral.ShoeSprite;
import com.obdeto.goldenminer.entity.mineral.SmallGoldSprite;
import com.obdeto.goldenminer.entity.mineral.SmallRockSprite;
import com.obdeto.goldenminer.entity.mineral.TNTSprite;
import com.obdeto.goldenminer.entity.mineral.YanshuSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MapInfosManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A view group whose children are all the mineral sprites of one level, created and placed once in
 * the constructor.
 */
public class MineralGroup_new extends ViewGroupEntity{
	
	private MapInfosManager mMapInfosManager;
	private GameScene mGameScene;
	/**
	 * Holds every created mineral in creation order; positions are handed out by index into this
	 * list, and hook hits and blasts remove entries from it.
	 */
	private List<BaseMineralSprite> mineralList;
	/**所有的动物精灵列表*/
	private List<AnimalSprite> animalList;
	/**
	 * Scratch list filled by checkExplodeByTNT and emptied again before that method returns.
	 */
	private List<BaseMineralSprite> bomblList;//需要爆炸的列表	
	
	/**
	 * Holds the position entries that received no mineral; sortDiamondPackage consumes entries
	 * from it.
	 */
	private List<String[]> emptyPositionInfoList;
	/**
	 * Running sum of getScore over every sprite passed to createChild.
	 */
	private int allScore;
	
	public MineralGroup_new(float pX, float pY,WholeGroup mWholeGroup,GameScene mGameScene) {
		super(pX, pY);
		this.mGameScene = mGameScene;
		mMapInfosManager = new MapInfosManager(mGameScene);
		mineralList  = new ArrayList<BaseMineralSprite>();
		animalList  = new ArrayList<AnimalSprite>();
		bomblList = new ArrayList<BaseMineralSprite>();
		emptyPositionInfoList = new ArrayList<String[]>();
		// The lists must exist before this call, because createMap fills mineralList and
		// animalList and setMineralPosition then reads mineralList and fills
		// emptyPositionInfoList.
		intitView();
	}

	/****初始化视图******/
	private void intitView() {
		//创建地图
		createMap(mMapInfosManager.getNumInfos());
		//设置位置
		setMineralPosition();
		
		Log.d("tag", "allScore:"+allScore);
	}
	
	/****设置位置****/
	private void setMineralPosition() {
		// Each entry holds the row at [0] and the centre x and y at [1] and [2], all as strings;
		// the list is shuffled in place.
		List<String[]> positionInfos =  mMapInfosManager.getPositionInfos();
		
		// Shuffles the list with 100 random pair swaps; a pair that draws the same index twice is
		// skipped.
		for(int i=0; i<100; i++){
			int j = (int) (Math.random()*positionInfos.size());
			int k = (int) (Math.random()*positionInfos.size());
			if(j != k){
				String[] temp = positionInfos.get(j);
				positionInfos.set(j, positionInfos.get(k));
				positionInfos.set(k, temp);
			}
		}
		
		// Entries from index mineralList.size() onward stay unused; with 30 positions and 20
		// minerals, indices 20 to 29 become empty slots.
		for(int i =mineralList.size(); i<positionInfos.size();i++){
			emptyPositionInfoList.add(positionInfos.get(i));
		}
		
		// Mineral i takes shuffled position i. If there are more minerals than positions, the
		// extra ones are never moved from the 0,0 where they were built.
		for(int i =0; i<mineralList.size() && i < positionInfos.size(); i++){
			mineralList.get(i).setCentrePosition(Float.valueOf(positionInfos.get(i)[1]), Float.valueOf(positionInfos.get(i)[2]));
			
			//钻石或者神秘包在第一、二行时移到第三、四行的空位
			sortDiamondPackage(positionInfos,i);
			
			// Runs after the centre has been set, so only an animal's horizontal placement is
			// changed and the chosen row's y is kept.
			sortAnimal(i);
		}
		
	}

	/****对动物进行处理******/
	private void sortAnimal(int i) {
		// Non-animals pass through untouched; an animal gets a random entry of AnimalSprite.lefts
		// or AnimalSprite.rights, depending on isLeft.
		if(mineralList.get(i) instanceof AnimalSprite){
			AnimalSprite mMineral = (AnimalSprite) mineralList.get(i);
			if(mMineral.isLeft()){
				int j = new Random().nextInt(AnimalSprite.lefts.length);
				mMineral.setLeftPositionX(AnimalSprite.lefts[j]);
			}else{
				int j = new Random().nextInt(AnimalSprite.rights.length);
				mMineral.setRightPositionX(AnimalSprite.rights[j]);
			}
		}
	}

	/**
	 * Moves a diamond or package that landed in row 1 or 2 to an unused slot in row 3 or 4. If no
	 * such slot is free, it stays where it was placed.
	 */
	private void sortDiamondPackage(List<String[]> positionInfos,int index) {
		
		// Only DiamondMineral and PackageSprite instances are handled here.
		if(!(mineralList.get(index) instanceof DiamondMineral || mineralList.get(index) instanceof PackageSprite) ){
			return ;
		}
		
		//只处理位于第一行或者第二行的钻石或者神秘包
		if(!(positionInfos.get(index)[0].equals("1") || positionInfos.get(index)[0].equals("2")) ){
			return;
		}
		
		//从空位置里面找到一个属于第三行或者第四行的，如果有，则移到该位置。
		for(int i = 0 ; i < emptyPositionInfoList.size() ; i++){
			// Takes the first row 3 or row 4 slot in list order, which is the shuffled order.
			if(emptyPositionInfoList.get(i)[0].equals("3") || emptyPositionInfoList.get(i)[0].equals("4") ){
				mineralList.get(index).setCentrePosition(Float.valueOf(emptyPositionInfoList.get(i)[1]), Float.valueOf(emptyPositionInfoList.get(i)[2]));
				// Removing the slot keeps a later diamond or package from being given the same
				// spot.
				emptyPositionInfoList.remove(i);
				Log.d("tag", "钻石或者神秘包移到第三四行");
				return ;
			}
		}
		
	}

	/**
	 * Each numInfos entry is a type code at [0] and a count at [1]. Every sprite is built at 0,0
	 * and goes through createChild, so setMineralPosition can place it later.
	 */
	private void createMap(List<String[]> numInfos ) {
		for(String[]  num : numInfos){
			int index = Integer.valueOf(num[0]);
			int count = Integer.valueOf(num[1]);
			switch (index) {
			case Constant.MINERAL_SMALL_GOLD:
				for(int i =0 ; i <count ; i++){
					SmallGoldSprite mSprite = new SmallGoldSprite(0,0,"mine_gold_s");
					createChild(mSprite);
					// Gold, rock, blue diamond, package, shoe and vase sprites get z-index 5,
					// while the other kinds keep the default value.
					mSprite.setZIndex(5);
				}
				break;
				
			case Constant.MINERAL_MIDDL_GOLD:
				for(int i = 0 ; i < count ; i ++){
					MiddleGoldSprite mMiddleGoldSprite = new MiddleGoldSprite(0,0,"mine_gold_m");
					createChild(mMiddleGoldSprite);
					mMiddleGoldSprite.setZIndex(5);
				}
				break;
				
			case Constant.MINERAL_BIG_GOLD:
				for(int i = 0 ; i < count ; i ++){
					BigGoldSprite mSprite = new BigGoldSprite(0, 0, "mine_gold_b");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;

				
			case Constant.MINERAL_SMALL_ROCK:
				for(int i =0 ; i <count ; i++){
					
					SmallRockSprite mSprite = new SmallRockSprite(0,0,"mine_rock_s");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;
				
			case Constant.MINERAL_MIDDL_ROCK:
				for(int i =0 ; i <count ; i++){
					MiddleRockSprite mSprite = new MiddleRockSprite(0,0,"mine_rock_m");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;
				
			case Constant.MINERAL_BIG_ROCK:
				for(int i =0 ; i <count ; i++){
					BigRockSprite mSprite = new BigRockSprite(0,0,"mine_rock_b");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;
			
			case Constant.MINERAL_DIAMOND_BLUE:
				for(int i =0 ; i <count ; i++){
					DiamondBuleSprite mSprite = new DiamondBuleSprite(0,0,"mine_diamond_bule");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;
				
			case Constant.MINERAL_DIAMOND_WHITE:
				for(int i =0 ; i <count ; i++){
					DiamondWhiteSprite mSprite = new DiamondWhiteSprite(0,0,"mine_diamond_white");
					createChild(mSprite);
				}
				break;
				
			case Constant.MINERAL_DIAMOND_GREEN:
				for(int i =0 ; i <count ; i++){
					DiamondGreenSprite mSprite = new DiamondGreenSprite(0,0,"mine_gem_green");
					createChild(mSprite);
				}
				break;
				
			case Constant.MINERAL_PACKAGE:
				for(int i =0 ; i <count ; i++){
					PackageSprite mSprite = new PackageSprite(0,0,"mine_package");
					createChild(mSprite);
					mSprite.setZIndex(5);
				}
				break;
			
			case Constant.MINERAL_RUBBISH_SHOE:
				for(int i =0 ; i <count ; i++){
					
					// On the map whose id equals MAP_HY_ID, each shoe slot becomes either a conch
					// or a coral rubbish sprite with equal chance; on every other map it is a
					// shoe.
					if(Shared.getMapId(mGameScene.getActivity()) == Constant.MAP_HY_ID){
						boolean is = new Random().nextBoolean();
						if(is){
							ConchSprite mSprite = new ConchSprite(0,0,"mine_beike");
							createChild(mSprite);
						}else {
							RubbishSprite mSprite = new RubbishSprite(0,0,Constant.shanhu,Constant.catchIndex_shanhu);
							createChild(mSprite);
						}
						
					}else{
						ShoeSprite mSprite = new ShoeSprite(0,0,"mine_shoe");
						createChild(mSprite);
						mSprite.setZIndex(5);
					}
					
				}
				break;
				
			case Constant.MINERAL_RUBBISH_VASE:
				for(int i =0 ; i <count ; i++){
					// The same map check as for shoes: either a coral or a coral rubbish sprite,
					// 50/50, or a broken vase elsewhere.
					if(Shared.getMapId(mGameScene.getActivity()) == Constant.MAP_HY_ID){
						boolean is = new Random().nextBoolean();
						if(is){
							CoralSprite mCoralSprite = new CoralSprite(0, 0, "mine_shanhu_xwy1");
							createChild(mCoralSprite);
						}else {
							RubbishSprite mSprite = new RubbishSprite(0,0,Constant.shanhu,Constant.catchIndex_shanhu);
							createChild(mSprite);
						}
						
					}else{
						BrokenVaseSprite mSprite = new BrokenVaseSprite(0,0,"mine_gz");
						createChild(mSprite);
						mSprite.setZIndex(5);
					}
				}
				break;
				
			case Constant.MINERAL_RUBBISH_ANIMAL://动物
				for(int i =0 ; i <count ; i++){
					// The animal kind depends on the map id, and a coin flip picks the left or
					// right facing asset. A map id matching none of the five branches creates
					// nothing for this entry, and the count adds no score.
					int mapID = Shared.getMapId(mGameScene.getActivity());
					if(mapID==Constant.MAP_HY_ID){
						//海底
						boolean is = new Random().nextBoolean();
						FishSprite  mSprite;
						if(is){
							 mSprite = new FishSprite(0, 0, "mine_fish_left",this);
						}else{
							 mSprite = new FishSprite(0, 0, "mine_fish_right",this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_KS_ID){
						InsectSprite mSprite;
						boolean is = new Random().nextBoolean();
						if(is){
							mSprite = new InsectSprite(0, 0, "mine_cz_left", this);
						}else{
							mSprite = new InsectSprite(0, 0, "mine_cz_right", this);
						}						
						animalList.add(mSprite);		
						createChild(mSprite);
						// Only insects are given z-index 2.
						mSprite.setZIndex(2);
						
					}else if(mapID == Constant.MAP_CY_ID){
						boolean is = new Random().nextBoolean();
						YanshuSprite mSprite;
						if(is){
							mSprite = new YanshuSprite(0, 0, "yanshu_left",this);
						}else{
							mSprite = new YanshuSprite(0, 0, "yanshu_right",this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_SM_ID){
						//老鼠动物
						boolean is = new Random().nextBoolean();
						MouseSprite mSprite;
						if(is){
							mSprite = new MouseSprite(0, 0, "laoshu_left", this);
						}else{
							mSprite = new MouseSprite(0, 0, "laoshu_right", this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
						
					}else if(mapID == Constant.MAP_JD_ID){
						//北极企鹅
						boolean is = new Random().nextBoolean();
						PenguinSprite mSprite;
						if(is){
							mSprite = new PenguinSprite(0, 0, "penguin_left", this);
						}else{
							mSprite = new PenguinSprite(0, 0, "penguin_right", this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}
				}
				break;
				
			case Constant.MINERAL_ANIMAI_DIAMOND://钻石动物
				for(int i =0 ; i <count ; i++){
					
					// Same selection as for plain animals, but with the diamond-carrying variants;
					// some of them also receive the scene.
					int mapID = Shared.getMapId(mGameScene.getActivity());
					if(mapID==Constant.MAP_HY_ID){
						MouseOrFishSprite  mSprite;
						//海底		海底钻石鱼
						boolean is = new Random().nextBoolean();
						if(is){
							 mSprite = new MouseOrFishSprite(0, 0, "fish__diamond_left",mGameScene,this);
						}else{
							 mSprite = new MouseOrFishSprite(0, 0, "fish__diamond_right",mGameScene,this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_KS_ID){
						CatDiamondSprite mSprite;
						boolean is = new Random().nextBoolean();
						if(is){
							mSprite = new CatDiamondSprite(0, 0, "mouse_left", this);
					   }else {
							mSprite = new CatDiamondSprite(0, 0, "mouse_right", this);
					   }
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_CY_ID){
						MouseOrFishSprite  mSprite;
						boolean is = new Random().nextBoolean();
						if(is){
							mSprite = new MouseOrFishSprite(0, 0, "mouse__diamond_left",mGameScene,this);
						}else{
							mSprite = new MouseOrFishSprite(0, 0, "mouse__diamond_right",mGameScene,this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_SM_ID){
						//老鼠地图	
						MouseDiamondSprite mSprite;
						boolean is = new Random().nextBoolean();
						if(is){
						    mSprite = new MouseDiamondSprite(0, 0, "laoshu_zuan_left", this);
						}else{
							mSprite = new MouseDiamondSprite(0, 0, "laoshu_zuan_right", this);
						}
						animalList.add(mSprite);
						createChild(mSprite);
					}else if(mapID == Constant.MAP_JD_ID){
						//北极企鹅
						PenguinDiamondSprite mSprite;
						boolean is = new Random().nextBoolean();
						if(is){
							mSprite = new PenguinDiamondSprite(0, 0,  "penguin_zuan_left", this);
						}else{
							mSprite = new PenguinDiamondSprite(0, 0,  "penguin_zuan_right", this);
						}
						animalList.add(mSprite);
						createChild(mSprite);

					}
					
				}
				break;
				
			case Constant.MINERAL_RUBBISH_RANDOM://垃圾
				for(int i =0 ; i <count ; i++){
					
					// One random index is used for both arrays, so RUBBISH_REGIONS and
					// RUBBISH_CATCHINDEXS must have matching lengths and order.
					int ran = new Random().nextInt(Constant.RUBBISH_REGIONS.length);
					RubbishSprite mSprite = new RubbishSprite(0, 0, Constant.RUBBISH_REGIONS[ran],Constant.RUBBISH_CATCHINDEXS[ran]);
					createChild(mSprite);
				}
				break;
				
			case Constant.MINERAL_TNT://TNT
				for(int i =0 ; i <count ; i++){
					// The TNT sprite receives this group, which gives it a way to call
					// checkExplodeByTNT.
					TNTSprite mSprite = new TNTSprite(0, 0, "mine_tnt",this);
					createChild(mSprite);
				}
				break;

			// Type codes that are not listed are ignored without creating anything.
			default:
				break;
			}
		}
	}
	
	private boolean removeChild(PackerSprite  mMineralSprite){
		// Animals get remove() before they are detached; other minerals are simply detached.
		if(mMineralSprite instanceof AnimalSprite){
			((AnimalSprite)mMineralSprite).remove();
		}
		return this.detachChild(mMineralSprite);
	}
	
	/****创建子元素*****/
	private void createChild(BaseMineralSprite mSprite) {
		// Attaching, listing and scoring happen together, so allScore always matches the sprites
		// created.
		attachChild(mSprite);
		mineralList.add(mSprite);
		allScore += mSprite.getScore();
	}

	public List<BaseMineralSprite> getMineralList(){
		return mineralList;
	}
	
	/****动物移动******/
	public void animalMove() {
		// Steps each animal once per call; animals stay in animalList even after they are caught.
		for(AnimalSprite anis : animalList){
			anis.move();
		}
	}

	/****判断矿物是否与钩子碰撞******/
	public BaseMineralSprite checkCollide(PackerSprite hookSprite) {
		// Returns the first mineral, in list order, that collides with the hook, or null if none
		// does.
		for(final BaseMineralSprite m : mineralList){
			if(m.collidesWith(hookSprite)){
				// Removing the mineral from the list and the scene is queued on the engine update
				// thread; the mineral stays in mineralList until that runnable runs.
				mGameScene.getActivity().runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mineralList.remove(m);
						removeChild(m);
					}
				});
				return m;
			}
		}
		return null;
	}
	
	
	
	/**
	 * Gathers every mineral that the TNT reports as within reach, starts a flash on each, then
	 * starts the TNT's own blast effect.
	 */
	public void checkExplodeByTNT(TNTSprite mTnt) {
		for(BaseMineralSprite ms : mineralList){
			if(mTnt.isCanExplodeByTNT(ms))
				bomblList.add(ms);
		}
		
		flashAction();
		// Clearing right away is fine because each flash listener already holds its own sprite
		// reference.
		bomblList.clear();
		mTnt.startBoombEffict();
	}
	
	private void flashAction(){	
		
		
		for(final BaseMineralSprite sprite : bomblList){
			// The scene's action manager plays a flash on each doomed sprite; the sprite is
			// removed only when its flash finishes.
			mGameScene.getmActionManager().flashAction(sprite, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Removal is deferred to the update thread, so mineralList and the scene graph
					// change between engine updates.
					mGameScene.getActivity().runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							removeChild(sprite);
							mineralList.remove(sprite);
						}
					});
					
					Log.d("tag", "flashAction--onModifierFinished ");
				}
			});
		}
	}

	/****获得新的目标分数****/
	public int getPerLevelTargetScroe() {
		// Adds 60% of this level's total score to the stored target and saves it. A stored 650
		// with allScore 1000 gives 650 + 600 = 1250, so every call raises the stored value again.
		int targetScore = Shared.getTargetScore(mGameScene.getActivity());
		targetScore += (int) (allScore * 0.6f);
		Shared.setTargetScore(mGameScene.getActivity(), targetScore);
		return targetScore;
	}
	
}
