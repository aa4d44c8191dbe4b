/*
 * Checks that saveOptions stores the level and auto-fire for the next start, and that a stored
 * level outside 1 to 4 comes back as 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class OptionsSaverTest {

    @Test
    public void aSavedLevelComesBackAtStartAndOneOutside1To4IsResetTo1AndSavedAgain() throws Exception {
        GameScreen game = new Phone().game;
        game.selectedLevel = 3;
        game.autoFire = false;
        assertEquals(0, game.pauseMenu.saveOptions());
        Phone next = new Phone();
        assertFalse(next.game.autoFire);
        next.frames(1);
        assertEquals(3, next.game.currentLevel);
        assertEquals(3, next.game.selectedLevel);

        // 7 is out of range, so the next start uses 1 and stores it again.
        game.selectedLevel = 7;
        game.pauseMenu.saveOptions();
        next = new Phone();
        next.frames(1);
        assertEquals(1, next.game.currentLevel);
        assertEquals(1, new GameScreen().selectedLevel);
    }
}
