/*
 * Builds a three-tab statistics dialog for one-card, three-card and Vegas play, each tab being a
 * table of fixed title labels beside value labels filled from the game's statistics. When the
 * dialog opens, onOpen refreshes every value label through updateStats and then picks the tab that
 * matches the current board, and setCurrentTab stores that index and toggles the tables. The reset
 * confirmation dialog also calls updateStats after it clears the statistics. All number formatting
 * goes through one shared StringBuilder, so each formatted result must be handed to its label
 * before the next format call. Button events reach a_, which routes the reset button to
 * onResetClicked.
 */
package com.baidu.klondike.statistics;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.GameStatistics;
import com.baidu.klondike.KlondikeGame;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.DialogButton;
import com.baidu.klondike.dialog.FirstTabButton;
import com.baidu.klondike.dialog.TabSelector;
import com.baidu.klondike.dialog.TexturedDialog;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Colors;
import com.baidu.klondike.util.Draw;

/**
 * Shows various game statistics.
 */
public class StatisticsScreen extends TexturedDialog implements d, TabSelector {
    /**
     * Shared by every value label made in createStatLabel; title labels get a null color instead.
     */
    private static com.badlogic.gdx.graphics.b goldColor = Colors.rgb(239, 220, 62);

    /**
     * Index of the visible tab: 0 one-card, 1 three-card, 2 Vegas. It is also the index into
     * tabTables, and it picks the table that drawContent reads.
     */
    private int tabIndex;

    /**
     * Value labels of the one-card tab, assigned in createOneCardTable and rewritten on each
     * updateOneCardStats call.
     */
    private WrappingLabel oneCardGamesWon;
    private WrappingLabel oneCardWinRate;
    private WrappingLabel oneCardGamesPlayed;
    private WrappingLabel oneCardFastestWin;
    private WrappingLabel oneCardAverageTime;
    private WrappingLabel oneCardFewestMoves;
    private WrappingLabel oneCardAverageMoves;

    /**
     * Value labels of the three-card tab, assigned in createThreeCardTable and rewritten by
     * updateThreeCardStats.
     */
    private WrappingLabel threeCardGamesWon;
    private WrappingLabel threeCardWinRate;
    private WrappingLabel threeCardGamesPlayed;
    private WrappingLabel threeCardFastestWin;
    private WrappingLabel threeCardAverageTime;
    private WrappingLabel threeCardFewestMoves;
    private WrappingLabel threeCardAverageMoves;

    /**
     * Six Vegas value labels, with money and score rows in place of time and move rows.
     */
    private WrappingLabel vegasGamesWon;
    private WrappingLabel vegasWinRate;
    private WrappingLabel vegasGamesPlayed;
    private WrappingLabel vegasTotalCost;
    private WrappingLabel vegasMoneyWonBack;
    private WrappingLabel vegasCumulativeScore;

    /**
     * Atlas region that drawContent draws once per stat row.
     */
    private e.a_2 separatorLine;

    /**
     * Holds the three tables in tab order, so tabTables[tabIndex] is the selected one;
     * updateTabSelection and drawContent both rely on this ordering.
     */
    private com.badlogic.gdx.f.a.e[] tabTables;
    /**
     * Reused by every format method, and each one returns this same builder, so a returned result
     * is overwritten by the next format call.
     */
    private StringBuilder textBuilder = new StringBuilder(8);

    public StatisticsScreen(GameScreen game) {
        super(game);

        // title and separator line
        setTitleRegion(game.getAssets());

        // create tab buttons
        b(createTabButton(game, "1 Card", 0));
        b(createTabButton(game, "3 Cards", 1));
        b(createTabButton(game, "Vegas", 2));

        // create the table for the tabs
        tabTables = new com.badlogic.gdx.f.a.e[3];

        // Each table goes into tabTables at the same index as its tab button number, which keeps
        // buttons and tables paired.
        com.badlogic.gdx.f.a.e table = createOneCardTable(game);
        tabTables[0] = table;
        b(table);

        table = createThreeCardTable(game);
        tabTables[1] = table;
        b(table);

        table = createVegasTable(game);
        tabTables[2] = table;
        b(table);

        // add reset button
        b(createResetButton(game));
        // Passes this dialog as its own d, whose a_ method handles the reset button.
        a((d) this);
    }

