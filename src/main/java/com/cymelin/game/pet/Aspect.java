/*
 * AspectJ aspect that saves TH.pref after a tracked change. Tracked changes are sets of fields or
 * calls of methods annotated Store, plus any field set in Setting, PetAttributes or CustomerData.
 * Join points annotated NotStore are excluded. aspectOf always returns one shared instance.
 */
package com.cymelin.game.pet;

import com.cymelin.game.TH;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Pointcut;

@org.aspectj.lang.annotation.Aspect
public class Aspect {
   private static final Aspect INSTANCE = new Aspect();

   // called by the classes that were woven before this build
   public static Aspect aspectOf() { return INSTANCE; }

   public static boolean hasAspect() { return true; }

   /**
    * Delegates to saveOnChange, so call sites that use this name also save.
    */
   public void ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3() { saveOnChange(); }

   static void println(String s) {}

   /**
    * Matches every join point except NotStore field sets and method calls.
    */
   @Pointcut("!set(@com.cymelin.game.annotation.NotStore * *) && !call(@com.cymelin.game.annotation.NotStore * *(..))")
   void notStoreElements() {}
   
   @Pointcut("set(@com.cymelin.game.annotation.Store * *) || call(@com.cymelin.game.annotation.Store * *(..))")
   void storeElements() {}
   
   @Pointcut("set(* com.cymelin.game.data.Setting.*) || set(* com.cymelin.game.pet.data.preference.PetAttributes.*) || set(* com.cymelin.game.pet.data.preference.CustomerData.*)")
   void others() {}
   
   // persist preferences after any tracked field or method changes them
   @After("notStoreElements() && (storeElements() || others())")
   public void saveOnChange() {
	   TH.pref.save();
   }
}
