// Stand-in for libGDX Gdx (the build the game was written against names it com.badlogic.gdx.f).
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