    /**
     * Sets the title region from the UI atlas and keeps the separator line for drawContent.
     */
    private void setTitleRegion(Assets assets) {
        e atlas = assets.getUiAtlas();
        setTitleRegion(atlas.a("title_statistics"));
        separatorLine = atlas.a("line");
    }

    private FirstTabButton createTabButton(GameScreen game, CharSequence label, int tab) {
        FirstTabButton button = new FirstTabButton(this, game.getAssets(), label, tab);
        // Tabs sit 144 apart starting at 40, so tabs 0, 1 and 2 get 40, 184 and 328, all at 570.
        button.a(40 + tab * 144, 570);
        return button;
    }

    /**
     * Adds seven title labels and then seven value labels. Each title and its value share a row
     * number, so they line up across the two columns.
     */
    private com.badlogic.gdx.f.a.e createOneCardTable(GameScreen game) {
        com.badlogic.gdx.f.a.e table = new com.badlogic.gdx.f.a.e();
        table.b(false);

        table.b(createStatLabel(game, "Games Won", 0, true));
        table.b(createStatLabel(game, "Win Rate", 1, true));
        table.b(createStatLabel(game, "Games Played", 2, true));
        table.b(createStatLabel(game, "Fastest Win", 3, true));
        table.b(createStatLabel(game, "Average Time to Win", 4, true));
        table.b(createStatLabel(game, "Fewest Moves", 5, true));
        table.b(createStatLabel(game, "Average Moves to Win", 6, true));

        table.b(oneCardGamesWon = createStatLabel(game, null, 0, false));
        table.b(oneCardWinRate = createStatLabel(game, null, 1, false));
        table.b(oneCardGamesPlayed = createStatLabel(game, null, 2, false));
        table.b(oneCardFastestWin = createStatLabel(game, null, 3, false));
        table.b(oneCardAverageTime = createStatLabel(game, null, 4, false));
        table.b(oneCardFewestMoves = createStatLabel(game, null, 5, false));
        table.b(oneCardAverageMoves = createStatLabel(game, null, 6, false));

        return table;
    }

    /**
     * Same seven-row layout as the one-card table, bound to the three-card value fields.
     */
    private com.badlogic.gdx.f.a.e createThreeCardTable(GameScreen game) {
        com.badlogic.gdx.f.a.e table = new com.badlogic.gdx.f.a.e();
        table.b(false);

        table.b(createStatLabel(game, "Games Won", 0, true));
        table.b(createStatLabel(game, "Win Rate", 1, true));
        table.b(createStatLabel(game, "Games Played", 2, true));
        table.b(createStatLabel(game, "Fastest Win", 3, true));
        table.b(createStatLabel(game, "Average Time to Win", 4, true));
        table.b(createStatLabel(game, "Fewest Moves", 5, true));
        table.b(createStatLabel(game, "Average Moves to Win", 6, true));

        table.b(threeCardGamesWon = createStatLabel(game, null, 0, false));
        table.b(threeCardWinRate = createStatLabel(game, null, 1, false));
        table.b(threeCardGamesPlayed = createStatLabel(game, null, 2, false));
        table.b(threeCardFastestWin = createStatLabel(game, null, 3, false));
        table.b(threeCardAverageTime = createStatLabel(game, null, 4, false));
        table.b(threeCardFewestMoves = createStatLabel(game, null, 5, false));
        table.b(threeCardAverageMoves = createStatLabel(game, null, 6, false));

        return table;
    }

