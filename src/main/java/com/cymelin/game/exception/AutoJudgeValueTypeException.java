/*
 * A checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package com.cymelin.game.exception;

public class AutoJudgeValueTypeException extends Exception{

	public AutoJudgeValueTypeException(String s){
		super(s);
	}
	
	public AutoJudgeValueTypeException(Throwable cause){
		super(cause);
	}
	
	public AutoJudgeValueTypeException(String message, Throwable cause){
		super(message, cause);
	}
}
