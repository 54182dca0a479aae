// Stand-in for libGDX scene2d Actions: the real name of the factories of com.badlogic.gdx.f.a.a.a_2.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends com.badlogic.gdx.f.a.a.a_2 {
}