    /**
     * Same layout with six rows, where the rows after Games Played hold money and score values
     * instead of times and moves.
     */
    private com.badlogic.gdx.f.a.e createVegasTable(GameScreen game) {
        com.badlogic.gdx.f.a.e table = new com.badlogic.gdx.f.a.e();
        table.b(false);

        table.b(createStatLabel(game, "Games Won", 0, true));
        table.b(createStatLabel(game, "Win Rate", 1, true));
        table.b(createStatLabel(game, "Games Played", 2, true));
        table.b(createStatLabel(game, "Total Money Cost", 3, true));
        table.b(createStatLabel(game, "Total Money Won Back", 4, true));
        table.b(createStatLabel(game, "Cumulative Highest Score", 5, true));

        table.b(vegasGamesWon = createStatLabel(game, null, 0, false));
        table.b(vegasWinRate = createStatLabel(game, null, 1, false));
        table.b(vegasGamesPlayed = createStatLabel(game, null, 2, false));
        table.b(vegasTotalCost = createStatLabel(game, null, 3, false));
        table.b(vegasMoneyWonBack = createStatLabel(game, null, 4, false));
        table.b(vegasCumulativeScore = createStatLabel(game, null, 5, false));

        return table;
    }

    /**
     * Builds a title when isLabel is true, otherwise a value label, for row lineNumber. Titles use
     * font1, no color and x 28; values use font3, goldColor and x 226. Rows step 58 down from 500,
     * so row 0 is at 500 and row 6 at 152.
     */
    private static WrappingLabel createStatLabel(GameScreen game, CharSequence label,
            int lineNumber, boolean isLabel) {
        com.badlogic.gdx.graphics.g2d.a_2 font = isLabel ? game.getAssets().getFont1() : game.getAssets().getFont3();
        com.badlogic.gdx.graphics.b color = isLabel ? null : goldColor;
        WrappingLabel element = new WrappingLabel(label, font, color);

        element.a(isLabel ? 28 : 226, 500 - lineNumber * 58, 182, 18);
        element.setTextHeight(18);
        // Only value labels get this extra call with 16.
        if (!isLabel)   element.b(16);
        return element;
    }

    /**
     * The index 0 given here is the value a_ switches on to reach onResetClicked.
     */
    private static DialogButton createResetButton(GameScreen game) {
        DialogButton button = new DialogButton(game.getAssets(), "Reset", 0);
        button.setPrimary(true);
        button.a(150, 35);
        return button;
    }

    @Override
    public int getCurrentTab() {
        return tabIndex;
    }

    /**
     * index must be 0, 1 or 2; any other value makes updateTabSelection index past tabTables and
     * throw.
     */
    @Override
    public void setCurrentTab(int index) {
        tabIndex = index;
        updateTabSelection();
    }

    /**
     * Package-private so the reset dialog can refresh the labels after clearing; it rereads every
     * statistic on each call.
     */
    void updateStats() {
        updateOneCardStats();
        updateThreeCardStats();
        updateVegasStats();
    }

    /**
     * Games won, win rate and games played need at least one game played, while time and move
     * figures need at least one win, because both averages divide by drawOneWon. Example: 4
     * played, 2 won, 250 seconds in total and 181 moves in total give 50%, an average time of 2:05
     * and an average of 90 moves after integer division.
     */
    private void updateOneCardStats() {
        GameStatistics statistics = game.getGameStatistics();
        int drawOnePlayed = statistics.getDrawOnePlayed();
        int drawOneWon = statistics.getDrawOneWon();

        // With no games played every row shows a dash, which keeps formatPercent from dividing by
        // zero.
        if (drawOnePlayed > 0) {
            oneCardGamesWon.a(formatInt(drawOneWon));
            oneCardWinRate.a(formatPercent(drawOneWon, drawOnePlayed));
            oneCardGamesPlayed.a(formatInt(drawOnePlayed));
        } else {
            oneCardGamesWon.a("-");
            oneCardWinRate.a("-");
            oneCardGamesPlayed.a("-");
        }

        if (drawOnePlayed > 0 && drawOneWon > 0) {
            int drawOneFastestWin = statistics.getDrawOneBestTime();
            int drawOneTotalTime = statistics.getDrawOneTotalTime();
            int drawOneFewestMoves = statistics.getDrawOneBestMoves();
            int drawOneTotalMoves = statistics.getDrawOneTotalMoves();

            oneCardFastestWin.a(formatTime(drawOneFastestWin));
            oneCardAverageTime.a(formatTime(drawOneTotalTime / drawOneWon));
            oneCardFewestMoves.a(formatInt(drawOneFewestMoves));
            oneCardAverageMoves.a(formatInt(drawOneTotalMoves / drawOneWon));
        } else {
            oneCardFastestWin.a("-");
            oneCardAverageTime.a("-");
            oneCardFewestMoves.a("-");
            oneCardAverageMoves.a("-");
        }
    }

