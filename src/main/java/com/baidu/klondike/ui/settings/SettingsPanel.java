/*
 * Settings dialog with eight checkbox rows and four navigation buttons, all routed through one
 * listener, a_, which dispatches DismissAction clicks by the target's id. Each time the panel
 * opens, onOpen reloads every checkbox from the stored settings and enables or disables the rows
 * that depend on Vegas mode. The draw, Vegas, cumulative and timed handlers compare the request
 * with the live board and game state, then either apply it to the settings (and, where the state
 * allows, the board) or push a numbered dialog. The package-private apply methods let those
 * follow-up dialogs finish a change through getSettingsPanel(), so the checkbox, the stored
 * setting and the analytics event are updated together.
 */
package com.baidu.klondike.ui.settings;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.Settings;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.dialog.DialogButton;
import com.baidu.klondike.dialog.TexturedDialog;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;
import com.baidu.klondike.util.Draw;

public class SettingsPanel extends TexturedDialog implements d {

  private e.a_2 lineImage;
  private CheckBox soundToggle;
  private CheckBox drawThreeToggle;
  private CheckBox winningToggle;
  private CheckBox vegasToggle;
  private CheckBox cumulativeToggle;
  private CheckBox timedToggle;
  private CheckBox autoHintToggle;
  private CheckBox notificationsToggle;

  /**
   * Each label and checkbox share one row index, from 0 (sound) to 7 (notifications). Each
   * checkbox's id equals its index, which lets a_ route a click by id. Buttons use ids 8 to 11, so
   * the two id ranges never overlap.
   */
  public SettingsPanel(GameScreen game) {
    super(game);
    createRegions(game.getAssets());
    addActor(createOptionLabel(game, Strings.labelSoundToggle, 0));
    addActor(createOptionLabel(game, Strings.labelDraw3Card, 1));
    addActor(createOptionLabel(game, Strings.labelWinningMode, 2));
    addActor(createOptionLabel(game, Strings.labelVegasMode, 3));
    addActor(createOptionLabel(game, Strings.labelVegasCumulative, 4));
    addActor(createOptionLabel(game, Strings.labelTimeMode, 5));
    addActor(createOptionLabel(game, Strings.labelAutoHint, 6));
    addActor(createOptionLabel(game, Strings.labelNotification, 7));
    soundToggle = createToggle(game, 0, 0);
    addActor(soundToggle);
    drawThreeToggle = createToggle(game, 1, 1);
    addActor(drawThreeToggle);
    winningToggle = createToggle(game, 2, 2);
    addActor(winningToggle);
    vegasToggle = createToggle(game, 3, 3);
    addActor(vegasToggle);
    cumulativeToggle = createToggle(game, 4, 4);
    addActor(cumulativeToggle);
    timedToggle = createToggle(game, 5, 5);
    addActor(timedToggle);
    autoHintToggle = createToggle(game, 6, 6);
    addActor(autoHintToggle);
    notificationsToggle = createToggle(game, 7, 7);
    addActor(notificationsToggle);
    addActor(createLinkButton(game, Strings.labelStatistics, 8, true, 250, 96));
    addActor(createLinkButton(game, Strings.labelHighScores, 9, true, 250, 20));
    addActor(createLinkButton(game, Strings.labelHowToPlay, 10, true, 40, 96));
    addActor(createLinkButton(game, Strings.labelExitMenu, 11, false, 40, 20));
    addListener(this);
  }

  private void createRegions(Assets assets) {
    e atlas = assets.getUiAtlas();
    setTitleRegion(atlas.a("title_settings"));
    lineImage = atlas.a("line");
  }

  /**
   * Rows are 42 units apart, counting down from the top: index 0 sits at y 576, and index 7 at 576
   * - 294 = 282.
   */
  private static WrappingLabel createOptionLabel(GameScreen game, CharSequence text, int index) {
    return createLabel(game, text, (float) (576 - 42 * index));
  }

