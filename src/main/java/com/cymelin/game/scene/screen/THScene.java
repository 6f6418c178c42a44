/*
 * Runs one game screen as an ordered stack of THStage layers, and passes both frame rendering and
 * raw input down to them. The constructor creates a LoadStage. Once loading finishes, that stage
 * calls init, which builds the layers named in the class's ScreenAttr annotation and reuses
 * matching stages from the previous screen unless they are listed in mustNew. render clears the
 * screen, then acts and draws the layers in list order. Input events go the other way, from the
 * last layer to the first, and are ignored until hasLoaded is true. One cursor field,
 * stage_iterator, is shared by every loop.
 */
package com.cymelin.game.scene.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.THGame;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.scene.stage.LoadStage;
import com.cymelin.game.scene.stage.THStage;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.THTextureCache;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public class THScene implements Screen,InputProcessor {
	
	/**
	 * The array is ordered, with an initial capacity of 4. A lower index is acted and drawn
	 * earlier, so it sits underneath, and it gets input later.
	 */
	private Array<THStage> stageList=new Array<THStage> (true,4);
	/**
	 * @return stage List
	 */
	public Array<THStage> getStages() {
		return this.stageList;
	}
	
	/**
	 * Cursor shared by update, draw and every input loop; after a loop it still points at the last
	 * stage visited.
	 */
	private THStage stage_iterator;	
	public THGame game;
	public Batch batch;
	public OrthographicCamera camera;
	private LoadStage loadStage;
	
	public THScene() {
		game=TH.game;
		batch=game.batch;
		camera=game.camera;
		// The boolean from loadScreenAtlas becomes the LoadStage's needLoad flag, which decides
		// whether it waits on the asset manager or calls init on its first frame.
		loadStage=new LoadStage(this,TH.atlas.loadScreenAtlas(getClass()));
	}
	/**
	 * Called from LoadStage.act once loading is done. The concrete class must carry ScreenAttr,
	 * because getAnnotation returns null otherwise and the stage() call below then throws.
	 */
	public void init(){
		if(loadStage!=null){
			loadStage.remove();
		}
		
		ScreenAttr screenAttr=getClass().getAnnotation(ScreenAttr.class);
		Class<? extends THStage>[] stages = screenAttr.stage();
		Class<? extends THStage>[] showStages = screenAttr.show();
		Class<? extends THStage>[] mustNewStages = screenAttr.mustNew();
		// contains compares Class objects with equals, so a stage is forced new only when its
		// exact class is listed.
		List<?> mustNewList = Arrays.asList(mustNewStages);
		if(stages.length!=0){
			for (Class<? extends THStage> stageClazz : stages) {
				try {
					// 有上一Screen,Stage不在mustNew里
					if (TH.game.lastScreen != null&&!mustNewList.contains(stageClazz)) {
						// The lookup matches the exact class in the previous screen's list; a
						// subclass does not match.
						THStage stageInLastScreen = (THStage) TH.game.lastScreen.getStage(stageClazz);
						//上一个Screen中有这个类的Stage则继承该Stage
						if (stageInLastScreen != null) {
							// The same instance is reused, and addStage points its scene field at
							// this screen.
							addStage(stageInLastScreen);
						} else {// 上一个Screen没有这个类的Stage则创建新的Stage
							Constructor<? extends THStage> constructor = stageClazz
									.getConstructor(new Class<?>[] { THScene.class });
							// The new instance is not added here. The stage class needs a public
							// constructor taking THScene; otherwise NoSuchMethodException is
							// thrown and caught below.
							constructor.newInstance(new Object[] { this });
						}
					// 无上一个Screen或者Stage在mustNew里则新建Stage
					} else {
						// 新建Stage
						Constructor<? extends THStage> constructor = stageClazz
								.getConstructor(new Class<?>[] { THScene.class });
						constructor.newInstance(new Object[] { this });
					}
				} catch (Exception e) {
					LogUtils.error(THScene.class, stageClazz+ " initialized failed!");
					e.printStackTrace();
				}
			}
			if(showStages.length==0){
				LogUtils.error(THScene.class, "You should specify a stage to show!");
				// The stages built above stay in the list even though none is shown.
				return;
			}
			for (Class<? extends THStage> stageClazz : showStages) {
				// getStage matches by exact class, so each class to show must already be in
				// stageList after the loop above.
				getStage(stageClazz).show();
			}
		}else{
			LogUtils.error(THScene.class, "The Screen " + getClass().getSimpleName()+" have no stage in it!");
		}
	}
	public int getStageSize(){
		return stageList.size;
	}
	/**
	 * Pops twice: first the current screen, then the one below it, which is handed to gotoScreen.
	 * With a stack of [A, B], B is dropped and gotoScreen(A) runs. With only one entry, nothing
	 * happens.
	 */
	public void backScreen(){
		if (TH.game.screenStack.size > 1) {
			TH.game.screenStack.pop();
			game.gotoScreen(TH.game.screenStack.pop());
		}
	}
	/**
	 * Logs the stage count and each slot's class name; empty slots are printed as null.
	 */
	public void pirnt() {
		int size = stageList.size;
		LogUtils.debug(this, "Stage Number: " + size);
		for (int i = 0; i < size; i++) {
			THStage stage = stageList.get(i);
			if (stage != null) {
				LogUtils.debug(this, "Stage " + i + ": "
						+ stage.getClass().getSimpleName());
			} else {
				LogUtils.debug(this, "Stage " + i + ": " + null);
			}
		}
	}

	/**
	 * The back-reference is set before the stage is appended. Appended stages go last, so they
	 * draw on top and are asked first for input.
	 */
	public void addStage(THStage stage){
		stage.scene=this;
		stageList.add(stage);
	}
	public void removeStage(THStage stage){
		// Removes the first entry that is the same instance, compared by identity and not equals.
		stageList.removeValue(stage, true);
	}
	public int indexOf(THStage stage){
		return stageList.indexOf(stage, true);
	}
	public THStage getStage(int index) {
		return stageList.get(index);
	}
	@SuppressWarnings("unchecked")
	public <T> T getStage(Class<T> stageClazz) {
		T result = null;
		for (THStage stage : stageList) {
			if (stage != null && stage.getClass() == stageClazz) {
				result = stageClazz.cast(stage);
				break;
			}
		}
		return result;
	}
	/**
	 * Shifts later stages up by one. Unlike addStage, it does not set stage.scene.
	 */
	public THStage insertStage(int index,THStage stage){
		stageList.insert(index, stage);
		return stage;
	}
	public THStage setStage(int index,THStage stage){
		stageList.set(index, stage);
		return stage;
	}
	public boolean showStage(int index) {
		// Returns false when the index is at or past the end of the list.
		if (index < stageList.size) {
			stageList.get(index).show();
			return true;
		} else {
			return false;
		}
	}
	public void clearStages() {
		stageList.clear();
	}

	public void update(){
		// The size is read once before the loop. Only stages that are both visible and acting
		// advance.
		for (int i = 0,stageSize=stageList.size; i < stageSize; i++) {
			stage_iterator = stageList.get(i);
			if (stage_iterator != null && stage_iterator.visible) {
				if (stage_iterator.acting)stage_iterator.act();
			}
		}
	}
	public void draw(){
		for (int i = 0,stageSize=stageList.size; i < stageSize; i++) {
			stage_iterator = stageList.get(i);
			if (stage_iterator != null && stage_iterator.visible) {
				stage_iterator.draw();
			}
		}
	}
	/**
	 * Set to the stage that handled touchDown, and cleared when a stage handles touchUp or
	 * touchDragged.
	 */
	protected Stage _touchFocusStage=null;
	/**
	 * True when there is no load stage or when it reports that loading is finished; every input
	 * method depends on this gate.
	 */
	protected boolean hasLoaded(){
		return loadStage==null||loadStage.isLoaded();
	}
	@Override
	public boolean keyDown(int keycode) {
		if(hasLoaded()){
			// Goes from the top layer down. The first visible, touchable, acting stage that
			// returns true consumes the key.
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					if (stage_iterator.acting && stage_iterator.keyDown(keycode)) return true;
				}
			}
		}
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		if(hasLoaded()){
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					if (stage_iterator.acting && stage_iterator.keyUp(keycode)) return true;
				}
			}
		}
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		if(hasLoaded()){
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					if (stage_iterator.acting && stage_iterator.keyTyped(character)) return true;
				}
			}
		}
		return false;
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(hasLoaded()){
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					// The stage that consumes the touch is recorded in _touchFocusStage.
					if (stage_iterator.acting && stage_iterator.touchDown(x, y, pointer, button)){
						_touchFocusStage=stage_iterator;
						return true;
					}
				}
			}
		}
		return false;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(hasLoaded()){
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					if (stage_iterator.acting && stage_iterator.touchUp(x, y, pointer, button)){
						_touchFocusStage=null;
						return true;
					}
				}
			}
		}
		return false;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(hasLoaded()){
			for (int i = stageList.size-1; i>=0 ; i--) {
				stage_iterator = stageList.get(i);
				if (stage_iterator != null && stage_iterator.visible && stage_iterator.touchable) {
					if (stage_iterator.acting && stage_iterator.touchDragged(x, y, pointer)){
						_touchFocusStage=null;
						return true;
					}
				}
			}
		}
		return false;
	} 

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
		
	@Override
	public void render(float delta) {
		// The screen is cleared to opaque black every frame, before stages act and then draw.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update();
		draw();
	}
	@Override
	public void resize(int width, int height) {}
	
	@Override
	public void show() {
		// Only the load stage is shown here; the real stages are built later, when it calls init.
		if(loadStage!=null){
			loadStage.show();
		}
	}
	@Override
	public void hide() {
		// Exceptions from releasing textures are swallowed so that the stages below are still
		// hidden.
		try {
			// 释放本Screen缓存的纹理
			THTextureCache.releaseCachedTextures(getClass());
		} catch (Exception e) {}
		for (int i = 0,size=stageList.size; i < size; i++) {
			if(stageList.get(i)!=null){
				stageList.get(i).hide();
			}
		}
	}
	
	public void print(){
		for(THStage stage:stageList){
			if(stage!=null){
				LogUtils.debug(this, stage.getClass().getSimpleName());
			}
		}
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void dispose() {
		// Disposes every non-null stage, including any reused from an earlier screen.
		for(THStage stage:stageList){
			if(stage!=null){
				stage.dispose();
			}
		}
	}
}
