// Stand-in for android-simple-facebook's feed post.
package com.sromku.simple.fb.entities;

public class Feed {
}
