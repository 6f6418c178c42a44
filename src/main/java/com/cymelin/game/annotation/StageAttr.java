package com.cymelin.game.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 添加到stage的注解
 * 
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface StageAttr {

	/**
	 * 配置要从json中获取的button
	 * @return
	 */
	String[] json() default {};
    
	/**
	 * 配置注册click方法的button
	 * @return
	 */
	String[] click() default {};

}