    /**
     * Mirrors updateOneCardStats using the draw-three counters and labels.
     */
    private void updateThreeCardStats() {
        GameStatistics statistics = game.getGameStatistics();
        int drawThreePlayed = statistics.getDrawThreePlayed();
        int drawThreeWon = statistics.getDrawThreeWon();

        if (drawThreePlayed > 0) {
            threeCardGamesWon.a(formatInt(drawThreeWon));
            threeCardWinRate.a(formatPercent(drawThreeWon, drawThreePlayed));
            threeCardGamesPlayed.a(formatInt(drawThreePlayed));
        } else {
            threeCardGamesWon.a("-");
            threeCardWinRate.a("-");
            threeCardGamesPlayed.a("-");
        }

        if (drawThreePlayed > 0 && drawThreeWon > 0) {
            int drawThreeFastestWin = statistics.getDrawThreeBestTime();
            int drawThreeTotalTime = statistics.getDrawThreeTotalTime();
            int drawThreeFewestMoves = statistics.getDrawThreeBestMoves();
            int drawThreeTotalMoves = statistics.getDrawThreeTotalMoves();

            threeCardFastestWin.a(formatTime(drawThreeFastestWin));
            threeCardAverageTime.a(formatTime(drawThreeTotalTime / drawThreeWon));
            threeCardFewestMoves.a(formatInt(drawThreeFewestMoves));
            threeCardAverageMoves.a(formatInt(drawThreeTotalMoves / drawThreeWon));
        } else {
            threeCardFastestWin.a("-");
            threeCardAverageTime.a("-");
            threeCardFewestMoves.a("-");
            threeCardAverageMoves.a("-");
        }
    }

    /**
     * Nothing here divides by the win count, so the money rows appear once any Vegas game has been
     * played, even with no wins.
     */
    private void updateVegasStats() {
        GameStatistics statistics = game.getGameStatistics();
        int vegasPlayed = statistics.getVegasPlayed();
        int vegasWon = statistics.getVegasWon();

        if (vegasPlayed > 0) {
            vegasGamesWon.a(formatInt(vegasWon));
            vegasWinRate.a(formatPercent(vegasWon, vegasPlayed));
            vegasGamesPlayed.a(formatInt(vegasPlayed));
        } else {
            vegasGamesWon.a("-");
            vegasWinRate.a("-");
            vegasGamesPlayed.a("-");
        }

        if (vegasPlayed > 0) {
            int vegasTotalScore = statistics.getVegasTotalScore();
            int vegasHighScore = statistics.getVegasCumulativeHighestScore();

            // each game costs $52
            int totalCost = -(vegasPlayed * -52);
            // After the double negation totalCost is positive: 3 games give 156, shown as $156.
            // The won-back figure adds it to the total score, so a total score of -100 shows $56.
            vegasTotalCost.a(formatMoney(totalCost));
            vegasMoneyWonBack.a(formatMoney(vegasTotalScore + totalCost));
            // -53 means there is no score to show
            if (vegasHighScore != -53) {
                // The sign is always shown: 40 prints +$40 and -20 prints -$20.
                vegasCumulativeScore.a(formatSignedMoney(vegasHighScore));
            } else {
                vegasCumulativeScore.a("-");
            }
        } else {
            vegasTotalCost.a("-");
            vegasMoneyWonBack.a("-");
            vegasCumulativeScore.a("-");
        }
    }

