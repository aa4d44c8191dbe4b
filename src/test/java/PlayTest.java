/*
 * Plays level 1 through a headless Phone, at times setting GameScreen's public arrays by hand and
 * calling updateEnemies on the event thread to stage an exact case. Enemy and bullet slots run 0
 * to 14; 1 marks a live one and -1 a killed or exploding enemy. The checks cover the intro, moving
 * and firing speed, the script's first wave, hits, the boss defeat, pause, game over and hiding
 * the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Playing a level: the intro, moving and firing, the level script, pause, hiding, game over. */
public class PlayTest {

    /**
     * Counts the bullet slots marked 1 among all 15.
     */
    static int activeBullets(GameScreen game) {
        int count = 0;
        for (int i = 0; i < 15; i++) count += game.bulletActive[i] == 1 ? 1 : 0;
        return count;
    }

    /** Puts an enemy shot on the player, who has no invulnerability left. */
    static void shootPlayer(GameScreen game) {
        // Leaves no invulnerability and puts a motionless shot on the player, so the next update
        // hits.
        game.invulnerableTimer = 0;
        game.shotActive[0] = 1;
        game.shotSprite[0] = 14;
        game.shotX[0] = game.playerX;
        game.shotY[0] = game.playerY;
        game.shotDX[0] = 0;
        game.shotDY[0] = 0;
    }

    @Test
    public void fireSkipsTheIntroThenThePlayerMovesAndFiresAndTheScriptSpawnsEnemies() throws Exception {
        Phone phone = new Phone().toMenu();
        GameScreen game = phone.game;
        game.autoFire = false;
        phone.play();
        assertEquals(8, game.screenState);
        // Fire during the intro moves stateTimer past 320.
        assertTrue("intro skipped", game.stateTimer > 320);

        int x = game.playerX;
        phone.hold(Phone.LEFT);
        phone.frames(3);
        phone.release(Phone.LEFT);
        // LEFT held for 3 frames moves the player 9, which is 3 per frame.
        assertEquals(x - 9, game.playerX);
        int y = game.playerY;
        phone.hold('2');
        phone.frames(2);
        phone.release('2');
        // '2' moves the player up at the same 3 per frame.
        assertEquals(y - 6, game.playerY);

        // Without auto-fire, 10 frames add no bullet; one frame with SELECT held fires exactly
        // one.
        phone.frames(10);
        assertEquals("no auto-fire", 0, activeBullets(game));
        phone.hold(Phone.SELECT);
        phone.frames(1);
        phone.release(Phone.SELECT);
        assertEquals(1, activeBullets(game));

        for (int i = 0; i < 15; i++) assertEquals(0, game.enemyState[i]);
        // After 51 more frames, the script's first command has filled three slots.
        phone.frames(51);
        int alive = 0;
        for (int i = 0; i < 15; i++) alive += game.enemyState[i] == 1 ? 1 : 0;
        assertEquals("the first script command is a wave of 3", 3, alive);
    }

    @Test
    public void twoShotsOnOneEnemyKillItOnceAndTheSecondFliesOn() throws Exception {
        Phone phone = new Phone().toMenu();
        final GameScreen game = phone.game;
        phone.play();
        // Two 1-damage bullets share one point on an enemy with 1 hp.
        game.enemyState[3] = 1;
        game.enemyType[3] = 1;
        game.enemyHp[3] = 1;
        game.enemyX[3] = 60;
        game.enemyY[3] = 40;
        game.enemyWidth[3] = 16;
        game.enemyHeight[3] = 16;
        for (int i = 0; i < 2; i++) {
            game.bulletActive[i] = 1;
            game.bulletX[i] = 64;
            game.bulletY[i] = 44;
            game.bulletDamage[i] = 1;
        }
        int score = game.score;
        Phone.onEventThread(new Runnable() {
            public void run() {
                game.updateEnemies();
            }
        });
        // The first hit kills it and scores 100 once, and the second bullet stays active.
        assertEquals(-1, game.enemyState[3]);
        assertEquals(score + 100, game.score);
        assertEquals(1, activeBullets(game));
    }

