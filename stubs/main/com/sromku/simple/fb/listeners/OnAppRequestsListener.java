// Stand-in for android-simple-facebook's appRequests listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.AppRequest;

import java.util.List;

public abstract class OnAppRequestsListener extends OnActionListener<List<AppRequest>> {
}
