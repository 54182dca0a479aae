// Stand-in for libGDX Gdx (the static holder of the application's services).
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL20 g;
}
