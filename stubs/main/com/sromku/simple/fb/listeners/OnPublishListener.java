// Stand-in for android-simple-facebook's publish listener.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener extends OnActionListener<String> {
}
