/*
 * Prints the parts of two strings split on delimiters written as regex character classes, then the
 * name of getFlurryName's caller.
 */
package com.cymelin.game.pet.test;

public class Test {
	
	public static void main(String args[]) {
		testSplits();
	}
	
	private static void testSplits() {
		String splits[] = "stage|UiMain|clic|uiMain|PHASE_SIZE".split("[|]");
		for(String string : splits) {
			System.out.println(string);
		}
		splits = "Alex Miller[$TH$]Today is Sunday[$TH$]1429420383088".split("[$]TH[$]");
		for(String string : splits) {
			System.out.println(string);
		}
		
		System.out.println(getFlurryName());
	}

	private static String getFlurryName() {
		// Element 0 of a new stack trace is getFlurryName itself, so element 1 is its caller, here
		// testSplits.
		Throwable throwable = new Throwable();
		StackTraceElement stackTraceElements[] = throwable.getStackTrace();
		return stackTraceElements[1].getMethodName();
	}
}
