/*
 * Marker kept at runtime for fields and methods, readable through reflection, with the same shape
 * as NotStore and an optional name value.
 */
package com.cymelin.game.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动存储的属性或方法
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface Store {
	public String name() default "";
}
