/*
 * Covers a scene while its assets load. With needLoad set, each act pumps the asset manager and
 * updates a progress bar and three animated dots. When the manager is done and REQUIRE_TIME has
 * passed, it calls scene.init and sets hasLoaded, which THScene reads to start accepting input.
 * Without needLoad, it clears the screen and calls init on its first frame.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.cymelin.game.DoodleHelper;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.generated.DataLoadStr;
import com.cymelin.game.scene.actor.ProgressBar;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.SceneUtil;

public class LoadStage extends THNormalWindow  {
	/**
	 * The value is static, so all instances share it. It drops to 1 second under DefaultHelper or
	 * once Var.isLoad is set.
	 */
	private static float REQUIRE_TIME=5f;
	private ProgressBar progressBar;
	private int countFrame;
	
	private THImage[] dots=new THImage[3];
	private boolean needLoad;
	public LoadStage(THScene scene,boolean needLoad) {
		super(scene);
		this.needLoad=needLoad;
		if(needLoad){
			if (TH.helper instanceof DoodleHelper.DefaultHelper||Var.isLoad) {
				LoadStage.REQUIRE_TIME = 1f;
			}
			boolean isLoad=Var.isLoad;
				ccMain=CocoStudioUIEditor.parseJsonFile("load");
				getRoot().addActor(ccMain);
				progressBar=SceneUtil.convertImage2ProgressBar(ccMain, "load_bar2",true);
				
				for (int i = 0; i < dots.length; i++) {
					dots[i]=(THImage) ccMain.getActor("dot"+(i+1));
				}
		}
	}
	
	
	@Override
	public void show() {
		super.show();
		if(ccMain!=null){
			((THLabel)(ccMain.getActor("note"))).setText(findNoteStr());
		} 
	}

	private String findNoteStr(){
		// Returns the text of the entry whose name equals the scene's simple class name, or an
		// empty string if none matches.
		for(DataLoadStr dataLoadStr:DataLoadStr.getAll().values()){
			if(dataLoadStr.name.equals(scene.getClass().getSimpleName())){
				return dataLoadStr.text;
			}
		}
		return "";
	}
	
	private float time;
	public boolean isLoaded() {
		return hasLoaded;
	}
	private boolean hasLoaded;
	private void showDots(float time) {
		// Gives 0 to 3 visible dots in a cycle every 2 seconds; for example, at 1.2 s, 1.2 / 0.5 =
		// 2.4 becomes 2, and 2 % 4 = 2 dots are shown.
		int dotCount=(int) (time / .5f)%4;
		for (int i = 0; i < dots.length; i++) {
			dots[i].setVisible(i<dotCount);
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(needLoad){
			time+=delta;
			// TH.manager.update() is evaluated first, so loading advances every frame even before
			// the minimum time is up.
			if(TH.manager.update()&&time>=REQUIRE_TIME){
				TH.atlas.obtain();
				// Var.isLoad makes this first-load work run only once.
				if(!Var.isLoad){
					Var.isLoad=true;
					TH.assets.loadAfterReady();
					TH.helper.showFullScreenSmallAds(true,false);
				}
				scene.init();
				hasLoaded=true;
			}else{
				showDots(time);
				progressBar.setProgress(TH.manager.getProgress());
			}
			
		}else{
			countFrame++;
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// countFrame reaches 1 only on the first act, so init runs a single time.
			if(countFrame==1){
				scene.init();
				hasLoaded=true;
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		return false;
	}
}