    /**
     * Calls a(false) on every table and then a(true) on the selected one, so only that table ends
     * with the true call.
     */
    private void updateTabSelection() {
        for (com.badlogic.gdx.f.a.e table : tabTables)   table.a(false);
        tabTables[tabIndex].a(true);
    }

    /**
     * Example: 1234 gives "1234", returned as the shared textBuilder.
     */
    private CharSequence formatInt(int i) {
        textBuilder.setLength(0);
        textBuilder.append(i);
        return textBuilder;
    }

    /**
     * Integer division truncates, so 2 of 3 gives 66%, not 67%. Callers only pass a total above
     * zero.
     */
    private CharSequence formatPercent(int count, int total) {
        int result = (count * 100) / total;
        textBuilder.setLength(0);
        textBuilder.append(result);
        textBuilder.append('%');
        return textBuilder;
    }

    /**
     * Seconds below 10 get a leading zero but minutes do not: 125 gives 2:05 and 3600 gives 60:00.
     */
    private CharSequence formatTime(int timeInSeconds) {
        int minuteCnt = timeInSeconds / 60;
        int secondCnt = timeInSeconds % 60;

        textBuilder.setLength(0);
        textBuilder.append(minuteCnt).append(':');
        if (secondCnt < 10)  textBuilder.append('0');
        textBuilder.append(secondCnt);
        return textBuilder;
    }

    /**
     * The minus goes before the dollar sign: -30 gives -$30 and 30 gives $30.
     */
    private CharSequence formatMoney(int money) {
        textBuilder.setLength(0);
        if (money < 0) {
            textBuilder.append('-');
            money = -money;
        }
        textBuilder.append('$').append(money);
        return textBuilder;
    }

    private CharSequence formatSignedMoney(int money) {
        textBuilder.setLength(0);
        if (money >= 0) {
            textBuilder.append('+');
        } else {
            textBuilder.append('-');
            money = -money;
        }
        textBuilder.append('$').append(money);
        return textBuilder;
    }

    /**
     * Returns false for anything that is not a DismissAction from a DialogButton. Every
     * DialogButton dismissal returns true, even an index other than 0, which does nothing.
     */
    @Override
    public boolean a_(c_2 event) {
        if (!(event instanceof DismissAction))   return false;

        b_2 target = event.d();
        if (!(target instanceof DialogButton)) {
            return false;
        }
        switch (((DialogButton) target).getIndex()) {
            case 0:
                onResetClicked();
                break;
            default:
                break;
        }
        return true;
    }

    private void onResetClicked() {
        // The statistics are not cleared here; the button sound plays and control passes to
        // pushDialog(501).
        game.getSoundEffects().playButton();
        game.pushDialog(501);
    }

    /**
     * Stats are refreshed before the tab is picked, so whichever tab appears already shows current
     * values.
     */
    @Override
    public void onOpen() {
        updateStats();

        KlondikeGame board = game.getBoard();
        // Order matters: the unlimited-redeal check comes first, so such a board opens the Vegas
        // tab whatever its draw count. Otherwise a draw count of 3 opens the 3-card tab, and
        // everything else falls back to the 1-card tab.
        if (board.isVegas()) {
            setCurrentTab(2);
        } else if (board.getDrawCount() == 3) {
            setCurrentTab(1);
        } else {
            setCurrentTab(0);
        }
    }

    @Override
    protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
        super.drawContent(batch);
        float posX = j();
        float posY = k();

        int lineCnt = tabTables[tabIndex].v().b / 2;    // there are two stats per line
        for (int i = 0; i < lineCnt; i++) {
            Draw.draw(batch, separatorLine, posX + 25 - 9, posY + 492 - i * 58);
        }
    }
}
