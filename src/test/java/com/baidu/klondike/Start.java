/*
 * Plays the semicolon-separated steps of the play property through GameDriver.play and prints the
 * screen text after loading and after each step.
 */
package com.baidu.klondike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the game as a phone would, plays the touch script given in -Dplay and
 * prints the screen after loading and after each step. Run it with
 * mvn -q test -Dtest=Start -Dplay="tap 40 770; wait 1"
 * (steps: tap X Y; drag X1 Y1 X2 Y2; back; wait SECONDS; relaunch; alarm; notification)
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void play() {
        GameDriver driver = GameDriver.start();
        System.out.println("== after loading\n" + driver.screen());
        for (String step : System.getProperty("play", "").split(";")) {
            // Blank pieces are skipped, such as the one after a trailing semicolon or the one left
            // when no property is set.
            if (!step.trim().isEmpty()) {
                driver.play(step);
                System.out.println("== " + step.trim() + "\n" + driver.screen());
            }
        }
    }
}
