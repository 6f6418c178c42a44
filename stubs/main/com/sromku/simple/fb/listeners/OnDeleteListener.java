// Stand-in for android-simple-facebook's delete listener.
package com.sromku.simple.fb.listeners;

public abstract class OnDeleteListener extends OnActionListener<Void> {
}
