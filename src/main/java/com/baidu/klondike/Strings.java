/*
 * Label fields hold English display text, while key fields hold snake_case identifiers rather than
 * text to show. Every field except monthNames is a non-final static, so it can be reassigned at
 * run time, and every later reader sees the new value.
 */
package com.baidu.klondike;

/**
 * Static UI strings and string keys.
 */
public class Strings {
    /**
     * labelSound and labelSoundToggle hold the same text but are separate fields, so changing one
     * leaves the other as it was.
     */
    public static String labelSound = "Sound";
    
    /**
     * labelSettings and labelSettingsMenu both hold "Settings", and labelThemes and
     * labelThemesMenu both hold "Themes". Each is still its own field.
     */
    public static String labelSettings = "Settings";
    public static String labelThemes = "Themes";
    public static String labelTime = "Time";
    public static String labelLanguage = "Language";
    public static String labelLocalLanguage = "LocalLanguage";
    
    /**
     * The same texts are repeated in labelCancel2, labelReset2 and labelExit2, which can be
     * changed independently.
     */
    public static String labelCancel = "Cancel";
    public static String labelReset = "Reset";
    public static String labelOk = "OK";
    
    public static String labelStart = "START";
    public static String labelPlay = "Play";
    public static String labelContinue = "Continue";
    public static String labelRestart = "Restart";
    public static String labelExit = "Exit";
    /**
     * keyNewGame sits among the labels but holds the identifier new_game, not display text.
     */
    public static String keyNewGame = "new_game";
    public static String labelTimed = "Timed";
    public static String labelUntimed = "Untimed";
    
    public static String labelYes = "Yes";
    public static String labelNo = "No";
    
    /**
     * The value daily_challenge matches the preferences file name that DailyChallengePrefs opens,
     * but the two are separate literals.
     */
    public static String keyDailyChallenge = "daily_challenge";
    public static String labelDaily = "Daily";
    
    /**
     * Same text as labelSettings, in a field of its own.
     */
    public static String labelSettingsMenu = "Settings";
    
    public static String labelGame = "Game";
    public static String labelHint = "Hint";
    public static String labelUndo = "Undo";
    public static String labelScore = "Score";
    public static String labelMoves = "Moves";
        
    public static String labelSoundToggle = "Sound";
    public static String labelDraw3Card = "Draw 3 card";
    public static String labelWinningMode = "Winning mode";
    /**
     * These differ from labelVegasMode's counterparts further down: labelVegas2 and
     * labelVegasCumulative2 have no "mode" and capitalize Cumulative.
     */
    public static String labelVegasMode = "Vegas mode";
    public static String labelVegasCumulative = "Vegas cumulative";
    public static String labelAutoHint = "Auto hint";
    public static String labelTimeMode = "Time mode";
    public static String labelNotification = "Notification";
    
    public static String labelThemesMenu = "Themes";
    
    public static String labelStatistics = "Statistics";
    public static String labelHighScores = "High Scores";
    public static String labelHowToPlay = "How To Play";
    
    public static String labelExitMenu = "Exit";
    
    /**
     * From here, each key field's value is its name in snake_case; for example, keyYouWon holds
     * you_won.
     */
    public static String keyYouWon = "you_won";
    public static String keyEnjoyingSolitaire = "enjoying_solitaire";
    public static String keyExitConfirmation = "exit_confirmation";
    public static String keyWinningGame = "winning_game";
    public static String keyNewHighScore = "new_high_score";
    public static String keyNewDailyHighScore = "new_daily_high_score";
    public static String keyHighestScore = "highest_score";
    public static String keyDailyHighestScore = "daily_highest_score";
    
    /**
     * Indexed by zero-based month, so index 0 is January and index 11 is December. This is the
     * same numbering DatePrefs.formatKey receives before adding one. The array reference is final,
     * but its elements can still be replaced.
     */
    public static final String[] monthNames = {
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    };
    
    public static String labelUnsolved = "Unsolved";
    public static String labelRules = "Rules";
    public static String labelScoring = "Scoring";
    public static String labelVegas = "Vegas";
    public static String keyPlayRules = "play_rules";
    public static String keyPlayScoring = "play_scoring";
    public static String keyVegasRules = "vegas_rules";
    
    /**
     * Second copies of labelCancel, labelReset and labelExit; being separate fields, they can be
     * changed independently.
     */
    public static String labelCancel2 = "Cancel";
    public static String labelReset2 = "Reset";
    public static String labelExit2 = "Exit";
    
    /**
     * Same texts as labelTimed and labelUntimed, in separate fields.
     */
    public static String labelTimed2 = "Timed";
    public static String labelUntimed2 = "Untimed";
    
    public static String keyLoseMesg = "lose_mesg";
    public static String keyRate5Star = "rate_5_star";
    public static String keyRateMesg = "rate_mesg";
    public static String keyRateThinks = "rate_thinks";
    public static String keyDraw3TurnOn = "draw_3_turn_on";
    public static String keyStartVegasMode = "start_vegas_mode";
    public static String keyResetStatisticsConfirmation = "reset_statistics_confirmation";
    /**
     * The keyStat fields share the stat_ prefix in both field name and value.
     */
    public static String keyStatOverview = "stat_overview";
    public static String keyStat1Card = "stat_1_card";
    public static String keyStat3Card = "stat_3_card";
    public static String keyStatWon = "stat_won";
    public static String keyStatWinRate = "stat_win_rate";
    public static String keyStatPlayed = "stat_played";
    public static String keyStatFastestWin = "stat_fastest_win";
    public static String keyStatFewestMoves = "stat_fewest_moves";
    public static String keyStatTopScore = "stat_top_score";
    public static String keyThemeCardFace = "theme_card_face";
    public static String keyThemeCardBack = "theme_card_back";
    public static String labelBackground = "Background";
    
    public static String keyAutoCollect = "auto_collect";
    
    /**
     * Separate literals, so editing labelTimed or labelUntimed does not change these combined
     * names.
     */
    public static String labelTimedRandom = "Timed Random";
    public static String labelTimedWinning = "Timed Winning";
    public static String labelUntimedRandom = "Untimed Random";
    public static String labelUntimedWinning = "Untimed Winning";
    public static String labelVegas2 = "Vegas";
    public static String labelVegasCumulative2 = "Vegas Cumulative";
    public static String labelDailyChallenge = "Daily Challenge";
    
    public static String keyNotificationDaily = "notification_daily";
    
    /**
     * Display text, as opposed to the new_game identifier held by keyNewGame.
     */
    public static String labelNewGame = "New Game";
    public static String labelStatistics2 = "Statistics";
    /**
     * Same text as labelHighScores, in a field of its own.
     */
    public static String labelHighScores2 = "High Scores";

    /**
     * Same text as labelDaily, in a field of its own.
     */
    public static String labelDaily2 = "Daily";
}
