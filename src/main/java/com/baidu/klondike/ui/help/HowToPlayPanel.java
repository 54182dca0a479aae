/*
 * A three-tab help dialog that shows the rules, scoring and Vegas text in scrollable pages, plus a
 * checkbox that controls whether the tutorial is shown on a new game. Each tab button carries an
 * index from 0 to 2, and setCurrentTab uses that index to pick the matching entry in pages. The
 * panel implements d and passes itself to a(...), and its a_ handler reacts only to a
 * DismissAction from the checkbox. onOpen always returns to tab 0 and reloads the checkbox state
 * from settings, while toggling the checkbox writes the new state straight back to settings.
 */
package com.baidu.klondike.ui.help;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.e;
import com.baidu.klondike.GameScreen;
import com.baidu.klondike.Strings;
import com.baidu.klondike.assets.Assets;
import com.baidu.klondike.dialog.CheckBox;
import com.baidu.klondike.dialog.FirstTabButton;
import com.baidu.klondike.dialog.TabSelector;
import com.baidu.klondike.dialog.TexturedDialog;
import com.baidu.klondike.util.Draw;
import com.baidu.klondike.util.NinePatches;
import com.baidu.klondike.ui.DismissAction;
import com.baidu.klondike.ui.WrappingLabel;

public class HowToPlayPanel extends TexturedDialog implements d, TabSelector {

  /**
   * Nine-patch built from the "frame" region with 4-pixel borders, drawn by drawContent at a fixed
   * offset from the panel origin.
   */
  private c frame;
  private e.a_2 line;

  private CheckBox tutorialCheckbox;

  /**
   * Index of the selected tab; it indexes pages directly, so only 0, 1 and 2 are valid.
   */
  private int page;

  /**
   * Holds three pages, filled in tab order so that pages[i] belongs to the tab button created with
   * index i.
   */
  private ScrollableTextBox[] pages;

  public HowToPlayPanel(GameScreen game) {
    super(game);
    // Regions must load before any drawing, because drawContent reads frame and line without null
    // checks.
    loadRegions(game.getAssets());
    b(createTabButton(game, Strings.labelRules, 0));
    b(createTabButton(game, Strings.labelScoring, 1));
    b(createTabButton(game, Strings.labelVegas, 2));
    pages = new ScrollableTextBox[3];
    ScrollableTextBox page1 = createTextPage(game,
        "1) The goal is to create a stack of cards from low to high in each of the four foundation piles in the upper-left corner.\n\n2) The four foundations are built up by suit from Ace (low in this game) to King.\n\n3) Below the foundation piles, you can move cards from one column to another. Cards in columns (a.k.a tableau piles) must be placed in descending order and must alternative between red and black. For instance, you can only put a red 5 on a black 6.\n\n4) You can also move sequential runs of cards between columns. Just tap the deepest card in the run and drag them all to another column.\n\n5) Only face-up cards can be moved. The face-down cards in the tableau will turn over as soon as there is no other card on them.\n\n6) Any empty piles can be filled with a King or a pile of cards with a King.\n\n7) If you get stuck, tap the deck in the upper-right corner to draw 1 or 3 cards. After all of the cards in the stock have been turned over, tap the stock to flip the pile again.\n\n");
    pages[0] = page1;
    b(page1);
    ScrollableTextBox page2 = createTextPage(game,
        "1) Moving a card from the tableau to the foundation awards 10 points.\n\n2) Moving a card from the waste to the tableau awards 5 points.\n\n3) Moving a card directly from the waste to the foundation awards 10 points.\n\n4) However, if the card is first moved to the tableau, and then to the foundation, then extra 5 points are received for a total of 15. Thus in order to receive a maximum score, no cards should be moved directly from the waste to the foundation.\n\n5) Turning over a tableau card awards 5 points.\n\n6) Moving a card from the foundation to the tableau deducts 15 points.\n\n7) When you undo a move that granted points, those points are deducted.\n\n8) The minimum score is 0.\n\n9) In timed mode, after you move your first card, 2 points are deducted every 10 seconds. When you finish the game, you will get bonus points which are calculated with the formula of 700,000 / (seconds to finish).\n\n");
    pages[1] = page2;
    b(page2);
    ScrollableTextBox page3 = createTextPage(game,
        "1) You have -$52 at the beginning of the game. Moving a card to the foundation awards $5.\n\n2) In draw-1-card mode, you can go through the deck only once. In draw-3-card mode, you can go through 3 times instead.\n\n3) In Vegas cumulative mode, the points you get in every game will be cumulated.\n\n");
    pages[2] = page3;
    b(page3);
    // Kept in a field because both the a_ handler and onOpen need to reach the same instance.
    tutorialCheckbox = createTutorialCheckbox(game);
    b(tutorialCheckbox);
    b(createTutorialLabel(game));
    a((d) this);
  }

