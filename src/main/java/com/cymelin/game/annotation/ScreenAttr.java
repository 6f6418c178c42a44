package com.cymelin.game.annotation;

import com.cymelin.game.scene.stage.THStage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 添加到Screen的注解
 * 
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ScreenAttr {

	/**
	 * 配置需要新建的stage
	 * @return
	 */
	Class<? extends THStage>[] mustNew() default {};

	/**
	 * 配置自动加载或需要加载的stage，一般用在启动屏
	 * 
	 * @return
	 */
	Class<? extends THStage>[] show() default {};
	
	/**
	 * 配置自动填充宽高的stage
	 * 
	 * @return
	 */
	Class<? extends THStage>[] stage() default {};
	
	/**
	 * 配置加载的atlas
	 * 
	 * @return
	 */
	String[] atlas() default {};

}
