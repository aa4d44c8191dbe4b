/*
 * Drives a headless Phone from start-up through the main menu, the screens it opens and Exit,
 * checking screenState numbers, cursors and flags after each key. Scores and options stored by one
 * Phone outlast it in the JVM, so later checks read them back through a fresh GameScreen or
 * RecordTable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Start-up, the main menu and the screens it opens, and Exit. */
public class MenuTest {

    @Test
    public void startFadesInShowsTheLogoAndAKeyOpensTheMenuAndAFirstRunSeedsTheStores() throws Exception {
        Phone phone = new Phone();
        phone.frames(1);
        assertEquals(2, phone.game.screenState);
        phone.until(3);
        phone.press(Phone.SELECT);
        // A press early in state 3 is ignored, which is why toMenu waits for stateTimer to pass 50
        // before pressing.
        assertEquals("keys wait for the logo", 3, phone.game.screenState);
        phone.toMenu();
        assertEquals(4, phone.game.screenState);

        // A first run seeds store FS with five 4-char names, lowest score first, from 100 up to
        // 500.
        RecordTable stored = new RecordTable("FS", 5, 4);
        String[] names = { "ECHO", "DART", "CROW", "BOLT", "ACES" };
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], stored.getName(i));
            assertEquals(100 * (i + 1), stored.getScore(i));
        }
        assertEquals(1, new GameScreen().selectedLevel);
    }

    @Test
    public void menuCursorWrapsBothWaysAndTheSelectKeysOpenScoresOptionsAndHelp() throws Exception {
        Phone phone = new Phone().toMenu();
        int[] down = { 1, 2, 3, 4, 0 };
        for (int i = 0; i < down.length; i++) {
            // RIGHT and '6' both move down: from 0 they give 1 to 4, then wrap to 0.
            phone.press(i % 2 == 0 ? Phone.RIGHT : '6');
            assertEquals(down[i], phone.game.menuCursor);
        }
        // LEFT wraps 0 round to 4, and '4' also moves up.
        phone.press(Phone.LEFT);
        assertEquals(4, phone.game.menuCursor);
        phone.press('4');
        assertEquals(3, phone.game.menuCursor);

        phone.choose(1);
        assertEquals(13, phone.game.screenState);
        phone.frames(11);
        // SELECT leaves the score table; in the menu two RIGHTs and then '5', which also selects,
        // must open state 5.
        phone.press(Phone.SELECT);
        phone.frames(11);
        phone.press(Phone.RIGHT);
        phone.press(Phone.RIGHT);
        phone.press('5');
        assertEquals(5, phone.game.screenState);
        phone.frames(6);
        // SOFT_RIGHT returns from state 5, and after two LEFTs SOFT_LEFT selects too, reaching
        // state 6, the help screen.
        phone.press(Phone.SOFT_RIGHT);
        phone.frames(11);
        phone.press(Phone.LEFT);
        phone.press(Phone.LEFT);
        phone.press(Phone.SOFT_LEFT);
        assertEquals(6, phone.game.screenState);
    }

    @Test
    public void optionsToggleAutoFireAndSoundAndBackSavesThemForTheNextStart() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.choose(2);
        phone.frames(6);
        // SELECT flips the option under the cursor: auto-fire first, then sound after RIGHT.
        phone.press(Phone.SELECT);
        phone.press(Phone.RIGHT);
        phone.frames(6);
        phone.press(Phone.SELECT);
        assertFalse(phone.game.autoFire);
        assertFalse(phone.game.soundOn);
        phone.press(Phone.RIGHT);
        phone.frames(6);
        // The third option returns to the menu and saves both flags, so a fresh GameScreen reads
        // them as off.
        phone.press(Phone.SELECT);
        assertEquals(4, phone.game.screenState);
        GameScreen next = new GameScreen();
        assertFalse(next.autoFire);
        assertFalse(next.soundOn);

        phone.frames(11);
        phone.choose(2);
        phone.frames(6);
        phone.press(Phone.SELECT);
        phone.frames(6);
        // SELECT turns auto-fire back on, and leaving by SOFT_RIGHT saves it as well.
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(4, phone.game.screenState);
        assertTrue(new GameScreen().autoFire);
    }

    @Test
    public void helpPagesCycleBothWaysAndSelectGoesBack() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.choose(3);
        assertEquals(6, phone.game.screenState);
        // From page 1, UP, '2' and RIGHT go forward while DOWN, '8' and LEFT go back, wrapping
        // between pages 1 and 3.
        int[] keys = { Phone.UP, '2', Phone.RIGHT, Phone.DOWN, '8', Phone.LEFT };
        int[] pages = { 2, 3, 1, 3, 2, 1 };
        for (int i = 0; i < keys.length; i++) {
            phone.press(keys[i]);
            assertEquals(pages[i], phone.game.helpPage);
        }
        phone.press(Phone.SELECT);
        assertEquals(4, phone.game.screenState);
    }

    @Test
    public void scoreTableGoesBackOnAnyKeyAndFiveUpsUnlockTheCheatMenu() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.choose(1);
        phone.frames(11);
        phone.press(Phone.RIGHT);
        assertEquals(4, phone.game.screenState);
        phone.frames(11);
        phone.choose(0);
        assertEquals("no cheats yet: Start plays", 8, phone.game.screenState);

        phone = new Phone().toMenu();
        phone.choose(1);
        phone.frames(11);
        for (int i = 0; i < 5; i++) {
            assertFalse(phone.game.cheatsUnlocked);
            // Unlike RIGHT, LEFT and '4' keep the table open; each counts toward the unlock, which
            // comes only with the fifth press.
            phone.press(i % 2 == 0 ? Phone.LEFT : '4');
            assertEquals(13, phone.game.screenState);
            phone.frames(4);
        }
        assertTrue(phone.game.cheatsUnlocked);
        phone.press(Phone.SELECT);
        phone.frames(11);
        phone.choose(0);
        // Once cheats are unlocked, Start opens state 7, the cheat menu, instead of play.
        assertEquals(7, phone.game.screenState);
    }

    @Test
    public void cheatValuesWrapAndStartPlaysWithThemWhileBackReturns() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.toCheatMenu();
        GameScreen game = phone.game;
        // Levels run 1 to 4: DOWN wraps 1 to 4, UP wraps 4 back to 1, and '2' steps up to 2.
        phone.press(Phone.DOWN);
        assertEquals(4, game.cheatLevel);
        phone.press(Phone.UP);
        assertEquals(1, game.cheatLevel);
        phone.press('2');
        assertEquals(2, game.cheatLevel);

        phone.press(Phone.RIGHT);
        // RIGHT moves to the lives row; three '8' presses end at 9 and SELECT then steps 9 round
        // to 1.
        for (int i = 0; i < 3; i++) phone.press('8');
        assertEquals(9, game.cheatLives);
        phone.press(Phone.SELECT);
        assertEquals(1, game.cheatLives);

        phone.press(Phone.RIGHT);
        // Weapons run 1 to 6: DOWN wraps 1 to 6, UP wraps back, and the second UP leaves 2.
        phone.press(Phone.DOWN);
        assertEquals(6, game.cheatWeapon);
        phone.press(Phone.UP);
        assertEquals(1, game.cheatWeapon);
        phone.press(Phone.UP);

        // menuCursor also picks the cheat rows: row 4 returns to the menu, and after the cheat
        // menu is reopened row 3 starts play with the level, lives and weapon chosen before.
        phone.choose(4);
        assertEquals(4, game.screenState);
        phone.frames(11);
        phone.choose(0);
        phone.frames(11);
        phone.choose(3);
        assertEquals(8, game.screenState);
        assertEquals(2, game.selectedLevel);
        assertEquals(1, game.lives);
        assertEquals(2, game.weaponLevel);
    }

    @Test
    public void exitStopsTheRepaintTimerAndHandsBackToTheApplicationManager() throws Exception {
        Phone phone = new Phone().toMenu();
        phone.choose(4);
        // Exit runs Phone's onDestroyed hook; a cancelled java.util.Timer throws
        // IllegalStateException on schedule, which shows that the repaint timer stopped.
        assertTrue(phone.destroyed);
        try {
            phone.canvas.timer.schedule(new RepaintTask(phone.canvas), 60);
            fail("the repaint timer still runs");
        } catch (IllegalStateException expected) {
        }
    }
}
