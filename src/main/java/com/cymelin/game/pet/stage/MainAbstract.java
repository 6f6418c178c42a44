/*
 * Builds the decoration window for one numbered scene. The constructor reads the scene number from
 * the class's simple name, loads the "sceneN" layout and places the main pet. It then fills each
 * furniture category group with the item in use, taken from local preferences or, when visiting a
 * stranger, from the PetRequest fetched through Nets. Category buttons, left/right arrows and the
 * buy, unlock and close groups all feed setAltId, which draws an item, and setAltLabels, which
 * shows its name, price and buy/unlock state. Item ids are category*100+index, so an item's
 * category is id/100 and its index is id%100. hide stores the open category and index in static
 * fields, and a new instance reached from MoneyScreen reopens that same item.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.Aspect;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.actor.GoldDiamond;
import com.cymelin.game.pet.data.DataPosition;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataFitColor;
import com.cymelin.game.pet.data.generated.DataFitment;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.MoneyScreen;
import com.cymelin.game.pet.screen.SocialScreen;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;
import com.cymelin.game.utils.THTextureCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainAbstract extends THNormalWindow {

    /**
     * Set by the constructor when show should jump straight to UiMain. It stays false only when
     * returning from MoneyScreen with a pending item, so that the decoration menu stays open.
     */
    protected boolean showUiMain;
    
    /**
     * For each scene (indexed by sceneIndex-1), the name of the layout group that the pet is
     * inserted after. This fixes which decorations draw over the pet and which draw under it; the
     * array covers four scenes.
     */
    private static final int[] beforeElements = { 
        110105, 110202, 110304, 110404 };
    protected CCGroup socialTitle = CocoStudioUIEditor.parseJsonFile("social_title");
    
    /**
     * Hand-off between instances: hide writes these when the menu is open, and the constructor
     * reads them after MoneyScreen. A zero in either field means there is nothing to restore.
     */
    public static int wantBuyAltCategory;
    public static int wantBuyAltIndex;
    /**
     * The category shown in the menu (a six-digit group name starting with 11) and the 1-based
     * index of its item; altCategory*100+altIndex is the item id.
     */
    protected int     altCategory;

    protected int     altIndex;
    /**
     * The first digit found in the class's simple name, or 1 when there is none. It selects the
     * layout "sceneN" and the entries of PET_SCALE, PET_Y and beforeElements.
     */
    protected int     sceneIndex = 1;

    protected CCGroup uiGroup;
    protected Group   elements, menuGroup, btnGroup;
    protected Pet     pet;
    protected GoldDiamond goldDiamond;
    protected List<Integer> altCategoryList = new ArrayList<Integer>();
    protected List<THButton>      btnList   = new ArrayList<THButton>();
    /**
     * Maps each category to the item id currently drawn in its group. useCurrentUse compares this
     * with the saved use to redraw any category that only holds an unbought preview.
     */
    protected Map<Integer, Integer> currentUseMap = new HashMap<Integer, Integer>();
    /**
     * True while the decoration menu is open and the pet is hidden. buyNew is set by a purchase
     * and consumed when the menu closes, to play the cheer state once.
     */
    protected boolean isDecorate;
    protected boolean buyNew;
    public MainAbstract(THScene scene) {
        super(scene);
        // Takes only the first digit character, so a subclass named Main2Stage yields 2 and loads
        // "scene2"; a name like Main12 would still give 1.
        for (int i = 0; i < getClass().getSimpleName().length(); i++) {
            char c = getClass().getSimpleName().charAt(i);
            if (c - '0' >= 0 && c - '0' <= 9) {
                this.sceneIndex = Integer.parseInt(c + "");
                break;
            }
        }
        String sceneName = "scene" + sceneIndex;

        addCCGroups(sceneName);
        uiGroup = ccGroups.get(sceneName);
        elements = uiGroup.getGroup("elements");
        elements.setPosition(0, 0);

        menuGroup = uiGroup.getGroup("ui");
        btnGroup = uiGroup.getGroup("btnsGroup");

        goldDiamond = new GoldDiamond(uiGroup.getGroup("goldGroup"),
                uiGroup.getGroup("diamondGroup"));
        pet = new Pet();
        pet.setMainPet(true);
        int id =TH.pref.get(PetAttributes.class).shape;
        // Shape 1 scales by 1.1, shape 2 by 1.2 and any other shape by 1.0, times the scene's base
        // scale. For example, shape 2 with PET_SCALE 0.5 gives 0.6.
        float petScale = id == 1 ? 1.1f : (id == 2 ? 1.2f : 1.0f);
        pet.setScale(Var.PET_SCALE[sceneIndex - 1] * petScale);
        // Inserting after this group puts the pet between decoration layers instead of on top of
        // every element.
        elements.addActorAfter(
                uiGroup.getGroup(beforeElements[sceneIndex - 1] + ""), pet);
        SceneUtil.setCenterPosition(pet, 240, Var.PET_Y[sceneIndex - 1]);

        // Starts with the pet shown and the menu hidden. buyNew is still false here, so no cheer
        // is queued.
        setMenuShow(false);
        
        PetRequest request = null;
        try{
            
        // In social mode the stranger's pet is fetched from the server. If the reply carries an
        // id, its hash goes into the "visit" achievement set.
        if(Var.isSocial){
            request = Nets.getInstance().pReq.visitStranger(TH.pref.get(NetsInfo.class).objId, Nets.getInstance().strangerId);
            PetFlurry.Visit();
            if(request != null && request.getId() != null){
                TH.pref.get(PetStatistic.class).achieveJudge.insertSet("visit", request.getId().hashCode());
            }
        }
 
        }catch(Exception e){
            // On any failure the player gets an alert, social mode is turned off and the game
            // returns to Main1Screen. Construction still goes on with request null, so the loop
            // below uses local data.
            e.printStackTrace();
            TH.helper.alert("Check Your Network!") ;
            LogUtils.debug(this, "Check Your Network!") ;
            Var.isSocial = false ;
            TH.game.gotoScreenIndeed(Main1Screen.class) ;
        }
        
        // Every layout group whose name matches 11 followed by four digits is a category; the item
        // it should display is chosen here.
        for(String name : uiGroup.getGroupMap().keySet()){
            if(Pattern.compile("^11[0-9]{4}").matcher(name).matches()) {
                int tmpId = Integer.parseInt(name);
                altCategoryList.add(tmpId);
                int currentId = 0;
                // Social mode without a request also leaves to Main1Screen; the loop still
                // finishes with local data.
                if(Var.isSocial && request == null){
                    Var.isSocial = false ;
                    TH.game.gotoScreenIndeed(Main1Screen.class) ;
                }
                if(request != null){
                    
                    // A tint of 0 uses the fixed default colour. Any other value is unpacked as
                    // 24-bit RGB; alpha is set to 1 because rgb888ToColor fills only r, g and b,
                    // and a new Color starts with alpha 0.
                    int tmp = request.getTinct();
                    if(tmp==0){
                        pet.setSelfColor(Color.valueOf("f7ea68"));
                    }else{
                        Color cc = new Color();
                        Color.rgb888ToColor(cc, tmp);
                        cc.a = 1;
                        pet.setSelfColor(cc);
                        TH.pref.get(CustomerData.class).setDirty(false);
                    }
                    
                    // The visitor's shape and title are applied again for every category, with the
                    // same values each time.
                    Pet.setPetShape(request.getShape());
                    
                    //set social title
                    refreshSocialTitle(request);
                    
                    // By default the visitor's item is index 01 of the category, for example
                    // 110105 gives 11010501. It is replaced by the first home entry whose id/100
                    // equals the category.
                    currentId = tmpId * 100 + 1;
                    for(Integer home: request.getHomeList()){
                        if(home/100 == tmpId){
                            currentId = home;
                            break;
                        }
                    }
                }else{
                    
                    Pet.setPetShape(TH.pref.get(PetAttributes.class).shape);

                    // The locally saved in-use id for this category. setAltId below records it in
                    // currentUseMap as well.
                    currentId = TH.pref.get(CustomerData.class).
                            getUseId(tmpId);
                    currentUseMap.put(tmpId, currentId);
                    
                }
                setAltId(currentId);
            }
        }
        // A single listener instance serves every category button.
        BtnListener l = new BtnListener();

        for (Actor child : btnGroup.getChildren()) {
            // Buttons named "scene" plus four digits are category buttons, and their digits are
            // the last four of a category (110000 + digits). A button whose digits end in 1 starts
            // checked. The local sceneIndex below shadows the field and is used only for that
            // test.
            if (child.getName() != null
                    && Pattern.compile("^scene[0-9]{4}").matcher(
                            child.getName()).matches()) {
                int sceneIndex = Integer.parseInt(child.getName().substring(
                        "scene".length()));
                ((THButton) child).setCanCheck(true);
                ((THButton) child).addListener(l);

                btnList.add((THButton) child);

                if (sceneIndex % 10 == 1) {
                    ((THButton) child).setCheck(true);
                }
            }
        }
        // With touch disabled on the currency icon, taps on it fall through to the actors beneath
        // it instead of stopping at the icon.
        uiGroup.getActor("shop_diamond").setTouchable(Touchable.disabled);
        uiGroup.getGroup("buyGroup").addListener(new ClickActorListener() {
            // A join point built only so its source location can be printed on each click; the
            // line number passed in is fixed.
            private final JoinPoint.StaticPart clickedPart = clickedStaticPart(getClass(), 174);

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
                        + clickedPart.getSourceLocation());
                // Tutorial gate, identical in every listener here. While a tutorial is active, the
                // body runs only if isEnable accepts the click, and tutorialDo then advances the
                // tutorial; otherwise the body always runs.
                if (TH.tutorial.isTutorialBegin()) {
                    if (TH.tutorial.isTutorial()) {
                        if (TH.tutorial.isEnable(event, x, y)) {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                            clickedBody(event, x, y);
                            TH.tutorial.tutorialDo(event, x, y);
                        } else {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                        }
                    } else {
                        clickedBody(event, x, y);
                    }
                } else {
                    clickedBody(event, x, y);
                }
            }

            private void clickedBody(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Buys chooseId, the item last drawn by setAltId. buyType 1 spends gold and any
                // other value spends diamonds; when the spend call returns false, nothing else
                // changes.
                DataFitment fit = DataFitment.get(chooseId);
                boolean canUse;
                if (fit.buyType == 1) {
                    canUse = TH.pref.get(Setting.class).spendGold(fit.buyPrice);
                } else {
                    canUse = TH.pref.get(Setting.class).spendDiamond(fit.buyPrice);
                }
                if (canUse) {

                    try {
                        TH.pref.get(CustomerData.class).ownThings.put(chooseId, 1);
                    } finally {
                        // Every direct write to a preference field is followed, in a finally
                        // block, by the shared Aspect after-hook, so the hook runs even if the
                        // write throws.
                        Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
                    }
                    TH.pref.get(CustomerData.class).newUnlocks.remove(chooseId);
                    uiGroup.getActor("new").setVisible(false);
                    TH.pref.get(CustomerData.class).use(chooseId);
                    TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("buy_deco");;
                    PetFlurry.Deco_Buy(chooseId);

                    if(fit.buyType==1){
                        PetFlurry.First_Gold_Use("deco", fit.buyPrice);
                    }else{
                        PetFlurry.First_Diamond_Use("deco", fit.buyPrice);
                    }
                    
                    // Dividing by 10000 drops the last four digits (11010502 gives 1101). That
                    // value is added to the "new_fitment" mission set only once.
                    int tmpId = chooseId/10000;
                    if(!TH.pref.get(PetStatistic.class).missionJudge.getSet("new_fitment").contains(tmpId)){
                        TH.pref.get(PetStatistic.class).missionJudge.insertSet("new_fitment", tmpId);
                    }
                    
                    // The item is now owned, so setAltLabels hides both the buy and unlock groups
                    // and marks the item as used.
                    setAltLabels(chooseId);
                    buyNew = true;
                }
            }
        });
        uiGroup.getGroup("unlockGroup").addListener(new ClickActorListener() {
            private final JoinPoint.StaticPart clickedPart = clickedStaticPart(getClass(), 200);

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
                        + clickedPart.getSourceLocation());
                if (TH.tutorial.isTutorialBegin()) {
                    if (TH.tutorial.isTutorial()) {
                        if (TH.tutorial.isEnable(event, x, y)) {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                            clickedBody(event, x, y);
                            TH.tutorial.tutorialDo(event, x, y);
                        } else {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                        }
                    } else {
                        clickedBody(event, x, y);
                    }
                } else {
                    clickedBody(event, x, y);
                }
            }

            private void clickedBody(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Passes the selected item to UnlockStage and then shows that stage.
                scene.getStage(UnlockStage.class).setUnlocId(chooseId);
                scene.getStage(UnlockStage.class).show();
                PetFlurry.Deco_Unlock(chooseId);
            }
        });
        ChooseListener choose = new ChooseListener();

        uiGroup.getActor("left").addListener(choose);
        uiGroup.getActor("right").addListener(choose);

        uiGroup.getActor("close").addListener(new ClickActorListener() {
            private final JoinPoint.StaticPart clickedPart = clickedStaticPart(getClass(), 213);

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
                        + clickedPart.getSourceLocation());
                if (TH.tutorial.isTutorialBegin()) {
                    if (TH.tutorial.isTutorial()) {
                        if (TH.tutorial.isEnable(event, x, y)) {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                            clickedBody(event, x, y);
                            TH.tutorial.tutorialDo(event, x, y);
                        } else {
                            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                        }
                    } else {
                        clickedBody(event, x, y);
                    }
                } else {
                    clickedBody(event, x, y);
                }
            }

            private void clickedBody(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Restores the saved uses and closes the menu before the first-time naming flow
                // can start.
                back2Pet();
                // On the first close without hasTutorial, the flag is set and a random default
                // name such as Tiny_Pet_4821 is stored before asking for a name. Both confirming
                // and cancelling lead to TutorialReward.
                if (!TH.pref.get(Setting.class).hasTutorial) {
                	try {
                		TH.pref.get(Setting.class).hasTutorial = true;
                	} finally {
                		Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
                	}
                	String defaultName = "Tiny_Pet_" + MathUtils.random(1000, 9999);
                	try {
                		TH.pref.get(PetAttributes.class).name = defaultName;
                	} finally {
                		Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
                	}
                	Gdx.input.getTextInput(new Input.TextInputListener() {
						@Override
						public void input(String text) {
							// Null or blank input keeps the default name. Anything else is cut to
							// at most 12 characters, so a 15-character entry keeps its first 12.
							if(text != null && !text.trim().equals("")){
								try {
									TH.pref.get(PetAttributes.class).name = text.substring(0, Math.min(text.length(), 12));
								} finally {
									Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
								}
							}
							operate();
						}
						
						@Override
						public void canceled() {
							System.out.println("Cancelled.");
							operate();
						}
						
						private void operate(){
							gotoStage(TutorialReward.class);
						}
						
					}, "Name Your Pet:", "", "");
                }
            }
        });

        // After MoneyScreen with a pending item, the menu reopens on that item. In every other
        // case show goes on to UiMain.
        if (TH.game.lastScreen instanceof MoneyScreen) {
            if (wantBuyAltCategory != 0 && wantBuyAltIndex != 0) {
                setMenuShow(true);
                setBuyAltId(wantBuyAltCategory, wantBuyAltIndex);
            } else {
            	showUiMain = true;
            }
        } else {
        	showUiMain = true;
        }

    }

    // Builds the join point of a listener's clicked method, used for the tutorial's location output
    private static JoinPoint.StaticPart clickedStaticPart(Class<?> listenerClass, int line) {
        // Builds a method-execution join point for a public void clicked(InputEvent, float, float)
        // on the given class at the given line; only its source location is ever read.
        Factory factory = new Factory("MainAbstract.java", listenerClass);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clicked", listenerClass.getName(),
                "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), line);
    }

    public Pet getPet() {
        return pet;
    }
    
    /**
     * Fills the visitor title with the name, the like count and a photo region chosen by the
     * tint's colorId. A non-zero getFacebook value swaps in the cached image "<value>.jpg" when
     * one exists. Any exception is caught and ignored, so the title keeps whatever was set before
     * it.
     */
    private void refreshSocialTitle(PetRequest request){
        if(request != null){
        try{
        getRoot().addActor(socialTitle);
        ((THLabel)socialTitle.getActor("name")).setText(request.getName());
        ((THLabel)socialTitle.getActor("value")).setText(request.getLikes()+"");
        ((THImage)socialTitle.getActor("social_default")).setRegion(TH.atlas.findRegion("social_photo",TH.pref.get(CustomerData.class).colorId(request.getTinct())));
        if (request.getFacebook() != 0) {
            TextureRegion all = THTextureCache.getLocalTextureRegion(SocialScreen.class,
                    request.getFacebook() + ".jpg");
            if (all != null) {
                ((THImage)socialTitle.getActor("social_default")).setRegion(all);
            }
        }
        }catch(Exception e){
            
        }
        }
    }

    /**
     * The item last passed to setAltId; the buy and unlock listeners act on it.
     */
    protected int chooseId;
    /**
     * Clears the group named altId/100 and rebuilds it from the DataPosition entries of altId.
     * Each entry becomes an atlas image named altId at pos.index, with its placement, colour and
     * name. For example, 11010503 draws into group "110105".
     */
    protected void setAltId(int altId) {
        chooseId = altId;

        int groupId = altId / 100;
        uiGroup.getGroup(groupId + "").clearChildren();
        uiGroup.getGroup(groupId + "").setPosition(0, 0);

        List<DataPosition> xy = DataPosition.get(altId);
        for (DataPosition pos : xy) {
            THImage child = new THImage(TH.atlas.findRegion(altId + "",
                    pos.index));
            child.setPosition(pos.x, pos.y);
            child.setOrigin(pos.originX, pos.originY);
            child.setScale(pos.scaleX, pos.scaleY);
            child.setColor(pos.color);
            child.setRotation(pos.rotation);
            child.setName(pos.name);
            
            uiGroup.getGroup(groupId + "").addActor(child);
        }
        // An item with no positioned parts is a colour variant. Every DataFitColor whose name
        // matches an actor in the layout is recoloured to this item's suit.
        if (xy.size() == 0) {
            for (DataFitColor c : DataFitColor.getAll().values()) {
                if (uiGroup.getActor(c.name) != null) {
                    uiGroup.getActor(c.name).setColor(getFitColor(altId, c));
                }
            }
        }
        currentUseMap.put(altId / 100, altId);
    }

    private Color getFitColor(int id, DataFitColor color) {
        Color c;
        // The last digit of the item id picks the suit: 1 to 5 map to suit1 to suit5, and 0 or 6
        // to 9 fall back to suit1. For example, 11010503 uses suit3 and 11010507 uses suit1.
        switch (id % 10) {
        case 1:
            c = Color.valueOf(color.suit1);
            break;
        case 2:
            c = Color.valueOf(color.suit2);
            break;
        case 3:
            c = Color.valueOf(color.suit3);
            break;
        case 4:
            c = Color.valueOf(color.suit4);
            break;
        case 5:
            c = Color.valueOf(color.suit5);
            break;
        default:
            c = Color.valueOf(color.suit1);
            break;
        }
        return c;
    }
    
    /**
     * Index 01 (altId%100 == 1) or an owned item hides both groups and is marked used. Otherwise
     * the item is buyable if the pet's level reaches unlockLv or the item is in thingsUnlock, and
     * the gold icon shows when buyType is 1. In the remaining case the unlock group shows "Lv."
     * plus the level needed.
     */
    protected void setAltLabels(int altId) {
        ((THLabel) uiGroup.getActor("name")).setText(DataFitment.get(altId).name);
        ((THLabel) uiGroup.getActor("goldNeed")).setText(DataFitment.get(altId).buyPrice+"");
        uiGroup.getActor("new").setVisible(TH.pref.get(CustomerData.class).newUnlocks.contains(altId));
        if (altId % 100 == 1 || TH.pref.get(CustomerData.class).ownThings.keySet().
                contains(altId)) {
            uiGroup.getGroup("buyGroup").setVisible(false);
            uiGroup.getGroup("unlockGroup").setVisible(false);
            
            //当前换的是默认套装。或者是拥有过的装备时，使用
            TH.pref.get(CustomerData.class).use(altId) ;
        } else {
            DataFitment fit = DataFitment.get(altId);
            if (TH.pref.get(PetAttributes.class).level >= fit.unlockLv || TH.pref.get(CustomerData.class).thingsUnlock.contains(altId)) {
                uiGroup.getGroup("buyGroup").setVisible(true);
                uiGroup.getGroup("unlockGroup").setVisible(false);
                
                ((THLabel) uiGroup.getActor("goldNeed")).setText(fit.buyPrice+"");
                ((THImage)uiGroup.getActor("shop_diamond")).setRegion(fit.buyType == 1?TH.atlas.findRegion("shop_gold"):TH.atlas.findRegion("shop_diamond"));
            }else{
                uiGroup.getGroup("buyGroup").setVisible(false);
                uiGroup.getGroup("unlockGroup").setVisible(true);
                
                ((THLabel) uiGroup.getActor("unlockLv")).setText("Lv."+fit.unlockLv);
            }
        }

    }

    /**
     * For each category whose drawn item differs from the saved use, the saved item is drawn
     * again. This discards previews of unbought items when leaving a category or the menu.
     */
    private void useCurrentUse() {
        for (Integer cate : currentUseMap.keySet()) {
            int currentId = currentUseMap.get(cate);
            if(currentId != TH.pref.get(CustomerData.class).
                    getUseId(cate)){
                int id = TH.pref.get(CustomerData.class).
                        getUseId(cate);
                setAltId(id);
            }
        }
    }

    /**
     * Fades the menu in over 0.5 s, then draws and labels category*100+index. Every button's
     * actions are cleared, and the button whose name ends in "0" plus the category's last digit
     * blinks; for example, 110103 makes "...03" blink.
     */
    private void setBuyAltId(int category, int index) {
        menuGroup.getColor().a = 0;
        menuGroup.addAction(Actions.fadeIn(0.5f));
        this.altCategory = category;
        this.altIndex = index;
        int id = category * 100 + index;
        setAltId(id);
        LogUtils.debug(this,"---------altIndex\t" + altIndex);
        setAltLabels(id);

        for (THButton btn : btnList) {
            btn.clearActions();
            if (btn.getName().endsWith("0" + (category % 10))) {
                btn.addAction(THAction.blinkSize(0.1f, 0.2f));
            }
        }
    }

    /**
     * Opening hides the pet and starts at the first category in altCategoryList (which follows the
     * layout's group-map key order) with its last digit set to 1: 110105 becomes 110101, at that
     * category's saved index. Closing shows the pet and, after a purchase, requests the cheer
     * state after 0.3 s.
     */
    public void setMenuShow(boolean otherDecorate) {
        this.isDecorate = otherDecorate;
        pet.setVisible(!otherDecorate);
        menuGroup.setVisible(otherDecorate);
        if (otherDecorate) {
            this.altCategory = (altCategoryList.get(0) / 10) * 10 + 1;
            this.altIndex = TH.pref.get(CustomerData.class).
                    getUseId(altCategory) % 100;
            setBuyAltId(altCategory, altIndex);
        } else {
        	if (this.buyNew) {
				this.buyNew = false ;
				addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
					
					@Override
					public void run() {
						StateManager.getInstance().requestState(PetState.cheer) ;
					}
				}))) ;
			}
           
        }
    }
    
    @Override
    public void show() {
    	// Stops the exclusive sound before the stage appears; with showUiMain set, it then moves
    	// straight on to UiMain.
    	TH.sound.stopEXCLUSIVE_SOUND() ;
    	super.show();
        if (showUiMain) {
            gotoStage(UiMain.class);
        }
    }
    
    @Override
    public void hide() {
    	
    	TH.sound.stopEXCLUSIVE_SOUND() ;
    	super.hide();

        // Records the open item only when the menu is showing, so the zeros left otherwise tell
        // the next instance there is nothing to reopen.
        wantBuyAltCategory = isDecorate?altCategory:0;
        wantBuyAltIndex = isDecorate?altIndex:0;

    }
    
    /**
     * Order matters. Saved uses are restored first so that no preview stays drawn, then the menu
     * closes (which may queue the cheer), and finally control passes to UiMain.
     */
    final void back2Pet(){
        useCurrentUse();
        setMenuShow(false);
        gotoStage(UiMain.class);
    }

    @Override
    protected void onBack() {
        back2Pet();
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Dragging over any part of the visible pet calls touchPet. The result of
        // super.touchDragged is returned unchanged.
        boolean ret = super.touchDragged(screenX, screenY, pointer);

        Actor aa = hit(touch.x, touch.y, true);
        if (aa != null) {
            LogUtils.debug(this,"touching:\t" + aa.getName());
            if (pet != null && pet.isVisible() && aa.isDescendantOf(pet)) {
                pet.touchPet();
            }
        }
        return ret;
    }

    /**
     * Steps altIndex by one in either direction, with wraparound. Forward: a colour-only category
     * (its group has no children) has five items, so index 6 wraps to 1; an image category wraps
     * to 1 when the atlas has no region for the new id. Backward from 1: an image category scans
     * indices 1 to 99 for the first missing region and takes the one before it, so with regions 01
     * to 04 the scan stops at 05 and altIndex becomes 4; a colour category goes to 5.
     */
    private void choose(boolean isLeft) {
        int index = altIndex;
        if (isLeft) {
            index--;
        } else {
            index++;
        }
        int id = altCategory * 100 + index;
        if (index > 0) {
            
            //通过判断altCategory对应的组group有多少个子actor
            //来判断当前路径是否存在对应图片
            
            altIndex = index;
            if (uiGroup.getGroup(altCategory + "").getChildren().size == 0) {
                if(index>5){
                    altIndex = 1;
                }
            } else if (TH.atlas.findRegion(id + "") == null) {
                altIndex = 1;
            }
        } else {
            if (uiGroup.getGroup(altCategory + "").getChildren().size != 0) {
                for (index = 1; index < 100; index++) {
                    if (TH.atlas.findRegion(altCategory * 100 + index + "") == null) {
                        break;
                    }
                }
                altIndex = index - 1;
            } else {
                altIndex = 5;
            }
        }
        int newId = altCategory * 100 + altIndex;
        setAltId(newId);
        setAltLabels(newId);
    }

    class BtnListener extends ClickListener {
        private final JoinPoint.StaticPart clickedPart = clickedStaticPart(getClass(), 440);

        @Override
        public void clicked(InputEvent event, float x, float y) {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
                    + clickedPart.getSourceLocation());
            if (TH.tutorial.isTutorialBegin()) {
                if (TH.tutorial.isTutorial()) {
                    if (TH.tutorial.isEnable(event, x, y)) {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                        clickedBody(event, x, y);
                        TH.tutorial.tutorialDo(event, x, y);
                    } else {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                    }
                } else {
                    clickedBody(event, x, y);
                }
            } else {
                clickedBody(event, x, y);
            }
        }

        /**
         * The digits after "scene" identify the category. Clicking the open category acts like the
         * right arrow. Any other button unchecks every button, restores the saved uses, and then
         * switches to 110000+digits at its saved index; only the labels need refreshing, since
         * useCurrentUse has already drawn the saved item.
         */
        private void clickedBody(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            THButton btn = (THButton)event.getListenerActor();
            int index = Integer.parseInt(btn.getName().substring("scene".length()) );
            
            if (altCategory % 10000 == index) {

                choose(false);
            } else {
                for (THButton b : btnList) {
                    b.setCheck(false);
                    b.clearActions();
                    b.setScale(1f);
                }

                useCurrentUse();

                altCategory = 110000 + index;
                altIndex = TH.pref.get(CustomerData.class).
                        getUseId(altCategory) % 100;
                LogUtils.debug(this,"altCategory -------- " + altCategory);
                btn.setCheck(true);
                btn.addAction(THAction.blinkSize(0.1f, 0.2f));
                setAltLabels(altCategory * 100 + altIndex);
            }
        }
    }

    class ChooseListener extends ClickActorListener {
        private final JoinPoint.StaticPart clickedPart = clickedStaticPart(getClass(), 503);

        @Override
        public void clicked(InputEvent event, float x, float y) {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
                    + clickedPart.getSourceLocation());
            if (TH.tutorial.isTutorialBegin()) {
                if (TH.tutorial.isTutorial()) {
                    if (TH.tutorial.isEnable(event, x, y)) {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                        clickedBody(event, x, y);
                        TH.tutorial.tutorialDo(event, x, y);
                    } else {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                    }
                } else {

                    clickedBody(event, x, y);
                }
            } else {

                clickedBody(event, x, y);
            }
        }

        private void clickedBody(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // One listener instance is shared by both arrows, so the direction is taken from the
            // listener actor's name.
            String name = event.getListenerActor().getName();
            if (name.equals("left")) {
                choose(true);
            } else if (name.equals("right")) {
                choose(false);
            }
        }
    }
}
