/*
 * Drives a vertically scrolling shooting game on a MIDP canvas. paint dispatches on screenState to
 * one update method per screen, and that method both draws and handles input for the paint.
 * Screens change through the exitScreen, set screenState, enterScreen sequence, which frees the
 * old screen's images and loads the new one's; a few jumps set screenState directly so level
 * sprites stay loaded. Gameplay keeps player bullets, enemies and enemy shots in parallel 15-slot
 * arrays used as rings, and a per-level script array read every 51 paints spawns waves and finally
 * a boss whose parts occupy fixed enemy slots. The fade, wipe and reveal transitions block inside
 * a single paint, busy-waiting and calling host.flushGraphics themselves, and host must be set
 * before the first paint because initApp and all sound calls read it.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen
{
  /**
   * Current screen: 0 start-up, 2 fade-in, 3 logo, 4 main menu, 5 options, 6 help, 7 cheat level
   * select, 8 play, 9 boss destroyed, 10 game over, 11 boss arrival, 12 level done, 13 score
   * table, 16 end of game, 17 name entry. paint switches on it.
   */
  int screenState;
  /**
   * Paint counter for the current screen, zeroed by enterScreen; screens use it for timeouts and
   * input delays, play treats values up to 320 as the level intro, and boss code resets it for its
   * own timings.
   */
  int stateTimer;
  /**
   * Highlighted item on whichever menu is showing; each menu wraps it within its own range, 0..4
   * or 0..2.
   */
  int menuCursor;
  /**
   * Help page 1..3; loadHelpImage picks the picture from it.
   */
  int helpPage;
  int shotCooldown;
  /**
   * Filled from the host canvas in initApp; centerX and centerY are half of each size, taken with
   * a right shift.
   */
  int screenWidth;
  int screenHeight;
  int centerX;
  int centerY;
  int frameCounter = 0;
  /**
   * Checked before each sound call; toggled on the options screen.
   */
  boolean soundOn;
  /**
   * Set while the pause overlay is up in play; movement code checks it, so objects are still drawn
   * but do not advance.
   */
  boolean paused = false;
  long randomSeed;
  // 1 = key held, -1 = key released this frame, 0 = idle
 private int[] keyState;
 private int[] unusedKeys;
  /**
   * Sentinel code outside the 128 key slots; isKeyDown and wasKeyReleased read it as a scan of
   * every slot.
   */
  final int anyKey = 999;

  /**
   * Graphics handed to the current paint; every draw helper writes through it, so they work only
   * once paint has stored it.
   */
  protected Graphics screen;
  /**
   * Owning canvas that supplies size, flushGraphics, sounds, display and the midlet. The
   * constructor does not assign it, so it must be set before the first paint, where initApp reads
   * it.
   */
  protected GameScreen2 host;
  HelpLoader helpLoader;
  /**
   * Seeded with 0, so every object built by this constructor produces the same sequence of
   * randomScaled values.
   */
  Random random;
  /**
   * Used both as the pause overlay (reset, render) and as the option store (loadOptions,
   * saveOptions).
   */
  OptionsSaver pauseMenu;
  /**
   * Full-screen picture for the fade-in, game over, level done and end screens; each loads it on
   * entry and exitScreen drops it.
   */
  Image backgroundImage;
  /**
   * Static, so one table serves every instance; drawScoreTable reads entries 0..4, each with a
   * four-character name.
   */
  static RecordTable highScores = new RecordTable("FS", 5, 4);
  /**
   * Name-entry form, alive only while state 17 shows.
   */
  NameEntryForm scoreEntry = null;
  /**
   * Level the player has reached; it is raised to selectedLevel at game over or at the end of the
   * game, saving options when it grows.
   */
  int currentLevel = 0;

  /**
   * Level 1 spawn script. advanceLevelScript reads one entry every 51 paints starting at index 1
   * and switches on the value: 0 and unlisted values spawn nothing, 19-22 start a boss, 25 ends
   * the level. Each script holds 53 entries, so the boss command at index 51 comes after 51 steps,
   * about 51 x 51 = 2601 paints when no bomber holds the count.
   */
  int[] scriptLevel1 = {
    0, 4, 12, 5, 18, 6, 4, 
    12, 5, 13, 5, 2, 4, 2, 
    6, 4, 12, 5, 13, 4, 2, 
    4, 2, 4, 12, 14, 6, 18, 
    6, 5, 16, 2, 4, 18, 4, 
    12, 14, 6, 6, 15, 4, 6, 
    2, 12, 5, 18, 6, 5, 4, 
    6, 0, 19, 25 };

  /**
   * Level 2 script in the same format; its boss command is 20.
   */
  int[] scriptLevel2 = {
    0, 4, 12, 16, 18, 6, 7, 
    8, 16, 14, 6, 18, 2, 2, 
    1, 7, 8, 5, 13, 4, 2, 
    4, 3, 3, 12, 14, 1, 18, 
    6, 4, 15, 3, 4, 2, 3, 
    12, 14, 1, 6, 15, 4, 1, 
    2, 3, 5, 18, 1, 5, 3, 
    1, 0, 20, 25 };

  /**
   * Level 3 script in the same format; its boss command is 21.
   */
  int[] scriptLevel3 = {
    0, 4, 1, 17, 18, 6, 7, 
    1, 17, 14, 6, 10, 11, 18, 
    1, 7, 11, 5, 13, 10, 2, 
    4, 3, 10, 12, 14, 1, 18, 
    10, 11, 15, 3, 4, 2, 3, 
    18, 14, 1, 10, 15, 4, 1, 
    2, 3, 5, 18, 11, 5, 3, 
    1, 0, 21, 25 };

  /**
   * Level 4 script in the same format; its boss command is 22.
   */
  int[] scriptLevel4 = {
    0, 4, 1, 17, 18, 6, 7, 
    1, 17, 14, 6, 10, 15, 18, 
    15, 7, 11, 5, 14, 10, 2, 
    4, 3, 10, 12, 14, 1, 18, 
    10, 11, 15, 3, 4, 2, 3, 
    18, 14, 1, 10, 15, 4, 1, 
    2, 15, 5, 18, 11, 5, 3, 
    1, 0, 22, 25 };

  /**
   * Waypoint loop for the bombers (types 15-17) after their entry glide: updateEnemy moves one
   * pixel per axis per paint toward the point at enemyPhase, steps on when both coordinates match
   * and wraps after the tenth point.
   */
  int[][] bossPathA = {
    { 81, 50 }, 
    { 74, 53 }, 
    { 57, 53 }, 
    { 50, 51 }, 
    { 42, 42 }, 
    { 49, 34 }, 
    { 56, 31 }, 
    { 74, 31 }, 
    { 91, 34 }, 
    { 98, 42 } };

  /**
   * Waypoints for the level 1 boss (type 19). The legs at x=5 bring it within 8 pixels of the left
   * edge, where its timer cycle lengthens and it drops mines.
   */
  int[][] bossPathD = {
    { 106, 17 }, 
    { 5, 17 }, 
    { 5, 150 }, 
    { 26, 17 } };

  /**
   * Nine waypoints for the level 2 boss (type 20); each arrival re-rolls the turret's target
   * height and drops a straight shot.
   */
  int[][] bossPathB = {
    { 16, 13 }, 
    { 5, 24 }, 
    { 16, 36 }, 
    { 29, 40 }, 
    { 45, 40 }, 
    { 61, 35 }, 
    { 70, 25 }, 
    { 61, 14 }, 
    { 46, 9 } };

  /**
   * Eight waypoints shared by the level 3 and level 4 bosses (types 21 and 22).
   */
  int[][] bossPathC = {
    { 40, 10 }, 
    { 41, 25 }, 
    { 39, 35 }, 
    { 40, 45 }, 
    { 40, 49 }, 
    { 49, 45 }, 
    { 51, 26 }, 
    { 48, 13 } };

  int bossStartX;
  /**
   * Height the boss turret in slot 5 eases toward by one pixel per paint in updateBossParts;
   * re-rolled each time the body reaches a waypoint.
   */
  int bossTargetY;
  /**
   * Menu images loaded by enterScreen and nulled by exitScreen. The options, help and score
   * screens draw logoImage without loading it, relying on the copy state 4 loaded, because the
   * main menu switches to them without calling exitScreen.
   */
  Image logoImage;
  Image pressAnyKeyImage;
  Image textImage;
  Image endGameText1;
  Image endGameText2;
  /**
   * Level being played, 1..4; scenery, boats, intro pictures, the script choice and the boss
   * ending all branch on it. nextLevel raises it to 5 after the last level, and updateEndGame sets
   * it back to 4.
   */
  int selectedLevel;
  /**
   * When true the player fires whenever the fire delay allows, with no key held.
   */
  boolean autoFire = true;
  /**
   * Paints since the last script step; updateGame steps the script when it passes 50, and bombers
   * and boss bodies hold it at 0 so no new wave arrives while they are active.
   */
  int rowTick;
  /**
   * Last script entry read; reset to 0 at each level start, and the first step reads entry 1.
   */
  int scriptIndex = 0;
  int hudBaseY = 130;
  /**
   * How far from each edge, in rows, the striped black curtain still reaches in the transition
   * loops; each loop shrinks it every frame, so it must be set (220 at start, 160 later) before
   * the next reveal.
   */
  int scrollLimit = 220;
  /**
   * Counts 0..10 to blink the press-any-key prompt.
   */
  int blinkTimer = 0;
  /**
   * Strip of digit cells 11 pixels wide, drawn one cell at a time through a clip by drawDigit.
   */
  SpriteImage numbersImage;
  /**
   * Strip of letter cells 12 pixels wide for A-Z, drawn through a clip by drawLetter.
   */
  SpriteImage fontImage;
  /**
   * Set by five counted LEFT or 4 releases on the score table; it turns the panels red and makes
   * the first main-menu item open the level select screen.
   */
  boolean cheatsUnlocked = false;
  byte cheatCount = 0;
  /**
   * Start values chosen on the level select screen, each wrapping within its range: lives 1..9,
   * level 1..4, weapon 1..6.
   */
  int cheatLives = 3;
  int cheatLevel = 1;
  int cheatWeapon = 1;
  /**
   * Per-level intro art: 0 and 1 are drawn at the top right, 2-4 are the three intro panels and 5
   * is the boss warning panel.
   */
  SpriteImage[] introImages;
  /**
   * A single background block that scrollScenery draws at the three heights in sceneryY.
   */
  SpriteImage[] sceneryBlocks;
  int[] sceneryY;
  /**
   * Three background sprites that scroll down at their own speeds in boatSpeed and restart above
   * the screen.
   */
  SpriteImage[] boatSprites;
  int[] boatX;
  int[] boatY;
  int[] boatSpeed;
  /**
   * Six explosion frames, indexed 0..5 by enemy explosions, splinters, sparks and debris.
   */
  SpriteImage[] explosionSprites;
  /**
   * Indexes: 0-2 body banking left, level and right, 3-6 blade frames, 7 intro picture, 8-11
   * player shots, 12 muzzle flash, 13 lives icon, 14 weapon pickup, 15 extra-life pickup, 16-17
   * pause art.
   */
  SpriteImage[] playerSprites;
  int score;
  int playerX;
  int playerY;
  /**
   * Body frame 0..2, chosen from the held direction each paint.
   */
  int playerFrame;
  int playerSpeed;
  /**
   * Blade frame, cycling 3..6 as an index into playerSprites.
   */
  int bladeFrame;
  /**
   * Weapon level 1..6 selecting the firing pattern in fireWeapon.
   */
  int weaponLevel;
  /**
   * Paints required between shots; fireWeapon rewrites it for the current weapon on every shot.
   */
  int fireDelay;
  /**
   * Spare lives; a hit that takes it below 0 ends the game.
   */
  int lives;
  /**
   * 1 while the player flies and can be controlled, -1 after a hit while the wreck flies off in
   * updateEnterLevel.
   */
  int playerState;
  /**
   * Paints of blinking invulnerability left; drawPlayer counts it down.
   */
  int invulnerableTimer;
  int playerVisible;
  /**
   * Set when a shot is fired so drawPlayer shows the muzzle flash for one paint.
   */
  boolean flashFlag;
  /**
   * Player bullet ring of 15 slots. After a player death and during the boss explosion, bulletX,
   * bulletY and bulletFrame also carry splinter particles, which is why a death calls resetBullets
   * before seeding them.
   */
  int[] bulletX;
  int[] bulletY;
  int[] bulletDX;
  int[] bulletDY;
  int[] bulletActive;
  int[] bulletFrame;
  int[] bulletDamage;
  /**
   * Last bullet slot written; shots increment it before use, so the first shot of a level lands in
   * slot 1.
   */
  int bulletIndex = 0;
  /**
   * Index is enemySpriteId plus the animation frame 0 or 1; enemy shots index it directly by
   * shotSprite.
   */
  SpriteImage[] alienSprites;
  /**
   * White hit-flash images, selected by drawEnemy.
   */
  SpriteImage[] alienWhiteSprites;
  /**
   * Enemy pool of 15 slots kept in parallel arrays; enemyState is 0 free, 1 active, -1 exploding.
   * Boss fights put the body in slot 0 and its parts in fixed slots 1-9.
   */
  int[] enemyX;
  int[] enemyY;
  /**
   * Per-type progress: waypoint index for the path movers, hover counter for type 13.
   */
  int[] enemyPhase;
  int[] enemyHp;
  int[] enemySpeedX;
  int[] enemySpeedY;
  int[] enemyState;
  int[] enemySpriteId;
  int[] enemyFrame;
  int[] enemyWidth;
  int[] enemyHeight;
  int[] enemyType;
  /**
   * Set after a hit that does not kill, so the next draw shows the white sprite.
   */
  int[] enemyHit;
  /**
   * Per-type timer: fire chance in 100 for types 0 and 18, cycle counter for the shooters, fuse
   * for mines.
   */
  int[] enemyTimer;
  /**
   * For types 0 and 18, set once they have fired; for type 13, an extra 0..4 paints on its volley
   * interval.
   */
  int[] enemyFlag;
  /**
   * Last enemy slot written; spawners increment it before use and wrap at 15.
   */
  int enemyIndex = 0;
  /**
   * Enemy shot ring of 15 slots; a spawn that finds its next slot busy is dropped.
   */
  int[] shotX;
  int[] shotY;
  int[] shotDX;
  int[] shotDY;
  int[] shotActive;
  int[] shotSprite;
  int[] shotOwner;
  int shotIndex = 0;
  /**
   * The single falling pickup: cargoSprite 14 raises the weapon level, 15 adds a life.
   */
  int cargoX;
  int cargoY;
  int cargoDX;
  int cargoDY;
  int cargoActive;
  int cargoSprite;
  int cargoTimer;
  /**
   * Paints since the last shot; compared against fireDelay.
   */
  int fireTimer = 0;

  /**
   * Allocates every fixed-size pool and loads saved options, so loadOptions has run before the
   * first paint reaches initApp. It does not touch host, so host can be assigned after
   * construction.
   */
  public GameScreen()
  {
    this.random = new Random(0L);
    this.helpLoader = new HelpLoader();
    this.helpPage = 1;
    this.soundOn = true;
    this.menuCursor = 0;
    this.stateTimer = 0;
    this.randomSeed = 0L;
    this.keyState = new int[128];
    this.unusedKeys = new int[32];

    this.backgroundImage = null;
    this.pauseMenu = new OptionsSaver(this);
    this.pauseMenu.reset();
    this.pauseMenu.loadOptions();
    this.sceneryY = new int[3];
    this.boatX = new int[3];
    this.boatY = new int[3];
    this.boatSpeed = new int[3];
    this.bulletX = new int[15];
    this.bulletY = new int[15];
    this.bulletDX = new int[15];
    this.bulletDY = new int[15];
    this.bulletActive = new int[15];
    this.bulletFrame = new int[15];
    this.bulletDamage = new int[15];
    this.enemyX = new int[15];
    this.enemyY = new int[15];
    this.enemyPhase = new int[15];
    this.enemyHp = new int[15];
    this.enemySpeedX = new int[15];
    this.enemySpeedY = new int[15];
    this.enemyState = new int[15];
    this.enemySpriteId = new int[15];
    this.enemyFrame = new int[15];
    this.enemyWidth = new int[15];
    this.enemyHeight = new int[15];
    this.enemyType = new int[15];
    this.enemyHit = new int[15];
    this.enemyTimer = new int[15];
    this.enemyFlag = new int[15];
    this.shotX = new int[15];
    this.shotY = new int[15];
    this.shotDX = new int[15];
    this.shotDY = new int[15];
    this.shotActive = new int[15];
    this.shotSprite = new int[15];
    this.shotOwner = new int[15];
    this.screenState = 0;
    // State 0 has no case in enterScreen, so this only clears keys; start-up itself runs in
    // initApp on the first paint.
    enterScreen(this.screenState);
  }

  /**
   * Entry half of a screen change: zeroes the timer and cursor, clears every key state, then loads
   * the images and starts the sounds the new screen needs. Load failures are swallowed and leave
   * the field as it was (null after exitScreen), and Graphics.drawImage on a null image throws.
   * Because held keys are cleared too, a key still down across the change reads as up until the
   * next setKeyDown.
   */
  public void enterScreen(int nextScreen)
  {
    this.stateTimer = 0;
    this.menuCursor = 0;
    clearKeyStates();

    switch (nextScreen)
    {
    case 2:
      try {
        this.backgroundImage = Image.createImage("/BGLogo.PNG"); } catch (IOException ex16) {
      }
      break;
    case 3:
      try
      {
        this.logoImage = Image.createImage("/Logo.PNG"); } catch (IOException ex1) {
      }
      try {
        this.pressAnyKeyImage = Image.createImage("/Text/PressAnyKey.PNG"); } catch (IOException ex2) {
      }
      break;
    case 4:
      try {
        this.logoImage = Image.createImage("/Logo.PNG"); } catch (IOException ex3) {
      }
      try {
        this.textImage = Image.createImage("/Text/MainMenu.PNG"); } catch (IOException ex4) {
      }
      if (!this.soundOn)
        break;
      this.host.sounds.startSound(this.screenState, 1);

      break;
    case 5:
      this.textImage = null;
      try {
        this.textImage = Image.createImage("/Text/Options.PNG"); } catch (IOException ex5) {
      }
      break;
    case 6:
      this.helpPage = 1;
      this.textImage = null;
      try {
        this.textImage = Image.createImage("/Text/Help_1.PNG"); } catch (IOException ex9) {
      }
      break;
    case 7:
      try {
        this.logoImage = Image.createImage("/Logo.PNG"); } catch (IOException ex6) {
      }
      try {
        this.textImage = Image.createImage("/Text/CheatMenu.PNG"); } catch (IOException ex7) {
      }
      this.numbersImage = new SpriteImage("/Text/Numbers.png");
      break;
    // Entering play runs the whole level start synchronously, including a wipe and a reveal that
    // each block inside this call.
    case 8:
      this.stateTimer = 0;
      this.shotCooldown = 0;
      startGame();
      break;
    case 10:
      try {
        this.backgroundImage = Image.createImage("/GameOver.PNG"); } catch (IOException ex8) {
      }
      this.stateTimer = 0;
      if (this.soundOn) {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 12);
      }
      break;
    // The score table draws digits and letters, so both strips load here; logoImage is still the
    // one the menu loaded.
    case 13:
      try {
        this.pressAnyKeyImage = Image.createImage("/Text/PressAnyKey.PNG"); } catch (IOException ex22) {
      }
      this.numbersImage = new SpriteImage("/Text/Numbers.png");
      this.fontImage = new SpriteImage("/Text/Font9x8.PNG");
      break;
    case 16:
      this.hudBaseY = 130;
      if (this.soundOn) {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 13);
      }
      try {
        this.backgroundImage = Image.createImage("/LevelDone.PNG"); } catch (IOException ex10) {
      }
      try {
        this.endGameText1 = Image.createImage("/Text/EndGame1.PNG"); } catch (IOException ex11) {
      }
      try {
        this.endGameText2 = Image.createImage("/Text/EndGame2.PNG"); } catch (IOException ex12)
      {
      }
      break;
    // The form is given host's display; updateScoreEntry polls it every paint.
    case 17:
      this.scoreEntry = new NameEntryForm(highScores, this.score, this.host.display, this.host);
    }
  }

  /**
   * Called once per frame with the canvas Graphics: stores it for every draw helper, runs the
   * current state's update method, which draws and reads input together, and then retires this
   * paint's key releases. States 1, 14 and 15 have no case here and draw nothing.
   */
  public void paint(Graphics graphics)
  {
    this.screen = graphics;
    flushFrame();

    switch (this.screenState)
    {
    case 0:
      initApp();

      break;
    case 2:
      updateFadeIn();

      break;
    case 3:
      updateLogo();
      break;
    case 4:
      updateMainMenu();
      break;
    case 5:
      updateOptions();

      break;
    case 6:
      updateHelp();

      break;
    case 7:
      updateLevelSelect();

      break;
    case 8:
      updatePause();
      break;
    case 9:
      updateBossDefeated();
      break;
    case 10:
      updateGameOver();

      break;
    case 11:
      updateBossIntro();
      break;
    case 12:
      nextLevel();

      break;
    case 13:
      updateScoreTable();

      break;
    case 16:
      updateEndGame();
      break;
    case 17:
      updateScoreEntry();
    }

    // Must stay after the switch; run earlier, the handlers would never see a release.
    clearReleasedKeys();
  }

  /**
   * Leave half of a screen change: drops the images the old screen loaded. Leaving play (8) frees
   * every level sprite through endGame, so callers that still need those sprites, such as the
   * game-over and boss screens, change screenState without calling this.
   */
  public void exitScreen(int leavingScreen)
  {
    switch (leavingScreen)
    {
    case 2:
      this.backgroundImage = null;
      this.stateTimer = 0;
      break;
    case 3:
      this.pressAnyKeyImage = null;
      this.logoImage = null;
      this.stateTimer = 0;

      break;
    case 4:
      this.textImage = null;
      this.logoImage = null;
      this.menuCursor = 0;
      this.stateTimer = 0;

      break;
    case 5:
      this.menuCursor = 0;
      this.stateTimer = 0;

      break;
    case 6:
      this.textImage = null;
      this.stateTimer = 0;

      break;
    case 7:
      this.menuCursor = 0;
      this.stateTimer = 0;
      this.numbersImage = null;
      this.textImage = null;
      this.logoImage = null;
      break;
    case 8:
      endGame();
      break;
    case 10:
      this.backgroundImage = null;
      break;
    case 13:
      this.fontImage = null;
      this.numbersImage = null;
      this.pressAnyKeyImage = null;
      break;
    case 16:
      this.backgroundImage = null;
      this.endGameText1 = null;
      this.endGameText2 = null;
      break;
    case 17:
      this.scoreEntry = null;
    }
  }

  public void initApp()
  {
    // Screen size is read here rather than in the constructor, because host is only needed from
    // the first paint on.
    this.screenHeight = this.host.getHeight();
    this.centerY = (this.host.getHeight() >> 1);
    this.screenWidth = this.host.getWidth();
    this.centerX = (this.host.getWidth() >> 1);

    // When entry 1 reads -1 the table is filled with five default names and scores from 500 down
    // to 100.
    if (highScores.getScore(1) == -1)
    {
      highScores.insertScore("ACES", 500);
      highScores.insertScore("BOLT", 400);
      highScores.insertScore("CROW", 300);
      highScores.insertScore("DART", 200);
      highScores.insertScore("ECHO", 100);
    }

    // A level outside 1..4, such as the int default 0, is replaced by 1 and saved, because the
    // scenery and boat loading just below pick their images by level.
    if ((this.selectedLevel > 0) && (this.selectedLevel <= 4))
    {
      this.currentLevel = this.selectedLevel;
    }
    else
    {
      this.currentLevel = 1;
      this.selectedLevel = 1;
      this.pauseMenu.saveOptions();
    }

    // Scenery and boats must exist before state 2, since every later menu screen scrolls them.
    loadSceneryBlock();
    loadBoats();
    exitScreen(this.screenState);
    this.screenState = 2;
    enterScreen(this.screenState);
  }

  /**
   * State 2: runs transitionFade on each of the first three paints, then wipes to black, enters
   * the logo screen and reveals it with transitionDown. With scrollLimit starting at 220, the
   * first fade's 40 frames shrink the curtain by 320 rows and fully uncover the picture; the next
   * two draw it uncovered.
   */
  public void updateFadeIn()
  {
    transitionFade();

    if (++this.stateTimer > 2)
    {
      transitionWipe();
      exitScreen(this.screenState);
      this.screenState = 3;
      enterScreen(this.screenState);
      // 160 with the step of 4 in transitionDown opens the curtain completely in exactly 40
      // frames.
      this.scrollLimit = 160;
      transitionDown();
      this.stateTimer = 0;
    }
  }

  /**
   * State 3: logo over the scrolling scenery; after 50 paints the prompt blinks and the first
   * release of any key, or a timeout, moves to the main menu.
   */
  public void updateLogo()
  {
    this.screen.setColor(0, 0, 0);
    this.screen.fillRect(0, 0, this.screenWidth, this.screenHeight);
    scrollScenery();
    scrollBoats();

    // Anchor 20 is Graphics.TOP | Graphics.LEFT (16 + 4), used for every image drawn here; the
    // logo sits at x=10, centred vertically.
    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    if (++this.stateTimer > 50)
    {
      blinkPressAny();

      // stateTimer is incremented a second time here, so past 50 it climbs by 2 per paint and the
      // 600 timeout arrives at paint 326.
      if ((++this.stateTimer > 600) || (wasKeyReleased(this.anyKey)))
      {
        exitScreen(this.screenState);
        this.screenState = 4;
        enterScreen(this.screenState);
      }
    }
  }

  /**
   * State 4: five items chosen with left or right and confirmed with fire, 5 or key 121. Items 1-3
   * switch screens without exitScreen, so the logo stays loaded for those screens to draw.
   */
  public void updateMainMenu()
  {
    scrollScenery();
    scrollBoats();

    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    drawPanel();

    this.screen.drawImage(this.textImage, this.screenWidth - 96, this.centerY - 27, 20);

    // The cursor steps 15 pixels per item and drawCursor adds its own offset of 20 and 30, so item
    // 2 draws its arrow from x=112, y=154.
    drawCursor(62 + this.menuCursor * 15, 124);

    if ((wasKeyReleased(Canvas.RIGHT)) || (wasKeyReleased(Canvas.KEY_NUM6)))
    {
      if (++this.menuCursor > 4)
        this.menuCursor = 0;
    }
    else if ((wasKeyReleased(Canvas.LEFT)) || (wasKeyReleased(Canvas.KEY_NUM4)))
    {
      if (--this.menuCursor < 0)
        this.menuCursor = 4;
    }
    else
    {
      // Confirmation needs more than 10 paints on the menu, and stateTimer only advances on paints
      // without a left or right release.
      if ((++this.stateTimer > 10) && ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)) || (wasKeyReleased(121))))
      {
        switch (this.menuCursor)
        {
        case 0:
          if (this.cheatsUnlocked)
          {
            exitScreen(this.screenState);
            this.screenState = 7;
            enterScreen(this.screenState);
          }
          else
          {
            // The normal start begins level 1 with 3 lives and weapon 1. exitScreen is not called
            // because startGame draws the menu images once more before its wipe and then releases
            // them itself with exitScreen(4).
            this.selectedLevel = 1;
            resetWeapon();
            this.screenState = 8;
            enterScreen(this.screenState);

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 6);
            }

          }
          break;
        case 1:
          this.screenState = 13;
          enterScreen(this.screenState);
          break;
        case 2:
          this.screenState = 5;
          enterScreen(this.screenState);
          break;
        case 3:
          this.screenState = 6;
          enterScreen(this.screenState);
          break;
        case 4:
          exitScreen(this.screenState);
          // The menu images are released before the midlet is asked to end.
          this.host.midlet.destroyApp(false);
        }
      }
    }
  }

  /**
   * State 5: toggles for auto-fire and sound plus a back item; each setting shows as a 7x7 box
   * inside a drawn outline, green when on and red when off.
   */
  public void updateOptions()
  {
    scrollScenery();
    scrollBoats();

    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    drawPanel();

    this.screen.drawImage(this.textImage, 79, 99, 20);

    drawCursor(62 + this.menuCursor * 15, 124);

    this.screen.setColor(239, 198, 156);
    this.screen.drawLine(84, 76, 90, 76);
    this.screen.drawLine(84, 84, 90, 84);
    this.screen.drawLine(83, 77, 83, 83);
    this.screen.drawLine(91, 77, 91, 83);
    this.screen.drawLine(99, 76, 105, 76);
    this.screen.drawLine(99, 84, 105, 84);
    this.screen.drawLine(98, 77, 98, 83);
    this.screen.drawLine(106, 77, 106, 83);

    if (this.autoFire)
      this.screen.setColor(0, 223, 0);
    else
      this.screen.setColor(223, 0, 0);

    this.screen.fillRect(84, 77, 7, 7);

    if (this.soundOn)
      this.screen.setColor(0, 255, 0);
    else {
      this.screen.setColor(255, 0, 0);
    }
    this.screen.fillRect(99, 77, 7, 7);

    if ((wasKeyReleased(Canvas.RIGHT)) || (wasKeyReleased(Canvas.KEY_NUM6)))
    {
      if (++this.menuCursor > 2)
        this.menuCursor = 0;
    }
    else if ((wasKeyReleased(Canvas.LEFT)) || (wasKeyReleased(Canvas.KEY_NUM4)))
    {
      if (--this.menuCursor < 0)
        this.menuCursor = 2;
    }
    else
    {
      // Toggling zeroes stateTimer, so after each change the next confirm is accepted only after 6
      // more paints.
      if (++this.stateTimer > 5)
      {
        if ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)) || (wasKeyReleased(121)))
        {
          switch (this.menuCursor)
          {
          case 0:
            this.stateTimer = 0;
            if (this.autoFire)
              this.autoFire = false;
            else
              this.autoFire = true;

            break;
          case 1:
            this.stateTimer = 0;
            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.soundOn = false;
            }
            else
            {
              this.soundOn = true;
              // Turning sound on restarts the menu's cue 1 straight away.
              this.host.sounds.startSound(this.screenState, 1);
            }

            break;
          case 2:
            // Leaving by the back item, or by key 120 below, saves the options first.
            this.pauseMenu.saveOptions();
            exitScreen(this.screenState);
            this.screenState = 4;
            enterScreen(this.screenState);
          }
        }
        else if (wasKeyReleased(120))
        {
          this.pauseMenu.saveOptions();
          exitScreen(this.screenState);
          this.screenState = 4;
          enterScreen(this.screenState);
        }
      }
    }
  }

  /**
   * State 6: pages 1..3 cycle, down or left going back and up or right going forward; fire, 5 or
   * key 120 returns to the menu. There is no input delay on this screen.
   */
  public void updateHelp()
  {
    scrollScenery();
    scrollBoats();
    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 85);
    else
      this.screen.setColor(110, 0, 0);

    // The panel is blue normally and red once cheats are unlocked, like drawPanel.
    this.screen.fillRect(75, 12, 86, 195);

    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 170);
    else {
      this.screen.setColor(219, 110, 85);
    }
    this.screen.drawLine(75, 11, 160, 11);
    this.screen.drawLine(75, 207, 160, 207);
    this.screen.drawLine(74, 12, 74, 206);
    this.screen.drawLine(161, 12, 161, 206);

    this.screen.drawImage(this.textImage, 80, 22, 20);

    if ((wasKeyReleased(Canvas.DOWN)) || (wasKeyReleased(Canvas.KEY_NUM8)) || (wasKeyReleased(Canvas.LEFT)) || (wasKeyReleased(Canvas.KEY_NUM4)))
    {
      if (--this.helpPage < 1) this.helpPage = 3;
      loadHelpImage();
    }
    else if ((wasKeyReleased(Canvas.UP)) || (wasKeyReleased(Canvas.KEY_NUM2)) || (wasKeyReleased(Canvas.RIGHT)) || (wasKeyReleased(Canvas.KEY_NUM6)))
    {
      if (++this.helpPage > 3) this.helpPage = 1;
      loadHelpImage();
    } else {
      if ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)) || (wasKeyReleased(120)))
      {
        exitScreen(this.screenState);
        this.screenState = 4;
        enterScreen(this.screenState);
      }
    }
  }

  /**
   * Replaces textImage with the page's picture; any page other than 1 or 2 shows page 3. If
   * loading fails textImage stays null.
   */
  public void loadHelpImage() {
    this.textImage = null;

    if (this.helpPage == 1) {
      try {
        this.textImage = Image.createImage("/Text/Help_1.PNG"); } catch (IOException ex1) {
      }
    }
    else if (this.helpPage == 2) {
      try {
        this.textImage = Image.createImage("/Text/Help_2.PNG"); } catch (IOException ex2) {
      }
    }
    else {
      try {
        this.textImage = Image.createImage("/Text/Help_3.PNG");
      } catch (IOException ex3)
      {
      }
    }
  }

  /**
   * State 7: cursor 0..2 pick level, lives and weapon level, shown as digits, 3 starts play with
   * them and 4 returns. Up or fire raises the value under the cursor and down lowers it, each
   * wrapping within its range.
   */
  public void updateLevelSelect()
  {
    scrollScenery();
    scrollBoats();

    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    drawPanel();
    this.screen.drawImage(this.textImage, this.screenWidth - 96, this.centerY - 27, 20);
    // The cursor here starts one pixel further right than on the main menu, lining the arrows up
    // with the digits drawn at x=79, 94 and 109.
    drawCursor(63 + this.menuCursor * 15, 124);
    drawDigit(this.cheatLevel, 79, 91);
    drawDigit(this.cheatLives, 94, 91);
    drawDigit(this.cheatWeapon, 109, 91);

    if ((wasKeyReleased(Canvas.RIGHT)) || (wasKeyReleased(Canvas.KEY_NUM6)))
    {
      if (++this.menuCursor > 4)
        this.menuCursor = 0;
    }
    else if ((wasKeyReleased(Canvas.LEFT)) || (wasKeyReleased(Canvas.KEY_NUM4)))
    {
      if (--this.menuCursor < 0)
        this.menuCursor = 4;
    }
    else
    {
      // Changes are accepted only after 10 paints on this screen without a left or right release.
      if (++this.stateTimer > 10)
      {
        if ((wasKeyReleased(Canvas.UP)) || (wasKeyReleased(Canvas.KEY_NUM2)))
        {
          switch (this.menuCursor)
          {
          case 0:
            if (++this.cheatLevel > 4)
              this.cheatLevel = 1;

            break;
          case 1:
            if (++this.cheatLives > 9)
              this.cheatLives = 1;

            break;
          case 2:
            if (++this.cheatWeapon > 6)
              this.cheatWeapon = 1;
          }

        }
        else if ((wasKeyReleased(Canvas.DOWN)) || (wasKeyReleased(Canvas.KEY_NUM8)))
        {
          switch (this.menuCursor)
          {
          case 0:
            if (--this.cheatLevel < 1)
              this.cheatLevel = 4;

            break;
          case 1:
            if (--this.cheatLives < 1)
              this.cheatLives = 9;

            break;
          case 2:
            if (--this.cheatWeapon < 1)
              this.cheatWeapon = 6;
          }

        }
        else if ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)) || (wasKeyReleased(121)))
        {
          switch (this.menuCursor)
          {
          case 0:
            if (++this.cheatLevel > 4)
              this.cheatLevel = 1;

            break;
          case 1:
            if (++this.cheatLives > 9)
              this.cheatLives = 1;

            break;
          case 2:
            if (++this.cheatWeapon > 6)
              this.cheatWeapon = 1;

            break;
          case 3:
            // Unlike the normal start this skips resetWeapon, so the chosen lives and weapon carry
            // into startGame; fireDelay keeps its old value until the first shot rewrites it.
            setPlayerState(this.cheatLevel, this.cheatLives, this.cheatWeapon);
            // Released here because startGame loads a fresh copy of the digit strip.
            this.numbersImage = null;
            this.screenState = 8;
            enterScreen(this.screenState);
            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 6);
            }

            break;
          case 4:
            exitScreen(this.screenState);
            this.screenState = 4;
            enterScreen(this.screenState);
          }
        }
      }
    }
  }

  /**
   * State 13: draws the high score table over the menu scenery; after 10 paints any release
   * returns to the menu, except that LEFT or 4 releases before unlocking are counted toward the
   * cheat unlock.
   */
  public void updateScoreTable() {
    scrollScenery();
    scrollBoats();

    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 85);
    else
      this.screen.setColor(110, 0, 0);

    this.screen.fillRect(65, 40, 83, 139);

    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 170);
    else {
      this.screen.setColor(219, 110, 85);
    }
    this.screen.drawLine(65, 39, 146, 39);
    this.screen.drawLine(65, 179, 146, 179);
    this.screen.drawLine(64, 40, 64, 178);
    this.screen.drawLine(147, 40, 147, 178);

    // Digits and letters come from the strips enterScreen loaded for this state.
    drawScoreTable();

    if (++this.stateTimer > 10)
    {
      blinkPressAny();

      if (wasKeyReleased(this.anyKey))
      {
        // pressing "up" five times here unlocks the cheat menu
        if (((wasKeyReleased(Canvas.LEFT)) || (wasKeyReleased(Canvas.KEY_NUM4))) && (!this.cheatsUnlocked))
        {
          // Setting stateTimer back to 7 hides the prompt and ignores input for the next three
          // paints, spacing the counted presses; the fifth counted press unlocks cheats and plays
          // cue 11.
          this.stateTimer = 7;
          this.cheatCount = ((byte)(this.cheatCount + 1));
          if (this.cheatCount >= 5)
          {
            this.cheatsUnlocked = true;
            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 11);
            }
          }
        }
        else {
          exitScreen(this.screenState);
          this.screenState = 4;
          enterScreen(this.screenState);
        }
      }
    }
  }

  /**
   * Play screen (state 8): while paused only the pause menu renders and the game is frozen;
   * otherwise one game step runs and key 120 or 121 toggles pause. A render result of 1 resumes
   * and 2 quits to the main menu.
   */
  public void updatePause()
  {
    if (this.paused)
    {
      int menuResult = this.pauseMenu.render(this.screen);

      if (menuResult == 1)
        this.paused = (!this.paused);

      if (menuResult == 2)
      {
        // exitScreen(8) clears the level's sprites and scenery, so scenery and boats for the menu
        // backdrop are loaded after it, once selectedLevel is back to currentLevel; loading them
        // before the exit would have them cleared again.
        exitScreen(this.screenState);
        this.screenState = 4;
        this.selectedLevel = this.currentLevel;
        loadSceneryBlock();
        loadBoats();
        enterScreen(this.screenState);
        this.paused = false;
      }

    }
    else
    {
      updateGame();

      if ((wasKeyReleased(120)) || (wasKeyReleased(121)))
      {
        // Pausing stops the current sound and resets the menu so it opens at its start.
        this.paused = (!this.paused);
        if (this.paused)
        {
          if (this.soundOn)
            this.host.sounds.stopSound(this.screenState, 99);

          this.pauseMenu.reset();
        }
      }
    }
  }

  /**
   * State 9, set by checkBossDefeated: the wreck and debris animate while the player climbs away
   * up and left at 3 and 1 pixels per paint until it is above y=-32; after 65 paints the
   * level-done sequence starts.
   */
  public void updateBossDefeated()
  {
    scrollScenery();
    scrollBoats();
    updateBossExplosion();
    // Frame 0 is the left-banking body, matching the drift to the left.
    this.playerFrame = 0;
    drawPlayer();
    drawHud();

    if (this.playerY >= -32) {
      this.playerY -= 3;
      this.playerX -= 1;
    }

    if (++this.bladeFrame > 6)
      this.bladeFrame = 3;

    if (++this.stateTimer > 65)
      startLevelDone();
  }

  /**
   * State 10, entered from updateGame without exitScreen(8) so enemy, shot and player sprites stay
   * loaded while the world keeps running and the player drifts up and right. After 130 paints
   * progress is saved, and the run ends at name entry if the score beats entry 0 of the table,
   * otherwise at the main menu.
   */
  public void updateGameOver()
  {
    scrollScenery();
    scrollBoats();
    updateEnemies();
    updateEnemyShots();
    updateCargoShip();
    // Zeroing the timer makes drawPlayer show the player on every paint.
    this.invulnerableTimer = 0;
    this.playerVisible = 1;
    drawPlayer();
    updateSplinters();
    drawHud();
    this.playerFrame = 2;
    this.playerX += 1;
    this.playerY -= 1;

    // The game-over picture is drawn after the world so it lies on top.
    this.screen.drawImage(this.backgroundImage, 45, this.centerY - 35, 20);

    if (++this.stateTimer > 130) {
      // selectedLevel is the level being played; it exceeds currentLevel only when the player got
      // further than before.
      if (this.selectedLevel > this.currentLevel)
      {
        this.pauseMenu.saveOptions();
        this.currentLevel = this.selectedLevel;
      }

      int topScore = highScores.getScore(0);

      if (this.score > topScore) {
        exitScreen(this.screenState);
        this.screenState = 17;
        enterScreen(this.screenState);
      } else {
        exitScreen(this.screenState);
        // resetLevel frees the sprites that stayed loaded for this screen and loads menu scenery
        // for selectedLevel.
        resetLevel();
        this.screenState = 4;
        enterScreen(this.screenState);
      }
    }
  }

  /**
   * State 16: shows two caption images for 100 paints each over the end picture, which is pinned
   * to the bottom-right corner, then finishes like game over.
   */
  public void updateEndGame() {
    this.screen.setColor(0, 0, 0);
    this.screen.fillRect(0, 0, this.screenWidth, this.screenHeight);

    this.screen.drawImage(this.backgroundImage, this.screenWidth - this.backgroundImage.getWidth(), this.screenHeight - this.backgroundImage.getHeight(), 20);

    if (++this.stateTimer <= 100)
    {
      this.screen.drawImage(this.endGameText1, 50, 5, 20);
    }
    else if (this.stateTimer <= 200)
    {
      this.screen.drawImage(this.endGameText2, 50, 5, 20);
    }
    else
    {
      // nextLevel left selectedLevel at 5; setting it to 4 records the last level as reached and
      // gives loadSceneryBlock and loadBoats a level they know, since 5 would leave the scenery
      // slot null.
      this.selectedLevel = 4;
      if (this.selectedLevel > this.currentLevel)
      {
        this.pauseMenu.saveOptions();
        this.currentLevel = this.selectedLevel;
      }

      int topScore = highScores.getScore(0);

      if (this.score > topScore) {
        exitScreen(this.screenState);

        this.screenState = 17;
        enterScreen(this.screenState);
      } else {
        exitScreen(this.screenState);

        this.screenState = 4;
        loadSceneryBlock();
        loadBoats();
        enterScreen(this.screenState);
      }
    }
  }

  /**
   * State 17: waits for the name form, then rebuilds menu scenery and returns to the main menu.
   * Game over and the end screen come here without loading menu scenery, so it is loaded on the
   * way out.
   */
  public void updateScoreEntry() {
    if (this.scoreEntry.isDone()) {
      exitScreen(this.screenState);
      this.screenState = 4;
      loadSceneryBlock();
      loadBoats();
      enterScreen(this.screenState);
    }
  }

  /**
   * Frees the level sprites and reloads scenery and boats for selectedLevel; each clear indexes an
   * array the load methods created, so startGame must have run first.
   */
  public void resetLevel() {
    clearIntroSprites();
    clearExplosionSprites();
    clearAlienSprites();
    clearPlayerSprites();
    clearBoats();
    clearSceneryBlock();
    loadSceneryBlock();
    loadBoats();
  }

  /**
   * Called at the start of every paint and does nothing.
   */
  public void flushFrame() {
  }

  /**
   * Scales the low 8 random bits: maxValue * (0..255) >> 8, which for positive maxValue lies in
   * 0..maxValue-1. Multiplication binds tighter than the shift, so the whole product is shifted;
   * for example 80 * 255 = 20400 and 20400 >> 8 = 79. maxValue 0 gives 0.
   */
  public int randomScaled(int maxValue) {
    return maxValue * (this.random.nextInt() & 0xFF) >> 8;
  }

  /**
   * Turns this paint's releases (-1) into idle (0) and leaves held keys alone; paint ignores the
   * returned 1.
   */
  int clearReleasedKeys()
  {
    for (int i = 0; i < 128; i++)
      if (this.keyState[i] == -1)
        this.keyState[i] = 0;

    return 1;
  }

  /**
   * Sets all 128 slots idle, dropping both held keys and pending releases.
   */
  public void clearKeyStates()
  {
    for (int i = 0; i < 128; i++)
      this.keyState[i] = 0;
  }

  /**
   * Records a press; keyCode indexes the 128-slot table directly, so it must lie in 0..127, which
   * holds the MIDP game actions and the digit key codes 48..57 read here.
   */
  public void setKeyDown(int keyCode)
  {
    this.keyState[keyCode] = 1;
  }

  /**
   * Records a release that wasKeyReleased sees until the end of the current paint. A press and
   * release within one frame still leave -1, so a quick tap is caught.
   */
  public void setKeyUp(int keyCode)
  {
    this.keyState[keyCode] = -1;
  }

  /**
   * anyKey scans all 128 slots. Any other code outside 0..127 throws.
   */
  public boolean isKeyDown(int keyCode)
  {
    if (keyCode == this.anyKey)
    {
      for (int i = 0; i < 128; i++)
        if (isKeyDown(i)) return true;

      return false;
    }

    if (this.keyState[keyCode] == 1) return true;
    return false;
  }

  /**
   * anyKey is true if any key was released this frame. Menus use it for "press any key".
   */
  public boolean wasKeyReleased(int keyCode)
  {
    if (keyCode == this.anyKey)
    {
      for (int i = 0; i < 128; i++)
        if (wasKeyReleased(i)) return true;

      return false;
    }

    if (this.keyState[keyCode] == -1) return true;
    return false;
  }

  /**
   * One play step. The first 320 paints of a level are the intro: scenery scrolls, from paint 40
   * the intro pictures show and the player climbs from y=221 to 149, and fire or 5 skips ahead.
   * Afterwards the player, bullets, enemies, shots and pickup update, and the level script
   * advances every 51st paint.
   */
  public void updateGame()
  {
    scrollScenery();
    scrollBoats();

    if (++this.stateTimer <= 320) {
      if (this.stateTimer >= 40)
      {
        if ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)))
        {
          // Jumping to 330 ends the intro on this paint and puts the player at the height the
          // climb would have reached.
          this.stateTimer = 330;
          this.playerY = 150;
        }
        else
        {
          drawIntroScene();
        }

      }

      // drawPlayer does not count invulnerability down while stateTimer is 320 or less, so all 40
      // paints from resetPlayer are spent in play.
      drawPlayer();
    }
    else
    {
      // Only a live player moves and fires; after a hit the bullet slots carry splinters, which
      // updateBullets must not draw.
      if (this.playerState == 1)
      {
        updatePlayerControl();
        updateBullets();
      }

      updateEnemies();
      updateEnemyShots();
      updateCargoShip();

      if (this.playerState == 1)
      {
        drawPlayer();
      }
      else
      {
        updateEnterLevel();
        updateSplinters();
      }

      // rowTick runs from 0 to 51 and then resets, so the script steps every 51 paints unless a
      // bomber or boss keeps zeroing it.
      if (++this.rowTick > 50)
      {
        this.rowTick = 0;
        advanceLevelScript();
      }
    }

    drawHud();
    // The blade frame cycles 3, 4, 5, 6 on every paint, including the intro.
    if (++this.bladeFrame > 6) this.bladeFrame = 3;
    // State 10 is entered without exitScreen(8) because the game-over screen keeps drawing level
    // sprites.
    if (this.lives < 0)
    {
      this.screenState = 10;
      enterScreen(this.screenState);
    }
  }

  /**
   * Blocking reveal of a new level over 40 frames: each busy-waits, redraws scenery, boats and
   * HUD, covers even rows from the top down to scrollLimit and the mirrored odd rows up from the
   * bottom with black lines, then shrinks scrollLimit by 8 and flushes. From 160 the curtain
   * shrinks to a single row by frame 21 and is gone from frame 22. Line coordinates assume a
   * screen 176 pixels wide and 222 rows tall.
   */
  public void transitionClose()
  {
    for (int i = 0; i < 40; i++)
    {
      // Empty loop of 90001 iterations used as a frame delay; its length in time depends on device
      // speed.
      for (int k = 0; k <= 90000; k++) {
      }
      scrollScenery();
      scrollBoats();
      drawHud();
      this.screen.setColor(0, 0, 0);
      for (int y = 0; y <= this.scrollLimit; y += 2)
      {
        this.screen.drawLine(0, y, 176, y);
        this.screen.drawLine(0, 221 - y, 176, 221 - y);
      }

      this.scrollLimit -= 8;
      this.host.flushGraphics();
    }
  }

  /**
   * Same curtain as transitionClose, drawn over backgroundImage centred on the screen.
   */
  public void transitionFade()
  {
    for (int i = 0; i < 40; i++)
    {
      for (int k = 0; k <= 90000; k++) {
      }
      this.screen.drawImage(this.backgroundImage, this.centerX - (this.backgroundImage.getWidth() >> 1), this.centerY - (this.backgroundImage.getHeight() >> 1), 20);

      this.screen.setColor(0, 0, 0);
      for (int y = 0; y <= this.scrollLimit; y += 2)
      {
        this.screen.drawLine(0, y, 176, y);
        this.screen.drawLine(0, 221 - y, 176, 221 - y);
      }

      this.scrollLimit -= 8;
      this.host.flushGraphics();
    }
  }

  /**
   * Blocking close to black over 111 frames: each adds the next even row from the top and its
   * mirrored odd row from the bottom, so after the last frame every row 0..221 is black.
   */
  public void transitionWipe()
  {
    this.screen.setColor(0, 0, 0);

    for (int y = 0; y < 222; y += 2)
    {
      for (int k = 0; k <= 90000; k++) {
      }
      this.screen.drawLine(0, y, 176, y);
      this.screen.drawLine(0, 221 - y, 176, 221 - y);
      this.host.flushGraphics();
    }
  }

  /**
   * Same curtain over the scrolling logo screen with a step of 4, so a limit of 160 opens fully in
   * 40 frames.
   */
  public void transitionDown()
  {
    for (int i = 0; i < 40; i++)
    {
      for (int k = 0; k <= 90000; k++) {
      }
      scrollScenery();
      scrollBoats();

      this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

      this.screen.setColor(0, 0, 0);
      for (int y = 0; y <= this.scrollLimit; y += 2)
      {
        this.screen.drawLine(0, y, 176, y);
        this.screen.drawLine(0, 221 - y, 176, 221 - y);
      }

      this.scrollLimit -= 4;
      this.host.flushGraphics();
    }
  }

  /**
   * The prompt shows while blinkTimer is 0..5 and hides for 6..10, an 11-paint cycle.
   */
  public void blinkPressAny()
  {
    if (this.blinkTimer <= 5)
      this.screen.drawImage(this.pressAnyKeyImage, this.screenWidth - 12, this.centerY - 36, 20);

    if (++this.blinkTimer > 10)
      this.blinkTimer = 0;
  }

  /**
   * Menu panel fill with a one-pixel border; blue normally, red once cheats are unlocked.
   */
  public void drawPanel()
  {
    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 85);
    else
      this.screen.setColor(110, 0, 0);

    this.screen.fillRect(75, 60, 86, 109);

    if (!this.cheatsUnlocked)
      this.screen.setColor(0, 0, 170);
    else {
      this.screen.setColor(219, 110, 85);
    }
    this.screen.drawLine(75, 59, 161, 59);
    this.screen.drawLine(75, 168, 161, 168);
    this.screen.drawLine(74, 60, 74, 167);
    this.screen.drawLine(161, 60, 161, 167);
  }

  /**
   * Three copies of one block at 0, -144 and 144 fill the screen as they scroll. A level outside
   * 1..4 leaves the slot null, and scrollScenery would then fail on its first draw.
   */
  public void loadSceneryBlock()
  {
    this.sceneryY[0] = 0;
    this.sceneryY[1] = -144;
    this.sceneryY[2] = 144;
    this.sceneryBlocks = new SpriteImage[1];

    if (this.selectedLevel == 1)
      this.sceneryBlocks[0] = new SpriteImage("/Level1/SceneryBlock1.PNG");
    else if (this.selectedLevel == 2)
      this.sceneryBlocks[0] = new SpriteImage("/Level2/SceneryBlock1.PNG");
    else if (this.selectedLevel == 3)
      this.sceneryBlocks[0] = new SpriteImage("/Level3/SceneryBlock1.PNG");
    else if (this.selectedLevel == 4)
      this.sceneryBlocks[0] = new SpriteImage("/Level4/SceneryBlock1.PNG");
  }

  /**
   * Nulls the block but keeps the array, so the slot can be reloaded or cleared again.
   */
  public void clearSceneryBlock()
  {
    for (int i = 0; i < 1; i++)
      this.sceneryBlocks[i] = null;
  }

  /**
   * Each copy moves down a pixel per paint and, once below screenHeight, jumps up to -208; while
   * paused the copies are drawn without moving.
   */
  public void scrollScenery()
  {
    for (int i = 0; i < 3; i++)
    {
      this.sceneryBlocks[0].draw(0, this.sceneryY[i], this.screen);

      if (this.paused) {
        continue;
      }
      if (++this.sceneryY[i] <= this.screenHeight) {
        continue;
      }
      this.sceneryY[i] = -208;
    }
  }

  /**
   * Chooses the three decor sprites, their x positions and speeds for the level; any level other
   * than 1..3 gets the level 4 set. Level 2's third sprite starts on screen at y=80.
   */
  public void loadBoats()
  {
    this.boatSprites = new SpriteImage[3];

    if (this.selectedLevel == 1)
    {
      this.boatSprites[0] = new SpriteImage("/Level1/BoatLarge.PNG");
      this.boatSprites[1] = new SpriteImage("/Level1/BoatMid.PNG");
      this.boatSprites[2] = new SpriteImage("/Level1/Cloud.PNG");

      this.boatSpeed[0] = 4;
      this.boatX[0] = 140;
      this.boatY[0] = -80;
      this.boatSpeed[1] = 3;
      this.boatX[1] = 110;
      this.boatY[1] = -80;
      this.boatSpeed[2] = 2;
      this.boatX[2] = 30;
      this.boatY[2] = -80;
    }
    else if (this.selectedLevel == 2)
    {
      this.boatSprites[0] = new SpriteImage("/Level2/Cars.PNG");
      this.boatSprites[1] = new SpriteImage("/Level2/BoatLarge.PNG");
      this.boatSprites[2] = new SpriteImage("/Level2/BoatLarge.PNG");

      this.boatSpeed[0] = 3;
      this.boatX[0] = 142;
      this.boatY[0] = -80;
      this.boatSpeed[1] = 2;
      this.boatX[1] = 111;
      this.boatY[1] = -80;
      this.boatSpeed[2] = 2;
      this.boatX[2] = 96;
      this.boatY[2] = 80;
    }
    else if (this.selectedLevel == 3)
    {
      this.boatSprites[0] = new SpriteImage("/Level2/Cars.PNG");
      this.boatSprites[1] = new SpriteImage("/Level2/Cars.PNG");
      this.boatSprites[2] = new SpriteImage("/Level2/Cars.PNG");

      this.boatSpeed[0] = 5;
      this.boatX[0] = 146;
      this.boatY[0] = -80;
      this.boatSpeed[1] = 4;
      this.boatX[1] = 126;
      this.boatY[1] = -80;
      this.boatSpeed[2] = 5;
      this.boatX[2] = 146;
      this.boatY[2] = -80;
    }
    else
    {
      this.boatSprites[0] = new SpriteImage("/Level4/Tree1.PNG");
      this.boatSprites[1] = new SpriteImage("/Level4/Tree2.PNG");
      this.boatSprites[2] = new SpriteImage("/Level4/Tree3.PNG");

      this.boatSpeed[2] = 5;
      this.boatX[2] = 123;
      this.boatY[2] = -80;
      this.boatSpeed[1] = 4;
      this.boatX[1] = 110;
      this.boatY[1] = -80;
      this.boatSpeed[0] = 3;
      this.boatX[0] = 97;
      this.boatY[0] = -80;
    }
  }

  /**
   * Nulls the three decor sprites; scrollBoats must not run again until loadBoats has refilled
   * them.
   */
  public void clearBoats()
  {
    for (int i = 0; i < 3; i++)
      this.boatSprites[i] = null;
  }

  /**
   * A sprite more than 62 pixels below the screen restarts at -220 plus randomScaled(80), a height
   * of -220..-141. Positions freeze while paused but drawing continues.
   */
  public void scrollBoats()
  {
    for (int i = 0; i < 3; i++)
    {
      if (!this.paused) {
        this.boatY[i] += this.boatSpeed[i];
      }
      if (this.boatY[i] >= this.screenHeight + 62)
        this.boatY[i] = (-220 + randomScaled(80));

      this.boatSprites[i].draw(this.boatX[i], this.boatY[i], this.screen);
    }
  }

  /**
   * Starts a run from a menu: draws the menu one last time so the wipe closes over it, releases
   * menu scenery and images, resets the pools and loads the level. Loading must come before
   * transitionClose, which draws scenery, boats and the HUD (lives icon and digit strip) on every
   * frame.
   */
  public void startGame()
  {
    scrollScenery();
    scrollBoats();

    this.screen.drawImage(this.logoImage, 10, this.centerY - (this.logoImage.getHeight() >> 1), 20);

    drawPanel();
    this.screen.drawImage(this.textImage, this.screenWidth - 96, this.centerY - 27, 20);
    transitionWipe();
    clearBoats();
    clearSceneryBlock();
    exitScreen(4);
    // The score resets here, while lives and weapon come from the caller, through resetWeapon or
    // setPlayerState.
    this.score = 0;
    resetPlayer();
    resetBullets();
    resetEnemies();
    resetEnemyShots();
    resetPickup();
    loadSceneryBlock();
    loadBoats();
    loadPlayerSprites();
    loadAlienSprites();
    loadExplosionSprites();
    loadIntroSprites();
    this.numbersImage = new SpriteImage("/Text/Numbers.png");
    this.scrollLimit = 160;
    transitionClose();
    this.scriptIndex = 0;
    this.paused = false;
  }

  /**
   * Frees every level asset; the arrays stay allocated, so later clears and loads still work.
   */
  public void endGame()
  {
    this.numbersImage = null;
    clearIntroSprites();
    clearExplosionSprites();
    clearAlienSprites();
    clearPlayerSprites();
    clearBoats();
    clearSceneryBlock();
  }

  public void loadPlayerSprites()
  {
    // Slot meanings are listed at the playerSprites field.
    this.playerSprites = new SpriteImage[18];

    this.playerSprites[0] = new SpriteImage("/Player/Chopper1_1.PNG");
    this.playerSprites[1] = new SpriteImage("/Player/Chopper1_2.PNG");
    this.playerSprites[2] = new SpriteImage("/Player/Chopper1_3.PNG");
    this.playerSprites[3] = new SpriteImage("/Player/Blade_1.PNG");
    this.playerSprites[4] = new SpriteImage("/Player/Blade_2.PNG");
    this.playerSprites[5] = new SpriteImage("/Player/Blade_3.PNG");
    this.playerSprites[6] = new SpriteImage("/Player/Blade_4.PNG");
    this.playerSprites[7] = new SpriteImage("/Player/Portrait.PNG");
    this.playerSprites[8] = new SpriteImage("/Player/Shot1.PNG");
    this.playerSprites[9] = new SpriteImage("/Player/Shot2.PNG");
    this.playerSprites[10] = new SpriteImage("/Player/Shot3.PNG");
    this.playerSprites[11] = new SpriteImage("/Player/Shot4.PNG");
    this.playerSprites[12] = new SpriteImage("/Player/Flash.PNG");
    this.playerSprites[13] = new SpriteImage("/Player/Lives.PNG");
    this.playerSprites[14] = new SpriteImage("/Player/PickUp.PNG");
    this.playerSprites[15] = new SpriteImage("/Player/PickUp2.PNG");
    this.playerSprites[16] = new SpriteImage("/Player/Pause.PNG");
    this.playerSprites[17] = new SpriteImage("/Player/PauseFade.PNG");
  }

  /**
   * Nulls the 18 slots but keeps the array.
   */
  public void clearPlayerSprites()
  {
    for (int i = 0; i < 18; i++)
      this.playerSprites[i] = null;
  }

  /**
   * Places the player at y=221, below the visible area, for the intro climb, with 40 paints of
   * blinking invulnerability.
   */
  public void resetPlayer()
  {
    this.playerState = 1;

    this.playerX = 86;
    this.playerY = 221;
    this.playerFrame = 1;
    this.playerSpeed = 3;
    this.bladeFrame = 3;
    this.invulnerableTimer = 40;
    this.playerVisible = 1;
  }

  /**
   * Reads held keys, not releases, and applies one direction per paint: left beats right, right
   * beats up, up beats down. Bounds are checked before moving, so from x=86 at speed 3 the player
   * stops at 8 on the left and 158 on the right.
   */
  public void updatePlayerControl()
  {
    if (this.playerState != 1) return;

    this.playerFrame = 1;
    this.fireTimer += 1;

    if ((isKeyDown(Canvas.LEFT)) || (isKeyDown(Canvas.KEY_NUM4)))
    {
      this.playerFrame = 0;
      if (this.playerX >= 10) {
        this.playerX -= this.playerSpeed;
      }
    }
    else if ((isKeyDown(Canvas.RIGHT)) || (isKeyDown(Canvas.KEY_NUM6)))
    {
      this.playerFrame = 2;
      if (this.playerX <= 155) {
        this.playerX += this.playerSpeed;
      }
    }
    else if ((isKeyDown(Canvas.UP)) || (isKeyDown(Canvas.KEY_NUM2)))
    {
      this.playerFrame = 1;
      if (this.playerY >= 20) {
        this.playerY -= this.playerSpeed;
      }
    }
    else if ((isKeyDown(Canvas.DOWN)) || (isKeyDown(Canvas.KEY_NUM8)))
    {
      this.playerFrame = 1;
      if (this.playerY <= 170) {
        this.playerY += this.playerSpeed;
      }
    }

    // Auto-fire or a held fire key shoots once fireTimer reaches fireDelay; fireWeapon then sets
    // the delay for the current weapon, for example 8 paints for weapon 1.
    if (((isKeyDown(Canvas.KEY_NUM5)) || (isKeyDown(Canvas.FIRE)) || (this.autoFire)) && 
      (this.fireTimer >= this.fireDelay))
    {
      this.fireTimer = 0;

      fireWeapon();
      this.flashFlag = true;
    }
  }

  /**
   * While invulnerableTimer is positive the player shows on alternate paints; the countdown runs
   * only in play (stateTimer above 320) and not while paused, so 40 paints of invulnerability show
   * the player on 20 of them.
   */
  public void drawPlayer()
  {
    if (this.invulnerableTimer > 0)
    {
      if ((this.stateTimer > 320) && (!this.paused))
      {
        this.invulnerableTimer -= 1;
        if (++this.playerVisible > 1)
          this.playerVisible = 0;
      }
    }
    else {
      this.playerVisible = 1;
    }
    if (this.playerVisible == 1)
    {
      this.playerSprites[this.playerFrame].draw(this.playerX, this.playerY, this.screen);
      // The blades are drawn 4 pixels left of the body.
      this.playerSprites[this.bladeFrame].draw(this.playerX - 4, this.playerY, this.screen);
    }

    // The muzzle flash is drawn for the single paint after a shot.
    if (this.flashFlag)
    {
      this.flashFlag = false;
      this.playerSprites[12].draw(this.playerX + 10, this.playerY + 4, this.screen);
    }
  }

  /**
   * Marks every slot inactive but keeps positions and frames, which the splinter code reuses.
   */
  public void resetBullets()
  {
    this.bulletIndex = 0;

    for (int i = 0; i < 15; i++)
      this.bulletActive[i] = 0;
  }

  public void resetEnemyShots()
  {
    // Frees every slot so spawns can fill them again; shots are only added to free slots.
    this.shotIndex = 0;

    for (int i = 0; i < 15; i++)
    {
      this.shotActive[i] = 0;
      this.shotSprite[i] = 0;
    }
  }

  /**
   * Also zeroes rowTick so the script restarts its 51-paint count.
   */
  public void resetEnemies()
  {
    this.enemyIndex = 0;
    this.rowTick = 0;

    for (int i = 0; i < 15; i++)
      this.enemyState[i] = 0;
  }

  public void resetPickup()
  {
    this.cargoActive = 0;
    this.cargoTimer = 0;
  }

  /**
   * Index map used by enemySpriteId (plus frame 0 or 1) and shotSprite: 14, 17 and 30 are shot
   * images, 19-21 boss bodies, 22-25 and 28 boss parts, 26-27 the mine, 31-32 shrapnel.
   * alienWhiteSprites holds the hit-flash images that drawEnemy selects.
   */
  public void loadAlienSprites()
  {
    this.alienSprites = new SpriteImage[33];

    this.alienSprites[0] = new SpriteImage("/Aliens/Jet_Gr_1.PNG");
    this.alienSprites[1] = new SpriteImage("/Aliens/Jet_Gr_2.PNG");
    this.alienSprites[2] = new SpriteImage("/Aliens/Fish_Gr_1.PNG");
    this.alienSprites[3] = new SpriteImage("/Aliens/Fish_Gr_2.PNG");
    this.alienSprites[4] = new SpriteImage("/Aliens/Diag_Gr_1.PNG");
    this.alienSprites[5] = new SpriteImage("/Aliens/Diag_Gr_2.PNG");
    this.alienSprites[6] = new SpriteImage("/Aliens/Dish_Gr_1.PNG");
    this.alienSprites[7] = new SpriteImage("/Aliens/Dish_Gr_2.PNG");
    this.alienSprites[8] = new SpriteImage("/Aliens/Ship_Gr_1.PNG");
    this.alienSprites[9] = new SpriteImage("/Aliens/Ship_Gr_2.PNG");
    this.alienSprites[10] = new SpriteImage("/Aliens/Shp2_Gr_1.PNG");
    this.alienSprites[11] = new SpriteImage("/Aliens/Shp2_Gr_2.PNG");
    this.alienSprites[12] = new SpriteImage("/Aliens/MinorBosRed1.PNG");
    this.alienSprites[13] = new SpriteImage("/Aliens/Shot_1.PNG");
    this.alienSprites[14] = new SpriteImage("/Aliens/Shot_1.PNG");
    this.alienSprites[15] = new SpriteImage("/Aliens/Rocket_Gr_1.PNG");
    this.alienSprites[16] = new SpriteImage("/Aliens/Rocket_Gr_2.PNG");
    this.alienSprites[17] = new SpriteImage("/Aliens/Shot_2.PNG");
    this.alienSprites[18] = new SpriteImage("/Aliens/MinorBoss2.PNG");
    this.alienSprites[19] = new SpriteImage("/Boss/Boss1.PNG");
    this.alienSprites[20] = new SpriteImage("/Boss/Boss2.PNG");
    this.alienSprites[21] = new SpriteImage("/Boss/Boss3.PNG");
    this.alienSprites[22] = new SpriteImage("/Boss/Part1.PNG");
    this.alienSprites[23] = new SpriteImage("/Boss/Part2.PNG");
    this.alienSprites[24] = new SpriteImage("/Boss/Part3.PNG");
    this.alienSprites[25] = new SpriteImage("/Boss/Part4.PNG");
    this.alienSprites[26] = new SpriteImage("/Aliens/Mine1.PNG");
    this.alienSprites[27] = new SpriteImage("/Aliens/Mine2.PNG");
    this.alienSprites[28] = new SpriteImage("/Boss/Part5.PNG");
    this.alienSprites[29] = new SpriteImage("/Aliens/MinorBoss3.PNG");
    this.alienSprites[30] = new SpriteImage("/Aliens/Shot_3.PNG");
    this.alienSprites[31] = new SpriteImage("/Aliens/Shrapnel_1.PNG");
    this.alienSprites[32] = new SpriteImage("/Aliens/Shrapnel_2.PNG");

    this.alienWhiteSprites = new SpriteImage[10];
    this.alienWhiteSprites[0] = new SpriteImage("/WhiteAliens/Part2.png");
    this.alienWhiteSprites[1] = new SpriteImage("/WhiteAliens/Part3.png");
    this.alienWhiteSprites[2] = new SpriteImage("/WhiteAliens/Part5.png");
    this.alienWhiteSprites[3] = new SpriteImage("/WhiteAliens/boss1.png");
    this.alienWhiteSprites[4] = new SpriteImage("/WhiteAliens/boss2.png");
    this.alienWhiteSprites[5] = new SpriteImage("/WhiteAliens/boss3.png");
    this.alienWhiteSprites[6] = new SpriteImage("/WhiteAliens/Part1.png");
    this.alienWhiteSprites[7] = new SpriteImage("/WhiteAliens/Fish.png");
    this.alienWhiteSprites[8] = new SpriteImage("/WhiteAliens/MinorBoss2.png");
    this.alienWhiteSprites[9] = new SpriteImage("/WhiteAliens/Shp2.png");
  }

  /**
   * Nulls both sprite arrays but keeps them allocated.
   */
  public void clearAlienSprites()
  {
    for (int i = 0; i < 33; i++)
      this.alienSprites[i] = null;

    for (int i = 0; i < 10; i++)
      this.alienWhiteSprites[i] = null;
  }

  public void loadExplosionSprites()
  {
    this.explosionSprites = new SpriteImage[6];

    this.explosionSprites[0] = new SpriteImage("/Explosions/Small_1.PNG");
    this.explosionSprites[1] = new SpriteImage("/Explosions/Small_2.PNG");
    this.explosionSprites[2] = new SpriteImage("/Explosions/Small_3.PNG");
    this.explosionSprites[3] = new SpriteImage("/Explosions/Small_4.PNG");
    this.explosionSprites[4] = new SpriteImage("/Explosions/Small_5.PNG");
    this.explosionSprites[5] = new SpriteImage("/Explosions/Small_6.PNG");
  }

  public void clearExplosionSprites()
  {
    for (int i = 0; i < 6; i++)
      this.explosionSprites[i] = null;
  }

  /**
   * Loads the four intro images for levels 1..4; any other level leaves all six slots null.
   */
  public void loadIntroSprites()
  {
    this.introImages = new SpriteImage[6];

    if (this.selectedLevel == 1)
    {
      this.introImages[0] = new SpriteImage("/IntroLevel1/woman.PNG");
      this.introImages[1] = new SpriteImage("/IntroLevel1/alien.PNG");
      this.introImages[2] = new SpriteImage("/IntroLevel1/Level1_1.PNG");
      this.introImages[3] = new SpriteImage("/IntroLevel1/Level1_2.PNG");
      this.introImages[4] = new SpriteImage("/IntroLevel1/Level1_3.PNG");
      this.introImages[5] = new SpriteImage("/IntroLevel1/Boss_1.PNG");
    }
    else if (this.selectedLevel == 2)
    {
      this.introImages[0] = new SpriteImage("/IntroLevel1/woman.PNG");
      this.introImages[1] = new SpriteImage("/IntroLevel1/alien.PNG");
      this.introImages[2] = new SpriteImage("/IntroLevel2/Level2_1.PNG");
      this.introImages[3] = new SpriteImage("/IntroLevel2/Level2_2.PNG");
      this.introImages[4] = new SpriteImage("/IntroLevel2/Level2_3.PNG");
      this.introImages[5] = new SpriteImage("/IntroLevel2/Boss_2.PNG");
    }
    else if (this.selectedLevel == 3)
    {
      this.introImages[0] = new SpriteImage("/IntroLevel1/woman.PNG");
      this.introImages[1] = new SpriteImage("/IntroLevel1/alien.PNG");
      this.introImages[2] = new SpriteImage("/IntroLevel3/Level3_1.PNG");
      this.introImages[3] = new SpriteImage("/IntroLevel3/Level3_2.PNG");
      this.introImages[4] = new SpriteImage("/IntroLevel3/Level3_3.PNG");
      this.introImages[5] = new SpriteImage("/IntroLevel3/Boss_3.PNG");
    }
    else if (this.selectedLevel == 4)
    {
      this.introImages[0] = new SpriteImage("/IntroLevel1/woman.PNG");
      this.introImages[1] = new SpriteImage("/IntroLevel1/alien.PNG");
      this.introImages[2] = new SpriteImage("/IntroLevel4/Level4_1.PNG");
      this.introImages[3] = new SpriteImage("/IntroLevel4/Level4_2.PNG");
      this.introImages[4] = new SpriteImage("/IntroLevel4/Level4_3.PNG");
      this.introImages[5] = new SpriteImage("/IntroLevel4/Boss_4.PNG");
    }
  }

  public void clearIntroSprites()
  {
    for (int i = 0; i < 6; i++)
      this.introImages[i] = null;
  }

  /**
   * Lives icon at the bottom left with the count as one digit; more than 9 shows '+', and below 0,
   * which happens only on the game-over screen, shows 'X'.
   */
  public void drawHud()
  {
    this.playerSprites[13].draw(2, 200, this.screen);

    if (this.lives <= 9)
    {
      if (this.lives < 0)
      {
        this.screen.setColor(255, 0, 0);
        this.screen.drawString("X", 4, 184, 20);
      }
      else
      {
        drawDigit(this.lives, 1, 190);
      }
    }
    else
    {
      this.screen.setColor(0, 0, 0);
      this.screen.drawString("+", 4, 184, 20);
    }

    drawScore();
  }

  /**
   * Clips to one 11x10 cell and draws the whole strip shifted left by digit * 11, so only that
   * digit shows: digit 3 at x=79 draws the strip from x=46, leaving strip pixels 33..43 inside the
   * clip. The clip is then restored to the full screen.
   */
  public void drawDigit(int digit, int x, int y)
  {
    this.screen.setClip(x, y, 11, 10);

    this.numbersImage.draw(x - digit * 11, y, this.screen);
    this.screen.setClip(0, 0, this.screenWidth, this.screenHeight);
  }

  /**
   * Splits the score into ten-thousands, thousands and hundreds and draws five digits up the left
   * edge, highest place lowest, from y=64 to y=28 in 9-pixel steps. 12300 draws 1, 2, 3, 0, 0; at
   * 100000 or more the first digit exceeds 9 and is drawn as 0.
   */
  public void drawScore()
  {
    int[] digits = { 0, 0, 0, 0, 0, 0 };

    int value = this.score;

    digits[0] = (value / 10000);
    value -= digits[0] * 10000;
    digits[1] = (value / 1000);
    value -= digits[1] * 1000;
    digits[2] = (value / 100);
    value -= digits[2] * 100;

    // scores are multiples of 100, so the last two digits are always zero
    digits[3] = 0;
    digits[4] = 0;

    for (int i = 0; i <= 4; i++)
    {
      if (digits[i] <= 9)
        drawDigit(digits[i], 2, 64 - i * 9);
      else
        drawDigit(0, 2, 64 - i * 9);
    }
  }

  /**
   * Normal-start values: 3 spare lives, weapon 1, and a fire delay of 10 until the first shot sets
   * its own.
   */
  public void resetWeapon()
  {
    this.lives = 3;
    this.weaponLevel = 1;
    this.fireDelay = 10;
  }

  /**
   * Intro pictures by stateTimer: up to 120 the first picture and panel, up to 220 the second,
   * then the intro picture at the bottom right with the third panel. The player climbs one pixel
   * per paint while at 150 or lower, ending at 149.
   */
  public void drawIntroScene()
  {
    if (this.playerY >= 150) {
      this.playerY -= 1;
    }
    if (this.stateTimer <= 120)
    {
      this.introImages[0].draw(this.screenWidth - 30, 0, this.screen);
      this.screen.setColor(0, 0, 85);
      this.screen.fillRect(127, 31, 50, 99);
      this.introImages[2].draw(126, 30, this.screen);
    }
    else if (this.stateTimer <= 220)
    {
      this.introImages[1].draw(this.screenWidth - 30, 0, this.screen);
      this.screen.setColor(0, 85, 0);
      this.screen.fillRect(137, 31, 38, 86);
      this.introImages[3].draw(136, 30, this.screen);
    }
    else {
      this.playerSprites[7].draw(this.screenWidth - 30, this.screenHeight - 30, this.screen);
      this.screen.setColor(85, 0, 0);
      this.screen.fillRect(127, 90, 49, 99);
      this.introImages[4].draw(126, 89, this.screen);
    }
  }

  /**
   * Fills the next bullet ring slots for the weapon level: 1-2 one straight shot (delay 8 or 6),
   * 3-4 a pair drifting one pixel per paint to each side, 5 one 2-damage shot with 0..3 pixels of
   * x jitter, 6 two 2-damage shots 2 pixels apart. With 15 slots a new shot overwrites the oldest
   * written slot once the ring has wrapped.
   */
  public void fireWeapon()
  {
    if (this.weaponLevel <= 2)
    {
      if (++this.bulletIndex >= 15) {
        this.bulletIndex = 0;
      }
      this.bulletDamage[this.bulletIndex] = 1;
      this.bulletActive[this.bulletIndex] = 1;
      this.bulletFrame[this.bulletIndex] = 1;
      this.bulletX[this.bulletIndex] = (this.playerX + 10);
      this.bulletY[this.bulletIndex] = (this.playerY + 8);
      this.bulletDX[this.bulletIndex] = 0;

      if (this.weaponLevel == 1)
      {
        this.bulletDY[this.bulletIndex] = -8;
        this.fireDelay = 8;
      }
      else
      {
        this.bulletDY[this.bulletIndex] = -8;
        this.fireDelay = 6;
      }
    }
    else if (this.weaponLevel <= 4)
    {
      fireSideShot(-1);
      fireSideShot(1);
    }
    else if (this.weaponLevel == 5)
    {
      if (++this.bulletIndex >= 15) {
        this.bulletIndex = 0;
      }
      this.bulletDamage[this.bulletIndex] = 2;
      this.bulletActive[this.bulletIndex] = 1;
      this.bulletFrame[this.bulletIndex] = 3;
      this.bulletX[this.bulletIndex] = (this.playerX + 8 + randomScaled(4));
      this.bulletY[this.bulletIndex] = (this.playerY + 8);
      this.bulletDX[this.bulletIndex] = 0;
      this.bulletDY[this.bulletIndex] = -9;
      this.fireDelay = 5;
    }
    else if (this.weaponLevel == 6)
    {
      if (++this.bulletIndex >= 15) {
        this.bulletIndex = 0;
      }
      this.bulletDamage[this.bulletIndex] = 2;
      this.bulletActive[this.bulletIndex] = 1;
      this.bulletFrame[this.bulletIndex] = 4;
      this.bulletX[this.bulletIndex] = (this.playerX + 10);
      this.bulletY[this.bulletIndex] = (this.playerY + 8);
      this.bulletDX[this.bulletIndex] = 0;
      this.bulletDY[this.bulletIndex] = -9;
      this.fireDelay = 5;

      if (++this.bulletIndex >= 15) {
        this.bulletIndex = 0;
      }
      this.bulletDamage[this.bulletIndex] = 2;
      this.bulletActive[this.bulletIndex] = 1;
      this.bulletFrame[this.bulletIndex] = 4;
      this.bulletX[this.bulletIndex] = (this.playerX + 12);
      this.bulletY[this.bulletIndex] = (this.playerY + 8);
      this.bulletDX[this.bulletIndex] = 0;
      this.bulletDY[this.bulletIndex] = -9;
      this.fireDelay = 5;
    }
  }

  /**
   * direction -1 or 1 sets the sideways drift; weapon 3 moves up at 8 with delay 7, weapon 4 at 9
   * with delay 5.
   */
  public void fireSideShot(int direction)
  {
    if (++this.bulletIndex >= 15) {
      this.bulletIndex = 0;
    }
    this.bulletDamage[this.bulletIndex] = 1;
    this.bulletActive[this.bulletIndex] = 1;
    this.bulletFrame[this.bulletIndex] = 2;
    this.bulletX[this.bulletIndex] = (this.playerX + 10);
    this.bulletY[this.bulletIndex] = (this.playerY + 8);
    this.bulletDX[this.bulletIndex] = direction;

    if (this.weaponLevel == 3)
    {
      this.bulletDY[this.bulletIndex] = -8;
      this.fireDelay = 7;
    }
    else
    {
      this.bulletDY[this.bulletIndex] = -9;
      this.fireDelay = 5;
    }
  }

  /**
   * A bullet is retired at y 8 or above, or at the right edge, but still drawn on that paint; the
   * sprite is playerSprites[frame + 7], so frames 1-4 show images 8-11.
   */
  public void updateBullets()
  {
    for (int i = 0; i < 15; i++)
    {
      if (this.bulletActive[i] != 1) continue;
      if (!this.paused)
      {
        this.bulletX[i] += this.bulletDX[i];
        this.bulletY[i] += this.bulletDY[i];
      }
      if ((this.bulletY[i] <= 8) || (this.bulletX[i] >= this.screenWidth))
        this.bulletActive[i] = 0;

      this.playerSprites[(this.bulletFrame[i] + 7)].draw(this.bulletX[i], this.bulletY[i], this.screen);
    }
  }

  /**
   * Runs every enemy slot: exploding slots animate and free themselves, active slots test ramming
   * and bullet hits, move (straight here or by type in updateEnemy), maybe fire, and draw.
   * Scoring, pickups and shrapnel bursts are decided here when a bullet kills.
   */
  public void updateEnemies()
  {
    for (int i = 0; i < 15; i++)
    {
      // Exploding: one frame per paint, freeing the slot after frame 5. Death sets the sprite id
      // to 0, so frames 1..5 index explosionSprites directly; types other than 0 also get a
      // scattered burst.
      if (this.enemyState[i] == -1)
      {
        if (!this.paused) {
          this.enemyFrame[i] += 1;
        }
        if (this.enemyFrame[i] > 5)
        {
          this.enemyState[i] = 0;
        }
        else
        {
          if (this.enemyType[i] != 0)
            drawExplosion(i);

          this.explosionSprites[(this.enemySpriteId[i] + this.enemyFrame[i])].draw(this.enemyX[i] + 2, this.enemyY[i] + 2, this.screen);
        }
      }
      else if (this.enemyState[i] == 1)
      {
        if (!this.paused)
        {
          // Ramming an enemy costs it one hp. It explodes once hp reaches 1 or less, so a 2-hp
          // enemy dies on contact while a boss survives. A boss body (types 19-22) is left to
          // checkBossDefeated, which ends it at 0 hp.
          if ((collides(this.enemyX[i] + 2, this.enemyY[i] + 2, this.enemyWidth[i], this.enemyHeight[i], this.playerX + 2, this.playerY + 2, 14, 48)) && (this.playerState == 1))
          {
            this.enemyHp[i] -= 1;
            if ((this.enemyHp[i] <= 1) && ((this.enemyType[i] < 19) || (this.enemyType[i] > 22)))
            {
              this.enemyState[i] = -1;
              this.enemyFrame[i] = 0;
              this.enemySpriteId[i] = 0;

              if (this.soundOn)
              {
                this.host.sounds.stopSound(this.screenState, 99);
                this.host.sounds.startSound(this.screenState, 2);
              }
            }

            // A life is lost only once the invulnerability timer has run out, though the ram still
            // costs the enemy hp.
            if (this.invulnerableTimer <= 0)
            {
              this.lives -= 1;
              this.playerState = -1;

              if (this.soundOn)
              {
                this.host.sounds.stopSound(this.screenState, 99);
                this.host.sounds.startSound(this.screenState, 2);
              }

              // Bullets are cleared because their slots now carry the death splinters seeded next.
              resetBullets();
              randomizePlayerSpots();
            }

          }

          // Each active bullet overlapping the enemy's box, enlarged by 4 in each dimension, deals
          // its damage and is used up whether or not it kills.
          for (int i2 = 0; i2 < 15; i2++)
          {
            if ((this.bulletActive[i2] == 1) && (this.enemyState[i] == 1) && 
              (collides(this.enemyX[i], this.enemyY[i], this.enemyWidth[i] + 4, this.enemyHeight[i] + 4, this.bulletX[i2], this.bulletY[i2], 7, 7)))
            {
              this.enemyHp[i] -= this.bulletDamage[i2];

              if (this.enemyHp[i] <= 0)
              {
                this.enemyState[i] = -1;
                this.enemyFrame[i] = 0;
                this.enemySpriteId[i] = 0;

                // Score by type: 100 for types up to 12, which covers the plain fliers and
                // shrapnel; 100 plus a weapon pickup for type 18; 200 plus shrapnel for types
                // 15-17, with type 15 also dropping a pickup. Other types, including boss parts
                // and bodies, score nothing here.
                if (this.enemyType[i] <= 12)
                {
                  if (this.soundOn)
                  {
                    this.host.sounds.stopSound(this.screenState, 99);
                    this.host.sounds.startSound(this.screenState, 2);
                  }

                  this.score += 100;
                }
                else
                {
                  if (this.enemyType[i] == 18)
                  {
                    System.out.println("!! CARGO SHIP = " + i);
                    System.out.println("Type = " + this.enemyType[i]);
                    this.score += 100;

                    // No weapon pickup once weapon level 6 is reached; a drop replaces any pickup
                    // still falling, as there is a single pickup slot.
                    if (this.weaponLevel < 6)
                    {
                      this.cargoActive = 1;
                      this.cargoSprite = 14;
                      this.cargoX = this.enemyX[i];
                      this.cargoY = this.enemyY[i];

                      this.cargoDY = 1;
                      this.cargoDX = 2;
                    }
                  }
                  else if (this.enemyType[i] == 15)
                  {
                    this.score += 200;

                    spawnExplosion(this.enemyX[i] + 16, this.enemyY[i] + 16);

                    // The type 15 drop is a weapon upgrade while the player has 3 or more lives
                    // and weapon below 6, and an extra life otherwise.
                    if ((this.lives >= 3) && (this.weaponLevel < 6))
                    {
                      this.cargoActive = 1;
                      this.cargoSprite = 14;
                      this.cargoX = this.enemyX[i];
                      this.cargoY = this.enemyY[i];
                      this.cargoDY = 1;
                      this.cargoDX = 2;
                    }
                    else
                    {
                      this.cargoActive = 1;
                      this.cargoSprite = 15;
                      this.cargoX = this.enemyX[i];
                      this.cargoY = this.enemyY[i];
                      this.cargoDY = 1;
                      this.cargoDX = 2;
                    }

                  }
                  else if ((this.enemyType[i] == 16) || (this.enemyType[i] == 17))
                  {
                    this.score += 200;

                    spawnExplosion(this.enemyX[i] + 16, this.enemyY[i] + 16);
                  }

                  if (this.soundOn)
                  {
                    this.host.sounds.stopSound(this.screenState, 99);
                    this.host.sounds.startSound(this.screenState, 3);
                  }

                }

              }
              else
              {
                // A surviving enemy flashes white on its next draw through drawEnemy.
                this.enemyHit[i] = 1;

                if (this.soundOn)
                {
                  this.host.sounds.stopSound(this.screenState, 99);
                  this.host.sounds.startSound(this.screenState, 4);
                }

                drawSmallExplosion(this.bulletX[i2] - 2, this.bulletY[i2] - 2);
              }
              this.bulletActive[i2] = 0;
            }
          }
        }

        if (!this.paused) {
          this.enemyFrame[i] += 1;
        }
        // Active enemies alternate frames 0 and 1; the bomber and boss steps pin it to 0.
        if (this.enemyFrame[i] > 1) this.enemyFrame[i] = 0;
        // Passing x=-16 or 33 pixels below the screen frees the slot; spawn points lie inside
        // these limits, for example a rising column starts at screenHeight and screenHeight+16.
        if ((this.enemyX[i] < -16) || (this.enemyY[i] >= this.screenHeight + 33)) {
          this.enemyState[i] = 0;
        }
        // Types 0 and 18 move in a straight line here; every other type moves in updateEnemy,
        // which also runs for a boss body the bullet loop just marked exploding, so
        // checkBossDefeated sees its hp.
        if ((this.enemyType[i] != 0) && (this.enemyType[i] != 18))
        {
          if (!this.paused) {
            updateEnemy(i);
          }
        }
        else
        {
          if (!this.paused)
          {
            this.enemyX[i] += this.enemySpeedX[i];
            this.enemyY[i] += this.enemySpeedY[i];
          }

          // A straight mover fires at most once: each paint it shoots if randomScaled(100) is at
          // most enemyTimer, so a timer of 5 gives 6 chances in 100, 0 gives 1 in 100, and -1 from
          // spawnWaveRight cannot fire.
          if ((randomScaled(100) <= this.enemyTimer[i]) && (this.enemyFlag[i] == 0))
          {
            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 8);
            }

            spawnAimedShot(this.enemyX[i], this.enemyY[i], 14);

            this.enemyFlag[i] = 1;
          }
        }

        // Drawn only while on screen and still active, so a slot killed this paint is not drawn as
        // an enemy.
        if ((this.enemyX[i] > -16) && (this.enemyX[i] <= this.screenWidth) && (this.enemyY[i] <= this.screenHeight) && (this.enemyState[i] == 1))
        {
          if (this.enemyHit[i] == 1)
          {
            this.enemyHit[i] = 0;

            drawEnemy(i);
          }
          else
          {
            this.alienSprites[(this.enemySpriteId[i] + this.enemyFrame[i])].draw(this.enemyX[i], this.enemyY[i], this.screen);
          }
        }
      }
    }
  }

  /**
   * Draws the white hit version of an enemy by mapping its sprite id to an alienWhiteSprites
   * index. Ids without a mapping, and id 23, give 0 and draw nothing, so such an enemy is missing
   * on the paint it was hit; outside play (state 8) nothing is drawn either, which also blanks hit
   * enemies during the boss arrival.
   */
  public void drawEnemy(int enemynum)
  {
    int enemyID = 0;

    if (this.screenState != 8)
      return;

    if ((this.enemySpriteId[enemynum] == 18) || (this.enemySpriteId[enemynum] == 29) || (this.enemySpriteId[enemynum] == 12))
      enemyID = 8;
    else if ((this.enemySpriteId[enemynum] == 2) || (this.enemySpriteId[enemynum] == 3))
      enemyID = 7;
    else if ((this.enemySpriteId[enemynum] == 10) || (this.enemySpriteId[enemynum] == 9))
      enemyID = 9;
    else if (this.enemySpriteId[enemynum] == 19)
      enemyID = 3;
    else if (this.enemySpriteId[enemynum] == 20)
      enemyID = 4;
    else if (this.enemySpriteId[enemynum] == 21)
      enemyID = 5;
    else if (this.enemySpriteId[enemynum] == 22)
      enemyID = 6;
    else if (this.enemySpriteId[enemynum] == 23)
      enemyID = 0;
    else if (this.enemySpriteId[enemynum] == 24)
      enemyID = 1;
    else if (this.enemySpriteId[enemynum] == 28)
      enemyID = 2;
    else if (this.enemySpriteId[enemynum] == 25)
      enemyID = 1;
    else if ((this.enemySpriteId[enemynum] == 4) || (this.enemySpriteId[enemynum] == 5) || (this.enemySpriteId[enemynum] == 26) || (this.enemySpriteId[enemynum] == 27)) enemyID = 1;

    if (enemyID == 0)
      return;
    this.alienWhiteSprites[enemyID].draw(this.enemyX[enemynum], this.enemyY[enemynum], this.screen);
  }

  /**
   * Adds six copies of the current explosion frame at random offsets of -12..11 pixels from the
   * enemy's corner.
   */
  public void drawExplosion(int enemynum)
  {
    if (this.enemyFrame[enemynum] < 0) return;

    for (int i = 0; i <= 5; i++)
      this.explosionSprites[this.enemyFrame[enemynum]].draw(this.enemyX[enemynum] - 12 + randomScaled(24), this.enemyY[enemynum] - 12 + randomScaled(24), this.screen);
  }

  /**
   * Overlap test on shrunken boxes: each inset is half a side minus an eighth, and the points
   * offset by the insets must be closer than the sum of the insets on both axes. A 24x24 enemy and
   * the 14x48 player box give insets 9 by 9 and 6 by 18, so they collide when those points are
   * under 15 apart horizontally and under 27 vertically.
   */
  boolean collides(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
  {
    int bounds1 = (w1 >> 1) - (w1 >> 3);
    int bounds2 = (h1 >> 1) - (h1 >> 3);
    int bounds3 = (w2 >> 1) - (w2 >> 3);
    int bounds4 = (h2 >> 1) - (h2 >> 3);

    int spriteX1 = x1 + bounds1;
    int spriteY1 = y1 + bounds2;
    int spriteX2 = x2 + bounds3;
    int spriteY2 = y2 + bounds4;

    int xDiff = Math.abs(spriteX2 - spriteX1);
    int yDiff = Math.abs(spriteY2 - spriteY1);

    if ((xDiff < bounds1 + bounds3) && (yDiff < bounds2 + bounds4))
      return true;

    return false;
  }

  /**
   * Seeds 15 death splinters in the bullet slots at x playerX..+9, y playerY-5..+24, with frames
   * 0..5 so they start out of step.
   */
  public void randomizePlayerSpots()
  {
    for (int i = 0; i < 15; i++)
    {
      this.bulletFrame[i] = randomScaled(6);
      this.bulletX[i] = (this.playerX + randomScaled(10));
      this.bulletY[i] = (this.playerY - 5 + randomScaled(30));
    }
  }

  /**
   * Bursts four type 9 shrapnel enemies from one point into the enemy ring, each starting left at
   * 4..7 pixels per paint with vertical speed -3..3; updateEnemy then pushes them right up to 5.
   * With 99 hp they take about 50 hits of 2 damage, and they ram the player like any enemy.
   */
  public void spawnExplosion(int x, int y)
  {
    for (int i = 0; i < 4; i++)
    {
      if (++this.enemyIndex >= 15) {
        this.enemyIndex = 0;
      }
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 99;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = x;
      this.enemyY[this.enemyIndex] = y;
      this.enemySpeedX[this.enemyIndex] = (-7 + randomScaled(4));
      this.enemySpeedY[this.enemyIndex] = (-3 + randomScaled(7));
      this.enemyWidth[this.enemyIndex] = 6;
      this.enemyHeight[this.enemyIndex] = 6;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 31;
      this.enemyType[this.enemyIndex] = 9;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = 0;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * Draws a random frame 0..3 where a bullet struck.
   */
  public void drawSmallExplosion(int x, int y)
  {
    this.explosionSprites[randomScaled(4)].draw(x, y, this.screen);
  }

  // shot heading roughly towards the player
  public void spawnAimedShot(int x, int y, int spriteID)
  {
    // Advances the ring even when the slot is busy, in which case the shot is dropped. Horizontal
    // speed is -2..0 when the player is left of the shot and 1..3 otherwise.
    if (++this.shotIndex >= 15) this.shotIndex = 0;

    if (this.shotActive[this.shotIndex] == 0)
    {
      this.shotOwner[this.shotIndex] = 1;
      this.shotActive[this.shotIndex] = 1;
      this.shotSprite[this.shotIndex] = spriteID;

      this.shotX[this.shotIndex] = x;
      this.shotY[this.shotIndex] = y;

      if (this.playerX < this.shotX[this.shotIndex])
        this.shotDX[this.shotIndex] = (-2 + randomScaled(3));
      else {
        this.shotDX[this.shotIndex] = (1 + randomScaled(3));
      }
      if (this.playerY < this.shotY[this.shotIndex])
        this.shotDY[this.shotIndex] = (-3 + randomScaled(3));
      else {
        this.shotDY[this.shotIndex] = (1 + randomScaled(3));
      }
      // Folds the slow cases: when the player is above, every dy of -3..-1 becomes -2, and when
      // below, a dy of 1 becomes 2, so the vertical speed ends as -2, 2 or 3.
      if (this.shotDY[this.shotIndex] <= 1)
      {
        if (this.playerY < this.shotY[this.shotIndex])
          this.shotDY[this.shotIndex] = -2;
        else this.shotDY[this.shotIndex] = 2;
      }
    }
  }

  /**
   * Per-type movement and firing for every enemy except the straight movers (types 0 and 18),
   * called once per unpaused paint from updateEnemies. Bombers (15-17) and boss bodies (19-22)
   * also zero rowTick, holding the level script while they are active.
   */
  public void updateEnemy(int enemynum)
  {
    // Type 13 drops at its speed until below y=50, then hovers: enemyPhase counts paints, and from
    // 90 on the ship sinks 3 pixels per paint with the phase pinned at 96 so it keeps sinking.
    // While hovering it fires two aimed shots whenever enemyTimer passes 25 plus its 0..4 flag;
    // the timer starts at 20, so the first pair comes 6 to 10 paints into the hover.
    if (this.enemyType[enemynum] == 13)
    {
      if (this.enemyPhase[enemynum] == 0)
      {
        if (this.enemyY[enemynum] <= 50)
          this.enemyY[enemynum] += this.enemySpeedY[enemynum];
        else
          this.enemyPhase[enemynum] = 1;
      }
      else if (++this.enemyPhase[enemynum] >= 90)
      {
        this.enemyY[enemynum] += 3;
        this.enemyPhase[enemynum] = 96;
      }
      else if (++this.enemyTimer[enemynum] > 25 + this.enemyFlag[enemynum])
      {
        if (this.soundOn)
        {
          this.host.sounds.stopSound(this.screenState, 99);
          this.host.sounds.startSound(this.screenState, 9);
        }

        this.enemyTimer[enemynum] = 0;

        spawnAimedShot(this.enemyX[enemynum] + 6, this.enemyY[enemynum] + 12, 14);
        spawnAimedShot(this.enemyX[enemynum] + 6, this.enemyY[enemynum] + 12, 14);
      }
    }
    else if ((this.enemyType[enemynum] != 15) && (this.enemyType[enemynum] != 16))
    {
      // Type 17 glides in with decaying speed and then loops bossPathA, firing a three-shot aimed
      // burst every 27 paints.
      if (this.enemyType[enemynum] == 17)
      {
        // From x=-14 at speed 11 the glide adds 11 + 10 + ... + 1 = 66, stopping at x=52 before
        // heading for the first waypoint (81, 50).
        this.enemyFrame[enemynum] = 0; this.rowTick = 0;
        if (this.enemySpeedX[enemynum] > 0)
        {
          this.enemyX[enemynum] += this.enemySpeedX[enemynum];
          this.enemySpeedX[enemynum] -= 1;
        }
        else
        {
          if (this.enemyX[enemynum] < this.bossPathA[this.enemyPhase[enemynum]][0])
            this.enemyX[enemynum] += 1;
          else if (this.enemyX[enemynum] > this.bossPathA[this.enemyPhase[enemynum]][0]) {
            this.enemyX[enemynum] -= 1;
          }
          if (this.enemyY[enemynum] < this.bossPathA[this.enemyPhase[enemynum]][1])
            this.enemyY[enemynum] += 1;
          else if (this.enemyY[enemynum] > this.bossPathA[this.enemyPhase[enemynum]][1]) {
            this.enemyY[enemynum] -= 1;
          }
          if ((this.enemyX[enemynum] == this.bossPathA[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathA[this.enemyPhase[enemynum]][1]))
          {
            this.enemyPhase[enemynum] += 1;

            if (this.enemyPhase[enemynum] > 9)
              this.enemyPhase[enemynum] = 0;
          }

          // enemyTimer cycles 0..26, and shots leave at 20, 22 and 24.
          if (++this.enemyTimer[enemynum] > 26) this.enemyTimer[enemynum] = 0;

          if ((this.enemyTimer[enemynum] == 20) || (this.enemyTimer[enemynum] == 22) || (this.enemyTimer[enemynum] == 24))
          {
            if ((this.enemyTimer[enemynum] == 20) && (this.soundOn))
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 7);
            }

            spawnAimedShot(this.enemyX[enemynum] + 23, this.enemyY[enemynum] + 22, 30);
          }

        }

      }
      else if (this.enemyType[enemynum] == 19)
      {
        // Level 1 boss. On the arrival screen (state 11) it slides right 2 pixels per paint from
        // x=-14 to 20, taking 17 paints; in play it follows bossPathD.
        this.enemyFrame[enemynum] = 0; this.rowTick = 0;
        if (this.screenState == 11)
        {
          if (this.enemyX[enemynum] < 20)
            this.enemyX[enemynum] += this.enemySpeedX[enemynum];
        }
        else
        {
          if (this.enemyX[enemynum] < this.bossPathD[this.enemyPhase[enemynum]][0])
            this.enemyX[enemynum] += 1;
          else if (this.enemyX[enemynum] > this.bossPathD[this.enemyPhase[enemynum]][0]) {
            this.enemyX[enemynum] -= 1;
          }
          if (this.enemyY[enemynum] < this.bossPathD[this.enemyPhase[enemynum]][1])
            this.enemyY[enemynum] += 1;
          else if (this.enemyY[enemynum] > this.bossPathD[this.enemyPhase[enemynum]][1]) {
            this.enemyY[enemynum] -= 1;
          }
          if ((this.enemyX[enemynum] == this.bossPathD[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathD[this.enemyPhase[enemynum]][1]))
          {
            this.enemyPhase[enemynum] += 1;

            if (this.enemyPhase[enemynum] > 3)
              this.enemyPhase[enemynum] = 0;
          }

          // Within 8 pixels of the left edge the cycle lengthens to 41 paints and a mine drops at
          // count 39; shots still leave at 20 and 22.
          if (this.enemyX[enemynum] > 8)
          {
            if (++this.enemyTimer[enemynum] > 26)
              this.enemyTimer[enemynum] = 0;
          }
          else
          {
            if (++this.enemyTimer[enemynum] > 40) this.enemyTimer[enemynum] = 0;

            if (this.enemyTimer[enemynum] == 39)
              spawnMine(this.enemyX[enemynum] + 30, this.enemyY[enemynum] + 27);
          }
          if ((this.enemyTimer[enemynum] == 20) || (this.enemyTimer[enemynum] == 22))
          {
            if ((this.enemyTimer[enemynum] == 20) && (this.soundOn))
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 10);
            }

            // Near the top of its path, y 17 or less, it drops straight shots; lower down it aims
            // them.
            if (this.enemyY[enemynum] <= 17)
              spawnSmallShot(this.enemyX[enemynum] + 22, this.enemyY[enemynum] + 24);
            else {
              spawnAimedShot(this.enemyX[enemynum] + 23, this.enemyY[enemynum] + 28, 14);
            }
          }
        }
        checkBossDefeated();
      }
      else if (this.enemyType[enemynum] == 23)
      {
        // Mine: drifts right a pixel per paint while its fuse (20..49 from spawnMine) runs down,
        // switching to sprite 27 for the last 5 paints, then explodes into three scatter shots.
        if (this.enemyTimer[enemynum] > 0)
        {
          this.enemyFrame[enemynum] = 0;
          this.enemyTimer[enemynum] -= 1;
          this.enemyX[enemynum] += 1;

          if (this.enemyTimer[enemynum] <= 5)
            this.enemySpriteId[enemynum] = 27;

        }
        else if (this.enemyState[enemynum] == 1)
        {
          if (this.soundOn)
          {
            this.host.sounds.stopSound(this.screenState, 99);
            this.host.sounds.startSound(this.screenState, 2);
          }

          this.enemyState[enemynum] = -1;
          this.enemyFrame[enemynum] = 0;
          this.enemySpriteId[enemynum] = 0;

          spawnScatterShot(this.enemyX[enemynum] + 7, this.enemyY[enemynum] + 7, 30);
          spawnScatterShot(this.enemyX[enemynum] + 7, this.enemyY[enemynum] + 7, 30);
          spawnScatterShot(this.enemyX[enemynum] + 7, this.enemyY[enemynum] + 7, 30);
        }
      }
      else if (this.enemyType[enemynum] == 20)
      {
        // Level 2 boss with parts in slots 1-4 and a turret in slot 5. Arriving, body and turret
        // drop 2 per paint from y=-50 to 20, taking 35 paints, with parts pinned to the body. In
        // play the body walks bossPathB carrying the turret, re-rolls the turret's target 26..45
        // below the body at each waypoint, and every 41 paints fires from the turret, if active,
        // and from the body.
        this.enemyFrame[enemynum] = 0; this.rowTick = 0;
        if (this.screenState == 11)
        {
          if (this.enemyY[enemynum] < 20)
          {
            this.enemyY[enemynum] += 2;

            this.enemyY[5] += 2;

            this.enemyX[2] = (this.enemyX[0] + 50);
            this.enemyY[2] = (this.enemyY[0] + 26);
            this.enemyX[1] = (this.enemyX[0] + 22);
            this.enemyY[1] = this.enemyY[0];
            this.enemyX[3] = (this.enemyX[0] + 40);
            this.enemyY[3] = (this.enemyY[0] + 21);
            this.enemyX[4] = (this.enemyX[0] + 60);
            this.enemyY[4] = (this.enemyY[0] + 31);
          }
        }
        else
        {
          if (this.enemyX[enemynum] < this.bossPathB[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] += 1; this.enemyX[5] += 1;
          }
          else if (this.enemyX[enemynum] > this.bossPathB[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] -= 1; this.enemyX[5] -= 1;
          }
          if (this.enemyY[enemynum] < this.bossPathB[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] += 1; this.enemyY[5] += 1;
          }
          else if (this.enemyY[enemynum] > this.bossPathB[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] -= 1; this.enemyY[5] -= 1;
          }
          if ((this.enemyX[enemynum] == this.bossPathB[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathB[this.enemyPhase[enemynum]][1]))
          {
            this.enemyPhase[enemynum] += 1;

            if (this.enemyPhase[enemynum] >= 9)
              this.enemyPhase[enemynum] = 0;

            this.bossTargetY = (this.enemyY[0] + 26 + randomScaled(20));

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 8);
            }

            spawnSmallShot(this.enemyX[enemynum] + 24, this.enemyY[enemynum] + 52);
          }

          updateBossParts();

          if (++this.enemyTimer[enemynum] > 40)
          {
            this.enemyTimer[enemynum] = 0;

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 10);
            }

            if (this.enemyState[5] == 1) {
              spawnAimedShot(this.enemyX[5] + 6, this.enemyY[5] + 16, 30);
            }
            spawnSmallShot(this.enemyX[enemynum] + 9, this.enemyY[enemynum] + 40);
          }
        }
        checkBossDefeated();

        // While the turret is active the body's hp is put back to 100 after each step, so damage
        // to the body does not build up until the turret is destroyed.
        if (this.enemyState[5] == 1) this.enemyHp[0] = 100;
      }
      else if (this.enemyType[enemynum] == 24)
      {
        // Boss parts and turrets do not move themselves; the boss step positions them, and only
        // their frame is held at 0 here.
        this.enemyFrame[enemynum] = 0;
      }
      else if (this.enemyType[enemynum] == 9)
      {
        // Shrapnel moves by its speeds, its horizontal speed rising by 1 per paint until it
        // reaches 5.
        this.enemyX[enemynum] += this.enemySpeedX[enemynum];
        this.enemyY[enemynum] += this.enemySpeedY[enemynum];

        if (this.enemySpeedX[enemynum] <= 4) this.enemySpeedX[enemynum] += 1;

      }
      else if (this.enemyType[0] == 21)
      {
        // Level 3 boss. The test reads slot 0's type, and for the enemies spawned here only a boss
        // body reaches this branch. Arriving, the body drops 2 and both turrets (slots 5 and 8) 3
        // per paint until the body reaches y=20; in play it walks bossPathC and every 41 paints
        // fires from each active turret and from the body.
        this.enemyFrame[0] = 0; this.rowTick = 0;
        if (this.screenState == 11)
        {
          if (this.enemyY[0] < 20)
          {
            this.enemyY[0] += 2;

            this.enemyY[5] += 3;
            this.enemyY[8] += 3;
            updateBossParts();
            updateBossTurret();
          }
        }
        else
        {
          if (this.enemyX[enemynum] < this.bossPathC[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] += 1; this.enemyX[5] += 1;
          }
          else if (this.enemyX[enemynum] > this.bossPathC[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] -= 1; this.enemyX[5] -= 1;
          }
          if (this.enemyY[enemynum] < this.bossPathC[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] += 1; this.enemyY[5] += 1;
          }
          else if (this.enemyY[enemynum] > this.bossPathC[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] -= 1; this.enemyY[5] -= 1;
          }
          if ((this.enemyX[enemynum] == this.bossPathC[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathC[this.enemyPhase[enemynum]][1]))
          {
            this.enemyPhase[enemynum] += 1;

            if (this.enemyPhase[enemynum] >= 8)
              this.enemyPhase[enemynum] = 0;

            this.bossTargetY = (this.enemyY[0] + 16 + randomScaled(10));

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 8);
            }

            spawnSmallShot(this.enemyX[enemynum] + 35, this.enemyY[enemynum] + 35);
          }
          updateBossParts();
          updateBossTurret();

          if (++this.enemyTimer[enemynum] > 40)
          {
            this.enemyTimer[enemynum] = 0;

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 10);
            }

            if (this.enemyState[5] == 1) {
              spawnAimedShot(this.enemyX[5] + 6, this.enemyY[5] + 26, 30);
            }
            if (this.enemyState[8] == 1) {
              spawnAimedShot(this.enemyX[8] + 6, this.enemyY[8] + 16, 30);
            }
            spawnSmallShot(this.enemyX[enemynum] + 15, this.enemyY[enemynum] + 32);
          }
        }

        // Body hp is held at 100 while either turret is active.
        if ((this.enemyState[5] == 1) || (this.enemyState[8] == 1)) this.enemyHp[0] = 100;

        checkBossDefeated();
      }
      else if (this.enemyType[0] == 22)
      {
        // Level 4 boss: moves like level 3, with the part in slot 9 pinned 19 right and 10 below
        // the body, and all its volleys are straight shots.
        this.enemyFrame[0] = 0; this.rowTick = 0;
        if (this.screenState == 11)
        {
          if (this.enemyY[0] < 20)
          {
            this.enemyY[0] += 2;

            this.enemyY[5] += 3;
            this.enemyY[8] += 3;
            updateBossParts();
            updateBossTurret();

            this.enemyX[9] = (this.enemyX[0] + 19);
            this.enemyY[9] = (this.enemyY[0] + 10);
          }

        }
        else
        {
          if (this.enemyX[enemynum] < this.bossPathC[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] += 1; this.enemyX[5] += 1;
          }
          else if (this.enemyX[enemynum] > this.bossPathC[this.enemyPhase[enemynum]][0])
          {
            this.enemyX[enemynum] -= 1; this.enemyX[5] -= 1;
          }
          if (this.enemyY[enemynum] < this.bossPathC[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] += 1; this.enemyY[5] += 1;
          }
          else if (this.enemyY[enemynum] > this.bossPathC[this.enemyPhase[enemynum]][1])
          {
            this.enemyY[enemynum] -= 1; this.enemyY[5] -= 1;
          }
          if ((this.enemyX[enemynum] == this.bossPathC[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathC[this.enemyPhase[enemynum]][1]))
          {
            this.enemyPhase[enemynum] += 1;

            if (this.enemyPhase[enemynum] >= 8)
              this.enemyPhase[enemynum] = 0;

            this.bossTargetY = (this.enemyY[0] + 6 + randomScaled(10));

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 8);
            }

            spawnSmallShot(this.enemyX[enemynum] + 20, this.enemyY[enemynum] + 25);
          }

          updateBossParts();
          updateBossTurret();

          this.enemyX[9] = (this.enemyX[0] + 19);
          this.enemyY[9] = (this.enemyY[0] + 10);

          if (++this.enemyTimer[enemynum] > 40)
          {
            this.enemyTimer[enemynum] = 0;

            if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 10);
            }

            if (this.enemyState[5] == 1) {
              spawnSmallShot(this.enemyX[5] + 7, this.enemyY[5] + 12);
            }
            if (this.enemyState[8] == 1) {
              spawnSmallShot(this.enemyX[8] + 5, this.enemyY[8] + 14);
            }
            spawnSmallShot(this.enemyX[enemynum] + 18, this.enemyY[enemynum] + 35);
          }
        }

        if ((this.enemyState[5] == 1) || (this.enemyState[8] == 1)) this.enemyHp[0] = 100;

        checkBossDefeated();
      }
    }
    else
    {
      // Types 15 and 16 bombers: the same glide and bossPathA loop as type 17; type 16 drops
      // straight shots with cue 10, type 15 aims shots with cue 7.
      this.enemyFrame[enemynum] = 0; this.rowTick = 0;
      if (this.enemySpeedX[enemynum] > 0)
      {
        this.enemyX[enemynum] += this.enemySpeedX[enemynum];
        this.enemySpeedX[enemynum] -= 1;
      }
      else
      {
        if (this.enemyX[enemynum] < this.bossPathA[this.enemyPhase[enemynum]][0])
          this.enemyX[enemynum] += 1;
        else if (this.enemyX[enemynum] > this.bossPathA[this.enemyPhase[enemynum]][0]) {
          this.enemyX[enemynum] -= 1;
        }
        if (this.enemyY[enemynum] < this.bossPathA[this.enemyPhase[enemynum]][1])
          this.enemyY[enemynum] += 1;
        else if (this.enemyY[enemynum] > this.bossPathA[this.enemyPhase[enemynum]][1]) {
          this.enemyY[enemynum] -= 1;
        }
        if ((this.enemyX[enemynum] == this.bossPathA[this.enemyPhase[enemynum]][0]) && (this.enemyY[enemynum] == this.bossPathA[this.enemyPhase[enemynum]][1]))
        {
          this.enemyPhase[enemynum] += 1;

          if (this.enemyPhase[enemynum] > 9)
            this.enemyPhase[enemynum] = 0;
        }

        if (++this.enemyTimer[enemynum] > 26) this.enemyTimer[enemynum] = 0;

        if ((this.enemyTimer[enemynum] == 20) || (this.enemyTimer[enemynum] == 22) || (this.enemyTimer[enemynum] == 24))
        {
          if (this.enemyTimer[enemynum] == 20) {
            if (this.enemyType[enemynum] == 16)
            {
              if (this.soundOn)
              {
                this.host.sounds.stopSound(this.screenState, 99);
                this.host.sounds.startSound(this.screenState, 10);
              }

            }
            else if (this.soundOn)
            {
              this.host.sounds.stopSound(this.screenState, 99);
              this.host.sounds.startSound(this.screenState, 7);
            }

          }

          if (this.enemyType[enemynum] == 16) {
            spawnSmallShot(this.enemyX[enemynum] + 27, this.enemyY[enemynum] + 22);
          } else {
            spawnAimedShot(this.enemyX[enemynum] + 27, this.enemyY[enemynum] + 22, 30);
          }
        }
      }
    }
  }

  // shot falling straight down
  public void spawnSmallShot(int x, int y)
  {
    // Fills the next ring slot only if it is free; otherwise the shot is lost but the index has
    // still moved.
    if (++this.shotIndex >= 15)
      this.shotIndex = 0;
    if (this.shotActive[this.shotIndex] != 0) return;

    this.shotOwner[this.shotIndex] = 1;
    this.shotActive[this.shotIndex] = 1;
    this.shotSprite[this.shotIndex] = 17;

    this.shotX[this.shotIndex] = (x + 1);
    this.shotY[this.shotIndex] = (y + 2);

    this.shotDX[this.shotIndex] = 0;
    this.shotDY[this.shotIndex] = 5;
  }

  /**
   * Wraps the enemy ring to 1 instead of 0, so a mine is not written into slot 0 where the boss
   * body lives.
   */
  public void spawnMine(int x, int y)
  {
    if (++this.enemyIndex >= 15) {
      this.enemyIndex = 1;
    }
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 99;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = x;
    this.enemyY[this.enemyIndex] = y;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 21;
    this.enemyHeight[this.enemyIndex] = 21;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 26;
    this.enemyType[this.enemyIndex] = 23;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = (20 + randomScaled(30));
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Ends a boss fight once the body's hp is 0 or less: adds 1000, starts the sparks, sets the
   * wreck sprite and speeds, launches debris for the level and switches to state 9 without
   * enterScreen, so every level sprite stays loaded for the wreck animation.
   */
  public void checkBossDefeated()
  {
    if (this.enemyHp[0] > 0)
      return;

    this.score += 1000;
    startBossExplosion();

    // Wreck sprite per level: 20 for level 1, 19 for level 2, 21 for levels 3 and 4.
    if (this.selectedLevel == 1)
      this.enemySpriteId[0] = 20;
    else if (this.selectedLevel == 2)
      this.enemySpriteId[0] = 19;
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4))
      this.enemySpriteId[0] = 21;

    this.enemySpeedX[0] = -5;
    this.enemyFrame[0] = 0;
    // The killing bullet marked slot 0 exploding earlier in this paint; it is set active again
    // here.
    this.enemyState[0] = 1;
    // stateTimer restarts for the 65-paint count in updateBossDefeated and the 24-paint delay
    // before sparks drift in updateBossExplosion.
    this.stateTimer = 0;

    if (this.selectedLevel == 1)
    {
      launchBossDebris();
      scatterShrapnel();
    }
    else if (this.selectedLevel == 2)
    {
      launchBossDebris();
    }
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4))
    {
      this.enemySpeedX[0] = -8;
      this.enemySpeedY[0] = 0;
      launchBossDebris();
      launchBossDebrisLeft();
    }
    this.screenState = 9;
  }

  /**
   * Fills the next ring slot only if free, with speeds of -3..3 on each axis; a vertical speed of
   * 0 becomes 2 toward the player, while a horizontal 0 stays.
   */
  public void spawnScatterShot(int x, int y, int spriteID)
  {
    if (++this.shotIndex >= 15) this.shotIndex = 0;

    if (this.shotActive[this.shotIndex] == 0)
    {
      this.shotOwner[this.shotIndex] = 1;
      this.shotActive[this.shotIndex] = 1;
      this.shotSprite[this.shotIndex] = spriteID;
      this.shotX[this.shotIndex] = x;
      this.shotY[this.shotIndex] = y;
      this.shotDX[this.shotIndex] = (-3 + randomScaled(7));
      this.shotDY[this.shotIndex] = (-3 + randomScaled(7));

      if (this.shotDY[this.shotIndex] == 0)
      {
        if (this.playerY < this.shotY[this.shotIndex])
          this.shotDY[this.shotIndex] = -2;
        else this.shotDY[this.shotIndex] = 2;
      }
    }
  }

  /**
   * Rebuilds the hanging parts from slot 0 each step: parts 1 and 3 at fixed offsets, the turret
   * (slot 5) eased a pixel toward bossTargetY, and parts 2 and 4 strung between them by the
   * turret's drop i, clamped to 2..45 with 0 or less becoming 2. For i=40, part 2 hangs 20 below
   * the body and part 4 a further 10. Resetting hp to 99 every step keeps 15 bullets of 2 damage
   * from ever ending parts 2 and 4.
   */
  public void updateBossParts()
  {
    int i = 0;

    this.enemyX[1] = (this.enemyX[0] + 22);
    this.enemyY[1] = this.enemyY[0];
    this.enemyX[3] = (this.enemyX[0] + 40);
    this.enemyY[3] = (this.enemyY[0] + 21);

    if (this.enemyY[5] < this.bossTargetY)
      this.enemyY[5] += 1;
    else if (this.enemyY[5] > this.bossTargetY) {
      this.enemyY[5] -= 1;
    }
    i = this.enemyY[5] - this.enemyY[0];

    if (i <= 0) i = 2;

    if (i >= 45) i = 45;

    this.enemyX[2] = (this.enemyX[0] + 50);
    this.enemyY[2] = (this.enemyY[0] + (i >> 1));
    this.enemyX[4] = (this.enemyX[0] + 60);
    this.enemyY[4] = (this.enemyY[2] + (i >> 2));
    this.enemyHp[4] = 99;
    this.enemyHp[2] = 99;
  }

  /**
   * Mirror of updateBossParts on the left: turret 8 sits level with turret 5 and 30 pixels left of
   * the body, with parts 6 and 7 hung by the same clamped drop and held at 99 hp.
   */
  public void updateBossTurret()
  {
    int i = 0;

    this.enemyY[8] = this.enemyY[5];
    this.enemyX[8] = (this.enemyX[0] - 30);

    i = this.enemyY[8] - this.enemyY[0];

    if (i <= 0) i = 2;

    if (i >= 45) i = 45;

    this.enemyX[6] = (this.enemyX[0] - 12);
    this.enemyY[6] = (this.enemyY[0] + (i >> 1));
    this.enemyX[7] = (this.enemyX[0] - 21);
    this.enemyY[7] = (this.enemyY[6] + (i >> 2));
    this.enemyHp[6] = 99;
    this.enemyHp[7] = 99;
  }

  /**
   * Turns enemy slots from 6 (levels 1-2) or 9 (levels 3-4) upward into exploding sparks at random
   * points on the body, and seeds the bullet-slot splinters the same way; the lower slots stay for
   * the body and its debris.
   */
  public void startBossExplosion()
  {
    int first = 0;

    if (this.selectedLevel == 1)
      first = 6;
    else if (this.selectedLevel == 2)
      first = 6;
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4))
      first = 9;

    for (int i = first; i < 15; i++)
    {
      this.enemyState[i] = -1;
      this.enemyFrame[i] = randomScaled(5);
      this.enemySpriteId[i] = 0;
      this.enemyX[i] = (this.enemyX[0] + randomScaled(this.enemyWidth[0]));
      this.enemyY[i] = (this.enemyY[0] + randomScaled(this.enemyHeight[0]));
      this.bulletX[i] = (this.enemyX[0] + randomScaled(this.enemyWidth[0]));
      this.bulletY[i] = (this.enemyY[0] + randomScaled(this.enemyHeight[0]));
      this.bulletFrame[i] = randomScaled(5);
    }
  }

  /**
   * Sends slots 1-5 flying with horizontal speeds -5 to -8, which updateBossDebris then raises
   * toward the right, and vertical speeds -3..3. Slot 5 is made active as a plain part (type 24,
   * sprite 28) even if its turret was destroyed.
   */
  public void launchBossDebris()
  {
    this.enemySpeedX[0] = -5;
    this.enemySpeedX[1] = -8;
    this.enemySpeedX[2] = -7;
    this.enemySpeedX[3] = -6;
    this.enemySpeedX[4] = -8;
    this.enemySpeedX[5] = -7;
    this.enemySpeedY[1] = (-3 + randomScaled(7));
    this.enemySpeedY[2] = (-3 + randomScaled(7));
    this.enemySpeedY[3] = (-3 + randomScaled(7));
    this.enemySpeedY[4] = (-3 + randomScaled(7));
    this.enemySpeedY[5] = (-3 + randomScaled(7));
    this.enemyState[5] = 1;
    this.enemyFrame[5] = 0;
    this.enemySpriteId[5] = 28;
    this.enemyType[5] = 24;
  }

  /**
   * Level 1 turns parts 1-5 into shrapnel scattered over a 32-px box from the body. Slots 1-4 are
   * set idle, so an explosion left running there is not drawn from the shrapnel sprite ids.
   */
  public void scatterShrapnel()
  {
    this.enemyState[1] = 0;
    this.enemyState[2] = 0;
    this.enemyState[3] = 0;
    this.enemyState[4] = 0;
    this.enemySpriteId[1] = 31;
    this.enemySpriteId[2] = 31;
    this.enemySpriteId[3] = 31;
    this.enemySpriteId[4] = 31;
    this.enemySpriteId[5] = 31;
    this.enemyX[1] = (this.enemyX[0] + randomScaled(32));
    this.enemyY[1] = (this.enemyY[0] + randomScaled(32));
    this.enemyX[2] = (this.enemyX[0] + randomScaled(32));
    this.enemyY[2] = (this.enemyY[0] + randomScaled(32));
    this.enemyX[3] = (this.enemyX[0] + randomScaled(32));
    this.enemyY[3] = (this.enemyY[0] + randomScaled(32));
    this.enemyX[4] = (this.enemyX[0] + randomScaled(32));
    this.enemyY[4] = (this.enemyY[0] + randomScaled(32));
    this.enemyX[5] = (this.enemyX[0] + randomScaled(32));
    this.enemyY[5] = (this.enemyY[0] + randomScaled(32));
  }

  /**
   * Same launch for the left-hand slots 6-8 on levels 3 and 4, with slot 8 made active as a plain
   * part.
   */
  public void launchBossDebrisLeft()
  {
    this.enemySpeedX[6] = -6;
    this.enemySpeedX[7] = -8;
    this.enemySpeedX[8] = -7;
    this.enemySpeedY[6] = (-3 + randomScaled(7));
    this.enemySpeedY[7] = (-3 + randomScaled(7));
    this.enemySpeedY[8] = (-3 + randomScaled(7));
    this.enemyState[8] = 1;
    this.enemyFrame[8] = 0;
    this.enemySpriteId[8] = 28;
    this.enemyType[8] = 24;
  }

  /**
   * Hits are tested before the move, and a shot retired for leaving the screen is still moved and
   * drawn on that paint. A hit during invulnerability removes the shot and plays cue 4 without
   * costing a life.
   */
  public void updateEnemyShots()
  {
    for (int i = 0; i < 15; i++)
    {
      if (this.shotActive[i] != 1) continue;

      if ((collides(this.shotX[i], this.shotY[i], 12, 12, this.playerX + 2, this.playerY + 2, 16, 50)) && (this.playerState == 1))
      {
        this.shotActive[i] = 0;

        if ((this.playerState == 1) && (this.invulnerableTimer <= 0))
        {
          this.lives -= 1;
          this.playerState = -1;

          if (this.soundOn)
          {
            this.host.sounds.stopSound(this.screenState, 99);
            this.host.sounds.startSound(this.screenState, 3);
          }

          resetBullets();
          randomizePlayerSpots();
        }
        else if (this.soundOn)
        {
          this.host.sounds.stopSound(this.screenState, 99);
          this.host.sounds.startSound(this.screenState, 4);
        }
      }

      if ((this.shotX[i] < 0) || (this.shotX[i] > this.screenWidth) || (this.shotY[i] < -16) || (this.shotY[i] > this.screenHeight))
        this.shotActive[i] = 0;

      this.shotX[i] += this.shotDX[i];
      this.shotY[i] += this.shotDY[i];
      this.alienSprites[this.shotSprite[i]].draw(this.shotX[i], this.shotY[i], this.screen);
    }
  }

  /**
   * Single falling pickup: moves down 1 and sideways 2 per paint, turning at x=4 and at
   * screenWidth-20, and is retired once it reaches the bottom. Collecting sprite 14 raises the
   * weapon level, capped at 6; sprite 15 adds a life.
   */
  public void updateCargoShip() { if (this.cargoActive == 1)
    {
      if ((collides(this.cargoX, this.cargoY, 16, 16, this.playerX, this.playerY, 18, 54)) && (this.playerState == 1))
      {
        if (this.soundOn)
        {
          this.host.sounds.stopSound(this.screenState, 99);
          this.host.sounds.startSound(this.screenState, 11);
        }
        this.cargoActive = 0;
        if (this.cargoSprite == 14)
        {
          if (++this.weaponLevel > 6) { this.weaponLevel = 6;
          }
        } else this.lives += 1;
      }
      if (this.cargoX > this.screenWidth - 20)
        this.cargoDX = -2;
      else if (this.cargoX <= 4) {
        this.cargoDX = 2;
      }
      if (this.cargoY >= this.screenHeight) this.cargoActive = 0;
      this.cargoY += this.cargoDY;
      this.cargoX += this.cargoDX;
      this.playerSprites[this.cargoSprite].draw(this.cargoX, this.cargoY, this.screen);
    } }

  /**
   * After a hit the wreck flies right 2 and up 1 per paint; when it reaches the right edge the
   * player respawns at (86, 150) with 50 paints of invulnerability. On a 176-wide screen a death
   * at x=86 takes 45 paints, and fire or 5 skips straight to the respawn.
   */
  public void updateEnterLevel()
  {
    if ((wasKeyReleased(Canvas.KEY_NUM5)) || (wasKeyReleased(Canvas.FIRE)))
    {
      this.playerX = this.screenWidth;
    }

    this.playerX += 2;
    this.playerY -= 1;
    this.playerVisible = 1;

    if (this.playerX >= this.screenWidth) {
      resetBullets();
      this.invulnerableTimer = 50;
      this.playerState = 1;
      this.playerX = 86;
      this.playerY = 150;
      this.playerFrame = 1;
      this.playerSpeed = 3;
      this.bladeFrame = 3;
    }

    // This runs only while playerState is not 1 on entry, so the cue plays on the paint the player
    // respawns.
    if ((this.soundOn) && (this.playerState == 1))
    {
      this.host.sounds.stopSound(this.screenState, 99);
      this.host.sounds.startSound(this.screenState, 3);
    }

    // The wreck uses the right-banking body and the first blade frame, 2 pixels higher.
    this.playerSprites[2].draw(this.playerX, this.playerY, this.screen);
    this.playerSprites[3].draw(this.playerX, this.playerY - 2, this.screen);
  }

  /**
   * Animates the 15 splinters kept in the bullet slots: each drifts left a pixel per paint through
   * frames 1..5 and after frame 5 is re-seeded near the player.
   */
  public void updateSplinters()
  {
    for (int i = 0; i < 15; i++)
    {
      if (++this.bulletFrame[i] > 5)
      {
        this.bulletFrame[i] = randomScaled(6);
        this.bulletX[i] = (this.playerX + randomScaled(10));
        this.bulletY[i] = (this.playerY - 5 + randomScaled(30));
      }
      else
      {
        this.bulletX[i] -= 1;
        this.explosionSprites[this.bulletFrame[i]].draw(this.bulletX[i] + 2, this.bulletY[i] + 2, this.screen);
      }
    }
  }

  /**
   * Reads the next script entry for the level (index incremented first, so entry 0 is skipped) and
   * spawns: 1 and 6 waves from the right, 2 and 3 rows, 4, 5 and 12 columns from the top at x 16,
   * 56 and 128, 7 and 8 columns from the bottom, 10 and 11 diagonal pairs, 13 and 14 type 13
   * ships, 15-17 bombers, 18 a cargo ship, 19-22 a boss, 25 the level end.
   */
  public void advanceLevelScript()
  {
    int command = 0;

    this.scriptIndex += 1;

    if (this.selectedLevel == 1)
      command = this.scriptLevel1[this.scriptIndex];
    else if (this.selectedLevel == 2)
      command = this.scriptLevel2[this.scriptIndex];
    else if (this.selectedLevel == 3)
      command = this.scriptLevel3[this.scriptIndex];
    else if (this.selectedLevel == 4) {
      command = this.scriptLevel4[this.scriptIndex];
    }
    switch (command)
    {
    case 1:
      spawnWaveRight(4);
      break;
    case 2:
      spawnRowB(3);
      break;
    case 3:
      spawnRowA(4);
      break;
    case 4:
      spawnWave(3, 16, 1);
      break;
    case 5:
      spawnWave(3, 56, 0);
      break;
    case 6:
      spawnWaveRight(3);
      break;
    case 7:
      spawnColumn(2, 30, 0);
      break;
    case 8:
      spawnColumn(2, 100, 0);
      break;
    case 10:
      spawnSingle(-12, -12, 2, 2);
      spawnSingle(129, -12, -2, 2);
      break;
    case 11:
      spawnSingle(-12, 159, 2, -2);
      spawnSingle(128, 159, -2, -2);
      break;
    case 12:
      spawnWave(3, 128, -1);
      break;
    case 13:
      spawnBonusShip(56);
      break;
    case 14:
      spawnBonusShip(20);
      spawnBonusShip(96);
      break;
    case 15:
      spawnBomber();
      break;
    case 16:
      spawnBomberB();
      break;
    case 17:
      spawnBomberC();
      break;
    case 18:
      spawnCargo();
      break;
    case 19:
      // Boss commands switch to the arrival screen (11) without enterScreen and clear bullets;
      // from here the boss owns slot 0 and its part slots.
      this.stateTimer = 0;
      this.screenState = 11;
      resetBullets();
      spawnBossLevelA();
      if (this.soundOn)
      {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 6);
      }
      break;
    case 20:
      this.stateTimer = 0;
      this.screenState = 11;
      resetBullets();
      spawnBossLevelB();
      if (this.soundOn)
      {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 6);
      }
      break;
    case 21:
      this.stateTimer = 0;
      this.screenState = 11;
      resetBullets();
      spawnBossLevelC();
      if (this.soundOn)
      {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 6);
      }
      break;
    case 22:
      this.stateTimer = 0;
      this.screenState = 11;
      resetBullets();
      spawnBossLevelD();
      // The level 4 turrets use sprite 22 instead of the 28 set by the setup methods.
      this.enemySpriteId[5] = 22;
      this.enemySpriteId[8] = 22;
      if (this.soundOn)
      {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 6);
      }
      break;
    case 25:
      startLevelDone();
    }
  }

  /**
   * count fliers across the top at x=10, 30, 50, 70, falling 3 per paint.
   */
  public void spawnRowA(int count)
  {
    for (int i = 0; i < count; i++)
    {
      if (++this.enemyIndex >= 15)
        this.enemyIndex = 0;
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 1;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = (10 + i * 20);
      this.enemyY[this.enemyIndex] = -10;
      this.enemySpeedX[this.enemyIndex] = 0;
      this.enemySpeedY[this.enemyIndex] = 3;
      this.enemyWidth[this.enemyIndex] = 24;
      this.enemyHeight[this.enemyIndex] = 24;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 0;
      this.enemyType[this.enemyIndex] = 0;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = 5;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * count fliers entering from the right in a diagonal, each 16 further right and 24 lower, from a
   * random start height of 32..63, moving left 2 and up 1.
   */
  public void spawnRowB(int count)
  {
    int startY = 32 + randomScaled(32);

    for (int i = 0; i < count; i++)
    {
      if (++this.enemyIndex >= 15) {
        this.enemyIndex = 0;
      }
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 1;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = (this.screenWidth + i * 16);
      this.enemyY[this.enemyIndex] = (startY + i * 24);
      this.enemySpeedX[this.enemyIndex] = -2;
      this.enemySpeedY[this.enemyIndex] = -1;
      this.enemyWidth[this.enemyIndex] = 24;
      this.enemyHeight[this.enemyIndex] = 24;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 0;
      this.enemyType[this.enemyIndex] = 0;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = 5;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * count fliers in a column above the screen at x, spaced 24 apart (y -16, -40, -64), falling 3
   * and drifting by directionX.
   */
  public void spawnWave(int count, int x, int directionX)
  {
    for (int i = 0; i < count; i++)
    {
      if (++this.enemyIndex >= 15) {
        this.enemyIndex = 0;
      }
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 1;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = x;
      this.enemyY[this.enemyIndex] = (-(16 + i * 24));
      this.enemySpeedX[this.enemyIndex] = directionX;
      this.enemySpeedY[this.enemyIndex] = 3;
      this.enemyWidth[this.enemyIndex] = 24;
      this.enemyHeight[this.enemyIndex] = 24;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 8;
      this.enemyType[this.enemyIndex] = 0;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = 5;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * count fliers entering from the right 12 pixels apart at random heights 110 - (0..89), that is
   * 21..110, moving left 2.
   */
  public void spawnWaveRight(int count)
  {
    for (int i = 0; i < count; i++)
    {
      if (++this.enemyIndex >= 15) {
        this.enemyIndex = 0;
      }
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 1;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = (this.screenWidth + i * 12);
      this.enemyY[this.enemyIndex] = (110 - randomScaled(90));
      this.enemySpeedX[this.enemyIndex] = -2;
      this.enemySpeedY[this.enemyIndex] = 0;
      this.enemyWidth[this.enemyIndex] = 24;
      this.enemyHeight[this.enemyIndex] = 24;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 15;
      this.enemyType[this.enemyIndex] = 0;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = -1;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * count fliers rising 2 per paint from below the screen at x, spaced 16 apart.
   */
  public void spawnColumn(int count, int x, int directionX)
  {
    for (int i = 0; i < count; i++)
    {
      if (++this.enemyIndex >= 15) {
        this.enemyIndex = 0;
      }
      this.enemyHit[this.enemyIndex] = 0;
      this.enemyHp[this.enemyIndex] = 1;
      this.enemyState[this.enemyIndex] = 1;
      this.enemyX[this.enemyIndex] = x;
      this.enemyY[this.enemyIndex] = (this.screenHeight + i * 16);
      this.enemySpeedX[this.enemyIndex] = directionX;
      this.enemySpeedY[this.enemyIndex] = -2;
      this.enemyWidth[this.enemyIndex] = 24;
      this.enemyHeight[this.enemyIndex] = 24;
      this.enemyFrame[this.enemyIndex] = 0;
      this.enemySpriteId[this.enemyIndex] = 6;
      this.enemyType[this.enemyIndex] = 0;
      this.enemyPhase[this.enemyIndex] = 0;
      this.enemyTimer[this.enemyIndex] = 5;
      this.enemyFlag[this.enemyIndex] = 0;
    }
  }

  /**
   * One 2-hp flier with diagonal speeds; the callers start each pair at opposite corners.
   */
  public void spawnSingle(int x, int y, int directionX, int directionY)
  {
    if (++this.enemyIndex >= 15)
      this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 2;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = x;
    this.enemyY[this.enemyIndex] = y;
    this.enemySpeedX[this.enemyIndex] = directionX;
    this.enemySpeedY[this.enemyIndex] = directionY;
    this.enemyWidth[this.enemyIndex] = 24;
    this.enemyHeight[this.enemyIndex] = 24;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 4;
    this.enemyType[this.enemyIndex] = 0;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 0;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Type 13 ship with 10 hp at x, dropping in from y=-15.
   */
  public void spawnBonusShip(int x)
  {
    if (++this.enemyIndex >= 15) {
      this.enemyIndex = 0;
    }
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 10;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = x;
    this.enemyY[this.enemyIndex] = -15;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = 3;
    this.enemyWidth[this.enemyIndex] = 24;
    this.enemyHeight[this.enemyIndex] = 24;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 2;
    this.enemyType[this.enemyIndex] = 13;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = randomScaled(5);
  }

  /**
   * Type 15 bomber with 40 hp and a 45x33 box, entering from the left at y=30 with glide speed 11.
   */
  public void spawnBomber()
  {
    if (++this.enemyIndex >= 15) {
      this.enemyIndex = 0;
    }
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 40;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = -14;
    this.enemyY[this.enemyIndex] = 30;
    this.enemySpeedX[this.enemyIndex] = 11;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 45;
    this.enemyHeight[this.enemyIndex] = 33;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 12;
    this.enemyType[this.enemyIndex] = 15;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Type 16 bomber with 50 hp, entering like type 15.
   */
  public void spawnBomberB()
  {
    if (++this.enemyIndex >= 15) {
      this.enemyIndex = 0;
    }
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 50;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = -14;
    this.enemyY[this.enemyIndex] = 30;
    this.enemySpeedX[this.enemyIndex] = 11;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 45;
    this.enemyHeight[this.enemyIndex] = 33;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 18;
    this.enemyType[this.enemyIndex] = 16;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Type 17 bomber with 70 hp, entering like type 15.
   */
  public void spawnBomberC()
  {
    if (++this.enemyIndex >= 15) {
      this.enemyIndex = 0;
    }
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 70;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = -14;
    this.enemyY[this.enemyIndex] = 30;
    this.enemySpeedX[this.enemyIndex] = 11;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 45;
    this.enemyHeight[this.enemyIndex] = 33;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 29;
    this.enemyType[this.enemyIndex] = 17;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Type 18 cargo ship with 7 hp, rising 1 per paint from the bottom at a random x of 16..79.
   */
  public void spawnCargo()
  {
    if (++this.enemyIndex >= 15)
      this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 7;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = (16 + randomScaled(64));
    this.enemyY[this.enemyIndex] = this.screenHeight;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = -1;
    this.enemyWidth[this.enemyIndex] = 24;
    this.enemyHeight[this.enemyIndex] = 33;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 10;
    this.enemyType[this.enemyIndex] = 18;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 5;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Puts the level 1 boss in slot 0 with 120 hp and no part slots; setting enemyIndex to 0 makes
   * later ring spawns start at slot 1.
   */
  public void spawnBossLevelA()
  {
    this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 120;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = -14;
    this.enemyY[this.enemyIndex] = 10;
    this.enemySpeedX[this.enemyIndex] = 2;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 51;
    this.enemyHeight[this.enemyIndex] = 72;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 20;
    this.enemyType[this.enemyIndex] = 19;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;
  }

  /**
   * Level 2 boss body at (30, -50) with 100 hp, plus the part group in slots 1-5.
   */
  public void spawnBossLevelB()
  {
    this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 100;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = 30;
    this.enemyY[this.enemyIndex] = -50;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 45;
    this.enemyHeight[this.enemyIndex] = 69;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 19;
    this.enemyType[this.enemyIndex] = 20;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;

    setupBossGroup();
  }

  /**
   * Fills slots 1-5 relative to the body: parts 1-4 with 999 hp and a 50-hp turret in slot 5,
   * whose starting height becomes bossTargetY so it does not move until the first waypoint
   * re-rolls it.
   */
  public void setupBossGroup()
  {
    this.enemyHit[1] = 0;
    this.enemyHp[1] = 999;
    this.enemyState[1] = 1;
    this.enemyX[1] = (this.enemyX[0] + 22);
    this.enemyY[1] = this.enemyY[0];
    this.enemySpeedX[1] = 0;
    this.enemySpeedY[1] = 0;
    this.enemyWidth[1] = 24;
    this.enemyHeight[1] = 24;
    this.enemyFrame[1] = 0;
    this.enemySpriteId[1] = 23;
    this.enemyType[1] = 24;
    this.enemyPhase[1] = 0;
    this.enemyTimer[1] = 0;
    this.enemyFlag[1] = 0;

    this.enemyHit[3] = 0;
    this.enemyHp[3] = 999;
    this.enemyState[3] = 1;
    this.enemyX[3] = (this.enemyX[0] + 40);
    this.enemyY[3] = (this.enemyY[0] + 21);
    this.enemySpeedX[3] = 0;
    this.enemySpeedY[3] = 0;
    this.enemyWidth[3] = 16;
    this.enemyHeight[3] = 14;
    this.enemyFrame[3] = 0;
    this.enemySpriteId[3] = 24;
    this.enemyType[3] = 24;
    this.enemyPhase[3] = 0;
    this.enemyTimer[3] = 0;
    this.enemyFlag[3] = 0;

    this.enemyHit[2] = 0;
    this.enemyHp[2] = 999;
    this.enemyState[2] = 1;
    this.enemyX[2] = (this.enemyX[0] + 50);
    this.enemyY[2] = (this.enemyY[0] + 31);
    this.enemySpeedX[2] = 0;
    this.enemySpeedY[2] = 0;
    this.enemyWidth[2] = 24;
    this.enemyHeight[2] = 24;
    this.enemyFrame[2] = 0;
    this.enemySpriteId[2] = 25;
    this.enemyType[2] = 24;
    this.enemyPhase[2] = 0;
    this.enemyTimer[2] = 0;
    this.enemyFlag[2] = 0;

    this.enemyHit[4] = 0;
    this.enemyHp[4] = 999;
    this.enemyState[4] = 1;
    this.enemyX[4] = (this.enemyX[0] + 60);
    this.enemyY[4] = (this.enemyY[0] + 41);
    this.enemySpeedX[4] = 0;
    this.enemySpeedY[4] = 0;
    this.enemyWidth[4] = 24;
    this.enemyHeight[4] = 24;
    this.enemyFrame[4] = 0;
    this.enemySpriteId[4] = 25;
    this.enemyType[4] = 24;
    this.enemyPhase[4] = 0;
    this.enemyTimer[4] = 0;
    this.enemyFlag[4] = 0;

    this.enemyHit[5] = 0;
    this.enemyHp[5] = 50;
    this.enemyState[5] = 1;
    this.enemyX[5] = (this.enemyX[0] + 70);
    this.enemyY[5] = (this.enemyY[0] + 36);
    this.enemySpeedX[5] = 0;
    this.enemySpeedY[5] = 0;
    this.enemyWidth[5] = 24;
    this.enemyHeight[5] = 30;
    this.enemyFrame[5] = 0;
    this.enemySpriteId[5] = 28;
    this.enemyType[5] = 24;
    this.enemyPhase[5] = 0;
    this.enemyTimer[5] = 0;
    this.enemyFlag[5] = 0;

    this.bossStartX = this.enemyX[5];
    this.bossTargetY = this.enemyY[5];
  }

  /**
   * Level 3 boss body at (60, -50) with 100 hp; part 1 is switched off, part 3 uses sprite 25, and
   * setupBossExtra adds the left-hand group.
   */
  public void spawnBossLevelC()
  {
    this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 100;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = 60;
    this.enemyY[this.enemyIndex] = -50;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 51;
    this.enemyHeight[this.enemyIndex] = 51;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 21;
    this.enemyType[this.enemyIndex] = 21;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;

    setupBossGroup();
    this.enemyState[1] = 0;

    this.enemySpriteId[3] = 25;

    setupBossExtra();
  }

  /**
   * Level 4 boss with 150 hp and the level 3 layout, plus a 999-hp part in slot 9 that the boss
   * step pins to the body.
   */
  public void spawnBossLevelD()
  {
    this.enemyIndex = 0;
    this.enemyHit[this.enemyIndex] = 0;
    this.enemyHp[this.enemyIndex] = 150;
    this.enemyState[this.enemyIndex] = 1;
    this.enemyX[this.enemyIndex] = 60;
    this.enemyY[this.enemyIndex] = -50;
    this.enemySpeedX[this.enemyIndex] = 0;
    this.enemySpeedY[this.enemyIndex] = 0;
    this.enemyWidth[this.enemyIndex] = 51;
    this.enemyHeight[this.enemyIndex] = 51;
    this.enemyFrame[this.enemyIndex] = 0;
    this.enemySpriteId[this.enemyIndex] = 21;
    this.enemyType[this.enemyIndex] = 22;
    this.enemyPhase[this.enemyIndex] = 0;
    this.enemyTimer[this.enemyIndex] = 20;
    this.enemyFlag[this.enemyIndex] = 0;
    setupBossGroup();
    this.enemyState[1] = 0;
    this.enemySpriteId[3] = 25;
    setupBossExtra();
    this.enemyHit[9] = 0;
    this.enemyHp[9] = 999;
    this.enemyState[9] = 1;
    this.enemyX[9] = (this.enemyX[0] + 50);
    this.enemyY[9] = (this.enemyY[0] + 15);
    this.enemySpeedX[9] = 0;
    this.enemySpeedY[9] = 0;
    this.enemyWidth[9] = 24;
    this.enemyHeight[9] = 36;
    this.enemyFrame[9] = 0;
    this.enemySpriteId[9] = 22;
    this.enemyType[9] = 24;
    this.enemyPhase[9] = 0;
    this.enemyTimer[9] = 0;
    this.enemyFlag[9] = 0;
  }

  /**
   * Left-hand parts 6 and 7 and the second 50-hp turret in slot 8; updateBossTurret repositions
   * them every step.
   */
  public void setupBossExtra()
  {
    this.enemyHit[6] = 0;
    this.enemyHp[6] = 999;
    this.enemyState[6] = 1;
    this.enemyX[6] = (this.enemyX[0] + 38);
    this.enemyY[6] = (this.enemyY[0] + 11);
    this.enemySpeedX[6] = 0;
    this.enemySpeedY[6] = 0;
    this.enemyWidth[6] = 24;
    this.enemyHeight[6] = 14;
    this.enemyFrame[6] = 0;
    this.enemySpriteId[6] = 25;
    this.enemyType[6] = 24;
    this.enemyPhase[6] = 0;
    this.enemyTimer[6] = 0;
    this.enemyFlag[6] = 0;

    this.enemyHit[7] = 0;
    this.enemyHp[7] = 999;
    this.enemyState[7] = 1;
    this.enemyX[7] = (this.enemyX[0] + 47);
    this.enemyY[7] = (this.enemyY[0] + 14);
    this.enemySpeedX[7] = 0;
    this.enemySpeedY[7] = 0;
    this.enemyWidth[7] = 24;
    this.enemyHeight[7] = 14;
    this.enemyFrame[7] = 0;
    this.enemySpriteId[7] = 25;
    this.enemyType[7] = 24;
    this.enemyPhase[7] = 0;
    this.enemyTimer[7] = 0;
    this.enemyFlag[7] = 0;

    this.enemyHit[8] = 0;
    this.enemyHp[8] = 50;
    this.enemyState[8] = 1;
    this.enemyX[8] = (this.enemyX[0] + 50);
    this.enemyY[8] = (this.enemyY[0] + 15);
    this.enemySpeedX[8] = 0;
    this.enemySpeedY[8] = 0;
    this.enemyWidth[8] = 24;
    this.enemyHeight[8] = 32;
    this.enemyFrame[8] = 0;
    this.enemySpriteId[8] = 28;
    this.enemyType[8] = 24;
    this.enemyPhase[8] = 0;
    this.enemyTimer[8] = 0;
    this.enemyFlag[8] = 0;
  }

  /**
   * State 11: the player cannot fire and is steered toward y=150 and into the x band 56..71, two
   * pixels per paint, while the world and the boss arrival move.
   */
  public void updateBossIntro()
  {
    if (this.playerY < 150) this.playerY += 2;
    if (this.playerX < 56) this.playerX += 2; else if (this.playerX >= 72) this.playerX -= 2;

    scrollScenery();
    scrollBoats();
    updateEnemies();
    updateEnemyShots();
    updateCargoShip();

    this.playerFrame = 1;
    drawPlayer();
    updateBossWarning();
    drawHud();

    if (++this.bladeFrame > 6) this.bladeFrame = 3;
  }

  /**
   * After 50 paints the boss warning panel shows and any release skips ahead. Past 170 play
   * resumes with stateTimer at 321, just beyond the 320-paint intro window, so updateGame goes
   * straight to gameplay and drawPlayer counts invulnerability down.
   */
  public void updateBossWarning()
  {
    if (++this.stateTimer > 50)
    {
      this.introImages[1].draw(this.screenWidth - 30, 0, this.screen);
      this.screen.setColor(0, 85, 0);
      this.screen.fillRect(127, 31, 50, 99);
      this.introImages[5].draw(126, 30, this.screen);
      if (wasKeyReleased(this.anyKey))
        this.stateTimer = 175;
    }
    if (this.stateTimer > 170)
    {
      this.stateTimer = 321;
      this.screenState = 8;
    }
  }

  /**
   * Frees the level sprites but not the scenery, which nextLevel still draws, loads the level-done
   * picture and switches to state 12 without enterScreen.
   */
  public void startLevelDone()
  {
    clearIntroSprites();
    clearExplosionSprites();
    clearAlienSprites();
    clearPlayerSprites();
    clearBoats();
    try
    {
      this.backgroundImage = Image.createImage("/LevelDone.PNG");
    } catch (IOException ex) {
    }
    if (this.soundOn)
    {
      this.host.sounds.stopSound(this.screenState, 99);
      this.host.sounds.startSound(this.screenState, 13);
    }

    this.stateTimer = 0;
    this.screenState = 12;
  }

  /**
   * State 12, run as a single blocking paint: shows the picture over the scenery, holds it for 601
   * extra flushes, wipes, then either starts the next level or, after level 4, moves to the end
   * screen.
   */
  public void nextLevel()
  {
    scrollScenery();
    this.screen.drawImage(this.backgroundImage, 0, 0, 20);
    this.host.flushGraphics();
    for (int i = 0; i <= 600; i++)
      this.host.flushGraphics();

    this.backgroundImage = null;
    clearSceneryBlock();
    transitionWipe();

    if (++this.selectedLevel > 4) {
      // selectedLevel is 5 here; exitScreen(8) runs endGame, whose clears index arrays that are
      // still allocated.
      exitScreen(8);
      this.screenState = 16;
      enterScreen(this.screenState);
    } else {
      resetPlayer();
      // Lives and score carry over to the next level, while the weapon level drops to 1.
      this.weaponLevel = 1;
      resetBullets();
      resetEnemies();
      resetEnemyShots();
      resetPickup();
      loadSceneryBlock();
      loadBoats();
      loadPlayerSprites();
      loadAlienSprites();
      loadExplosionSprites();
      loadIntroSprites();
      this.scriptIndex = 0;
      this.scrollLimit = 160;
      transitionClose();
      if (this.soundOn)
      {
        this.host.sounds.stopSound(this.screenState, 99);
        this.host.sounds.startSound(this.screenState, 6);
      }
      this.invulnerableTimer = 40;
      this.playerVisible = 1;
      this.stateTimer = 0;
      this.screenState = 8;
    }
  }

  /**
   * Wreck animation in state 9: the body's speed rises by 1 per paint from -5 (or -8 on levels
   * 3-4) up to 4, so a level 1 body backs off 15 pixels before sliding right. Debris flies, and
   * sparks in the upper enemy slots and splinters in the bullet slots keep re-seeding over the
   * body.
   */
  public void updateBossExplosion()
  {
    if (this.selectedLevel == 1)
    {
      this.enemyX[0] += this.enemySpeedX[0];

      if (this.enemySpeedX[0] < 4) this.enemySpeedX[0] += 1;

      this.alienSprites[20].draw(this.enemyX[0], this.enemyY[0], this.screen);

      updateBossDebris();
    }
    else if (this.selectedLevel == 2)
    {
      this.enemyX[0] += this.enemySpeedX[0];

      if (this.enemySpeedX[0] < 4) this.enemySpeedX[0] += 1;

      this.alienSprites[19].draw(this.enemyX[0], this.enemyY[0], this.screen);

      updateBossDebris();
    }
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4))
    {
      this.enemyX[0] += this.enemySpeedX[0];

      if (this.enemySpeedX[0] < 4) this.enemySpeedX[0] += 1;

      this.alienSprites[21].draw(this.enemyX[0], this.enemyY[0], this.screen);

      updateBossDebris();
    }

    int first = 0;

    if (this.selectedLevel == 1)
      first = 6;
    else if (this.selectedLevel == 2)
      first = 6;
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4)) {
      first = 9;
    }
    for (int i = first; i < 15; i++)
    {
      if (this.enemyState[i] == -1)
      {
        if (++this.enemyFrame[i] >= 5)
        {
          this.enemyState[i] = -1;
          this.enemyFrame[i] = 0;
          this.enemySpriteId[i] = 0;
          this.enemyX[i] = (this.enemyX[0] + randomScaled(this.enemyWidth[0]));
          this.enemyY[i] = (this.enemyY[0] + randomScaled(this.enemyHeight[0])); continue;
        }
        // After 24 paints the sparks drift left 2 pixels per paint.
        if (this.stateTimer > 24) this.enemyX[i] -= 2;
        this.explosionSprites[(this.enemySpriteId[i] + this.enemyFrame[i])].draw(this.enemyX[i] + 2, this.enemyY[i] + 2, this.screen);
      }
    }

    for (int i = 0; i < 15; i++)
    {
      if (++this.bulletFrame[i] > 5)
      {
        this.bulletFrame[i] = 0;
        this.bulletX[i] = (this.enemyX[0] + randomScaled(this.enemyWidth[0]));
        this.bulletY[i] = (this.enemyY[0] + randomScaled(this.enemyHeight[0]));
      }
      else
      {
        this.bulletX[i] -= 2;
        this.explosionSprites[this.bulletFrame[i]].draw(this.bulletX[i] + 2, this.bulletY[i] + 2, this.screen);
      }
    }
  }

  /**
   * Moves debris slots 1..5 (1..8 on levels 3-4), each sped rightward to at most 6, and draws each
   * piece still on screen with a random spark over it; level 1 pieces alternate between shrapnel
   * sprites 31 and 32.
   */
  public void updateBossDebris()
  {
    int endID = 5;

    if (this.selectedLevel == 2)
    {
      endID = 5;
    }
    else if ((this.selectedLevel == 3) || (this.selectedLevel == 4)) {
      endID = 8;
    }
    for (int i = 1; i <= endID; i++)
    {
      if (this.enemySpeedX[i] <= 5) this.enemySpeedX[i] += 1;

      if (this.selectedLevel == 1) {
        if (++this.enemySpriteId[i] > 32) this.enemySpriteId[i] = 31;
      }

      this.enemyY[i] += this.enemySpeedY[i];
      this.enemyX[i] += this.enemySpeedX[i];

      if (this.enemyX[i] <= this.screenWidth)
      {
        this.alienSprites[this.enemySpriteId[i]].draw(this.enemyX[i], this.enemyY[i], this.screen);
        this.explosionSprites[randomScaled(5)].draw(this.enemyX[i] + randomScaled(4), this.enemyY[i] + randomScaled(4), this.screen);
      }
    }
  }

  /**
   * Draws a small two-colour arrow 5 pixels wide and 9 tall at (x+20, y+30).
   */
  public void drawCursor(int x, int y)
  {
    y += 30;
    x += 20;
    this.screen.setColor(239, 198, 156);

    this.screen.drawLine(x + 1, y + 3, x + 1, y + 8);
    this.screen.drawLine(x + 2, y + 1, x + 2, y + 8);
    this.screen.drawLine(x + 3, y, x + 3, y + 8);

    this.screen.setColor(140, 165, 189);

    this.screen.drawLine(x + 4, y + 1, x + 4, y + 8);
    this.screen.drawLine(x + 5, y + 3, x + 5, y + 8);
    this.screen.drawLine(x + 1, y + 6, x + 5, y + 6);
  }

  /**
   * Ranks 1-5 at x=74..122 in 12-pixel steps pair rank 1 with table entry 4 and rank 5 with entry
   * 0; scores are drawn at y=82 and names at y=145.
   */
  public void drawScoreTable()
  {
    drawDigit(1, 74, 167);
    drawDigit(2, 86, 167);
    drawDigit(3, 98, 167);
    drawDigit(4, 110, 167);
    drawDigit(5, 122, 167);

    drawNumber(74, 82, highScores.getScore(4));
    drawNumber(86, 82, highScores.getScore(3));
    drawNumber(98, 82, highScores.getScore(2));
    drawNumber(110, 82, highScores.getScore(1));
    drawNumber(122, 82, highScores.getScore(0));

    drawScoreName(74, 145, 4);
    drawScoreName(86, 145, 3);
    drawScoreName(98, 145, 2);
    drawScoreName(110, 145, 1);
    drawScoreName(122, 145, 0);
  }

  /**
   * Draws the first four characters of the entry's name, each 12 pixels further up; lowercase a-z
   * is lifted to uppercase by subtracting 32, so 'c' (99) becomes 'C' (67). A name shorter than
   * four characters makes charAt throw.
   */
  public void drawScoreName(int x, int y, int entry)
  {
    String scoreName = highScores.getName(entry);
    for (int i = 0; i <= 3; i++)
    {
      int letter = scoreName.charAt(i);

      if ((letter >= 97) && (letter <= 122)) letter -= 32;

      drawLetter(letter, x, y - i * 12);
    }
  }

  /**
   * Only A-Z (65..90) draws, other characters leave a gap; the clip works as in drawDigit with
   * 12-pixel cells, so 'C' becomes index 2 and the strip is drawn 24 pixels left of x.
   */
  public void drawLetter(int letter, int x, int y)
  {
    if ((letter >= 65) && (letter <= 90))
      letter -= 65;
    else
      return;

    this.screen.setClip(x, y, 12, 12);

    this.fontImage.draw(x - letter * 12, y, this.screen);
    this.screen.setClip(0, 0, this.screenWidth, this.screenHeight);
  }

  /**
   * Same five-digit split as drawScore at a given x; a value of -1 splits into all zeros.
   */
  public void drawNumber(int x, int y, int value)
  {
    int[] digits = { 0, 0, 0, 0, 0, 0 };

    int val = value;

    digits[0] = (val / 10000);
    val -= digits[0] * 10000;
    digits[1] = (val / 1000);
    val -= digits[1] * 1000;
    digits[2] = (val / 100);
    val -= digits[2] * 100;

    digits[3] = 0;
    digits[4] = 0;

    for (int i = 0; i <= 4; i++)
    {
      if (digits[i] <= 9)
        drawDigit(digits[i], x, y - i * 9);
      else
        drawDigit(0, x, y - i * 9);
    }
  }

  /**
   * Sets the starting level, lives and weapon chosen on the level select screen; fireDelay is left
   * for the first shot to set.
   */
  public void setPlayerState(int level, int lives, int weaponLevel)
  {
    this.selectedLevel = level;
    this.lives = lives;
    this.weaponLevel = weaponLevel;
  }
}
