/*
 * Asks the player to confirm resetting every statistic; choosing the first button clears all
 * statistics through the game, refreshes the statistics screen's value labels and then closes the
 * dialog.
 */
package com.baidu.klondike.statistics;

import com.baidu.klondike.GameScreen;
import com.baidu.klondike.Strings;
import com.baidu.klondike.dialog.TwoButtonDialog;

/**
 * Confirmation dialog to reset all statistics.
 */
public class ResetStatsDialog extends TwoButtonDialog {

    public ResetStatsDialog(GameScreen game) {
        super(game, "Do you really want to reset ALL statistics?", Strings.labelReset2,
                Strings.labelCancel2);
    }

    @Override
    protected void onFirstButton() {
        game.getGameStatistics().clearAll();
        // Clearing must come first, or updateStats would reread and show the old counts.
        game.getDialogStage().getStatisticsScreen().updateStats();
        close();
    }
}