  private void loadRegions(Assets assets) {
    com.badlogic.gdx.graphics.g2d.e atlas = assets.getUiAtlas();
    setTitleRegion(atlas.a("title_how_to_play"));

    frame = NinePatches.create(atlas.a("frame"), 4, 4, 4, 4);
    line = atlas.a("line");
  }

  private FirstTabButton createTabButton(GameScreen game, CharSequence id, int index) {
    FirstTabButton button = new FirstTabButton(this, game.getAssets(), id, index);
    // The first argument steps 144 per tab: 40 for index 0, 184 for index 1 and 328 for index 2,
    // with 570 for every tab.
    button.a(40 + index * 144, 570);
    return button;
  }

  /**
   * setTextHeight runs after construction so that ScrollableTextBox.layoutText lays the text out
   * again at a height of 18.
   */
  private static ScrollableTextBox createTextPage(GameScreen game, CharSequence text) {
    ScrollableTextBox page = new ScrollableTextBox(text, game.getAssets().getFont1());
    page.a(38, 70, 409 - 19, 470);
    page.setTextHeight(18);
    return page;
  }

  private CheckBox createTutorialCheckbox(GameScreen game) {
    // Index 3 is the value the a_ switch matches to recognise this checkbox.
    CheckBox button = new CheckBox(game.getAssets(), 3);
    // The arguments work out to 386 and 16.
    button.a(402 - 16, 33 - 17);
    return button;
  }

  private WrappingLabel createTutorialLabel(GameScreen game) {
    com.badlogic.gdx.graphics.g2d.a_2 font = game.getAssets().getFont1();
    WrappingLabel label = new WrappingLabel("Show tutorial on new game", font);
    // The arguments work out to 100, 26, 280 and 18.
    label.a(82 + 18, 8 + 18, 320 - 40, 18);
    label.setTextHeight(18);
    label.b(16);
    return label;
  }

  @Override public int getCurrentTab() {
    return page;
  }

  /**
   * An index outside 0 to 2 would throw an ArrayIndexOutOfBoundsException inside showCurrentPage.
   */
  @Override public void setCurrentTab(int index) {
    this.page = index;
    showCurrentPage();
  }

  /**
   * Passes false to a on every page, then true only to the selected page, and calls scrollToTop on
   * it, so that a page opened again starts from its first line.
   */
  private void showCurrentPage() {
    final int count = pages.length;
    for (int i = 0; i < count; i++) {
      pages[i].a(false);
    }
    pages[page].a(true);
    pages[page].scrollToTop();
  }

  /**
   * Returns true for any DismissAction whose source is a CheckBox, even when its index matches no
   * case. Every other event returns false.
   */
  @Override public boolean a_(c_2 event) {
    if (event instanceof DismissAction) {
      b_2 source = event.d();
      if (source instanceof CheckBox) {
        CheckBox option = (CheckBox) source;
        switch (option.getIndex()) {
          case 3:
            toggleTutorialCheckbox();
            break;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The toggle happens before isChecked is read, so settings receive the new state and not the
   * previous one.
   */
  private void toggleTutorialCheckbox() {
    tutorialCheckbox.toggle();
    game.getSettings().setShowGuide(tutorialCheckbox.isChecked());
  }

  /**
   * Runs setCurrentTab(0) each time the panel opens, then sets the checkbox from the stored
   * getShowGuide value.
   */
  @Override public void onOpen() {
    setCurrentTab(0);
    tutorialCheckbox.setChecked(game.getSettings().getShowGuide());
  }

  @Override protected void drawContent(com.badlogic.gdx.graphics.g2d.d batch) {
    super.drawContent(batch);
    final float px = j();
    final float py = k();
    // Both positions are measured from the panel origin (px, py). The frame call works out to px +
    // 30, py + 62 with 408 and 488, and the line to px + 16, py + 17.
    frame.a(batch, px + 15 + 15, py + 62,
        408, 488);
    Draw.draw(batch, line, px + 25 - 9, py + 17);
  }
}
