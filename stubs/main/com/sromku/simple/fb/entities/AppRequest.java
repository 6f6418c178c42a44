// Stand-in for android-simple-facebook's app request.
package com.sromku.simple.fb.entities;

public class AppRequest {

	private String requestId;

	public String getRequestId() {
		return requestId;
	}
}
