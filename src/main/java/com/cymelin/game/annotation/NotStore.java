/*
 * Marker kept at runtime so reflection can find it on fields and methods; it carries an optional
 * name value.
 */
package com.cymelin.game.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不需要存储
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface NotStore {
	public String name() default "";
}
