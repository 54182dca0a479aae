/*
 * Checks a fresh start: the dealt pile sizes, the labels on screen and that a stock tap moves a
 * card that survives a relaunch. It also checks that stage values follow the view when it is laid
 * out at another size.
 */
package com.baidu.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnADealtBoardThatTakesTouchesAndComesBackAfterARelaunch() {
        GameDriver driver = GameDriver.start();
        KlondikeGame board = driver.board();
        for (int pile = 1; pile <= 7; pile++) {
            assertEquals(pile, board.getPile(pile).getCardCount());
            assertEquals(1, board.getPile(pile).getFaceUpCount());
        }
        // Piles 1 to 7 hold 1 + 2 + … + 7 = 28 cards, leaving 52 − 28 = 24 in the stock, pile 0.
        assertEquals(24, board.getPile(0).getCardCount());
        for (String label : new String[] {"Settings", "Daily", "Game", "Hint", "Undo", "Score:", "Moves:"}) {
            assertNotNull(label, driver.findText(label));
        }

        driver.tap(driver.find(com.baidu.klondike.hud.StockClickArea.class));
        assertEquals(1, board.getPile(12).getCardCount());
        String before = driver.screen();

        driver.relaunch();
        assertEquals(1, driver.board().getPile(12).getCardCount());
        // Only the screen text from stock up to Score: is compared, so other lines may differ
        // after the relaunch.
        assertEquals(piles(before), piles(driver.screen()));
    }

    @Test
    public void boardFollowsTheScreenToAnotherSizeAndBackAgain() {
        GameDriver driver = GameDriver.start();
        android.view.View view = driver.activity().getView();
        view.layout(0, 0, 800, 480);
        assertEquals(288, driver.game().getGameStage().f(), 0);
        assertEquals(1333, driver.game().getDialogStage().e(), 1);
        view.layout(0, 0, 480, 800);
        assertEquals(800, driver.game().getGameStage().f(), 0);
        assertEquals(480, driver.game().getDialogStage().e(), 0);
    }

    private static String piles(String screen) {
        // The text ends at the first Score: after stock. If either label is missing, indexOf gives
        // -1 and substring throws.
        return screen.substring(screen.indexOf("stock"), screen.indexOf("Score:", screen.indexOf("stock")));
    }
}
