// Stand-in for android-simple-facebook's open-graph story.
package com.sromku.simple.fb.entities;

public class Story {
}