    @Test
    public void rammingTheBossDownDefeatsItWithItsBonusAndAnExplosionInASlotBelowSixGoesOnToLevel2() throws Exception {
        Phone phone = new Phone().toMenu();
        final GameScreen game = phone.game;
        phone.play();
        // spawnBossLevelA fills slot 0 with the boss; its hp is cut to 3, and slot 2 holds an
        // explosion at frame 0.
        game.spawnBossLevelA();
        game.enemyHp[0] = 3;
        game.enemyState[2] = -1;
        game.enemyFrame[2] = 0;
        int score = game.score;
        for (int i = 0; i < 4 && game.screenState == 8; i++) {
            // Each pass keeps the player invulnerable and inside the boss for one updateEnemies,
            // until the state leaves 8 or 4 passes have run.
            game.invulnerableTimer = 50;
            game.playerX = game.enemyX[0] + 10;
            game.playerY = game.enemyY[0] + 10;
            Phone.onEventThread(new Runnable() {
                public void run() {
                    game.updateEnemies();
                }
            });
        }
        // State 9 follows the win with the 1000 bonus, and the next state 8 plays level 2.
        assertEquals(9, game.screenState);
        assertEquals(score + 1000, game.score);
        phone.until(8);
        assertEquals(2, game.selectedLevel);
    }

    @Test
    public void aSoftKeyPausesAndThePauseMenuResumesOrQuitsToTheMenu() throws Exception {
        Phone phone = new Phone().toMenu();
        GameScreen game = phone.game;
        phone.play();
        // SOFT_LEFT pauses, and while paused a held UP does not move the player.
        phone.press(Phone.SOFT_LEFT);
        assertTrue(game.paused);
        int y = game.playerY;
        phone.hold(Phone.UP);
        phone.frames(5);
        phone.release(Phone.UP);
        assertEquals("the game stands still", y, game.playerY);
        phone.press(Phone.SELECT);
        assertFalse(game.paused);

        phone.frames(5);
        // SOFT_RIGHT pauses too; SELECT on pause selection 1 quits to the menu unpaused, with
        // selectedLevel and currentLevel equal despite the 3 set just before.
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(game.paused);
        phone.press(Phone.LEFT);
        assertEquals(1, game.pauseMenu.selection);
        game.selectedLevel = 3;
        phone.press(Phone.SELECT);
        assertEquals(4, game.screenState);
        assertFalse(game.paused);
        assertEquals(game.currentLevel, game.selectedLevel);
        phone.frames(2);
    }

    @Test
    public void losingTheLastLifeEndsTheGameAndOnlyAScoreAboveTheLowestGoesToNameEntry() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.play();
        // Score 0 does not beat the lowest stored score, so state 10 leads straight back to the
        // menu.
        phone.game.score = 0;
        phone.game.lives = 0;
        shootPlayer(phone.game);
        phone.frames(1);
        assertEquals(10, phone.game.screenState);
        phone.until(4);

        phone.frames(11);
        phone.play();
        // 200 is above the seeded lowest of 100, so the game reaches state 17 and the name form.
        phone.game.score = 200;
        phone.game.lives = 0;
        shootPlayer(phone.game);
        phone.until(17);
        assertTrue(phone.canvas.display.getCurrent() instanceof NameEntryForm);
    }

    @Test
    public void hidingTheScreenPausesAGameAndDropsHeldKeysButChangesNothingElsewhere() throws Exception {
        Phone phone = new Phone().toMenu();
        GameScreen game = phone.game;
        // In the menu, hideNotify neither pauses nor drops the held RIGHT, game action 5, which
        // still moves the cursor on release.
        phone.hold(Phone.RIGHT);
        phone.canvas.hideNotify();
        assertTrue(game.isKeyDown(5));
        assertFalse(game.paused);
        phone.release(Phone.RIGHT);
        phone.frames(1);
        assertEquals(1, game.menuCursor);

        phone.play();
        // During play, hideNotify pauses and drops held keys, so LEFT, action 2, is no longer
        // down.
        phone.hold(Phone.LEFT);
        phone.canvas.hideNotify();
        assertTrue(game.paused);
        assertFalse(game.isKeyDown(2));
    }
}