  private static WrappingLabel createLabel(GameScreen game, CharSequence text, float y) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel label = new WrappingLabel(text, font);
    label.a(28.0F, y, label.x().a, 18.0F);
    label.setTextHeight(18.0F);
    return label;
  }

  /**
   * A checkbox sits at x 400, 6 units below its label's y. For example, index 1 puts the checkbox
   * at 528 and the label at 534.
   */
  private static CheckBox createToggle(GameScreen game, int id, int index) {
    CheckBox toggle = new CheckBox(game.getAssets(), id);
    toggle.a(400.0F, 570 - 42 * index);
    return toggle;
  }

  private static DialogButton createLinkButton(GameScreen game, CharSequence text, int id,
      boolean primary, float x, float y) {
    DialogButton button = new DialogButton(game.getAssets(), text, id);
    button.setPrimary(primary);
    button.a(x, y);
    return button;
  }

  /**
   * Copies each stored setting into its checkbox without touching the board or analytics, then
   * recomputes which rows are enabled, so each opening starts from the stored state.
   */
  private void loadSettings() {
    Settings settings = game.getSettings();
    soundToggle.setChecked(settings.getSound());
    drawThreeToggle.setChecked(settings.getDrawThree());
    winningToggle.setChecked(settings.getWinningGame());
    vegasToggle.setChecked(settings.getVegasMode());
    cumulativeToggle.setChecked(settings.getVegasCumulative());
    timedToggle.setChecked(settings.getTimedMode());
    autoHintToggle.setChecked(settings.getAutoHint());
    notificationsToggle.setChecked(settings.getNotifications());
    updateEnabledToggles();
  }

  // Winning game and timed mode are only available outside Vegas mode, cumulative only inside it.
  private void updateEnabledToggles() {
    if (!vegasToggle.isChecked()) {
      winningToggle.setEnabled(true);
      cumulativeToggle.setEnabled(false);
      timedToggle.setEnabled(true);
    } else {
      winningToggle.setEnabled(false);
      cumulativeToggle.setEnabled(true);
      timedToggle.setEnabled(false);
    }
  }

  /**
   * Unlike the draw, Vegas, cumulative and timed rows, this row flips its checkbox first and saves
   * the result with no conditions. Muting also stops auto-repeat sound.
   */
  private void toggleSound() {
    soundToggle.toggle();
    game.getSettings().setSound(soundToggle.isChecked());
    if (!soundToggle.isChecked()) {
      game.getSoundEffects().stopAutoRepeat();
    }
    game.getAnalyticsTracker().onSoundToggled();
  }

  /**
   * turnOn is the requested draw-three state, the inverse of the checkbox. The board changes only
   * with no moves made or a finished non-Vegas game. Other cases show dialog 301 or 302.
   */
  private void toggleDrawThree() {
    // The checkbox still shows the current setting, so its inverse is the request. The checkbox is
    // changed only inside applyDrawThree, so when a dialog is pushed instead it keeps its old
    // state.
    boolean turnOn = !drawThreeToggle.isChecked();
    // Example: the board already deals 3 cards while the setting is off. turnOn is true and
    // matches the board, so only the setting and checkbox change.
    if (turnOn == (game.getBoard().getDrawCount() == 3)) {
      applyDrawThree(turnOn);
    } else if (game.getBoard().getMoveCount() == 0) {
      applyDrawThree(turnOn);
      setCardsPerDraw(turnOn);
    } else if (!game.getBoard().isVegas()) {
      if (game.getBoard().isWon()) {
        applyDrawThree(turnOn);
        setCardsPerDraw(turnOn);
      } else {
        game.pushDialog(301);
      }
    } else {
      game.pushDialog(302);
    }
  }

  /**
   * Updates only the checkbox, the stored setting and analytics. The board's draw count is set
   * separately by setCardsPerDraw, and the package's dialogs call both methods.
   */
  void applyDrawThree(boolean turnOn) {
    drawThreeToggle.setChecked(turnOn);
    game.getSettings().setDrawThree(turnOn);
    game.getAnalyticsTracker().onDrawModeToggled();
  }

  void setCardsPerDraw(boolean turnOn) {
    // true maps to 3 cards per draw and false to 1.
    game.getBoard().setDrawCount(turnOn ? 3 : 1);
  }

  private void toggleWinningGame() {
    // Reads Vegas mode from the stored setting rather than the checkbox; applyVegasMode and
    // loadSettings keep the two equal.
    if (!game.getSettings().getVegasMode()) {
      winningToggle.toggle();
      game.getSettings().setWinningGame(winningToggle.isChecked());
      game.getAnalyticsTracker().onWinningGameToggled();
    } else {
      game.pushDialog(303);
    }
  }

  private void toggleVegasMode() {
    // The request is compared with the board rather than the setting: when the board already
    // matches, only the setting changes.
    boolean turnOn = !vegasToggle.isChecked();
    boolean vegasOn = game.getBoard().isVegas();
    if (turnOn == vegasOn) {
      applyVegasMode(turnOn);
    } else if (game.isDailyChallenge()) {
      // In a daily challenge, turning Vegas on waits on dialog 305, while turning it off changes
      // the setting alone and leaves the board as it is.
      if (turnOn) {
        game.pushDialog(305);
      } else {
        applyVegasMode(turnOn);
      }
    } else if (game.getBoard().getMoveCount() == 0) {
      // Turning Vegas on before any move applies to the board too, except when isWinningDeal is
      // set. That case shows dialog 304.
      if (!vegasOn) {
        if (!game.isWinningDeal()) {
          applyVegasMode(turnOn);
          setVegasOption(turnOn);
        } else {
          game.pushDialog(304);
        }
      } else {
        applyVegasMode(turnOn);
        setVegasOption(turnOn);
      }
    } else {
      // Once moves have been made and the request differs from the board, dialog 304 shows and
      // nothing changes here.
      game.pushDialog(304);
    }
  }

  /**
   * setChecked must come first, since updateEnabledToggles reads this checkbox to enable or
   * disable the dependent rows.
   */
  void applyVegasMode(boolean turnOn) {
    vegasToggle.setChecked(turnOn);
    game.getSettings().setVegasMode(turnOn);
    updateEnabledToggles();
    game.getAnalyticsTracker().onVegasModeToggled();
  }

  private void setVegasOption(boolean turnOn) {
    // Changes the current board's Vegas state. Its only callers are in toggleVegasMode, and only
    // in the branch where no move has been made.
    game.getBoard().setVegas(turnOn);
  }

  /**
   * Turning cumulative on is immediate. Turning it off is immediate only when the stored score is
   * 0; otherwise dialog 306 shows.
   */
  private void toggleCumulative() {
    // The stored Vegas setting gates this row. When it is off, dialog 307 shows and nothing
    // changes.
    if (game.getSettings().getVegasMode()) {
      boolean turnOn = !cumulativeToggle.isChecked();
      if (turnOn) {
        // These two always run in this order: applyCumulative may zero the stored score, and
        // applyCumulativeScore then copies the stored score to the board as its bonus.
        applyCumulative(turnOn);
        applyCumulativeScore(turnOn);
      } else if (game.getGameStatistics().getVegasCumulativeScore() == 0) {
        applyCumulative(turnOn);
        applyCumulativeScore(turnOn);
      } else {
        game.pushDialog(306);
      }
    } else {
      game.pushDialog(307);
    }
  }

  /**
   * Turning it off resets the stored cumulative score to 0, so a later turn-on starts the board
   * bonus from zero.
   */
  void applyCumulative(boolean turnOn) {
    cumulativeToggle.setChecked(turnOn);
    game.getSettings().setVegasCumulative(turnOn);
    if (!turnOn) {
      game.getGameStatistics().setVegasCumulativeScore(0);
    }
    game.getAnalyticsTracker().onVegasCumulativeToggled();
  }

  /**
   * Sets the board's flag and copies the stored score as its bonus. For example, turning it on
   * with a stored score of 150 gives the board a bonus of 150.
   */
  void applyCumulativeScore(boolean turnOn) {
    game.getBoard().setVegasCumulative(turnOn);
    game.getBoard().setCumulativeBonus(game.getGameStatistics().getVegasCumulativeScore());
  }

  /**
   * Timed toggle, handled only outside Vegas in settings; otherwise dialog 310 shows.
   */
  private void toggleTimedMode() {
    if (!game.getSettings().getVegasMode()) {
      boolean turnOn = !timedToggle.isChecked();
      // With isDailyChallenge set, only the setting changes. Turning off also shows dialog 308.
      if (game.isDailyChallenge()) {
        if (turnOn) {
          applyTimedMode(turnOn);
        } else {
          applyTimedMode(turnOn);
          game.pushDialog(308);
        }
      } else if (!game.getBoard().isVegas()) {
        // The board isn't in Vegas, so the timer applies to it at once as well.
        applyTimedMode(turnOn);
        setBoardTimed(turnOn);
      } else {
        // The board is in Vegas even though the setting isn't, so only the setting changes and
        // dialog 309 follows.
        applyTimedMode(turnOn);
        game.pushDialog(309);
      }
    } else {
      game.pushDialog(310);
    }
  }

  /**
   * Changes the checkbox and setting only; setBoardTimed changes the board.
   */
  private void applyTimedMode(boolean turnOn) {
    timedToggle.setChecked(turnOn);
    game.getSettings().setTimedMode(turnOn);
    game.getAnalyticsTracker().onTimedModeToggled();
  }

  private void setBoardTimed(boolean turnOn) {
    game.getBoard().setTimed(turnOn);
  }

  private void toggleAutoHint() {
    // Like sound, this row and notifications flip the checkbox first and save its new state with
    // no conditions.
    autoHintToggle.toggle();
    game.getSettings().setAutoHint(autoHintToggle.isChecked());
    game.getAnalyticsTracker().onAutoHintToggled();
  }

  private void toggleNotifications() {
    notificationsToggle.toggle();
    game.getSettings().setNotifications(notificationsToggle.isChecked());
    game.getAnalyticsTracker().onNotificationsToggled();
  }

  /**
   * The button sound plays before the next dialog shows.
   */
  private void openStatistics() {
    game.getSoundEffects().playButton();
    game.pushDialog(5);
    game.getAnalyticsTracker().onStatisticsOpened();
  }

  private void openHighScores() {
    game.getSoundEffects().playButton();
    game.pushDialog(6);
    game.getAnalyticsTracker().onHighScoresOpened();
  }

  private void openHowToPlay() {
    game.getSoundEffects().playButton();
    game.pushDialog(7);
    game.getAnalyticsTracker().onHowToPlayOpened();
  }

  private void openExit() {
    game.getSoundEffects().playButton();
    game.pushDialog(8);
  }

  @Override
  public void onOpen() {
    // Runs on every opening, so the checkboxes reflect settings changed since the last time the
    // panel was shown.
    loadSettings();
  }

  @Override
  public boolean a_(c_2 event) {
    // Only dismiss events are handled. A CheckBox or DialogButton target returns true even when
    // its id matches no case, and any other target or event returns false.
    if (event instanceof DismissAction) {
      b_2 target = event.d();
      if (target instanceof CheckBox) {
        CheckBox checkBox = (CheckBox) target;
        int id = checkBox.getIndex();
        switch (id) {
          case 0:
            toggleSound();
            break;
          case 1:
            toggleDrawThree();
            break;
          case 2:
            toggleWinningGame();
            break;
          case 3:
            toggleVegasMode();
            break;
          case 4:
            toggleCumulative();
            break;
          case 5:
            toggleTimedMode();
            break;
          case 6:
            toggleAutoHint();
            break;
          case 7:
            toggleNotifications();
            break;
        }
      } else if (target instanceof DialogButton) {
        DialogButton button = (DialogButton) target;
        int id = button.getIndex();
        switch (id) {
          case 8:
            openStatistics();
            break;
          case 9:
            openHighScores();
            break;
          case 10:
            openHowToPlay();
            break;
          case 11:
            openExit();
            break;
        }
      } else {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
    // The base content is drawn first so the separators appear on top of it.
    super.drawContent(batch);
    float lx = j();
    float ly = k();
    // separator line under every second option row
    for (int i = 1; i < 8; i += 2) {
      // i = 1, 3, 5 and 7 give y offsets of 525, 441, 357 and 273 from ly. Each is 9 below the
      // label of row i, which places it between rows i and i+1, at x lx + 15.
      Draw.draw(batch, lineImage, lx + 25 - 10, ly + 567 - i * 42);
    }
  }
}
